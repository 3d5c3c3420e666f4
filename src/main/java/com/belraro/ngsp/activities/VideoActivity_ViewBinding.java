/*
 * Binds the views of a VideoActivity layout to the activity's fields and routes clicks on seven of
 * them to the activity's onClick. The constructor finds each view by id under the given source
 * view, casts it to the field's type and stores it on the target. The clickable views also get a
 * debouncing listener and are kept in this object's private fields. unbind reverses this: it nulls
 * the target's view fields, detaches the seven listeners and drops its own references, so a second
 * call fails because target is then null.
 */
package com.belraro.ngsp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraro.ngsp.R;
import com.sina.sinavideo.sdk.VDVideoView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a repeated unbind is detected
   * by that null.
   */
  protected T target;

  /**
   * Each of these private View fields holds a view that received a click listener, so unbind can
   * still remove the listener after the matching field on the target has been nulled.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivIsplayView;

  private View llAddPinglunView;

  private View llAddShoucangView;

  private View llAddHuancunView;

  private View llAddPinglunNumView;

  /**
   * Must run on the main thread because it touches views. If any required id is missing under
   * source, findRequiredView throws, and the quoted description names the field and method in the
   * message, so the layout must contain every id used here.
   */
  @UiThread
  public VideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast, because the same object is both
    // the field value and the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All seven
    // listeners forward to the same target.onClick, which must tell the views apart by the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isplay, "field 'ivIsplay' and method 'onClick'");
    target.ivIsplay = Utils.castView(view, R.id.iv_isplay, "field 'ivIsplay'", ImageView.class);
    ivIsplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not remembered here,
    // since unbind only has to null the target field.
    target.iv_fengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'iv_fengmian'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.llBiaoqian = Utils.findRequiredViewAsType(source, R.id.ll_biaoqian, "field 'llBiaoqian'", LinearLayout.class);
    target.webVideoInfo = Utils.findRequiredViewAsType(source, R.id.web_video_info, "field 'webVideoInfo'", WebView.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_listView, "field 'commonListView'", ListView.class);
    target.tvAddPinglun = Utils.findRequiredViewAsType(source, R.id.tv_add_pinglun, "field 'tvAddPinglun'", TextView.class);
    target.tvAddShoucang = Utils.findRequiredViewAsType(source, R.id.tv_add_shoucang, "field 'tvAddShoucang'", TextView.class);
    target.tvAddHuancun = Utils.findRequiredViewAsType(source, R.id.tv_add_huancun, "field 'tvAddHuancun'", TextView.class);
    target.tvAddPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_add_pinglun_num, "field 'tvAddPinglunNum'", TextView.class);
    target.mivGoTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'mivGoTop'", ImageView.class);
    target.mVDVideoView = Utils.findRequiredViewAsType(source, R.id.vv1, "field 'mVDVideoView'", VDVideoView.class);
    target.tf_flowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowLayout, "field 'tf_flowLayout'", TagFlowLayout.class);
    target.mscrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mscrollView'", ScrollView.class);
    target.tv_jingcai = Utils.findRequiredViewAsType(source, R.id.tv_jingcai, "field 'tv_jingcai'", TextView.class);
    // Kept as a plain View, so no cast is made and any view type with this id is accepted.
    target.v_jingcai = Utils.findRequiredView(source, R.id.v_jingcai, "field 'v_jingcai'");
    view = Utils.findRequiredView(source, R.id.ll_add_pinglun, "field 'll_add_pinglun' and method 'onClick'");
    target.ll_add_pinglun = Utils.castView(view, R.id.ll_add_pinglun, "field 'll_add_pinglun'", LinearLayout.class);
    llAddPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shoucang, "field 'll_add_shoucang' and method 'onClick'");
    target.ll_add_shoucang = Utils.castView(view, R.id.ll_add_shoucang, "field 'll_add_shoucang'", LinearLayout.class);
    llAddShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_huancun, "field 'll_add_huancun' and method 'onClick'");
    target.ll_add_huancun = Utils.castView(view, R.id.ll_add_huancun, "field 'll_add_huancun'", LinearLayout.class);
    llAddHuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pinglun_num, "field 'll_add_pinglun_num' and method 'onClick'");
    target.ll_add_pinglun_num = Utils.castView(view, R.id.ll_add_pinglun_num, "field 'll_add_pinglun_num'", LinearLayout.class);
    llAddPinglunNumView = view;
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
    // Guards against unbinding twice, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_share = null;
    target.ivIsplay = null;
    target.iv_fengmian = null;
    target.tvVideoName = null;
    target.llBiaoqian = null;
    target.webVideoInfo = null;
    target.commonListView = null;
    target.tvAddPinglun = null;
    target.tvAddShoucang = null;
    target.tvAddHuancun = null;
    target.tvAddPinglunNum = null;
    target.mivGoTop = null;
    target.mVDVideoView = null;
    target.tf_flowLayout = null;
    target.mscrollView = null;
    target.tv_jingcai = null;
    target.v_jingcai = null;
    target.ll_add_pinglun = null;
    target.ll_add_shoucang = null;
    target.ll_add_huancun = null;
    target.ll_add_pinglun_num = null;

    // Listeners are removed from the views themselves, so the views stop referencing the anonymous
    // listeners, each of which captures target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivIsplayView.setOnClickListener(null);
    ivIsplayView = null;
    llAddPinglunView.setOnClickListener(null);
    llAddPinglunView = null;
    llAddShoucangView.setOnClickListener(null);
    llAddShoucangView = null;
    llAddHuancunView.setOnClickListener(null);
    llAddHuancunView = null;
    llAddPinglunNumView.setOnClickListener(null);
    llAddPinglunNumView = null;

    // Cleared last; this is the null that the check at the top sees on a later call.
    this.target = null;
  }
}
