/*
 * Binds Home_Fragment's list and SpringView fields from the inflated view by id, failing if either
 * view is missing or has the wrong type. unbind clears both fields and the stored target, so a
 * second call to unbind throws IllegalStateException.
 */
package com.belraro.ngsp.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belraro.ngsp.R;
import com.liaoinstan.springview.widget.SpringView;

public class Home_Fragment_ViewBinding<T extends Home_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Home_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_listView = Utils.findRequiredViewAsType(source, R.id.common_listView, "field 'lv_listView'", ListView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_listView = null;
    target.springView = null;

    this.target = null;
  }
}
