package com.quarerio.laomoney.android.base;

import com.quarerio.laomoney.android.http.ResponseCallback;

/**
 * 返回结果统一回调接口
 */
public interface DataCallback {
    /**
     * 请求结果回调
     * @param data 请求结果数据
     * @param handler 请求结果后续处理的回调
     */
    void onResult(Object data, ResponseCallback handler);
}
