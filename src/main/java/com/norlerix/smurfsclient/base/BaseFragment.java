/*
 * Base for the app's fragments that caches its inflated root and header views and drives a
 * lazy-load hook. onCreateView inflates both layouts once, detaches the cached root from any old
 * parent and binds views with ButterKnife. It then calls initData, initView, onLazyLoad and
 * setListener in that order. setUserVisibleHint records visibility and, once the view is prepared,
 * resets pageNum to 1 and loads again. Requests go through CallHttpServer with the attached
 * activity and the stored token header.
 */
package com.norlerix.smurfsclient.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlerix.smurfsclient.http.CallHttpServer;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.SPUtil;

import org.xutils.http.RequestParams;

public abstract class BaseFragment extends Fragment {
    /**
     * Captured in onAttach and passed to CallHttpServer, so requests need the fragment to be
     * attached first.
     */
    protected Activity mActivity;
    protected View mRootView, HeaderView;
    // Fragment的View加载完毕的标记
    protected boolean mIsPrepare;
    // Fragment对用户可见的标记
    protected boolean mIsVisible;
    /**
     * pageNum starts at 1 and is set back to 1 on each visible reload; pageSize stays 10 unless a
     * subclass changes it.
     */
    protected int pageNum = 1, pageSize = 10;
    protected Unbinder unbinder;

    /**
     * 保存所在的Activity
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /**
     * 获得实例
     *
     * @param dateType
     * @return
     */
    public static BaseFragment newInstance(String dateType) {
        BaseFragment wearPage = getFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("dateType", dateType);
        wearPage.setArguments(mBundle);
        return wearPage;
    }

    protected static BaseFragment getFragment() {
        return null;
    }

    protected abstract int setLayoutResouceHeaderId();

    protected abstract int setLayoutResouceId();

    /**
     * 数据的初始化
     *
     * @param bundle
     */
    protected void initData(Bundle bundle) {

    }

    protected void setListener() {

    }

    /**
     * 控件的初始化
     *
     * @param view
     */
    protected abstract void initView(View view, View HeaderView);

    /**
     * 懒加载
     */
    protected void onLazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls reuse the same views, so state
        // held in them survives the view being destroyed and recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutResouceId(), container, false);
            // Inflated with no parent, so the header's root layout attributes are not applied
            // until it is added to a container.
            HeaderView = inflater.inflate(setLayoutResouceHeaderId(), null);
        }

        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (null != parent) {
            // removeView detaches only the cached root, leaving the old parent's other children.
            parent.removeView(mRootView);
        }

        // Binding runs on every onCreateView, even with a reused root, and is paired with unbind
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        initData(getArguments());
        initView(mRootView, HeaderView);
        // Set before the first onLazyLoad so later visibility changes can reload; until then
        // onVisibleToUser does nothing.
        mIsPrepare = true;
        // Called here whatever mIsVisible holds, so the first load happens as soon as the view
        // exists.
        onLazyLoad();
        setListener();
        return mRootView;
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, int what) {
        CallHttpServer.getRequestInstance().add(mActivity, params, listener, what, clazz, true, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel, int what) {
        CallHttpServer.getRequestInstance().add(mActivity, params, listener, what, clazz, cacheModel, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel) {
        CallHttpServer.getRequestInstance().add(mActivity, params, listener, 0, clazz, cacheModel, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel, boolean showDialog, boolean showError) {
        CallHttpServer.getRequestInstance().add(mActivity, params, listener, 0, clazz, cacheModel, showDialog, showError);
    }

    protected RequestParams getParame(String url) {
        String token = SPUtil.getInstance().getData("token");
        RequestParams params = new RequestParams(url);
        params.addHeader("token", token);
        return params;
    }

    /**
     * 定义是否显示
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // Becoming hidden only clears mIsVisible; nothing is stopped or reset.
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }

    protected void onVisibleToUser() {
        // Both flags are required because setUserVisibleHint can arrive before onCreateView, when
        // no views exist yet.
        if (mIsPrepare && mIsVisible) {
            pageNum = 1;
            onLazyLoad();
        }
    }

    /**
     * Fragment中findViewById方法
     *
     * @param id
     * @param <T>
     * @return
     */
    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has run; afterwards it searches the root view only,
        // never the header.
        if (null == mRootView) {
            return null;
        }
        return mRootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; mIsPrepare stays true and mRootView is kept
        // for reuse.
        unbinder.unbind();
    }

}
