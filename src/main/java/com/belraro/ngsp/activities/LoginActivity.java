/*
 * Signs a user in, either with a phone number and password or through QQ, Weibo or WeChat
 * authorization via UMShareAPI. The password path validates input in isverify and then posts to
 * the login endpoint. Each third-party path first authorizes, then fetches the profile and passes
 * its id, name and avatar to login3. Every successful path stores the server's resobj through
 * MyApp.setActAndPwd, marks the app logged in, opens MainActivity and finishes this screen.
 * initData also loads the page logo. Every request carries a tag that onPause cancels.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MainActivity;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.LoginLogoBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.utils.VerifyUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseTitleActivity {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.tv_gorget_pwd)
    TextView mGorgenpwd;
    @BindView(R.id.ll_edit_anim_phone)
    LinearLayout llEditAnimPhone;
    @BindView(R.id.ll_edit_anim_pwd)
    LinearLayout llEditAnimPwd;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    private String phone;
    private String pwd;
    /**
     * Obtained in initData. The three OAuth methods and onActivityResult all depend on it, so it
     * must be set before any platform icon is tapped.
     */
    private UMShareAPI mShareAPI = null;
    private int type = -1;
    /**
     * Profile values from the last completed authorization; each is written in a getPlatformInfo
     * callback right before login3 is called.
     */
    private String qqhead;
    private String qqname;
    private String qqId;
    private String wxId;
    private String uid;
    private String wxhead;
    private String uidhead;
    private String uidname;
    private String wxname;
    private String registerphone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        mShareAPI = UMShareAPI.get(this);
        titleBar.LeftPadding(10, 10, 10, 10);
        // A phone number passed in the "registerphone" extra prefills the phone field; when the
        // extra is null or empty the field is left as it is.
        registerphone=getIntent().getStringExtra("registerphone");
        if(!TextUtils.isEmpty(registerphone)){
            edtPhone.setText(registerphone);
        }
        // Starts the logo request as soon as the view is set up; the result arrives
        // asynchronously.
        LoginLogo();
    }

    @OnClick({R.id.iv_weixin, R.id.iv_qq, R.id.iv_weibo, R.id.btn_register, R.id.btn_login, R.id.tv_gorget_pwd})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.btn_login:
                // Reads both fields, and isverify reads them again itself, so both calls see the
                // same text.
                phone = edtPhone.getText().toString();
                pwd = edtPwd.getText().toString();
                if (isverify()) {
                    Login(phone, pwd);
                }
                break;

            case R.id.btn_register:
                intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_gorget_pwd:
                intent = new Intent(context, ForgetPwdActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_weixin:
                WeixinLogin();
                break;

            case R.id.iv_weibo:
                WeiboLogin();
                break;

            case R.id.iv_qq:
                QQLogin();
                break;

            default:
                break;
        }
    }

    /**
     * Posts account and password under the "login" tag. The result is parsed into ResBean and
     * branched on its code string.
     */
    private void Login(final String phone, final String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", pwd);
        HttpVolley.RequestPost(this, "http://app.example/applogin/login.ph", "login", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    // The credentials are stored before setAlias runs, so MyApp.getUid() is read
                    // after the new login data is in place. The null third argument registers no
                    // alias callback.
                    MyApp.setActAndPwd(phone, pwd, res.getResobj());
                    JPushInterface.setAlias(LoginActivity.this, MyApp.getUid(), null);
                    MyApp.SetLoginState(true);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                    ToastUtil.showShort(context, "登录成功");
                } else if ("400106".equals(res.getCode())){
                    ToastUtil.showShort(context, "用户不存在");
                }else{
                  ToastUtil.showShort(context, "登陆失败,请检查用户名和密码是否正确。");
                }

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failing one shows its toast and returns false;
     * only input passing all of them returns true. For example, a phone of "   " is not empty but
     * is empty once trimmed, so the second check fails and the password is never examined.
     */
    private boolean isverify() {
        phone = edtPhone.getText().toString();
        pwd = edtPwd.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(phone.trim())) {
                // The raw, untrimmed phone text is what VerifyUtils.isMobile checks.
                if (VerifyUtils.isMobile(phone)) {
                    if (!TextUtils.isEmpty(pwd)) {
                        if (!TextUtils.isEmpty(pwd.trim())) {
                            // The password must pass isPassword and then isPassNumber; each
                            // failure has its own message.
                            if (VerifyUtils.isPassword(pwd)) {
                                if (VerifyUtils.isPassNumber(pwd)) {
                                    return true;
                                } else {
                                    ToastUtil.showShort(this, "密码不少于6位");
                                }
                            } else {
                                ToastUtil.showShort(this, "密码格式不正确");
                            }
                        } else {
                            ToastUtil.showShort(this, "密码存在特殊字符");
                        }
                    } else {
                        ToastUtil.showShort(this, "请输入密码");
                    }
                } else {
                    ToastUtil.showShort(this, "手机号格式不正确");
                }
            } else {
                ToastUtil.showShort(this, "手机号存在特殊字符");
            }
        } else {
            ToastUtil.showShort(this, "请输入手机号");
        }
        return false;
    }

    public void QQLogin() {

        // Two steps run: doOauthVerify authorizes, and only when its result map is non-null does
        // getPlatformInfo fetch the profile used for login.
        mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                if (map != null) {
                    // only the keys are logged, the values hold tokens
                    Logger.e("qq",map.keySet().toString());
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            Logger.e("qq",map.keySet().toString());
                            // QQ values are passed on as returned, so a missing key reaches login3
                            // as null. The login-way code for QQ is "2".
                            qqId = map.get("openid");
                            qqhead = map.get("profile_image_url");
                            qqname = map.get("screen_name");
                            login3(qqId, "2", qqname, qqhead);
                        }

                        // Failures and cancellations while fetching the profile show nothing and
                        // start no login.
                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void WeiboLogin() {

        mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                if (map != null) {
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            Logger.e("sina",map.keySet().toString());
                            // Weibo uses the "id" key rather than "openid", and its login-way code
                            // is "3". toString() is called on each value, so all three keys must
                            // be present in the returned map.
                            uid = map.get("id").toString();
                            uidhead = map.get("profile_image_url").toString();
                            uidname = map.get("screen_name").toString();
                            login3(uid, "3", uidname, uidhead);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void WeixinLogin() {
        mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map != null) {
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            Logger.e("weixin",map.keySet().toString());
                            // WeChat reads "openid", "profile_image_url" and "screen_name", each
                            // of which must be present; its login-way code is "1".
                            wxId = map.get("openid").toString();
                            wxhead = map.get("profile_image_url").toString();
                            wxname = map.get("screen_name").toString();
                            login3(wxId, "1", wxname, wxhead);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getApplicationContext(), "onActivityResult", Toast.LENGTH_SHORT).show();
        // The share SDK receives the authorization result through this forwarding call; without it
        // the UMAuthListener callbacks would not be delivered.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方账号登录。
     */
    private void login3(final String openId, String type, String name, final String head) {
        // A progress indicator is shown for the whole request and dismissed on success and on
        // network error alike. The request goes out under the "thirdLogin" tag.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("cusr01LoginWay", type);
        params.put("cusr01Name", name);
        params.put("cusr01HeadPortrait", head);
        HttpVolley.RequestPostOnlyOne(this, "http://app.example/applogin/thirdPartyRegister.ph", "thirdLogin", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // "40002" and "40004" show the failure toast. "40000" and "400107" are both
                // treated as a successful login. Any other code just closes the progress indicator
                // without a message.
                if ("40002".equals(res.getCode()) || "40004".equals(res.getCode()) ) {
                    ToastUtil.showShort(context, "登录失败");
                }else if("40000".equals(res.getCode())|| "400107".equals(res.getCode())){
                    // Third-party logins have no phone or password, so both are stored as null and
                    // only resobj is kept.
                    MyApp.setActAndPwd(null, null, res.getResobj());
                    MyApp.SetLoginState(true);
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
                dismissProgress();
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
            }
        });
    }
    
    /**
     * Posts only openId and type, to the same endpoint as login3 but under its own tag. "40000"
     * and "400107" are handled identically, and any other code only closes the progress indicator.
     */
    private void login3tologin(final String openId, String type) {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("type", type);
        HttpVolley.RequestPost(this, "http://app.example/applogin/thirdPartyRegister.ph", "thirdLogintologin", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    startActivity(new Intent(context, MainActivity.class));
                    MyApp.setActAndPwd(null, null, res.getResobj());
                    MyApp.SetLoginState(true);
                    finish();
                } else if ("400107".equals(res.getCode())) {
                    startActivity(new Intent(context, MainActivity.class));
                    MyApp.setActAndPwd(null, null, res.getResobj());
                    MyApp.SetLoginState(true);
                    finish();
                }
                dismissProgress();
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
            }
        });
    }
    
    
    /**
     * 获取登录页面Logo图片的方法。
     */

    private void LoginLogo() {
        // The request carries no parameters.
        Map<String, String> params = new HashMap<>();
        HttpVolley.RequestPost(this, "http://app.example/appSysPicture/searchBean.ph", "loginlogo", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    // resobj is parsed a second time into LoginLogoBean. Glide shows
                    // R.drawable.mrt while the image loads and also if the load fails.
                    final LoginLogoBean logobean = FastJsonUtils.parseBean(res.getResobj(), LoginLogoBean.class);
                    Glide.with(context).load(logobean.getPicPicture()).placeholder(R.drawable.mrt).error(R.drawable.mrt).into(ivLoginLogo);
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
            }
        });
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();

        /**取消网络请求*/
        MyApp.getHttpQueue().cancelAll("login");
        // All four tags used in this activity are cancelled, so no late response opens
        // MainActivity or updates views after the user leaves.
        MyApp.getHttpQueue().cancelAll("thirdLogin");
        MyApp.getHttpQueue().cancelAll("thirdLogintologin");
        MyApp.getHttpQueue().cancelAll("loginlogo");
    }
}
