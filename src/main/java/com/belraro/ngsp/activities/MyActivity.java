/*
 * Runs the user's profile screen: a header that follows login state, three child fragments
 * switched by a radio group, and editors for the display name and avatar. When MyApp holds a
 * non-empty uid, initData and onResume fetch the profile and an unread-news flag over Volley and
 * fill the header; otherwise tvPhone becomes a login button. An avatar change is a chain: the
 * dialog starts the camera or gallery, onActivityResult routes the result to crop, then
 * uploadImage posts the cropped file and updateUserinfo saves the returned URL before GetUserInfo
 * refreshes the header. Volley requests carry tags so onPause can cancel them. isFistExists must
 * run before the camera or crop intents because it sets the file URIs they write to.
 */
package com.belraro.ngsp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.beans.UserinfoBean;
import com.belraro.ngsp.dialogs.SlideUpDialog;
import com.belraro.ngsp.fragments.MyHistoryFragment;
import com.belraro.ngsp.fragments.MyHuanCunFragment;
import com.belraro.ngsp.fragments.MyShouCangFragment;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.ClickTextView;
import com.belraro.ngsp.views.RoundImageView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的
 */

public class MyActivity extends BaseTitleActivity
        implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {
    @BindView(R.id.iv_seting)
    ImageView ivSeting;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.rg_btn)
    RadioGroup rgBtn;
    @BindView(R.id.fl_my)
    FrameLayout flMy;
    @BindView(R.id.edt_name)
    EditText edtName;//用户名
    @BindView(R.id.rb_shoucang)
    RadioButton rbShoucang;
    @BindView(R.id.rb_huancun)
    RadioButton rbHuancun;
    @BindView(R.id.imageview)
    ImageView imageview;//编辑

    /**
     * Name from the last successful GetUserInfo, passed to SetActivity as the "name" extra; it
     * stays null until that request has returned.
     */
    private String username;
    /**
     * List order fixes the indices used by showFragment, and onCheckedChanged maps the three radio
     * buttons to positions 0, 1 and 2.
     */
    private List<Fragment> fragments;
    private MyShouCangFragment myShouCangFragment;
    private MyHuanCunFragment myHuanCunFragment;
    private MyHistoryFragment myHistoryFragment;
    private FragmentManager fragmentManager;
    /**
     * Filesystem path of the cropped image (iconUri's path), read by uploadImage to build the
     * multipart file.
     */
    private String touxiangUrl;
    /**
     * Output file of the crop step, and the image loaded into ivHead once the crop returns.
     */
    private Uri iconUri;
    /**
     * Target file for the camera's full photo, which is then passed to crop.
     */
    private Uri imageUri;
    /**
     * Server file URL returned by the upload; while non-empty, updateUserinfo sends it as the head
     * portrait, so later name-only updates resend it too.
     */
    private String imageUrl;
    private File dirFile;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.LeftPadding(15, 15, 15, 15);
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        // Fragments are built and added before the radio listener is registered, so any checked
        // change already finds the list populated.
        initFragment();
        // Starts read-only: the name still shows, but no keyboard opens until the user touches the
        // field.
        edtName.setFocusable(false);
        edtName.setFocusableInTouchMode(false);
        edtName.setCursorVisible(false);
        rgBtn.setOnCheckedChangeListener(this);
        edtName.setOnEditorActionListener(this);
        // Returning false lets the EditText still handle the touch itself (cursor placement,
        // keyboard); this listener only unlocks focus first.
        edtName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtName.setFocusable(true);
                edtName.setFocusableInTouchMode(true);
                edtName.setCursorVisible(true);
                edtName.requestFocus();
                return false;
            }
        });
        // Login state is judged only by a non-empty uid from MyApp; logged in shows the name
        // editor and edit icon, logged out styles tvPhone as a tappable login button.
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            GetUserInfo();
            NewsIsRead();
            imageview.setVisibility(View.VISIBLE);
            edtName.setVisibility(View.VISIBLE);
            // Disabled as well as hidden, so tvPhone does not act as the login button while a user
            // is signed in.
            tvPhone.setEnabled(false);
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText("请登录");
            tvPhone.setTextSize(18);
            tvPhone.setPadding(10, 8, 10, 8);
            tvPhone.setBackgroundResource(R.drawable.shape_type_bg);
            tvPhone.setEnabled(true);
            imageview.setVisibility(View.GONE);
            edtName.setVisibility(View.GONE);
        }
    }

    /**
     * All three fragments are added in one transaction, then index 0 is shown, so the first tab is
     * visible on open.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new MyShouCangFragment());
        fragments.add(new MyHuanCunFragment());
        fragments.add(new MyHistoryFragment());
        addFragment();
        showFragment(0);

    }

    @Override
    public void onResume() {
        // Repeats the login-state check so returning from LoginActivity or SetActivity refreshes
        // the header; it also re-locks the name field.
        super.onResume();
        MobclickAgent.onResume(this);
        edtName.setFocusable(false);
        edtName.setFocusableInTouchMode(false);
        edtName.setCursorVisible(false);
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            GetUserInfo();
            NewsIsRead();
            tvPhone.setVisibility(View.GONE);
            edtName.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.VISIBLE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            edtName.setVisibility(View.GONE);
            imageview.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_seting, R.id.iv_message, R.id.iv_head, R.id.tv_phone})
    public void onClick(View view) {
        // Settings receives the current username; an avatar tap without a uid only shows a toast
        // instead of opening the picker.
        switch (view.getId()) {
            case R.id.iv_seting:
                Intent intent = new Intent(MyActivity.this, SetActivity.class);
                intent.putExtra("name", username);
                startActivity(intent);
                break;
            case R.id.iv_message:
                Intent messageInt = new Intent(MyActivity.this, MessageActivity.class);
                startActivity(messageInt);
                break;
            case R.id.iv_head:
                if (TextUtils.isEmpty(MyApp.getUid())) {
                    ToastUtil.showShort(context, "请登录");
                } else {
                    ShowAvatarDialog();
                }
                break;
            case R.id.tv_phone:
                Intent it = new Intent(MyActivity.this, LoginActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * 显示fragment
     */
    private void showFragment(int position) {
        // 隐藏所有fragment
        closeAllFragment();
        // The hide-all commit is queued before this show commit and they run in order, so only the
        // chosen fragment ends up visible; position must be 0 to 2.
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        // Removing fragments restored into fl_my and adding the new ones share one transaction, so
        // they take effect together and the container never holds two sets.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 重建后恢复的fragment先移除, 由新的代替
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.fl_my) {
                ft.remove(restored);
            }
        }
        // Adding in list order keeps every fragment in fl_my, the same container id the removal
        // loop filters on.
        for (Fragment fragment : fragments) {
            if (fragments != null) {
                ft.add(R.id.fl_my, fragment);
            }
        }
        ft.commit();
    }

    /**
     * 隐藏所有fragment
     */
    @SuppressLint("Recycle")
    private void closeAllFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides every listed fragment, including ones already hidden, so the caller need not track
        // which one is showing.
        for (Fragment fragment : fragments) {
            if (fragments != null) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button; an id not listed here leaves the current
        // fragment in place.
        switch (i) {
            case R.id.rb_shoucang:                //收藏
                showFragment(0);
                break;
            case R.id.rb_huancun:                //缓存
                showFragment(1);
                break;
            case R.id.rb_history:                //历史
                showFragment(2);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出头像选择对话框
     */
    private void ShowAvatarDialog() {
        // Inflated once with no parent; SlideUpDialog receives this same view from initView, so
        // the listeners set below act on what is shown.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_userinfo_avatar, null);
        final SlideUpDialog dialog = new SlideUpDialog(context) {
            @Override
            public View initView() {
                return view;
            }
        };
        LinearLayout mLayoutPaizhao = (LinearLayout) view.findViewById(R.id.dialog_userinfo_avatar_paizhao);
        LinearLayout mLayoutXiangce = (LinearLayout) view.findViewById(R.id.dialog_userinfo_avatar_xiangce);
        ClickTextView mBtnCancel = (ClickTextView) view.findViewById(R.id.dialog_userinfo_gender_btn_cancel);
        // 照相
        mLayoutPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
                // The dialog is closed once the camera starts; the photo comes back later through
                // onActivityResult with request code 13.
                dialog.dismissDialog();
            }
        });
        // 相册
        mLayoutXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhoto();
                dialog.dismissDialog();
            }
        });
        // 取消
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without starting any capture, so no result comes back
                // to onActivityResult.
                dialog.cancelDialog();
            }
        });
        dialog.showDialog();
    }

    private void updateUserinfo() {
        // Reached from the editor's send action or after a successful upload; uid is always sent,
        // while an empty image URL or name is left out of the request.
        showProgress();
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(MyApp.getUid())) {
            ToastUtil.showShort(context, "请登录");
        } else {
            params.put("cusr01Uuid", MyApp.getUid());
            if (!TextUtils.isEmpty(imageUrl)) {
                params.put("cusr01HeadPortrait", imageUrl);
            }
            if (!TextUtils.isEmpty(edtName.getText().toString())) {
                params.put("cusr01Name", edtName.getText().toString());
            }
            // Tagged "updateuserinfo" so onPause can cancel it; on the success code it reloads the
            // profile and locks the name field again.
            HttpVolley.RequestPostOnlyOne(this, "http://api.example/appTusr01User/updateById.ph",
                    "updateuserinfo", params, new VolleyListener() {
                        @Override
                        public void onSuccess(String s) {
                            ResBean result = FastJsonUtils.parseBean(s, ResBean.class);
                            if ("40000".equals(result.getCode())) {
                                ToastUtil.showShort(MyActivity.this, "修改用户信息成功");
                                GetUserInfo();
                                edtName.setFocusable(false);
                                edtName.setFocusableInTouchMode(false);
                                edtName.setCursorVisible(false);
                            } else {
                                ToastUtil.showShort(MyActivity.this, "修改用户信息失败");
                            }
                            dismissProgress();
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            dismissProgress();
                            ToastUtil.showShort(context, "网络不给力");
                        }
                    });
        }
    }

    /**
     * 拿到用户信息
     */
    private void GetUserInfo() {
        // No progress dialog here; only the success code updates views, and any other code is
        // ignored without a message.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            params.put("cusr01Uuid", MyApp.getUid());
            HttpVolley.RequestPost(this, "http://api.example/appTusr01User/selectDetail.ph",
                    "getuserinfo", params, new VolleyListener() {
                        @Override
                        public void onSuccess(String s) {
                            ResBean result = FastJsonUtils.parseBean(s, ResBean.class);
                            if ("40000".equals(result.getCode())) {
                                UserinfoBean bean = FastJsonUtils.parseBean(result.getResobj(), UserinfoBean.class);
                                // tvPhone shows the account, edtName the name, and Picasso loads
                                // the head URL with headmrt as both placeholder and error image.
                                tvPhone.setText(bean.getCusr01Account());
                                // Stored so the settings screen receives the latest name.
                                username = bean.getCusr01Name();
                                edtName.setText(username);
                                Picasso.with(MyActivity.this).load(bean.getCusr01HeadPortrait())
                                        .placeholder(R.drawable.headmrt).error(R.drawable.headmrt)
                                        .into(ivHead);
                            }
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            ToastUtil.showShort(MyActivity.this, "网络不给力");
                        }
                    });
        }
    }

    private void NewsIsRead() {
        // Shown here and dismissed in both callbacks below, whatever the response code.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("cusr01Uuid", MyApp.getUid());
        params.put("newsIsRead", "0");
        HttpVolley.RequestPost(this, "http://api.example/appSysNews/selectIsRead.ph",
                "newsisread", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String s) {
                        ResBean result = FastJsonUtils.parseBean(s, ResBean.class);
                        if ("40000".equals(result.getCode())) {
                            // resobj "0" and "1" pick between the two message icons; any other
                            // value leaves the current icon unchanged.
                            String is = result.getResobj();
                            if ("0".equals(is)) {
                                ivMessage.setImageResource(R.drawable.wuxiaoxi);
                            } else if ("1".equals(is)) {
                                ivMessage.setImageResource(R.drawable.yxx);
                            }
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        dismissProgress();
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }

    /**
     * 打开相册得到图片
     */
    private void startPhoto() {
        // Picks from external images with request code 11; the returned data Uri is what gets
        // cropped.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * 打开相机拍照
     */
    public void startCamera() {
        // Must come first: on the first call imageUri is still null, so the camera would get no
        // output location without it.
        isFistExists();
        //设置Action为拍照
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照结果保存至imageUri中
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, 13);
    }

    /**
     * 裁剪图片
     */
    private void cropImageUri(Uri uri) {
        // Recomputes the file URIs, then asks for a 1:1 crop scaled to 150 by 150; return-data
        // false makes the crop app write a JPEG to iconUri instead of returning pixels in the
        // intent, and code 12 returns here.
        isFistExists();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, iconUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //启动裁剪程序
        startActivityForResult(intent, 12);
    }

    /**
     * 第一次创建相片地址
     */
    private void isFistExists() {
        //获取到sd卡根目录
        String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        //创建一个文件夹
        dirFile = new File(sdCardRoot + File.separator + "WeiDianYing");
        // The folder sits under the external storage root and is created only when missing; both
        // file URIs below are rebuilt on every call.
        if (!dirFile.exists()) {
            //创建该文件夹
            dirFile.mkdirs();
        }
        //两个地址
        iconUri = Uri.fromFile(new File(dirFile, "headIcon.jpg"));
        // Fixed file names mean each new photo or crop overwrites the previous one rather than
        // accumulating files.
        imageUri = Uri.fromFile(new File(dirFile, "imageUri.jpg"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes route the chain: 13 (camera) crops imageUri, 11 (gallery) crops the picked
        // Uri, and 12 (crop) shows and uploads the result; any result other than RESULT_OK ends
        // the chain silently.
        switch (requestCode) {
            case 11:
                // The gallery hands back its choice only in data, whereas the camera wrote to
                // imageUri, so only this case needs data.
                if (resultCode == RESULT_OK && data != null) {
                    //拿到原始的图片地址
                    Uri originalUri = data.getData();
                    //按照图片的地址转化开始裁剪
                    cropImageUri(originalUri);
                }
                break;
            case 12:
                // the crop app writes to iconUri and may return no data intent
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        //直接拿到了图片地址开始更换到我们准备好的imagview上面
                        Picasso.with(this).load(iconUri).error(R.drawable.headmrt).into(ivHead);
                        // iconUri comes from Uri.fromFile, so its path is a plain file path that
                        // uploadImage can open as a File.
                        touxiangUrl = iconUri.getPath();
                        uploadImage();
                    }
                }
                break;
            case 13:
                if (resultCode == RESULT_OK) {
                    //直接开始裁剪
                    cropImageUri(imageUri);
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage() {
        // Multipart post through xUtils with the file in the "upload" field; it has no Volley tag,
        // so onPause does not cancel it.
        RequestParams params = new RequestParams("http://api.example/appimg/upload.ph");
        File file = new File(touxiangUrl);
        params.addBodyParameter("upload", file);
        params.setMultipart(true);
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The progress shown here is dismissed either in this callback's failure branches
                // or by updateUserinfo's callbacks.
                showProgress();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                ResBean bean = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(bean.getCode())) {
                    // Progress stays up on this path because updateUserinfo shows it again and
                    // dismisses it in its own callbacks.
                    imageUrl = bean.getFileUrl();
                    updateUserinfo();
                } else {
                    dismissProgress();
                    ToastUtil.showShort(context, "上传失败");
                }
                // Logs the raw response on both the success and failure branches.
                Logger.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                ToastUtil.showShort(context, "上传失败");
                Logger.e(ex.toString());
            }

            // Cancel and finish do nothing, so closing the progress dialog relies on onSuccess and
            // onError.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cancelling the three tags keeps their callbacks from updating this screen's views after
        // it pauses.
        MyApp.getHttpQueue().cancelAll("updateuserinfo");
        MyApp.getHttpQueue().cancelAll("getuserinfo");
        MyApp.getHttpQueue().cancelAll("newsisread");
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // An IME action arrives with a null keyEvent, hence the null check; a hardware enter also
        // submits, and returning true consumes the event.
        if (i == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            updateUserinfo();
            return true;
        }
        return false;
    }
}
