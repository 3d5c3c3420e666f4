/*
 * Main screen that shows one of three tab fragments inside rent_frame, chosen by a radio group,
 * and on start asks the server for a new splash image to download. All fragments are added once
 * and then switched by hiding every one and showing the selected index, so each keeps its state
 * while hidden. The back key needs two presses within two seconds to finish. Push statistics are
 * reported on resume and pause, and a real destroy stops the download service while a
 * configuration change leaves it running.
 */
package com.belraro.ngsp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.belraro.ngsp.base.activity.BaseActivity;
import com.belraro.ngsp.beans.SplishBean;
import com.belraro.ngsp.fragments.CategoryFragment;
import com.belraro.ngsp.fragments.Home_Fragment;
import com.belraro.ngsp.fragments.SlideFragment;
import com.belraro.ngsp.http.AHttpClient;
import com.belraro.ngsp.service.FileDownloadManager;
import com.belraro.ngsp.utils.FastJsonUtils;
import com.belraro.ngsp.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rent_frame)
    FrameLayout fl_frame;

    @BindView(R.id.rbtn_home)
    RadioButton rbtn_home;

    @BindView(R.id.rbtn_category)
    RadioButton rbtn_category;

    @BindView(R.id.rbtn_my)
    RadioButton rbtn_my;

    @BindView(R.id.rGroup)
    RadioGroup rg_group;

    private FragmentManager fragmentManager;

    private Home_Fragment home_fragment;

    private CategoryFragment categoryFragment;

    private SlideFragment slideFragment;

    private List<Fragment> fragments;

    private volatile boolean isExit=false;

    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

        getSplsh();

        fragmentManager = getSupportFragmentManager();

        home_fragment = new Home_Fragment();
        categoryFragment = new CategoryFragment();
        slideFragment = new SlideFragment();
        // List order defines the positions used by showFragment: 0 is home, 1 is category, 2 is
        // the slide fragment behind the rbtn_my button.
        fragments = new ArrayList<>();
        fragments.add(home_fragment);
        fragments.add(categoryFragment);
        fragments.add(slideFragment);
        // All fragments must be added before showFragment, which only hides and shows fragments
        // already added.
        addFragment();
        showFragment(0);

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to its fragment index; any other id leaves the current
                // fragment visible.
                switch (checkedId) {
                    case R.id.rbtn_home:
                        showFragment(0);
                        break;
                    case R.id.rbtn_category:
                        showFragment(1);
                        break;
                    case R.id.rbtn_my:
                        showFragment(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hides every fragment in one transaction, then shows the chosen one in a second, so exactly
     * one stays visible; position must be 0 to 2 or fragments.get throws.
     */
    private void showFragment(int position) {
        closeAllFragment();
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }


    private void addFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 重建后恢复的fragment先移除, 由新的代替
        for (Fragment restored : fragmentManager.getFragments()) {
            // Only fragments attached to rent_frame are removed, so fragments in other containers
            // survive recreation.
            if (restored.getId() == R.id.rent_frame) {
                ft.remove(restored);
            }
        }
        for (Fragment fragment : fragments) {
            if (fragments != null) {
                // Adding all three at once keeps their views alive, so switching tabs later never
                // re-creates them.
                ft.add(R.id.rent_frame, fragment);
            }
        }
        ft.commit();
    }

    @SuppressLint("Recycle")
    private void closeAllFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragments != null) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();  //调用双击退出函数
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press arms isExit and shows a toast; a second press while isExit is still true
        // finishes the activity.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtil.showShort(this, "再按一次退出应用");
            // The Timer thread clears isExit after 2000 ms, which is why the field is volatile;
            // cancelling the timer inside its own task ends that thread.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //极光推送统计
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //极光推送统计
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On rotation or another configuration change the activity is rebuilt, so the download
        // keeps running.
        if (isChangingConfigurations()) {
            return; // 重建(如旋转屏幕)时下载继续
        }
        // The service is addressed by action and limited to this package through setPackage, as
        // Android requires for service intents from API 21.
        Intent intent = new Intent();
        intent.setAction("DownloadStart");
        intent.setPackage(getPackageName());
        stopService(intent);
        Logger.e("");
    }

    private void startDownSplsh(String url) {

        FileDownloadManager.getImpl().startDownload(url);

    }

    /**
     * Posts to the splash endpoint and, on success, downloads the picture unless the local file
     * already exists and the saved URL matches.
     */
    private void getSplsh() {

        AHttpClient ahc = new AHttpClient(context, "http://app.example/appSysCarouselPicture/searchAll.ph"){

            @Override
            public void success(String s) {
                SplishBean bean = FastJsonUtils.parseBean(s, SplishBean.class);
                // A result that fails to parse or has a code other than 40000 is ignored, as is a
                // missing resobj or an empty picture URL.
                if (bean != null && "40000".equals(bean.getCode())){

                    if (bean.getResobj() == null || TextUtils.isEmpty(bean.getResobj().getCpPicture()))return;

                    String url = bean.getResobj().getCpPicture();
                    File file = new File("/mnt/sdcard/system/YangQi/splshNew.png");
                    // A download starts when the file is missing or the saved URL differs; an
                    // existing file with the same URL needs nothing.
                    if(file.exists()){
                        if (url.equals(MyApp.getSplshUrrl())){
                        }else {
                            startDownSplsh(url);
                        }
                    }else {
                        startDownSplsh(url);
                    }

                }
            }

            @Override
            public void failed() {

            }
        };
        ahc.post();

    }


}
