/*
 * Lets a signed-in user submit written content together with a contact kind and a contact detail.
 * Tapping the type field opens a popup list of three contact kinds, and the chosen label is
 * written into tvType. Tapping submit checks MyApp.getUid() and the content, maps the label in
 * tvType to a code, and posts the form through HttpVolley under the "submit" tag. A success
 * response shows a one-button dialog that closes the activity. onPause cancels any request still
 * pending under that tag.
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

public class IHaveTouGaoActivity extends BaseTitleActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.edt_content)
    EditText edt_content;
    /**
     * Kept as a field so the item-click listener can dismiss it. A new window replaces it each
     * time the type field is tapped.
     */
    private PopupWindow popupWindow;
    /**
     * Backs the popup adapter and is read back by position in the click listener, so the adapter's
     * row order and this list's order must stay the same.
     */
    private List<String> list = new ArrayList<String>();
    private FankuiAdapter fankuiAdapter;
    private String name;
    /**
     * time is first formatted when the activity is constructed. Submit reformats it from a fresh
     * Date just before posting, so the value sent is the submit moment in yyyy-MM-dd HH:mm:ss,
     * 24-hour clock.
     */
    Date date = new Date();
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String time = format.format(date);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_fankui;
    }

    @Override
    protected void initData() {
        titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        setTtle("投稿");
        titleBar.LeftPadding(10,10,10,10);
        titleBar.CenterPadding(0,0,20,0);
        // Null when the caller passes no "name" extra; Submit then sends an empty nickname.
        name=getIntent().getStringExtra("name");
    }

    /**
     * OK both dismisses the dialog and finishes the activity, so a successful submission always
     * leaves this screen.
     */
    public void SuccessDialog() {
        final AlertOneBtnDialog dialog = new AlertOneBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("已投稿成功");
        dialog.setTextInfo("感谢您的参与");
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                IHaveTouGaoActivity.this.finish();
            }
        });
        dialog.show();
    }

    private void showPopupWindow() {
        //设置contentView
        int width = ScreenUtils.getScreenWidth(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_fankui_type, null);
        popupWindow = new PopupWindow(contentView,
                width*19/100, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable is set so that the focusable popup can be closed by touching
        // outside it or pressing back; -1 selects the platform default animation.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(-1);
        int offset = width * 8 / 100;
        // The popup is lifted by 8% of the width (86 px on a 1080 px screen) so that it overlaps
        // the type field instead of hanging fully below it.
        popupWindow.showAsDropDown(tvType,0, -offset);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_pinglun_type);
        // Cleared first so that reopening the popup does not append the three entries again.
        list.clear();
        list.add("QQ");
        list.add("电话号");
        list.add("邮箱");
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.itme_popup_fankui, R.id.tv_fankui_type, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label shown here is exactly what onClick compares against, so these strings
                // must match the ones tested there.
                tvType.setText(list.get(position).toString());
                popupWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // With no stored uid, only the login prompt is shown and nothing is posted.
                if (TextUtils.isEmpty(MyApp.getUid())) {
                   gologin();
                } else {
                    // Emptiness is tested on the trimmed content, but Submit sends the untrimmed
                    // text.
                    if (!TextUtils.isEmpty(edt_content.getText().toString().trim())) {
                        // The contact kinds map to codes as QQ→"1", phone→"0" and email→"2". If
                        // the type field still holds anything else, such as before a pick, no
                        // branch matches and nothing is sent or shown.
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
                }
                break;
            case R.id.tv_type:
                showPopupWindow();
                break;
        }
    }

    /**
     * Only informs the user: OK dismisses the dialog and does not open any login screen.
     */
    public void gologin() {
        final AlertOneBtnDialog dialog = new AlertOneBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("您需要登录");
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

  private void Submit(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("cusrUserUuid", MyApp.getUid());
        // setType is fixed to "3" for every request sent from this screen.
        params.put("setType", "3");
        params.put("setContent", edt_content.getText().toString());
        time = format.format(new Date());
        params.put("setSubmitDate", time);
        if (TextUtils.isEmpty(name)) {
            params.put("setNickname", "");
        } else  {
            params.put("setNickname", name);
        }
        params.put("setContactway", type);
        params.put("setContactcontent", edtInput.getText().toString().trim());
        // The "submit" tag must match the tag cancelled in onPause.
        HttpVolley.RequestPostOnlyOne(this, "http://app.example/appSysSet/insert.ph.ph", "submit", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Only the code "40000" leads to the success dialog; every other code shows the
                // failure toast.
                if ("40000".equals(res.getCode())) {
                    btnSubmit.setEnabled(true);
                    IHaveTouGaoActivity.this.SuccessDialog();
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
        // Cancelling by tag stops a late response from showing a toast or dialog after the user
        // has left.
        MyApp.getHttpQueue().cancelAll("submit");
        // Pairs with MobclickAgent.onResume so the analytics SDK can track the time this page is
        // visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
