/*
 * Shows the user's profile screen: avatar, editable name, message and settings icons, and a radio
 * group that switches three child fragments inside one FrameLayout. When MyApp holds a uid, it
 * fetches account details and the unread-message flag over Volley and switches views between
 * logged-in and logged-out layouts. Both initData and onResume run this check, so coming back from
 * login or settings refreshes the screen. Changing the avatar chains activity results: camera or
 * gallery, then a crop written to a file, then a multipart xUtils upload whose returned URL is
 * sent with the name in an update request. Pending Volley requests are cancelled by tag in
 * onPause.
 */
package com.belraro.ngsp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.belraro.ngsp.activities.LoginActivity;
import com.belraro.ngsp.activities.MessageActivity;
import com.belraro.ngsp.activities.SetActivity;
import com.belraro.ngsp.base.fragment.BaseTitleFragment;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.beans.UserinfoBean;
import com.belraro.ngsp.dialogs.SlideUpDialog;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.ClickTextView;
import com.belraro.ngsp.views.RoundImageView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own radio-group listener to switch tabs and its own editor-action listener to submit
 * the edited name.
 */
public class MyFragment extends BaseTitleFragment implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {


    @BindView(R.id.rg_btn)
    RadioGroup rgBtn;
    @BindView(R.id.fl_my)
    FrameLayout flMy;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rb_shoucang)
    RadioButton rbShoucang;
    @BindView(R.id.rb_huancun)
    RadioButton rbHuancun;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_seting)
    ImageView ivSeting;
    @BindView(R.id.imageview)
    ImageView imageview;
    /**
     * Order matters: index 0, 1 and 2 are the indices onCheckedChanged passes to showFragment for
     * the three radio buttons.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private String username;
    /**
     * Local path of the cropped avatar file, set in onActivityResult and read by uploadImage to
     * build the multipart file.
     */
    private String touxiangUrl;
    /**
     * Camera output target; null until isFistExists runs, so startCamera calls that first.
     */
    private Uri imageUri;
    /**
     * Crop output target; the crop intent writes here instead of returning the bitmap, and case 12
     * reloads from it.
     */
    private Uri iconUri;
    private File dirFile;
    /**
     * Server URL returned by the upload. It is never cleared, so after one upload every later name
     * edit also resends this avatar URL.
     */
    private String imageUrl;

    private MyShouCangFragment myShouCangFragment;
    private MyHuanCunFragment myHuanCunFragment;
    private MyHistoryFragment myHistoryFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.LeftRemoveAllViews();
        titleBar.LeftPadding(10, 10, 10, 10);
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        // Children must be added before any radio change, because showFragment reads from the list
        // built here.
        initFragment();
        // The name field starts read-only so it looks like a label; the touch listener below makes
        // it editable, and onResume and a successful update make it read-only again.
        edtName.setFocusable(false);
        edtName.setFocusableInTouchMode(false);
        edtName.setCursorVisible(false);
        rgBtn.setOnCheckedChangeListener(this);
        edtName.setOnEditorActionListener(this);
        edtName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtName.setFocusable(true);
                edtName.setFocusableInTouchMode(true);
                edtName.setCursorVisible(true);
                edtName.requestFocus();
                // Returning false lets the EditText still handle the touch itself, so the cursor
                // lands where the user tapped.
                return false;
            }
        });
        
        // An empty uid is treated as logged out. In that case tvPhone is restyled into an enabled
        // button that opens LoginActivity through onClick. When logged in it is disabled and
        // hidden, and later filled with the account by GetUserInfo.
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            GetUserInfo();
            NewsIsRead();
            imageview.setVisibility(View.VISIBLE);
            edtName.setVisibility(View.VISIBLE);
            tvPhone.setEnabled(false);
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText("请登录");
            tvPhone.setTextSize(18);
            tvPhone.setPadding(10,8,10,8);
            tvPhone.setBackgroundResource(R.drawable.shape_type_bg);
            tvPhone.setEnabled(true);
            imageview.setVisibility(View.GONE);
            edtName.setVisibility(View.GONE);

        }

    }


    /**
     * Creates the three children in a fixed order, adds them all in one transaction, then hides
     * all but index 0.
     */
    private void initFragment() {
        fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new MyShouCangFragment());
        fragments.add(new MyHuanCunFragment());
        fragments.add(new MyHistoryFragment());
        addFragment();
        showFragment(0);
    }


    /**
     * Re-runs the login check on every resume, so views follow a login or logout made in another
     * activity. Unlike initData, the logged-out branch only changes visibility and leaves
     * tvPhone's text, style and enabled state as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * The avatar click needs a uid before opening the picker dialog. The settings screen receives
     * username, which stays null until a GetUserInfo call has succeeded.
     */
    @Override
    @OnClick({R.id.iv_head, R.id.iv_seting, R.id.iv_message, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (TextUtils.isEmpty(MyApp.getUid())) {
                    ToastUtil.showShort(context, "请登录");
                } else {
                    ShowAvatarDialog();
                }
                break;
            case R.id.iv_seting:
                Intent intent = new Intent(getActivity(), SetActivity.class);
                intent.putExtra("name", username);
                startActivity(intent);

                break;
            case R.id.iv_message:
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.tv_phone:
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                break;
        }
    }

    /**
     * Uses two commits: the first hides every child and the second shows the chosen one. They run
     * in order, so only fragments.get(i) stays visible. i must be 0 to 2, or get throws
     * IndexOutOfBoundsException.
     */
    private void showFragment(int i) {
        closeAllFragment();
        //流转到当前的Fragment中去
        Fragment fragment = fragments.get(i);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    /**
     * Puts each child into fl_my in one transaction. All of them are visible until
     * closeAllFragment hides them, which is why initFragment calls showFragment(0) right after.
     */
    private void addFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragments != null) {
                //R.id.fl_my是控制Fragment切换显示隐藏的FrameLayout的id
                ft.add(R.id.fl_my, fragment);
            }
        }
        ft.commit();
    }

    @SuppressLint("Recycle")
    private void closeAllFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragments != null) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    /**
     * i is the id of the newly checked button; ids other than the three listed leave the current
     * child shown.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_shoucang:
                showFragment(0);
                break;
            case R.id.rb_huancun:
                showFragment(1);
                break;
            case R.id.rb_history:
                showFragment(2);
                break;
        }
    }

    /**
     * The anonymous SlideUpDialog subclass supplies the inflated layout through initView, so the
     * click listeners are attached to the same view the dialog shows. Each photo option starts its
     * activity and then dismisses the dialog; cancel goes through cancelDialog instead.
     */
    private void ShowAvatarDialog() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_userinfo_avatar, null);
        final SlideUpDialog dialog = new SlideUpDialog(context) {
            @Override
            public View initView() {
                return view;
            }
        };

        LinearLayout paizhao = (LinearLayout) view.findViewById(R.id.dialog_userinfo_avatar_paizhao);
        LinearLayout xiangce = (LinearLayout) view.findViewById(R.id.dialog_userinfo_avatar_xiangce);
        ClickTextView cancel = (ClickTextView) view.findViewById(R.id.dialog_userinfo_gender_btn_cancel);

        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCamera();
                dialog.dismissDialog();
            }
        });

        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPhoto();
                dialog.dismissDialog();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancelDialog();
            }
        });

        dialog.showDialog();
    }

    /**
     * 采用Map传递参数，key值为参数字段，value为对应参数值
     */
    private void updateUserinfo() {
        // The progress indicator is shown before the uid check; only the request callbacks dismiss
        // it.
        showProgress();
        Map<String, String> params = new HashMap<>();
        String url = "http://api.example/appTusr01User/updateById.ph";
        if (TextUtils.isEmpty(MyApp.getUid())) {
            ToastUtil.showShort(context, "请登录");
        } else {
            params.put("cusr01Uuid", MyApp.getUid());//用户uuid
            // Empty values are left out of the map, so an empty name field sends no name rather
            // than an empty one, and the request can carry only the uid.
            if (!TextUtils.isEmpty(imageUrl)) {
                params.put("cusr01HeadPortrait", imageUrl);//头像图片地址
            }

            if (!TextUtils.isEmpty(edtName.getText().toString())) {
                params.put("cusr01Name", edtName.getText().toString());//用户名称
            }
            // 参数（上下文、接口地址、volley_tag、参数、回调接口）
            HttpVolley.RequestPostOnlyOne(getActivity(), url, "updateuserinfo", params, new VolleyListener() {
                @Override
                public void onSuccess(String result) {
                    // Only a response code of "40000" counts as success. On success the profile is
                    // fetched again so the header shows the server's stored values, and the name
                    // field goes back to read-only.
                    if ("40000".equals(FastJsonUtils.parseBean(result, ResBean.class).getCode())) {
                        ToastUtil.showShort(getActivity(), "修改用户信息成功");
                        GetUserInfo();
                        edtName.setFocusable(false);
                        edtName.setFocusableInTouchMode(false);
                        edtName.setCursorVisible(false);
                    } else {
                        ToastUtil.showShort(getActivity(), "修改用户信息失败");
                    }
                    dismissProgress();

                }

                @Override
                public void onError(VolleyError error) {
                    dismissProgress();
                    ToastUtil.showShort(context, "网络不给力");

                }
            });
        }
    }

    /**
     * Loads the profile without a progress indicator. It does nothing when no uid is set, so
     * callers can invoke it without checking.
     */
    private void GetUserInfo() {
        Map<String, String> params = new HashMap<>();

        String url = "http://api.example/appTusr01User/selectDetail.ph";
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            params.put("cusr01Uuid", MyApp.getUid());//用户uuid
            HttpVolley.RequestPost(getActivity(), url, "getuserinfo", params, new VolleyListener() {
                @Override
                public void onSuccess(String result) {
                    ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                    // On any other code the views keep their current contents and no message is
                    // shown.
                    if ("40000".equals(res.getCode())) {
                        UserinfoBean bean = FastJsonUtils.parseBean(res.getResobj(), UserinfoBean.class);
                        // tvPhone shows the account, while username feeds both the name field and
                        // the settings intent in onClick.
                        tvPhone.setText(bean.getCusr01Account());
                        username = bean.getCusr01Name();
                        edtName.setText(username);
                        //缩略图
                        Picasso.with(getActivity()).load(bean.getCusr01HeadPortrait())
                                .placeholder(R.drawable.headmrt).error(R.drawable.headmrt).into(ivHead);
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    ToastUtil.showShort(getActivity(), "网络不给力");

                }
            });
        }


    }

    /**
     * 查询是否有未读消息
     */
    private void NewsIsRead() {
        // Unlike GetUserInfo, this method does not check the uid itself; both callers only reach
        // it when a uid is present.
        showProgress();
        Map<String, String> params = new HashMap<>();
        String url = "http://api.example/appSysNews/selectIsRead.ph";
        params.put("cusr01Uuid", MyApp.getUid());//用户uuid
        params.put("newsIsRead", "0");//是否已读标识（0-未读；1-已读）
        // 参数（上下文、接口地址、volley_tag、参数、回调接口）
        HttpVolley.RequestPost(getActivity(), url, "newsisread", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    // The result object picks the message icon: "0" gives wuxiaoxi and "1" gives
                    // yxx. Any other value leaves the current icon unchanged.
                    if ("0".equals(res.getResobj())) {

                        ivMessage.setImageResource(R.drawable.wuxiaoxi);
                    } else if ("1".equals(res.getResobj())) {

                        ivMessage.setImageResource(R.drawable.yxx);
                    }
                }
                dismissProgress();

            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context, "网络不给力");

            }
        });
    }

    /**
     * 打开相册
     */
    private void startPhoto() {
        // setDataAndType below sets the same content URI again, this time with an image MIME
        // filter. Request code 11 is routed in onActivityResult to crop the picked image.
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * 启动相机拍照
     */
    public void startCamera() {
        // The camera writes the full-size photo to imageUri, so case 13 in onActivityResult crops
        // that file and does not read the returned intent.
        isFistExists();
        //启动拍照
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, 13);
    }

    /**
     * 裁剪头像
     *
     * @param uri
     */
    private void cropImageUri(Uri uri) {
        // Runs again to make sure iconUri is set, because this path can be reached from the
        // gallery without startCamera ever running.
        isFistExists();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例  
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高  
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // With return-data false the cropped image goes only to iconUri, so case 12 reads the file
        // rather than the intent extras.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, iconUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 12);
    }

    /**
     * 是否创建过文件夹
     */
    private void isFistExists() {
        // Both file names are fixed, so each new capture or crop overwrites the previous file in
        // this directory. The mkdirs result is not checked.
        String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        dirFile = new File(sdcardRoot + File.separator +
                "WeiDianYing");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        //头像的路径
        iconUri = Uri.fromFile(new File(dirFile, "headIcon.jpg"));
        //照相图片的路径
        imageUri = Uri.fromFile(new File(dirFile, "imageUri.jpg"));
    }

    /**
     * Request codes form a chain: 13 (camera) and 11 (gallery) both lead to cropImageUri, which
     * returns as 12, and that triggers the upload. Any result other than RESULT_OK stops the chain
     * at that step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 打开相机的
            case 13:
                if (resultCode == Activity.RESULT_OK)
                    cropImageUri(imageUri);
                break;
            // 如果是截取相册的
            case 11:
                // The gallery result is the only one whose data intent is read, so it alone needs
                // the null check.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri originalUri = data.getData();
                    cropImageUri(originalUri);
                }

                break;
            case 12:
                // the crop app writes to iconUri and may return no data intent
                if (resultCode == Activity.RESULT_OK) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The cropped file is shown right away, before the upload finishes.
                        // R.drawable.headmrt is used if the file cannot be decoded.
                        Picasso.with(getActivity()).load(iconUri).error(R.drawable.headmrt).into(ivHead);
                        touxiangUrl = iconUri.getPath();
                        uploadImage();


                    }
                }
                break;
        }
    }


    private void uploadImage() {
        // Sends the file under the body field "upload" as multipart form data.
        RequestParams params = new RequestParams("http://api.example/appimg/upload.ph");

        params.addBodyParameter("upload", new File(touxiangUrl));

        params.setMultipart(true);


        x.http().post(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // The indicator shown here stays up on success, because updateUserinfo shows it
                // again and dismisses it when its own request finishes.
                showProgress();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                ResBean bean = FastJsonUtils.parseBean(result, ResBean.class);
                // On success the returned file URL goes into imageUrl, and updateUserinfo sends it
                // along with the current name field text.
                if ("40000".equals(bean.getCode())) {
                    imageUrl = bean.getFileUrl();
                    updateUserinfo();
                } else {
                    dismissProgress();
                    ToastUtil.showShort(context, "上传失败");
                }
                // The raw response is logged whether or not the upload succeeded.
                Logger.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                ToastUtil.showShort(context, "上传失败");
                Logger.e(ex.toString());

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {


            }

            @Override
            public void onFinished() {


            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // These tags match the ones passed to HttpVolley in updateUserinfo, GetUserInfo and
        // NewsIsRead. Cancelling them keeps their callbacks from updating this fragment's views
        // after it pauses. The xUtils upload is not tied to these tags.
        MyApp.getHttpQueue().cancelAll("updateuserinfo");
        MyApp.getHttpQueue().cancelAll("getuserinfo");
        MyApp.getHttpQueue().cancelAll("newsisread");

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // For an IME send action keyEvent may be null, so the null check comes before reading the
        // key code. A hardware Enter key also submits the name.
        if ((actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            updateUserinfo();
            // Returning true consumes the action, so the keyboard does not also apply its default
            // handling.
            handled = true;
        }
        return handled;

    }
}
