package com.quarerio.laomoney.android.model;

/**
 * 版本升级model
 */
public class UpdateMsgEx extends BaseMsgEx {

}
