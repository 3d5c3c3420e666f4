/*
 * Binds MainActivity's five view fields by id from the given root view, throwing if a required
 * view is missing or has the wrong type; unbind() then nulls those fields and the stored target. A
 * second unbind() finds target null and throws IllegalStateException.
 */
package com.belraro.ngsp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fl_frame = Utils.findRequiredViewAsType(source, R.id.rent_frame, "field 'fl_frame'", FrameLayout.class);
    target.rbtn_home = Utils.findRequiredViewAsType(source, R.id.rbtn_home, "field 'rbtn_home'", RadioButton.class);
    target.rbtn_category = Utils.findRequiredViewAsType(source, R.id.rbtn_category, "field 'rbtn_category'", RadioButton.class);
    target.rbtn_my = Utils.findRequiredViewAsType(source, R.id.rbtn_my, "", RadioButton.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rGroup, "field 'rg_group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_frame = null;
    target.rbtn_home = null;
    target.rbtn_category = null;
    target.rbtn_my = null;
    target.rg_group = null;

    this.target = null;
  }
}
