/*
 * Settings screen with a white title bar, a checkbox for a boolean setting kept through
 * MyApp.getWifiOr4G and setWifiOr4G, and rows that clear cache, start other activities or log out.
 * initData reads the "name" extra, which is forwarded to the feedback, submission and cooperation
 * activities, loads the setting into isOpen and the checkbox, and creates the SettingController
 * the clear row uses. Logging out needs a non-empty uid and a confirmation in a two-button dialog;
 * only its OK button clears the stored account values, marks the app logged out, closes tracked
 * activities and starts LoginActivity.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.controller.SettingController;
import com.belraro.ngsp.dialogs.AlertTwoBtnDialog;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class SetActivity extends BaseTitleActivity {
    @BindView(R.id.rl_isWifi)
    RelativeLayout rlIsWifi;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.cb_wifi)
    CheckBox cbWifi;
    @BindView(R.id.rl_user_fankui)
    RelativeLayout rlUserFankui;
    @BindView(R.id.rl_have_tougao)
    RelativeLayout rlHaveTougao;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_shengming)
    RelativeLayout rlShengming;
    @BindView(R.id.rl_entry_hezuo)
    RelativeLayout rlEntryHezuo;
    @BindView(R.id.rl_tuichu)
    RelativeLayout rlTuichu;
    /**
     * Mirrors the stored setting; it, not the checkbox's own checked state, decides what a tap
     * switches to.
     */
    private boolean isOpen;
    private String name;
    /**
     * Created in initData, so the clear row works only after initData has run.
     */
    SettingController settingController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting;
    }

    @Override
    protected void initData() {
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        setTtle("设置");
        titleBar.LeftPadding(10, 10, 10, 10);
        titleBar.CenterPadding(0, 0, 20, 0);
        name = getIntent().getStringExtra("name");
        // The checkbox starts from the stored value, so it shows the setting saved earlier rather
        // than its layout default.
        isOpen = MyApp.getWifiOr4G();
        if (isOpen) {
            cbWifi.setChecked(true);
        } else {
            cbWifi.setChecked(false);
        }
        settingController = new SettingController(this);
    }

    @Override
    protected void leftClick(View v) {
        super.leftClick(v);
    }

    @OnClick({R.id.rl_isWifi, R.id.rl_clear, R.id.cb_wifi, R.id.rl_user_fankui, R.id.rl_have_tougao, R.id.rl_about_us, R.id.rl_shengming, R.id.rl_entry_hezuo, R.id.rl_tuichu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clear:
                settingController.clearCache();
                break;
            case R.id.cb_wifi:
                // The checkbox's own toggle is overwritten: the new state is the inverse of
                // isOpen, written to the view, MyApp and isOpen together so all three agree. E.g.
                // isOpen true gives an unchecked box, a stored false and isOpen false.
                if (isOpen == true) {
                    cbWifi.setChecked(false);
                    MyApp.setWifiOr4G(false);
                    isOpen = false;
                } else {
                    cbWifi.setChecked(true);
                    MyApp.setWifiOr4G(true);
                    isOpen = true;
                }

                break;
            case R.id.rl_user_fankui:
                Intent intent = new Intent(this, UserFanKuiActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.rl_have_tougao:
                Intent touGaoIntent = new Intent(this, IHaveTouGaoActivity.class);
                touGaoIntent.putExtra("name", name);
                startActivity(touGaoIntent);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_shengming:
                startActivity(new Intent(context, MianZeShengMingActivity.class));
                break;
            case R.id.rl_entry_hezuo:
                Intent teamWorkIntent = new Intent(context, TeamWorkActivity.class);
                teamWorkIntent.putExtra("name", name);
                startActivity(teamWorkIntent);
                break;
            case R.id.rl_tuichu:
                // With an empty uid the tap does nothing and no dialog appears.
                if (!TextUtils.isEmpty(MyApp.getUid())) {
                    logout();
                }
                break;
        }
    }

    /**
     * 图片清理
     */
    public void clear() {
        // Builds a two-button dialog in centerDialog_style; its OK listener only dismisses it.
        final AlertTwoBtnDialog dialog = new AlertTwoBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("当前图片缓存");
        dialog.setInfo("是否清理");
        dialog.getButtonOk().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 退出登录
     */
    public void logout() {
        final AlertTwoBtnDialog dialog = new AlertTwoBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("退出登录");
        dialog.setInfo("您确定退出吗？");
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The three stored account values are set to null before the login state goes
                // false and tracked activities are removed, so LoginActivity opens with nothing
                // saved.
                MyApp.setActAndPwd(null, null, null);
                MyApp.SetLoginState(false);
                MyApp.removeAllActivity();
                startActivity(new Intent(context, LoginActivity.class));
                // finish is still called after removeAllActivity so this activity closes even if
                // it was not among those removed.
                finish();
                ToastUtil.showShort(context, "退出登录成功");

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told of resume and pause in pairs, matching the calls in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
