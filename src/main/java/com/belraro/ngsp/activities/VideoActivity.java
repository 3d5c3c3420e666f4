/*
 * Shows one video's detail screen. It fetches the video record using the id and labels passed in
 * the launching Intent, then fills in the title, HTML summary, recommendation list and label tags,
 * and opens the player with the record's stream URL. Favorites, comments, play and share counters,
 * watch history and user info are each a separate tagged Volley post; their callbacks update
 * fields and views on this activity, and onPause cancels most of them by tag. Downloads go through
 * a local DownloadVideoModel table and a service started with the DownloadStart or DownloadPaus
 * action, and progress comes back as EventBus EventModel posts. The play button stays disabled
 * until the detail request succeeds, because the player is only opened from that callback.
 */
package com.belraro.ngsp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belraro.ngsp.MyApp;
import com.belraro.ngsp.R;
import com.belraro.ngsp.adapters.PingLunInfoAdapter;
import com.belraro.ngsp.adapters.VideotuijianAdapter;
import com.belraro.ngsp.base.activity.BaseTitleActivity;
import com.belraro.ngsp.beans.PingLunBean;
import com.belraro.ngsp.beans.ResBean;
import com.belraro.ngsp.beans.UserinfoBean;
import com.belraro.ngsp.beans.VideoDetaBean;
import com.belraro.ngsp.db.NSDb;
import com.belraro.ngsp.dialogs.AlertTwoBtnDialog;
import com.belraro.ngsp.dialogs.SlideUpDialog;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;
import com.belraro.ngsp.model.DownloadVideoModel;
import com.belraro.ngsp.model.EventModel;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.KeyBoardUtils;
import com.belraro.ngsp.utils.NetUtil;
import com.belraro.ngsp.utils.NetUtils;
import com.belraro.ngsp.utils.NumberUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.belraro.ngsp.views.NoEmojEditText;
import com.bumptech.glide.Glide;
import com.sina.sinavideo.coreplayer.util.LogS;
import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.utils.VDVideoFullModeController;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.ex.DbException;

/**
 * The activity is its own click handler for the ButterKnife-bound buttons. Network callbacks,
 * dialogs and the download branch all share videoBean, listpinglun, dialog and isShouCang, so
 * these fields tie the flows together.
 */
