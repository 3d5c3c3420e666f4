/*
 * Shows the signed-in user's messages in a swipeable list that is fetched again from the server
 * whenever the screen resumes with a non-empty user id. Fetching, the adapter and the swipe
 * handler all share the one list newlist, so a swipe position indexes straight into it. Swiping an
 * item left shows a red delete button. Tapping it posts a delete request and, when the reply code
 * is "40000", reloads the whole list. Tapping an item opens MessageInfoActivity with that item's
 * id and content as extras.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.MessageAdapter;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.MessageBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.http.AHttpClient;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.utils.DensityUtils;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
public class MessageActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.lv_news)
	SwipeMenuListView lvNews;
	private MessageAdapter messageAdapter;

	/**
	 * The same instance is handed to the adapter, and each fetch clears and refills it in place
	 * rather than replacing it.
	 */
	private List<MessageBean> newlist = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}


	@Override
	protected void initData() {
		super.initData();
		titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
		setTtle("我的消息");
		titleBar.LeftPadding(10, 10, 10, 10);
		titleBar.CenterPadding(0, 0, 20, 0);

		lvNews.setOnItemClickListener(this);

	}

	@Override
	protected void initViews() {
		super.initViews();
		initListView();
	}

	private void getMesglist() {
		showProgress();
		// The anonymous subclass supplies the callbacks: success gets the raw response string and
		// failed takes no arguments.
		AHttpClient client = new AHttpClient(context, "http://ngsp.example/appSysNews/searchAll.ph") {
			@Override
			public void success(String result) {
				ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
				// The list and adapter change only when the code equals "40000". Any other code
				// leaves the old rows on screen, but the progress is still dismissed below.
				if ("40000".equals(res.getCode())) {
					List<MessageBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), MessageBean.class);
					// Clearing first keeps repeated fetches, on every resume and after every
					// delete, from duplicating rows. A null or empty result leaves the list empty.
					newlist.clear();
					if (bean != null && bean.size() > 0) {
						newlist.addAll(bean);
					}
					// The adapter is built on the first successful fetch. Later fetches pass the
					// refilled list through setList.
					if (messageAdapter == null) {
						messageAdapter = new MessageAdapter(context, newlist);
						lvNews.setAdapter(messageAdapter);
					} else {
						messageAdapter.setList(newlist);
					}
				}

				dismissProgress();
			}

			@Override
			public void failed() {
				dismissProgress();
				ToastUtil.showShort(context, "网络请求超时");
			}
		};
		client.addParameter("cusr01Uuid", MyApp.getUid());
		client.post();
	}

	private void initListView() {

		// Only a leftward swipe opens the menu.
		lvNews.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

		// Each menu gets a single item, so index is always 0 in the click handler. The 65 dp width
		// is converted to pixels for the current screen density.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(MessageActivity.this); // 创建菜单
				openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000"))); // 滑动菜单的背景颜色
				openItem.setWidth(DensityUtils.dp2px(MessageActivity.this, 65)); // 设置菜单的宽度
				openItem.setTitle("删除");
				openItem.setTitleSize(16);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem); // 添加菜单到列表中
			}
		};
		lvNews.setMenuCreator(creator);
		lvNews.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The position matches newlist because the adapter was built over that same list.
				MessageBean message = newlist.get(position);
				DeleteMsg(message.getNewsUuid(), MyApp.getUid());
				// Returning false lets the library close the opened menu after the tap.
				return false;
			}
		});
	}

	private void DeleteMsg(String newid, String uid) {
		showProgress();
		Map<String, String> params = new HashMap<>();
		params.put("newsUuid", newid);
		params.put("cusr01Uuid", uid);
		// The "DEL_MSG" tag is what onPause uses to cancel this request.
		HttpVolley.RequestPost(this, "http://ngsp.example/appSysNews/deleteNewsByUserid.ph", "DEL_MSG", params, new VolleyListener() {
			@Override
			public void onSuccess(String result) {
				ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
				if ("40000".equals(res.getCode())) {
					// The list is reloaded from the server rather than edited locally, so it
					// mirrors the server's state after the delete.
					getMesglist();
				}
				dismissProgress();
			}

			@Override
			public void onError(VolleyError error) {
				dismissProgress();
				ToastUtil.showShort(context, "网络请求超时");
			}
		});

	}


	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling by tag drops pending requests, so their callbacks do not run after the user
		// leaves the screen.
		MyApp.getHttpQueue().cancelAll("getnews");
		MyApp.getHttpQueue().cancelAll("DEL_MSG");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When there is no user id, no request is made and the previous rows stay.
		if (!TextUtils.isEmpty(MyApp.getUid()))
			getMesglist();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The item is read from the adapter. The id and HTML content are passed as extras "newsID"
		// and "news".
		MessageBean message = (MessageBean) adapterView.getAdapter().getItem(position);
		Intent intent = new Intent(context, MessageInfoActivity.class);
		intent.putExtra("newsID", message.getNewsUuid());
		intent.putExtra("news", message.getNewsContent());

		startActivity(intent);
	}
}
