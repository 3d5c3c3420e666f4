/*
 * Binds SearchActivity's view fields from a source view and sends clicks on the delete text and
 * the back image to the activity's onClick, then undoes all of it in unbind. The constructor looks
 * each view up by id, failing if one is missing or of the wrong type, and keeps the two clickable
 * views in fields so unbind can remove their listeners. Clicks go through
 * DebouncingOnClickListener, which filters out rapid repeat clicks.
 */
package com.belraro.ngsp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraro.ngsp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * This and the next field hold the delete and back views so unbind can detach their click
   * listeners.
   */
  private View view2131689652;

  private View view2131689650;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearchInfo = Utils.findRequiredViewAsType(source, R.id.et_search_info, "field 'etSearchInfo'", EditText.class);
    // An untyped lookup is used here because the same view is both cast into its field and given a
    // listener; the description string appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131689652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListview, "field 'mListView'", ListView.class);
    target.tvShowOrDismiss = Utils.findRequiredViewAsType(source, R.id.tv_ShowOrDismiss, "field 'tvShowOrDismiss'", TextView.class);
    target.tf_flowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowLayout, "field 'tf_flowLayout'", TagFlowLayout.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled the activity must not touch the bound views.
    target.etSearchInfo = null;
    target.tvDelete = null;
    target.mListView = null;
    target.tvShowOrDismiss = null;
    target.tf_flowLayout = null;
    target.tv_no_content = null;
    target.iv_back = null;

    // Listeners are removed because each captures target, which would otherwise stay reachable
    // from the views.
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;

    this.target = null;
  }
}
