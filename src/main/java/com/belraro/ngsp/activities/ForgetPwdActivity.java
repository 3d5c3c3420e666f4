/*
 * Resets a forgotten password through a chain of POST requests started from two buttons. The code
 * button checks the phone field, asks the server whether the number is registered, and only for
 * code "40004" starts a 60-second countdown on the button and requests a verification code. The
 * submit button validates every field locally, then sends the code for verification, and only when
 * that succeeds sends the phone number and password to the reset endpoint, closing the screen once
 * the reset succeeds. Each request has its own tag, and onPause cancels all four. A single Timer
 * in countTimer drives the countdown until it ends or onDestroy cancels it.
 */
package com.belraro.ngsp.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.utils.VerifyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseTitleActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.edt_set_pwd)
    EditText edtSetPwd;
    @BindView(R.id.edt_again_pwd)
    EditText edtAgainPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String phone;
    private String code;
    private String pwd;  //第一次输入的密码
    private String againpwd;  //第二次输入的密码
    private String phoneXiugaimima;  //要修改密码的手机号

    /**
     * Seconds left on the countdown: decremented on the Timer thread and read by runnables posted
     * to the UI thread to build the label.
     */
    private int time = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        titleBar.LeftPadding(10,10,10,10);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @OnClick({R.id.btn_getcode, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                phone = edtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // A phone of only spaces passes the first check but not the trimmed one, e.g.
                    // "   " shows the special-character toast; the untrimmed text is what gets
                    // sent.
                    if (!TextUtils.isEmpty(phone.trim()))
                        isUserExist(phone);
                    else
                        ToastUtil.showShort(this,"手机号存在特殊字符");
                } else
                    ToastUtil.showShort(this,"请输入手机号码");
                break;
            case R.id.btn_submit:
                phone = edtPhone.getText().toString();
                code = edtCode.getText().toString();
                // The code is sent for verification only when every local check passes; the
                // password itself is sent later, from the verify callback.
                if (isVerification())
                VerifyCode(phone,code);
                break;
            default:
                break;
        }
    }

    /**
     * 检查手机号是否已注册：40000 表示未注册，40004 表示已注册
     */
    private void isUserExist(String phone)
    {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        // Codes other than "40000" and "40004" produce no message.
        HttpVolley.RequestPost(this, "http://video-service.example/applogin/isExistPhone.ph", "phoneisexist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                if ("40000".equals(res.getCode())){
                    ToastUtil.showShort(context,"用户不存在，请注册。");
                }else if ("40004".equals(res.getCode())){
                    // The countdown starts before the code request returns, so the button stays
                    // locked for 60 seconds even if sending fails.
                    Countdown(btnGetcode);
                    GetCode(phone);
                }

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context,"网络不给力");
            }
        });
    }

    /**
     * 发送验证码
     */
    private void GetCode(String phone)
    {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        HttpVolley.RequestPost(this, "http://video-service.example/applogin/sendCode.ph", "getcode", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                if ("40000".equals(res.getCode())){
                    ToastUtil.showShort(context,"获取验证码成功");
                }else {
                    ToastUtil.showShort(context,"获取验证码失败");
                }

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context,"网络不给力");
            }
        });
    }

    /**
     * 验证码校验
     */
    private void VerifyCode(String phone,String code)
    {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        HttpVolley.RequestPost(this, "http://video-service.example/applogin/verifyCode.ph", "VerifyCode", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                if ("40000".equals(res.getCode())){
                    // The phone and second password are read again when the response arrives, so
                    // edits made while waiting are what get sent; the match check ran only at
                    // submit time.
                    phoneXiugaimima = edtPhone.getText().toString();
                    againpwd = edtAgainPwd.getText().toString();

                    xiugaimima(phoneXiugaimima,againpwd);
                }else {
                    ToastUtil.showShort(context,"验证不正确或过期");
                }

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context,"网络不给力");
            }
        });
    }

    /**
     * 修改密码
     */
    private void xiugaimima(String phone,String pwd)
    {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("password", pwd);
        HttpVolley.RequestPostOnlyOne(this, "http://video-service.example/applogin/forgetPwd.ph", "xiugaimima", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result,ResBean.class);
                if ("40000".equals(res.getCode())){
                    ToastUtil.showShort(context,"修改成功");
                    // The screen closes only after a successful reset; a failure keeps the inputs
                    // for another try.
                    finish();
                }else {
                    ToastUtil.showShort(context,"修改失败");
                }

            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context,"网络不给力");
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with one toast, returning
     * true only when all pass: phone present and not blank, code not blank, password present and
     * not blank, VerifyUtils.isPassword, VerifyUtils.isPassNumber, then equality with the second
     * entry. It also refreshes the four string fields.
     */
    private boolean isVerification() {

        phone = edtPhone.getText().toString();
        pwd = edtSetPwd.getText().toString();
        code = edtCode.getText().toString();
        againpwd = edtAgainPwd.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(phone.trim())) {
                // Only the trimmed code is tested, so an empty code and one of spaces both show
                // 请输入验证码.
                if (!TextUtils.isEmpty(code.trim())) {
                    if (!TextUtils.isEmpty(pwd)) {
                        if (!TextUtils.isEmpty(pwd.trim())) {
                            if (VerifyUtils.isPassword(pwd)) {
                                if (VerifyUtils.isPassNumber(pwd)) {
                                    // Equality is exact with no trimming, e.g. "abc123" and
                                    // "abc123 " differ.
                                    if (againpwd.equals(pwd))
                                        return true;
                                    else
                                        ToastUtil.showShort(this, "两次输入的密码不一致");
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



    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling every tag means a pause can stop the chain partway, for example after the
        // code is verified but before the reset is sent; the countdown keeps running.
        MyApp.getHttpQueue().cancelAll("phoneisexist");
        MyApp.getHttpQueue().cancelAll("getcode");
        MyApp.getHttpQueue().cancelAll("VerifyCode");
        MyApp.getHttpQueue().cancelAll("xiugaimima");
        MobclickAgent.onPause(this);

    }

    /**
     * Holds the one live countdown timer so a new countdown or onDestroy can cancel it.
     */
    private Timer countTimer;

    private void Countdown(final Button button)
    {
        // 只留一个计时器: a second tap starts the count again
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Resetting before scheduling makes each countdown start from 60 even when a cancelled
        // timer stopped mid-count.
        time = 60;
        final Timer timer = countTimer = new Timer();
        // The first tick runs at once and then every 1000 ms on the Timer's thread; tick k comes
        // at k-1 seconds and leaves time at 60-k, so the label starts at 59s and time reaches 0 on
        // the 60th tick, 59 seconds in.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                if (time == 0) {
                    time = 60;
                    // Cancelling inside run stops further ticks, and time is already back at 60
                    // for the next countdown.
                    timer.cancel();
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Enabling and focusing again lets the user ask for a new code.
                                button.setEnabled(true);
                                button.setFocusable(true);
                                button.setText("获取验证码");
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // The runnable reads time when it runs on the UI thread, so the label
                        // shows the value at that moment.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button.setText("重新获取" + time + "s");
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
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it no longer posts label updates after the activity is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }
}