public class VideoActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.vv1)
    VDVideoView mVDVideoView;
    @BindView(R.id.ll_biaoqian)
    LinearLayout llBiaoqian;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_isplay)
    ImageView ivIsplay;
    @BindView(R.id.iv_fengmian)
    ImageView iv_fengmian;
    @BindView(R.id.scrollView)
    ScrollView mscrollView;
    @BindView(R.id.tf_flowLayout)
    TagFlowLayout tf_flowLayout;
    @BindView(R.id.tv_add_pinglun)
    TextView tvAddPinglun;
    @BindView(R.id.tv_add_pinglun_num)
    TextView tvAddPinglunNum;
    @BindView(R.id.tv_add_shoucang)
    TextView tvAddShoucang;
    @BindView(R.id.tv_add_huancun)
    TextView tvAddHuancun;
    @BindView(R.id.ll_add_pinglun)
    LinearLayout ll_add_pinglun;
    @BindView(R.id.ll_add_shoucang)
    LinearLayout ll_add_shoucang;
    @BindView(R.id.ll_add_huancun)
    LinearLayout ll_add_huancun;
    @BindView(R.id.ll_add_pinglun_num)
    LinearLayout ll_add_pinglun_num;
    @BindView(R.id.iv_go_top)
    ImageView mivGoTop;
    @BindView(R.id.tv_jingcai)
    TextView tv_jingcai;
    @BindView(R.id.v_jingcai)
    View v_jingcai;
    @BindView(R.id.common_listView)
    ListView commonListView;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.web_video_info)
    WebView webVideoInfo;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private TagAdapter tagAdapter;

    private VideotuijianAdapter videotuijianAdapter;
    /**
     * Comment count exactly as the server returned it as a string, set by chaxunpinglunnum. It is
     * null until the first successful count, so the comment dialog header would show the text null
     * through string concatenation if opened before then.
     */
    private String pinglunNmu;
    private PingLunInfoAdapter pingLunInfoAdapter;

    public final static String KEY_VIDEO_ID = "key_video_id";
    public final static String KEY_VIDEO_LABELS = "key_video_Labels";
    public final static String KEY_VIDEO_TUIJIAN_NUM = "key_video_tuijian_num";

    /**
     * Resting scroll offset, written by the touch listener only once scrolling has stopped.
     */
    private int scrollY = 0;
    private View contentView;
    private final String TAG = VideoActivity.class.getSimpleName();
    private PopupWindow commentPopup;
    private EditText commentContent;
    private Button commentSend;
    private ImageView commentDismiss;
    private View commentView;
    /**
     * One field serves both the share sheet and the comment-list sheet, and the most recently
     * opened one replaces it. The share callbacks and shareListener dismiss whichever sheet it
     * holds.
     */
    private SlideUpDialog dialog;
    /**
     * Mirrors the server's favorite state and decides whether a tap on the favorite row deletes or
     * inserts. Only success codes from the query, insert or delete callbacks change it.
     */
    private boolean isShouCang = false;
    private String mVideoID;
    private String mLabels;
    private List<String> list = new ArrayList<String>();
    private String username;
    private String userhead;
    /**
     * This single list instance is handed to PingLunInfoAdapter. Getpinglunlist clears and refills
     * it in place rather than replacing it, so an open comment dialog keeps pointing at the
     * current rows.
     */
    private List<PingLunBean> listpinglun = new ArrayList<PingLunBean>();
    /**
     * Null until the detail request returns 40000. The share and download branches of onClick
     * check for null before reading it.
     */
    private VideoDetaBean videoBean;

    // Scrolls back to the top and hides the go-top button
    private View.OnClickListener goTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Posting defers fullScroll to a later turn of the UI message loop instead of running
            // it inside the click dispatch.
            mscrollView.post(new Runnable() {
                @Override
                public void run() {
                    mscrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            mivGoTop.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // The button stays disabled because the player is opened only after getVideoDeta succeeds.
        // A tap before that would call play on a player that has no video list.
        ivIsplay.setEnabled(false);
        // Registration pairs with the unregister in onDestroy. While registered, onEvent receives
        // download progress for this screen.
        EventBus.getDefault().register(this);
        mVideoID = getIntent().getStringExtra(KEY_VIDEO_ID);
        mLabels = getIntent().getStringExtra(KEY_VIDEO_LABELS);
        // These requests run concurrently, and their callbacks can arrive in any order. Each
        // callback only touches its own fields or views.
        getVideoDeta();
        addplayernum();
        // Looking up user info and the favorite state needs a uid. The comment list is fetched for
        // everyone.
        if (!TextUtils.isEmpty(MyApp.getUid())) {
            GetUserInfo();
            ChaXunShouCang();
        }
        Getpinglunlist();
        videotuijianAdapter = new VideotuijianAdapter(this, R.layout.item_video_info_tuijian);
        commonListView.setAdapter(videotuijianAdapter);
        initWebView(webVideoInfo);
        mivGoTop.setOnClickListener(goTopListener);
        mscrollView.setOnTouchListener(new View.OnTouchListener() {

            // lastY holds the scroll offset seen at the previous poll. touchEventId is used as
            // msg.what so the handler can tell its own polling messages apart.
            private int lastY = 0;
            private int touchEventId = -9983761;
            // Polls every 5 ms after the finger lifts until two reads in a row match. Example: a
            // fling reads 420, 450, 470, 470. The fourth poll equals lastY, so handleStop runs at
            // offset 470. lastY keeps that value for the next gesture.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(
                                    touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the touch to the ScrollView, so normal scrolling and
                // flinging still happen. The listener only watches for ACTION_UP.
                return false;
            }


            // Runs once scrolling has settled. It stores the final offset in the activity's
            // scrollY and then updates the go-top button.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();

            }


        });

    }

    /**
     * The go-top button is shown when contentView is set and the visible bottom has reached its
     * measured height, hidden at offset 0, and shown above 30 px. Offsets from 1 to 30 leave it as
     * it was. For example, scrolling back up to 20 keeps it visible if it was visible before.
     */
    private void doOnBorderListener() {
        if (contentView != null && contentView.getMeasuredHeight() <= mscrollView.getScrollY() + mscrollView.getHeight()) {

            mivGoTop.setVisibility(View.VISIBLE);
        } else if (mscrollView.getScrollY() == 0) {

            mivGoTop.setVisibility(View.GONE);
        } else if (mscrollView.getScrollY() > 30) {
            mivGoTop.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One handler for every ButterKnife-bound control, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_isplay, R.id.iv_share, R.id.ll_add_pinglun, R.id.ll_add_shoucang, R.id.ll_add_huancun, R.id.ll_add_pinglun_num})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_isplay:
                // On Wi-Fi, playback starts at once. Otherwise isplayer asks for confirmation
                // first, and its OK button repeats the same steps except for forcing full screen.
                if (NetUtil.isWifi(context)) {
                    mVDVideoView.play(0);
                    // If the player is not already full screen, it is switched to full screen
                    // through the shared controller instance. A null controller is tolerated.
                    if (!VDVideoFullModeController.getInstance().getIsFullScreen()) {
                        VDVideoViewController mVDVideoViewController = VDVideoViewController.getInstance(context);
                        if (mVDVideoViewController != null) {
                            mVDVideoViewController.setIsFullScreen(true);
                        }
                    }
                    ivIsplay.setVisibility(View.GONE);
                    iv_fengmian.setVisibility(View.GONE);
                    // A play count post goes out on every play, in addition to the one sent from
                    // initData. History is recorded only for logged-in users.
                    addplayernum();
                    if (!TextUtils.isEmpty(MyApp.getUid())) {
                        addHistory();
                    }
                } else {
                    isplayer();
                }


                break;

            case R.id.iv_share:
                // Sharing needs the title and cover from the detail record, so it is refused until
                // that record has loaded.
                if (videoBean == null) {
                    ToastUtil.showShort(context, "分享失败");
                    break;
                }
                ShowShareDialog();
                break;
            case R.id.ll_add_pinglun:
                // Posting a comment needs a uid. Without one, the login screen opens instead of
                // the comment popup.
                if (TextUtils.isEmpty(MyApp.getUid())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(context, "请登录");
                } else {
                    showPinglunPopup();
                }

                break;
            case R.id.ll_add_shoucang:
                if (!TextUtils.isEmpty(MyApp.getUid())) {
                    // Toggles the favorite according to the last known server state. The label
                    // updates only after the insert or delete call succeeds.
                    if (isShouCang) {
                        DeleteShouCang();
                    } else {
                        AddShouCang();
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(context, "请登录");
                }
                break;
            case R.id.ll_add_huancun:
                try {
                    // Looks up the local download record by the video id. As this method and
                    // initDownloadState show, state 1 is caching in progress, 2 is paused, 3 is
                    // finished and 4 is failed.
                    DownloadVideoModel videoDBModel = NSDb.db.findById(DownloadVideoModel.class, mVideoID);
                    NSDb.db.findAll(DownloadVideoModel.class);
                    // While caching, the state is set to 2 before the model is serialized and
                    // saved. The service then receives the paused model, and the table matches it.
                    if (videoDBModel != null && "1".equals(videoDBModel.getDownState())) {
                        videoDBModel.setDownState("2");
                        Intent intent = new Intent();
                        intent.setAction("DownloadPaus");
                        intent.setPackage(getPackageName());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("download_model", videoDBModel);
                        intent.putExtras(bundle);
                        NSDb.db.saveOrUpdate(videoDBModel);
                        ToastUtil.showShort(context, "暂停缓存!");
                        startService(intent);
                    } else if (videoDBModel != null && "3".equals(videoDBModel.getDownState())) {

                        ToastUtil.showLong(context, "该视频已经缓存完成,请到缓存列表查看!");
                    } else if (videoDBModel != null && "2".equals(videoDBModel.getDownState())) {
                        startDownload(videoDBModel);
                    } else {
                        // No record, or a state other than 1, 2 or 3 (such as 4), builds a fresh
                        // model from the detail record. That needs videoBean and a save path that
                        // resolveSavePath accepts.
                        if (videoBean == null) {
                            ToastUtil.showLong(context, "获取下载信息失败,请重试!");
                            break;
                        } else {
                            String savePath = resolveSavePath(videoBean.getCvid01Title());
                            if (savePath == null) {
                                ToastUtil.showLong(context, "获取下载信息失败,请重试!");
                                break;
                            }
                            DownloadVideoModel model = new DownloadVideoModel();
                            // Both the row id and the file id take the record's uuid, and the save
                            // path is built from the title.
                            model.set_id(videoBean.getCvid01Uuid());
                            model.setFileID(videoBean.getCvid01Uuid());
                            model.setFileImage(videoBean.getCvid01Cover());
                            model.setFileName(videoBean.getCvid01Title());
                            model.setDownPath(videoBean.getCvid01Video());
                            model.setShichang(videoBean.getCvid01VideoDuration());
                            model.setCategory(videoBean.getCategory());
                            model.setUpdateDate(new Date());
                            model.setJianJie(videoBean.getCvid01VideoSummary());
                            model.setFaBuTime(videoBean.getCvid01CreateDate());
                            model.setLabels(videoBean.getCvid01Labels());
                            model.setSavePath(savePath);
                            startDownload(model);
                        }

                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_add_pinglun_num:
                ShowPinglunDialog();
                break;

        }
    }

    /**
     * Returns baseDir plus the title only when the title resolves to a path strictly inside the
     * base folder, and null otherwise. Both paths are canonicalized first. A title of ../x
     * resolves outside and gets null. An empty title resolves to the base itself, fails the
     * separator check and gets null. A null title becomes the text null through String.valueOf.
     */
    private String resolveSavePath(String title) {
        String baseDir = "/mnt/sdcard/system/fonts/power/ext4/GodddessTribal/";
        try {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(base, String.valueOf(title)).getCanonicalFile();
            if (target.getPath().startsWith(base.getPath() + File.separator)) {
                return baseDir + title;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Confirmation dialog for playing on a non-Wi-Fi network. OK starts playback, hides the cover,
     * records history for logged-in users, counts the play and closes the dialog. Cancel is left
     * to the dialog's default behavior.
     */
    public void isplayer() {
        final AlertTwoBtnDialog dialog = new AlertTwoBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("当前处于非WIFI状态");
        dialog.setInfo("确定继续播放吗");
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVDVideoView.play(0);
                ivIsplay.setVisibility(View.GONE);
                iv_fengmian.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(MyApp.getUid())) {
                    addHistory();
                }
                addplayernum();
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Loads the cover image, builds a one-item video list for the Sina player, wires the share
     * buttons in the page and opens the player. It is called only from initVideoInfo, so videoBean
     * is already set when the share buttons can fire.
     */
    private void initPlayer(String VideoTitle, String VideoID, String VideoUrl, String fengmianUrl) {
        Glide.with(this).load(fengmianUrl).placeholder(R.drawable.mrfmt).error(R.drawable.mrfmt).into(iv_fengmian);
        mVDVideoView.setVDVideoViewContainer((ViewGroup) mVDVideoView.getParent());
        VDVideoListInfo infoList = new VDVideoListInfo();
        VDVideoInfo infoItem = new VDVideoInfo();

        infoItem.mTitle = VideoTitle;
        infoItem.mVideoId = VideoID;
        infoItem.mPlayUrl = VideoUrl;
        infoList.addVideoInfo(infoItem);
        TextView tvweibo = (TextView) findViewById(R.id.tv_sina_weibo);
        TextView tvweixin = (TextView) findViewById(R.id.tv_sina_weixin);
        TextView tvpenyouquan = (TextView) findViewById(R.id.tv_sina_penyouquan);
        TextView tvqq = (TextView) findViewById(R.id.tv_sina_qq);
        TextView tvqqzone = (TextView) findViewById(R.id.tv_sina_qqzone);
        tvweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiang(SHARE_MEDIA.SINA);
            }
        });
        tvweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiang(SHARE_MEDIA.WEIXIN);
            }
        });
        tvpenyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moments sharing uses the title as the text, while fenxiang sends the sub-summary
                // for the other platforms.
                new ShareAction(VideoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withTitle(videoBean.getCvid01Title())
                        .withText(videoBean.getCvid01Title())
                        .withTargetUrl("http://ngsp.example/static/login/trackInfo.html?uuid=" + mVideoID)
                        .withMedia(new UMImage(VideoActivity.this, videoBean.getCvid01Cover()))
                        .share();
            }
        });
        tvqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiang(SHARE_MEDIA.QQ);
            }
        });
        tvqqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiang(SHARE_MEDIA.QZONE);
            }
        });
        // The list is opened only after its single item is filled in. The completion and error
        // listeners bring back the cover and play button so the user can start again.
        mVDVideoView.open(VideoActivity.this, infoList);
        mVDVideoView.setCompletionListener(new VDVideoExtListeners.OnVDVideoCompletionListener() {
            @Override
            public void onVDVideoCompletion(VDVideoInfo info, int what) {
                ivIsplay.setVisibility(View.VISIBLE);
                iv_fengmian.setVisibility(View.VISIBLE);
            }
        });
        mVDVideoView.setErrorListener(new VDVideoExtListeners.OnVDVideoErrorListener() {
            @Override
            public void onVDVideoError(VDVideoInfo info, int what, int extra) {
                ivIsplay.setVisibility(View.VISIBLE);
                iv_fengmian.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Parses the summary HTML with Jsoup. For every img it removes the style attribute, sets width
     * 100% and height auto, and then loads the rewritten document into the WebView. When there are
     * no images, the document is reserialized unchanged.
     */
    private void webViewLoadData(WebView webView, String data) {

        Document doc_Dis = Jsoup.parse(data);
        Elements ele_Img = doc_Dis.getElementsByTag("img");
        if (ele_Img.size() != 0) {
            // On Elements, hasAttr is true if any element has the attribute, and removeAttr strips
            // it from all of them.
            if (ele_Img.hasAttr("style")) {
                ele_Img.removeAttr("style");
            }
            for (Element e_Img : ele_Img) {
                e_Img.attr("width", "100%");
                e_Img.attr("height", "auto");
              }

        }
        String newHtml = doc_Dis.toString();

        // The charset is given in the MIME type string, and the encoding argument is null.
        webView.loadData(newHtml, "text/html; charset=UTF-8", null);
    }

    /**
     * Turns on JavaScript and file access, turns off zoom controls, makes the background
     * transparent and keeps link navigation inside this WebView.
     */
    private void initWebView(WebView webView) {

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL in the same view and returning true tells the WebView the app
                // has handled the navigation itself.
                view.loadUrl(url);

                return true;

            }

        });


        webSettings.setAllowFileAccess(true);

        webSettings.setBuiltInZoomControls(false);

        webView.setBackgroundColor(Color.TRANSPARENT);
        //屏蔽长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
             @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

    }

    /**
     * Fills the page from the detail record, then opens the player last. The play button was
     * enabled just before this call, so a tap arriving before initPlayer finishes is possible only
     * within this same UI-thread turn.
     */
    private void initVideoInfo(final VideoDetaBean bean) {
        tvVideoName.setText(bean.getCvid01Title());
        webViewLoadData(webVideoInfo, bean.getCvid01VideoSummary());
        // The adapter receives the recommends list whatever its size. Separately, the header line
        // and its label show only when the list is non-null and non-empty.
        videotuijianAdapter.addDatas(bean.getRecommends());
        if (bean.getRecommends() != null && bean.getRecommends().size() > 0) {
            v_jingcai.setVisibility(View.VISIBLE);
            tv_jingcai.setVisibility(View.VISIBLE);
        } else {
            v_jingcai.setVisibility(View.GONE);
            tv_jingcai.setVisibility(View.GONE);
        }
        // Tags are built only when the label id string is non-empty. It is split on commas to give
        // the ids matching the display names.
        if (!TextUtils.isEmpty(bean.getCvid01Labels())) {
            addLabels(bean.getLabels(), bean.getCvid01Labels().split(","));
        }
        // The player cover comes from the picture field, while shares use the cover field.
        initPlayer(bean.getCvid01Title(), bean.getCvid01Uuid(), bean.getCvid01Video(), bean.getCvid01Picture());
    }

    /**
     * Shows the label names as tags. Tapping one opens CategoryChildActivity with the id at the
     * same position. Example: ids "a,b" with names [X, Y] send cvid01labels "b" and titleName "Y"
     * for position 1. The code relies on both lists having the same order and length.
     */
    private void addLabels(final List<String> list, final String[] labelsID) {
        tf_flowLayout.setAdapter(tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_labels, tf_flowLayout, false);
                tv.setText(bean);
                return tv;
            }
        });
        tf_flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String id = labelsID[position];
                Intent intent = new Intent(VideoActivity.this, CategoryChildActivity.class);
                intent.putExtra("cvid01labels", id);
                intent.putExtra("titleName", list.get(position).toString());
                startActivity(intent);
                return true;
            }
        });

        tf_flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        tf_flowLayout.getSelectedList();


    }

    /**
     * Handles the two buttons of the share sheet. Each one shares and then closes the sheet held
     * in dialog.
     */
    public View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_weixin:
                    fenxiang(SHARE_MEDIA.WEIXIN);
                    dialog.dismissDialog();
                    break;
                case R.id.tv_pengyouquan:
                    new ShareAction(VideoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withTitle(videoBean.getCvid01Title())
                            .withText(videoBean.getCvid01Title())
                            .withTargetUrl("http://ngsp.example/static/login/trackInfo.html?uuid=" + mVideoID)
                            .withMedia(new UMImage(VideoActivity.this, videoBean.getCvid01Cover()))
                            .share();
                    dialog.dismissDialog();
                    break;
            }
        }
    };

    /**
     * Builds a slide-up sheet from dialog_share and stores it in dialog, replacing any earlier
     * sheet, before wiring the two buttons to shareListener.
     */
    public void ShowShareDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        dialog = new SlideUpDialog(this) {
            @Override
            public View initView() {
                return view;
            }
        };
        TextView tvWeixin = (TextView) view.findViewById(R.id.tv_weixin);
        TextView tvPenYouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
        tvWeixin.setOnClickListener(shareListener);
        tvPenYouquan.setOnClickListener(shareListener);
        dialog.showDialog();
    }

    /**
     * Shares to the given platform with the title, sub-summary, a track page URL built from
     * mVideoID and the cover image. It reads videoBean, so callers must have a loaded record.
     */
    private void fenxiang(SHARE_MEDIA shareMedia) {
        new ShareAction(this).setPlatform(shareMedia)
                .setCallback(umShareListener)
                .withTitle(videoBean.getCvid01Title())
                .withText(videoBean.getCvid01SubSummary())
                .withTargetUrl("http://ngsp.example/static/login/trackInfo.html?uuid=" + mVideoID)
                .withMedia(new UMImage(this, videoBean.getCvid01Cover()))
                .share();
    }

    /**
     * Every outcome closes the current sheet if one exists. Only a successful share posts
     * addsharenum.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (dialog != null) {
                dialog.dismissDialog();
            }
            addsharenum();
            ToastUtil.showShort(VideoActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (dialog != null) {
                dialog.dismissDialog();
            }
            ToastUtil.showShort(VideoActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (dialog != null) {
                dialog.dismissDialog();
            }
            ToastUtil.showShort(VideoActivity.this, "用户取消分享");
        }
    };

    /**
     * Passing the result on to UMShareAPI lets the share SDK deliver callbacks to umShareListener
     * after returning from the target app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //友盟需要
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the comment list sheet with the latest count in its header. It reuses listpinglun,
     * which Getpinglunlist fills.
     */
    private void ShowPinglunDialog() {

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_pinglun_num, null);
        dialog = new SlideUpDialog(this) {
            @Override
            public View initView() {
                return view;
            }
        };
        TextView tvPinglunnum = (TextView) view.findViewById(R.id.iv_pinglun_num);
        tvPinglunnum.setText("已有" + pinglunNmu + "条留言");
        // 弹窗的事件监听
        ImageView ivdismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
        ListView lvPinglunInfo = (ListView) view.findViewById(R.id.lv_pinglun_info);
        // A new adapter is created on each open, and the field is replaced. From then on,
        // Getpinglunlist pushes refreshed rows into this newest adapter.
        pingLunInfoAdapter = new PingLunInfoAdapter(this, listpinglun);
        lvPinglunInfo.setAdapter(pingLunInfoAdapter);
        ivdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();

    }

    /**
     * Opens a bottom popup with an input field and a send button. The keyboard is closed
     * explicitly when the popup is dismissed through its own buttons.
     */
    private void showPinglunPopup() {
        commentView = LayoutInflater.from(this).inflate(R.layout.dialog_pinglun, null);
        commentPopup = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setFocusable(true);
        // A background drawable is set so the focusable popup responds to outside touches and the
        // back key on older platform versions.
        commentPopup.setBackgroundDrawable(new ColorDrawable());
        commentPopup.setAnimationStyle(-1);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This later call replaces the earlier soft input mode, so the resize mode is the one in
        // effect.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        commentContent = (NoEmojEditText) commentView.findViewById(R.id.ent_pinglun_info);
        commentContent.requestFocus();
        commentContent.addTextChangedListener(textWatcher);
        commentDismiss = (ImageView) commentView.findViewById(R.id.iv_pinglun_dismiss);
        commentDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(commentContent, VideoActivity.this);
                commentPopup.dismiss();
            }
        });
        commentSend = (Button) commentView.findViewById(R.id.btn_send);
        // The send button starts disabled, and textWatcher turns it on and off as the field
        // changes.
        commentSend.setEnabled(false);
        commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentSend.setText("");
                KeyBoardUtils.closeKeybord(commentContent, VideoActivity.this);
                commentPopup.dismiss();
                // The text is read after dismissal. The popup view object still holds it. Blank or
                // whitespace-only input is dropped after trimming.
                String content = commentContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    addpinglun(content);
                }

            }
        });

    }

    /**
     * Toggles the send button and its color between black and light grey based on the length of
     * the text captured in beforeTextChanged.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence commentText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            commentText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (commentText.length() > 0) {
                commentSend.setEnabled(true);
                commentSend.setTextColor(Color.parseColor("#000000"));
            } else {
                commentSend.setEnabled(false);
                commentSend.setTextColor(Color.parseColor("#dddddd"));
            }
        }
    };


    /**
     * Posts the video id, its labels and a number parameter. A 40000 reply enables play, stores
     * the parsed record and fills the page. Any other code shows a toast with that code.
     */
    private void getVideoDeta() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cvid01Uuid", mVideoID);
        params.put("number", "3");
        params.put("labels", mLabels);
        HttpVolley.RequestPost(context, "http://ngsp.example/appTvid01Video/selectDetail.ph", "GET_VIDEO_DETA", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                // Throughout this class, code 40000 is the only reply the callbacks act on as
                // success.
                if ("40000".equals(res.getCode())) {
                    ivIsplay.setEnabled(true);
                    videoBean = FastJsonUtils.parseBean(res.getResobj(), VideoDetaBean.class);
                    initVideoInfo(videoBean);
                } else {
                    ToastUtil.showShort(context, "数据获取失败!" + res.getCode());
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    /**
     * Shows progress and then posts the favorite insert. A non-40000 reply toasts a failure and
     * leaves isShouCang false. The early login branch returns without dismissing the progress
     * indicator it showed.
     */
    private void AddShouCang() {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(MyApp.getUid())) {
            ToastUtil.showShort(context, "请登录");
        } else {
            params.put("cusrUserUuid", MyApp.getUid());
            params.put("collSourceUuid", mVideoID);
            params.put("collSourceType", "0");
            HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/appSysCollection/insert.ph", "addshoucang", params, new VolleyListener() {
                @Override
                public void onSuccess(String result) {
                    ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                    if ("40000".equals(res.getCode())) {
                        ToastUtil.showShort(context, "收藏成功");
                        isShouCang = true;
                        tvAddShoucang.setText("已收藏");
                        tvAddShoucang.setSelected(true);
                    } else {
                        ToastUtil.showShort(context, "收藏失败");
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
    }

    /**
     * Queries whether this video is already a favorite. 40000 marks it favorited and 40004 marks
     * it not. Any other code leaves the current state and label unchanged.
     */
    private void ChaXunShouCang() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cusrUserUuid", MyApp.getUid());
        params.put("collSourceUuid", mVideoID);
        HttpVolley.RequestPost(this, "http://ngsp.example/appSysCollection/judgeIsExist.ph", "chaxunshoucang", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                     isShouCang = true;
                    tvAddShoucang.setText("已收藏");
                    tvAddShoucang.setSelected(true);
                } else if ("40004".equals(res.getCode())) {
                     isShouCang = false;
                    tvAddShoucang.setText("收藏");
                    tvAddShoucang.setSelected(false);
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
     * Removes the favorite. Only a 40000 reply clears isShouCang and the label. Other codes change
     * nothing and show no message.
     */
    private void DeleteShouCang() {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cusrUserUuid", MyApp.getUid());
        params.put("collSourceUuid", mVideoID);
        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/appSysCollection/deleteBeanByCollUuid.ph", "deleteshoucang", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                     isShouCang = false;
                    tvAddShoucang.setText("收藏");
                    tvAddShoucang.setSelected(false);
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
     * Sends the comment with the user's name and head image. If GetUserInfo has not filled them
     * yet, an empty name and a placeholder head value go instead. On success it refreshes the
     * count and the list so both views show the new comment.
     */
    private void addpinglun(String pingluncontent) {
        showProgress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cusrUserUuid", MyApp.getUid());
        if (TextUtils.isEmpty(username)) {
            params.put("cusrUserName", "");
        } else {
            params.put("cusrUserName", username);
        }
        if (TextUtils.isEmpty(userhead)) {
            params.put("cusrUserHeadPortrait", "用户头像");
        } else {
            params.put("cusrUserHeadPortrait", userhead);
        }
        params.put("commSourceUuid", mVideoID);
        params.put("commSourceType", "0");
        params.put("commContent", pingluncontent);
        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/appSysComment/insert.ph", "addpinglun", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    chaxunpinglunnum();
                    Getpinglunlist();
                    ToastUtil.showShort(context, "评论成功");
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
     * Fetches the comment count and stores it in pinglunNmu, which the counter and the comment
     * dialog header both read.
     */
    private void chaxunpinglunnum() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("commSourceUuid", mVideoID);
        params.put("commIsDelete", "0");
        HttpVolley.RequestPost(this, "http://ngsp.example/appSysComment/searchCount.ph", "chaxunpinglunnum", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    pinglunNmu = res.getResobj();
                    tvAddPinglunNum.setText(pinglunNmu);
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
     * Fetches all comments for this video. On success it refills the shared list in place and
     * updates the dialog adapter only if a dialog has been opened.
     */
    private void Getpinglunlist() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("commSourceUuid", mVideoID);
        params.put("commIsDelete", "0");
        HttpVolley.RequestPost(this, "http://ngsp.example/appSysComment/searchAll.ph", "pinglunlist", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    List<PingLunBean> bean = FastJsonUtils.parseBeanList(res.getResobj(), PingLunBean.class);
                    listpinglun.clear();
                    listpinglun.addAll(bean);
                    if (pingLunInfoAdapter != null) {
                        pingLunInfoAdapter.replaceDatas(listpinglun);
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
     * Records a view in the user's history. The reply is parsed but has no effect on the screen.
     */
    private void addHistory() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cusrUserUuid", MyApp.getUid());
        params.put("scanSourceUuid", mVideoID);
        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/appSysScanrecord/insertSelective.ph", "addhistory", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {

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
     * Posts cvid01Plays as 1 for this video. Only a network error produces visible feedback.
     */
    private void addplayernum() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cvid01Uuid", mVideoID);
        params.put("cvid01Plays", "1");
        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/appTvid01Video/updateSelective.ph", "addplayernum", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {

                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    /**
     * Same pattern as addplayernum, but for cvid01Shares. It is called only from
     * umShareListener.onResult.
     */
    private void addsharenum() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cvid01Uuid", mVideoID);
        params.put("cvid01Shares", "1");
        HttpVolley.RequestPostOnlyOne(this, "http://ngsp.example/appTvid01Video/updateSelective.ph", "addsharenum", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {

                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissProgress();
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    /**
     * Loads the user's name and head image for use in later comments. It is started only when a
     * uid exists.
     */
    private void GetUserInfo() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("cusr01Uuid", MyApp.getUid());
        HttpVolley.RequestPost(context, "http://ngsp.example/appTusr01User/selectDetail.ph", "getuserinfo", params, new VolleyListener() {
            @Override
            public void onSuccess(String result) {
                ResBean res = FastJsonUtils.parseBean(result, ResBean.class);
                if ("40000".equals(res.getCode())) {
                    UserinfoBean bean = FastJsonUtils.parseBean(res.getResobj(), UserinfoBean.class);
                    userhead = bean.getCusr01HeadPortrait();
                    username = bean.getCusr01Name();
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.showShort(context, "网络不给力");
            }
        });
    }

    /**
     * The player sees keys first. Only keys it does not consume go to the activity's default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!mVDVideoView.onVDKeyDown(keyCode, event))
            return super.onKeyDown(keyCode, event);
        return true;
    }

    /**
     * Stops progress events and releases the player before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mVDVideoView.release(false);
        super.onDestroy();
    }

    /**
     * Refreshes the comment count and download label on each resume, so returning from the login,
     * download or category screens shows current values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        chaxunpinglunnum();
        initDownloadState(mVideoID);
        MobclickAgent.onResume(this);
    }

    /**
     * Cancels the queued requests by their tags and pauses the player. Callbacks from cancelled
     * requests do not run, so a progress indicator they would have dismissed can stay up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApp.getHttpQueue().cancelAll("addshoucang");
        MyApp.getHttpQueue().cancelAll("chaxunshoucang");
        MyApp.getHttpQueue().cancelAll("deleteshoucang");
        MyApp.getHttpQueue().cancelAll("addpinglun");
        MyApp.getHttpQueue().cancelAll("getuserinfo");
        MyApp.getHttpQueue().cancelAll("chaxunpinglunnum");
        MyApp.getHttpQueue().cancelAll("pinglunlist");
        MyApp.getHttpQueue().cancelAll("addhistory");
        MyApp.getHttpQueue().cancelAll("addplayernum");
        MyApp.getHttpQueue().cancelAll("addsharenum");
        mVDVideoView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVDVideoView.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Landscape switches the player to full screen and portrait switches it back. Other
     * orientation values change nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /**横竖屏检测*/
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVDVideoView.setIsFullScreen(true);
            LogS.e("VDVideoFullModeData", "onConfigurationChanged---横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVDVideoView.setIsFullScreen(false);
            LogS.e("VDVideoFullModeData", "onConfigurationChanged---竖屏");

        }
    }

    /**
     * Updates the download label with progress for this video only. Example: current 25 of total
     * 200 gives 12.5, formatted by NumberUtils.formatTwoDecimals with a percent sign. A total of 0
     * makes the float division give Infinity or NaN instead of throwing.
     */
    @Subscribe
    public void onEvent(EventModel event) {

        if (mVideoID.equals(event.getVideoID())) {
            double d = (float) event.getCurrent() / (float) event.getTotal() * 100;

            tvAddHuancun.setText(NumberUtils.formatTwoDecimals(d) + "%");
        }
    }

    /**
     * Confirmation dialog for caching over a mobile network. OK sets the state to 1, saves the
     * model and starts the service with the model attached.
     */
    public void isDownload(final DownloadVideoModel model) {
        final AlertTwoBtnDialog dialog = new AlertTwoBtnDialog(context, R.style.centerDialog_style);
        dialog.setTitle("当前是移动网络,您确定缓存该视频?");
        dialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("DownloadStart");
                intent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                model.setDownState("1");
                bundle.putSerializable("download_model", model);
                intent.putExtras(bundle);
                ToastUtil.showShort(context, "开始缓存!");
                try {
                    NSDb.db.saveOrUpdate(model);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                startService(intent);
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Refuses to start when any row has downState 1, when there is no network, or when no uid
     * exists. The login case also opens LoginActivity. Otherwise it starts at once when
     * MyApp.getWifiOr4G() is true or the network type is WIFI, and asks through isDownload in any
     * other case.
     */
    private void startDownload(DownloadVideoModel videoModel) {
        List<DownloadVideoModel> models = null;
        try {
            models = NSDb.db.selector(DownloadVideoModel.class).where("downState", "=", 1).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (models != null && models.size() != 0) {
            ToastUtil.showLong(context, "已有缓存视频,请暂停缓存,或缓存完成后再下载!");

        } else if (!NetUtils.isNetworkConnected(VideoActivity.this)) {
            ToastUtil.showShort(VideoActivity.this, "请检查网络!");

        } else if (TextUtils.isEmpty(MyApp.getUid())) {
            ToastUtil.showShort(VideoActivity.this, getString(R.string.no_login));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (MyApp.getWifiOr4G() || "WIFI".equals(NetUtils.getNetworkType(VideoActivity.this))) {
                Intent intent = new Intent();
                intent.setAction("DownloadStart");
                intent.setPackage(getPackageName());
                // The state is set to 1 before the model is serialized, so the service and the
                // saved row both show caching in progress.
                videoModel.setDownState("1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("download_model", videoModel);
                intent.putExtras(bundle);

                ToastUtil.showShort(context, "开始缓存!");
                try {
                    NSDb.db.saveOrUpdate(videoModel);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                startService(intent);

            } else {
                isDownload(videoModel);
            }

        }
    }

    /**
     * Sets the download label from the stored state: paused, finished or failed. State 1 and
     * unknown states leave the label alone, so progress text from onEvent stays. The lookup runs
     * only when vId is non-empty, and DbException is only printed.
     */
    private void initDownloadState(String vId) {
        try {
            if (!TextUtils.isEmpty(vId)) {
                DownloadVideoModel videoDBModel = NSDb.db.findById(DownloadVideoModel.class, mVideoID);
                if (videoDBModel != null && !"1".equals(videoDBModel.getDownState())) {
                    if ("2".equals(videoDBModel.getDownState())) {
                        tvAddHuancun.setText("已暂停");
                    } else if ("3".equals(videoDBModel.getDownState())) {
                        tvAddHuancun.setText("已完成");
                    } else if ("4".equals(videoDBModel.getDownState())) {
                        tvAddHuancun.setText("失败!");
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


}
