package com.quarerio.laomoney.android.model;

/**
 * 刮刮卡基本信息
 */
public class ScratchCardInfo extends BaseMsgEx {

}
