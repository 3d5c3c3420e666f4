/*
 * Search screen that shows recommended labels as tappable tags and opens CategoryChildActivity
 * either for a tapped label or for typed text. initData starts a POST for labels; a reply with
 * code "40000" refills labelslist and rebuilds the tag adapter over it, and tag taps read from
 * that same list by position. onPause cancels both request tags and records in labelsCancelled
 * whether labels were still missing, and onResume uses that flag to ask once more. The two ways in
 * are told apart by the "type" extra: "1" with a "name" for typed text, "2" with the label id and
 * title for a tag.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.MoHuSearchAdapter;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.MoHuSearchBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchActivity extends BaseTitleActivity {
    @BindView(R.id.et_search_info)
    EditText etSearchInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private String name;
    @BindView(R.id.mListview)
    ListView mListView;
    @BindView(R.id.tv_ShowOrDismiss)
    TextView tvShowOrDismiss;
    @BindView(R.id.tf_flowLayout)
    TagFlowLayout tf_flowLayout;
    private TagAdapter tagAdapter;
    /**
     * The tag adapter and the tag click listener both index into this list; it is cleared and
     * refilled in place on each accepted label reply rather than replaced.
     */
    private List<MoHuSearchBean> labelslist = new ArrayList<>();
    private List<MoHuSearchBean> mohulist = new ArrayList<>();
    /**
     * Set in onPause to true only when no labels have arrived yet, then read and reset in
     * onResume, so one fresh request follows a pause that interrupted the first.
     */
    private boolean labelsCancelled;
    private MoHuSearchAdapter moHuSearchAdapter;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // Labels are fetched on every initData. The request carries the tag "searchlabels" so that
        // onPause can cancel it by that tag; onResume then asks again.
        GetLabels();
    }

    /**
     * 获取标签
     */
    private void GetLabels() {
        // showProgress is matched by dismissProgress in both callbacks and again in onPause, so a
        // request cancelled by tag does not leave the progress view showing.
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cvid05IsRecommend", "1");
        params.put("cvid05IsDelete", "0");
        HttpVolley.RequestPost(this, "http://app.example/appTvid05Label/searchAll.ph", "searchlabels", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Only a reply whose code equals "40000" touches labelslist; any other code keeps
                // the current tags and just hides the progress.
                if ("40000".equals(res.getCode())) {
                    List<MoHuSearchBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), MoHuSearchBean.class);
                    // The list is cleared even when parsing yields null, so an empty list then
                    // makes the next onPause set labelsCancelled and labels are requested again on
                    // resume.
                    labelslist.clear();
                    if (bean != null) {
                        labelslist.addAll(bean);
                        addLabels(labelslist);
                    }
                }
                dismissProgress();
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    /**
     * 动态增加标签
     *
     * @param list
     */
    private void addLabels(final List<MoHuSearchBean> list) {
        // A new TagAdapter over the passed list replaces the previous one each time; each tag is a
        // TextView inflated without attaching to the layout and showing the label name.
        tf_flowLayout.setAdapter(tagAdapter = new TagAdapter<MoHuSearchBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, MoHuSearchBean bean) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_labels_search, tf_flowLayout, false);
                tv.setText(bean.getCvid05Name());
                return tv;
            }
        });
        //点击触发事件
        tf_flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(SearchActivity.this, CategoryChildActivity.class);
                // position indexes the same list the adapter was built from, so the tapped tag's
                // label id and name are passed on; returning true marks the tap as handled.
                intent.putExtra("cvid01labels", list.get(position).getCvid05Uuid());
                intent.putExtra("titleName", list.get(position).getCvid05Name());
                intent.putExtra("type", "2");
                startActivity(intent);
                return true;
            }
        });
        //选定事件
        tf_flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }

        });
        tf_flowLayout.getSelectedList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending requests are cancelled by their tags so their callbacks do not run while the
        // screen is paused. Labels not yet shown are asked again on resume.
        MyApp.getHttpQueue().cancelAll("searchlabels");
        MyApp.getHttpQueue().cancelAll("mohusearch");
        // Checked after cancelling: labels that already arrived are kept and not requested again
        // on resume.
        labelsCancelled = labelslist.isEmpty();
        dismissProgress();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (labelsCancelled) {
            labelsCancelled = false;
            GetLabels();
        }
        MobclickAgent.onResume(this);
    }


    @OnClick({R.id.tv_delete, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Input is trimmed, so text of only spaces counts as empty and shows the prompt
                // toast instead of opening a search.
                name = etSearchInfo.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(context, "请输入内容");
                    return;
                }
                Intent intent = new Intent(context, CategoryChildActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
