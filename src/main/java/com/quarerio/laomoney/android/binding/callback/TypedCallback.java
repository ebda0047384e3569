package com.quarerio.laomoney.android.binding.callback;

/**
 * 结果回调的接口
 * @param <T> 请求结果的数据类型
 */
public interface TypedCallback<T> {
    /**
     * 成功返回结果
     * @param result 接口返回结果
     */
    void onSuccess(T result);

    /**
     * 错误的时候会走的回调
     * @param e 抛出的异常
     */
    void onError(Exception e);

    /**
     * 通过该类型用Gson将json串转换成对象
     * @return 返回请求接口返回的json数据类
     */
    Class<T> getType();
}
