package com.quarerio.laomoney.android.model;

/**
 * 反馈信息扩展
 */
public class FeedbackMsgEx extends BaseMsgEx {
}
