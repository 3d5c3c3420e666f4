/*
 * A two-button alert dialog whose title, cache, info and button views are inflated and looked up
 * in the constructor, so callers can set text or attach listeners right after creating it. The
 * content is 90% of the screen width, for example 972 px on a 1080 px screen, and its height wraps
 * the content. The cancel button cancels the dialog by default; the OK button has no listener
 * until a caller sets one.
 */
package com.belraro.ngsp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraro.ngsp.R;
import com.belraro.ngsp.utils.ScreenUtils;

/**
 * 公共的dialog提示弹框
 *
 */
public class AlertTwoBtnDialog extends Dialog {
    private Context context;
    private TextView title;
    private TextView info;
    private TextView cache;
    private Button btn_ok;
    private Button btn_cannel;

    public AlertTwoBtnDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_alert_two_btn, null);
        title = (TextView) view.findViewById(R.id.title);
        cache = (TextView) view.findViewById(R.id.cache);
        info = (TextView) view.findViewById(R.id.info);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cannel = (Button) view.findViewById(R.id.btn_canel);

        //获取屏幕的宽度
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
        //获取窗体的参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        // This is only a default: a listener set later through getButtonCannel replaces it, since
        // a View holds a single click listener.
        btn_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    public void setTitle(String str) {
        title.setText(str);
    }
    /**
     * Gives callers the cache TextView to fill; the dialog itself never sets its text.
     */
    public TextView getCache(){
        return cache;
    }

    public void setInfo(String str) {
        info.setText(str);
    }

    public Button getButtonOk() {
        return btn_ok;
    }

    public void setOkBtnText(String s) {
        btn_ok.setText(s);
    }

    public Button getButtonCannel() {
        return btn_cannel;
    }

    public void setCancelBtnText(String s) {
        btn_cannel.setText(s);
    }

}
