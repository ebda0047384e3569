package com.quarerio.laomoney.android.binding.callback;

/**
 *
 *用于viewModel的返回结果回调
 */
public interface ResultCallback<T> {
    /**
     * @param result 接口调用的结果数据
     */
    void onData(Object result);

    /**
     * 请求失败或返回异常码的时候会调用该回调
     */
    void onComplete();
}
