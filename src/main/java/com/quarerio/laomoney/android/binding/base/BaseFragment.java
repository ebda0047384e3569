/*
 * Fragment base for data-binding screens. onCreateView inflates the layout, gets a view model
 * scoped to the host activity, and returns a root view detached from any old parent. Data loads
 * through loadData, either at once in onCreateView or, when a subclass returns true from
 * isLazyLoad, once after onActivityCreated and a visible user hint. Lifecycle and visibility
 * callbacks are also forwarded to the analytics agents.
 */
package com.quarerio.laomoney.android.binding.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;

/**
 * MVVM基类的fragment
 */
@Instrumented
public abstract class BaseFragment<T extends ViewDataBinding,VM extends BaseViewModel> extends Fragment {
    protected T binding;
    protected VM viewModel;
    /**
     * Assigned in onAttach by casting the context, so the host must be a BaseActivity.
     */
    protected BaseActivity activity;
    private boolean needLoad = true;
    private View rootView;//定义布局文件视图
    protected boolean visibleToUser;
    private boolean created;


    /**
     * The root view of the current binding is detached from its old parent first,
     * since a view can have only one parent.
     */
    private View getRootViewSafe() {
        if (null == rootView) {
            rootView = binding.getRoot();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    protected abstract int getLayoutId(Bundle savedInstanceState);

    public void preInit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preInit();
        if (!isLazyLoad()) {
            // In non-lazy mode loadData runs before binding and viewModel are assigned for this
            // view, so it must not use them.
            loadData();
        }
        binding = DataBindingUtil.inflate(inflater,getLayoutId(savedInstanceState),container,false);
        // The view model comes from the activity's provider, so fragments of one activity that ask
        // for the same class share one instance. The superclass cast needs the same
        // direct-subclass shape as in BaseActivity.
        viewModel = ViewModelProviders.of(getActivity()).get((Class<VM>) ((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[1]);

        return getRootViewSafe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        rootView = null;
    }


    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach. A host that is not a BaseActivity throws
        // ClassCastException here.
        this.activity =(BaseActivity)context;
        super.onAttach(context);
    }

    /**
     * Runs loadData once, after onActivityCreated() and a visible hint. needLoad is never reset.
     */
    protected void tryLazyLoad() {
        if (!isLazyLoad()) {
            return;
        }
        if (created&&visibleToUser&&needLoad) {
            loadData();
            needLoad = false;
        }
    }

    public boolean isLazyLoad() {
        return false;
    }


    public abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // created is tracked only for lazy fragments, because tryLazyLoad returns early otherwise.
        if (isLazyLoad()){
            created = true;
            tryLazyLoad();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onResume(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoad()) {
            // The hint is read back after the superclass call. visibleToUser is kept only in lazy
            // mode.
            if (getUserVisibleHint()) {
                visibleToUser = true;
                tryLazyLoad();
            } else {
                visibleToUser = false;
            }
        }
    }

}
