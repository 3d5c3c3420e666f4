/*
 * Lets a logged-in user send a cooperation request made of a message, a contact type picked from a
 * popup, and the contact itself. onClick sends taps on the type label to showPopupWindow and taps
 * on the Submit button to Submit. Submit maps the picked label to a code and posts everything with
 * setType "2". A success code opens a dialog whose button closes the screen, and onPause cancels a
 * pending post by its "submit" tag.
 */
package com.belraro.ngsp.activities;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.FankuiAdapter;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.dialogs.AlertOneBtnDialog;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ScreenUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 申请合作
 */
public class TeamWorkActivity extends BaseTitleActivity {

    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private FankuiAdapter fankuiAdapter;
    private List<String> list = new ArrayList<>();
    /**
     * Created anew on each tap of the type label; the item listener dismisses the latest one.
     */
    private PopupWindow popupWindow;

    Date date = new Date();
    /**
     * 24-hour local time to the second; this one instance formats both the initial value and the
     * value at sending.
     */
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formatted when the activity is constructed, and again when Submit sends, so setSubmitDate
     * is the moment Submit is pressed.
     */
    String time = format.format(date);
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_fankui;
    }

    @Override
    protected void initData() {
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        setTtle("申请合作");
        titleBar.LeftPadding(10, 10, 10, 10);
        titleBar.CenterPadding(0, 0, 20, 0);
        // Null when the extra is absent, in which case Submit sends an empty nickname.
        name = getIntent().getStringExtra("name");
    }

    /**
     * 提交成功
     */
    public void SuccessDialog() {
        final AlertOneBtnDialog dialog = new AlertOneBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("已发送成功");
        dialog.setTextInfo("感谢您的参与");
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen as well as the dialog, so a successful send returns the user
                // to the previous screen.
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showPopupWindow() {
        int width = ScreenUtils.getScreenWidth(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_fankui_type, null);
        // Width is 19% of the screen and the popup is raised by 8%, with integer division: on a
        // 1080-pixel screen it is 205 pixels wide and moved up 86, overlapping the type label.
        popupWindow = new PopupWindow(view, width * 19 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // -1 asks PopupWindow for its default animation.
        popupWindow.setAnimationStyle(-1);
        int paddingw = width * 8 / 100;
        popupWindow.showAsDropDown(tvType, 0, -paddingw);
        ListView lv_contact = (ListView) view.findViewById(R.id.lv_pinglun_type);
        // The shared list is refilled on every tap; without clearing, the three options would
        // repeat.
        list.clear();
        list.add("QQ");
        list.add("电话号");
        list.add("邮箱");
        lv_contact.setAdapter(new ArrayAdapter(this, R.layout.itme_popup_fankui, R.id.tv_fankui_type, list));
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This label text is what onClick later compares against the three option strings.
                tvType.setText(list.get(i).toString());
                popupWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Without a user id nothing is sent; only a login prompt appears.
                if (TextUtils.isEmpty(MyApp.getUid())){
                    gologin();
                    break;
                }
                // Whitespace-only content counts as empty; the contact field is not checked.
                if (!TextUtils.isEmpty(edt_content.getText().toString().trim())) {
                    // Codes are QQ "1", phone "0" and email "2". A label matching none of the
                    // three sends nothing and shows no message.
                    if ("QQ".equals(tvType.getText().toString().trim())) {
                        Submit("1");
                    } else if ("电话号".equals(tvType.getText().toString().trim())) {
                        Submit("0");
                    } else if ("邮箱".equals(tvType.getText().toString().trim())) {
                        Submit("2");
                    }
                } else {
                    ToastUtil.showShort(context, "请输入内容");
                }
                break;
            case R.id.tv_type:
                showPopupWindow();
                break;
        }
    }

    public void gologin() {
        final AlertOneBtnDialog dialog = new AlertOneBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("您需要登录");
        // The prompt only closes; it opens no login screen.
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void Submit(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("cusrUserUuid", MyApp.getUid());
        params.put("setType", "2");
        // Content goes as typed, while the contact text below is trimmed.
        params.put("setContent", edt_content.getText().toString());
        time = format.format(new Date());
        params.put("setSubmitDate", time);
        if (TextUtils.isEmpty(name)){
            params.put("setNickname", "");
        }else{
            params.put("setNickname", name);
        }
        params.put("setContactway", type);
        params.put("setContactcontent", edtInput.getText().toString().trim());
        // The "submit" tag is what onPause cancels.
        HttpVolley.RequestPostOnlyOne(this, "http://app.example/appSysSet/insert.ph.ph", "submit", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Only "40000" is success; other codes and network errors only toast, so the form
                // stays filled for another try.
                if ("40000".equals(res.getCode())) {
                    SuccessDialog();
                } else {
                    ToastUtil.showShort(context, "提交失败");
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending post is dropped when the screen pauses and nothing resends it, so the user
        // must press Submit again.
        MyApp.getHttpQueue().cancelAll("submit");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
