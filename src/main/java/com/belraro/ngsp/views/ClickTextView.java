package com.belraro.ngsp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A clickable TextView (used as a dialog button) that dims while it is pressed.
 */
public class ClickTextView extends TextView {

    public ClickTextView(Context context) {
        this(context, null);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
