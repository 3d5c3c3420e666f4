/*
 * Registers a new user by phone number, or signs them in through a third-party account, and then
 * opens the main screen. The phone path runs as a chain of requests. isUserExist gets a go-ahead,
 * which starts the countdown and GetCode. On submit, isVerification checks the form, VerifyCode
 * checks the SMS code, Register creates the account, and Login signs in. Each request is sent only
 * from the previous request's success callback, so any other reply ends the chain with a toast.
 * The social path authorizes with the Umeng share API, fetches the profile and posts it through
 * login3. onPause cancels pending requests under five of the tags.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MainActivity;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.utils.VerifyUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseTitleActivity {
    /**
     * Views bound by ButterKnife to ids in the layout that getLayoutId returns; onClick below is
     * wired to five of them.
     */
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.edt_set_pwd)
    EditText edtSetPwd;
    @BindView(R.id.edt_again_pwd)
    EditText edtAgainPwd;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView ivQq;

    /**
     * Last text read from the form fields; phone, code, pwd and againpwd are overwritten on every
     * click and on every isVerification call.
     */
    private String pwd;
    private String code;
    private String againpwd;
    private String phoneRegister;
    private String phone;

    /**
     * Stays null until initData runs, and is then used by all three social logins and by
     * onActivityResult.
     */
    private UMShareAPI mShareAPI = null;

    private int type = -1;

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, so the bound ids above must exist in it.
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        // The instance is bound to this activity, so authorization screens it starts return here
        // through onActivityResult.
        mShareAPI = UMShareAPI.get(this);

        // titleBar comes from BaseTitleActivity; its padding and white background are set here on
        // each initData.
        titleBar.LeftPadding(10, 10, 10, 10);
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initViews() {
        super.initViews();

    }


    /**
     * One handler serves all five views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_register, R.id.iv_weixin, R.id.iv_weibo, R.id.iv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                phone = edtPhone.getText().toString();
                // An empty field shows the enter-phone toast. A field of spaces such as "   "
                // passes this check but trims to empty, so it gets the special-character toast
                // instead.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(phone.trim())) {
                        // Only the existence check runs here; the countdown and the SMS request
                        // start in its success callback.
                        isUserExist(phone);

                    } else {
                        ToastUtil.showShort(this, "手机号存在特殊字符");
                    }
                } else {
                    ToastUtil.showShort(this, "请输入手机号码");
                }
                break;
            case R.id.btn_register:
                // These reads are repeated inside isVerification, which also reads both password
                // fields.
                phone = edtPhone.getText().toString();
                code = edtCode.getText().toString();
                if (isVerification()) {
                    VerifyCode(phone, code);
                }
                break;

            case R.id.iv_weibo:
                WeiboLogin();

                break;
            case R.id.iv_weixin:
                WeixinLogin();
                break;
            case R.id.iv_qq:
                QQLogin();
                break;
        }

    }

    private void VerifyCode(final String phone, String code) {

        // Posted as form fields named phone and code; the reply is read from its JSON code value.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);

        HttpVolley.RequestPost(this, "http://ngsp.example/applogin/verifyCode.ph", "VerifyCode", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // "40000" is the success value every callback in this class compares against
                // (login3 also accepts "400107").
                if ("40000".equals(res.getCode())) {
                    // The phone and the confirm-password field are read again when the reply
                    // arrives, not taken from the method arguments. Any edits made while waiting
                    // are sent, and isVerification compared the passwords only at submit time.
                    phoneRegister = edtPhone.getText().toString();
                    againpwd = edtAgainPwd.getText().toString();

                    // Account creation starts only after the server accepts the code.
                    Register(phoneRegister, againpwd);

                } else {
                    ToastUtil.showShort(context, "验证不正确或过期");
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(RegisterActivity.this, "网络不给力");
            }
        });
    }

    private void Register(String phone, String pwd) {

        Map<String, String> params = new HashMap<>();
        // The account is the phone number; the password comes from the confirm field, which
        // isVerification required to equal the first password field.
        params.put("cusr01Account", phone);
        params.put("cusr01Password", pwd);

        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/applogin/register.ph", "register", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {

                    // Sign-in uses the same two fields read once more, so a successful
                    // registration leads straight into a login request.
                    String phonelogin = edtPhone.getText().toString();
                    String againpwdlogin = edtAgainPwd.getText().toString();

                    Login(phonelogin, againpwdlogin);

                    // This toast shows once the login request is queued, before its reply arrives.
                    ToastUtil.showShort(RegisterActivity.this, "注册成功");
                } else {
                    ToastUtil.showShort(RegisterActivity.this, "注册失败");
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(RegisterActivity.this, "网络不给力");
            }
        });
    }

    private void Login(final String phone, final String pwd) {
        Map<String, String> params = new HashMap<>();
        // The login endpoint expects account and password as keys, unlike cusr01Account and
        // cusr01Password in Register.
        params.put("account", phone);
        params.put("password", pwd);

        HttpVolley.RequestPost(this, "http://ngsp.example/applogin/login.ph", "login", params,
                new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        if ("40000".equals(res.getCode())) {
                            // Stores the phone, password and the response object in MyApp and
                            // marks the session as logged in before MainActivity starts. finish
                            // then removes this screen so Back does not return to it.
                            MyApp.setActAndPwd(phone, pwd, res.getResobj());
                            MyApp.SetLoginState(true);

                            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                            finish();
                            ToastUtil.showShort(context, "登录成功");
                        } else if ("400106".equals(res.getCode())) {
                            ToastUtil.showShort(context, "用户不存在");
                        } else {
                            ToastUtil.showShort(context, "登陆失败,请检查用户名和密码是否正确。");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }

    private void isUserExist(final String phone) {

        Map<String, String> params = new HashMap<>();
        // This check and GetCode both send the number under the key phoneNumber.
        params.put("phoneNumber", phone);

        HttpVolley.RequestPost(this, "http://ngsp.example/applogin/isExistPhone.ph", "phoneisexist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Here "40000" means the number may be registered; any other code is shown as user
                // already exists. The countdown starts before the code request, so the button is
                // disabled while it runs.
                if ("40000".equals(res.getCode())) {
                    Countdown(btnGetcode);
                    GetCode(phone);
                } else {
                    ToastUtil.showShort(context, "用户已经存在");
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context, "网络不给力");
            }
        });

    }


    private void GetCode(String phone) {

        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);

        // The outcome is only reported by a toast; nothing stores the code locally, because
        // VerifyCode has the server check it.
        HttpVolley.RequestPost(this, "http://ngsp.example/applogin/sendCode.ph",
                "getcode", params, new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        if ("40000".equals(res.getCode())) {
                            ToastUtil.showShort(context, "获取验证码成功");
                        } else {
                            ToastUtil.showShort(context, "获取验证码失败");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.showShort(context, "网络不给力");
                    }
                });
    }

    /**
     * Runs the checks in a fixed order, shows a toast for the first one that fails and returns
     * true only when all pass. For example, an empty phone with an empty code reports only the
     * phone.
     */
    private boolean isVerification() {
        phone = edtPhone.getText().toString();
        pwd = edtSetPwd.getText().toString();
        code = edtCode.getText().toString();
        againpwd = edtAgainPwd.getText().toString();

        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(phone.trim())) {
                // The code is checked only after trimming, so spaces alone count as no code; the
                // untrimmed value is still what gets posted.
                if (!TextUtils.isEmpty(code.trim())) {
                    if (!TextUtils.isEmpty(pwd)) {
                        if (!TextUtils.isEmpty(pwd.trim())) {
                            // The password rules live in VerifyUtils. These two branches show the
                            // special-character and at-least-six toasts, and a password of spaces
                            // shows the special-character toast one level up.
                            if (VerifyUtils.isPassword(pwd)) {
                                if (VerifyUtils.isPassNumber(pwd)) {
                                    // Exact comparison with no trimming, so "abc123 " and "abc123"
                                    // count as a mismatch.
                                    if (againpwd.equals(pwd)) {
                                        return true;
                                    } else {
                                        ToastUtil.showShort(this, "两次输入的密码不一致");
                                    }
                                } else {
                                    ToastUtil.showShort(this, "密码至少6位");
                                }
                            } else {
                                ToastUtil.showShort(this, "密码存在特殊字符");
                            }
                        } else {
                            ToastUtil.showShort(this, "密码存在特殊字符");
                        }
                    } else {
                        ToastUtil.showShort(this, "请输入密码");
                    }
                } else {
                    ToastUtil.showShort(this, "请输入验证码");
                }
            } else {
                ToastUtil.showShort(this, "手机号存在特殊字符");
            }
        } else {

            ToastUtil.showShort(this, "请输入手机号");

        }
        return false;
    }
    /*+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++友盟第三方登录++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * QQ授权获得信息
     */
    public void QQLogin() {
        // Two steps: doOauthVerify authorizes, then getPlatformInfo fetches the profile. Only the
        // second step's onComplete calls login3, with login way "2" for QQ. A null map, an error
        // or a cancel shows the cancelled toast.
        mShareAPI.doOauthVerify(RegisterActivity.this, SHARE_MEDIA.QQ,
                new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // only the keys are logged, the values hold access tokens
                        Logger.e("qq", String.valueOf(map == null ? null : map.keySet()));
                        if (map != null) {
                            // The inner onError and onCancel are empty, so a failed profile fetch
                            // shows nothing and login3 is not called.
                            mShareAPI.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    Logger.e("qq", map.keySet().toString());

                                    // The values are copied into fields before login3, so the last
                                    // fetched QQ profile stays on the activity.
                                    qqId = map.get("openid");
                                    qqhead = map.get("profile_image_url");
                                    qqname = map.get("screen_name");

                                    //  传递三方
                                    login3(qqId, "2", qqname, qqhead);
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

    /**
     * 微博授权获得信息
     */
    public void WeiboLogin() {
        // Same two-step flow as QQLogin, with login way "3" and the user id read from the "id"
        // key.
        mShareAPI.doOauthVerify(RegisterActivity.this, SHARE_MEDIA.SINA,
                new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (map != null) {
                            mShareAPI.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    Logger.e("sina", map.keySet().toString());

                                    // Unlike the QQ path, each value goes through toString()
                                    // before it is stored.
                                    uid = map.get("id").toString();
                                    uidhead = map.get("profile_image_url").toString();
                                    uidname = map.get("screen_name").toString();

                                    // 传递三方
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

    /**
     * 微信授权获得信息
     */

    public void WeixinLogin() {
        // Same two-step flow, with login way "1" and the openid key.
        mShareAPI.doOauthVerify(RegisterActivity.this, SHARE_MEDIA.WEIXIN,
                new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (map != null) {
                            mShareAPI.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    Logger.e("weixin", map.keySet().toString());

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

    /**
     * 第三方
     */
    private String qqname;
    /**
     * Set only in the profile callbacks of the matching social login; each set is overwritten by
     * the next login through that platform.
     */
    private String qqId;
    private String qqhead;

    private String wxname;
    private String wxId;
    private String wxhead;

    private String uidname;
    private String uid;
    private String uidhead;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to the Umeng API so the authorization listeners above receive it.
        // The toast appears for every activity result.
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(getApplicationContext(), "onActivityResult", Toast.LENGTH_SHORT).show();
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the social id, login way, name and avatar to thirdPartyRegister. The progress
     * indicator shown here is dismissed on every reply and on error.
     */
    private void login3(String openId, String type, String name, String head) {
        showProgress();

        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("cusr01LoginWay", type);
        params.put("cusr01Name", name);
        params.put("cusr01HeadPortrait", head);

        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/applogin/thirdPartyRegister.ph", "thirdLogin", params,
                new VolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                        // "40002" and "40004" show a failure toast; "40000" and "400107" are both
                        // handled as success. Any other code closes the progress with no message.
                        if ("40002".equals(res.getCode()) || "40004".equals(res.getCode())) {
                            ToastUtil.showShort(context, "登录失败");
                        } else if ("40000".equals(res.getCode()) || "400107".equals(res.getCode())) {
                            // The session is stored with null account and password and only the
                            // response object, unlike the phone Login.
                            MyApp.setActAndPwd(null, null, res.getResobj());
                            MyApp.SetLoginState(true);

                            startActivity(new Intent(context, MainActivity.class));
                            finish();

                        }
                        // This sits outside the branches, so the progress closes on every
                        // successful reply whatever its code.
                        dismissProgress();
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
        // These names match the tags passed to HttpVolley, so callbacks for these requests do not
        // arrive while the screen is paused.
        MyApp.getHttpQueue().cancelAll("phoneisexist");
        MyApp.getHttpQueue().cancelAll("getcode");
        MyApp.getHttpQueue().cancelAll("VerifyCode");
        MyApp.getHttpQueue().cancelAll("register");
        MyApp.getHttpQueue().cancelAll("thirdLogin");

        // Paired with MobclickAgent.onResume in onResume, so the analytics session covers only the
        // time the screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 设置获取验证码倒计时
     */
    private int time = 60;
    /**
     * Holds the latest countdown timer so a new countdown and onDestroy can cancel it; time holds
     * the seconds left and is shared with the timer thread.
     */
    private Timer countTimer;

    /**
     * Counts down from 60 on the button, then turns it back into the get-code button.
     */
    private void Countdown(final Button button) {
        // 只留一个计时器: a second tap starts the count again
        if (countTimer != null) {
            // Without this cancel, two timers would decrement the same time field and the label
            // would drop twice per second.
            countTimer.cancel();
        }
        time = 60;
        // The task cancels the local reference it captured, not countTimer, so it stops only its
        // own timer even after a newer one replaced it.
        final Timer timer = countTimer = new Timer();// 计时器
        // The task runs on the Timer's own thread, first with no delay and then every 1000 ms. The
        // first run turns 60 into 59 and shows "重新获取59s". The sixtieth run reaches 0, which resets
        // time to 60, cancels the timer and re-enables the button.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                if (time == 0) {// 停止计时器
                    time = 60;
                    timer.cancel();
                    try {
                        // View changes must run on the UI thread, so each tick posts a Runnable;
                        // that Runnable reads time when it runs, not when it was posted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button.setEnabled(true);
                                button.setFocusable(true);
                                button.setText("获取验证码");
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        runOnUiThread(new Runnable() {// UI线程
                            @Override
                            public void run() {
                                button.setText("重新获取" + time + "s");
                                // The text size is set to 12 on every tick and is not put back
                                // when the countdown ends.
                                button.setTextSize(12);
                                button.setEnabled(false);
                                button.setFocusable(false);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it posts no more button updates after the activity is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

}
