/*
 * Base fragment that builds its view from getLayoutId. It then binds ButterKnife, calls the
 * handleView hook and then the initData hook, in that order. The context field is set to the host
 * activity before handleView runs. Each lifecycle callback logs through LogUtil, gated by
 * isPrintLog. The progress methods forward to the host activity, which must be a BaseActivity, and
 * onClick hands the clicked view's id to handleClick.
 */
package com.belraro.ngsp.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.belraro.ngsp.base.activity.BaseActivity;
import com.belraro.ngsp.utils.LogUtil;

/**
 * fragment样板
 */
public class BaseFragment extends Fragment implements View.OnClickListener{
    public static final String TAG = "BaseFragment";
    /**
     * Set to the host activity in onCreateView. Before that it is null.
     */
    public Context context;

    /**
     * Passed to every LogUtil call in this class.
     */
    private boolean isPrintLog = true;

    @Override
    public void onAttach(Context context) {
        LogUtil.i(TAG, "onAttach", isPrintLog);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate", isPrintLog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView", isPrintLog);
        // Subclasses must override getLayoutId, because its default of 0 is not a valid layout
        // resource for inflate.
        int layoutId = getLayoutId();
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        // Binding happens before handleView, so ButterKnife-bound fields are already set when
        // subclasses use them.
        ButterKnife.bind(this, view);
        handleView(view,inflater,container,savedInstanceState);
        // getActivity can be null when the fragment is detached. In that case the soft-input mode
        // is left unchanged.
        if(getActivity()!=null){
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // initData runs after handleView, so the views it may touch are already found and
        // configured.
        initData();
        return view;
    }

    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    protected void initData(){

    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        if(getActivity()!=null){
            // Throws ClassCastException if the host activity is not a BaseActivity.
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showProgress();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgress() {
        if(getActivity()!=null){
            BaseActivity activity = (BaseActivity) getActivity();
            activity.dismissProgress();
        }
    }

    @Override
    public void onClick(View v) {

        // Views that register this fragment as their listener arrive here. Subclasses switch on
        // the id in handleClick.
        int id = v.getId();
        handleClick(id);
    }

    protected void handleClick(int id) {

    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView", isPrintLog);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart", isPrintLog);
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onStart", isPrintLog);
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause", isPrintLog);
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtil.i(TAG, "onStop", isPrintLog);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestroyView", isPrintLog);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy", isPrintLog);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtil.i(TAG, "onDetach", isPrintLog);
        super.onDetach();
    }

}
