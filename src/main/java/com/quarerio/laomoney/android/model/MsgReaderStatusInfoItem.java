package com.quarerio.laomoney.android.model;

/**
 * infos of MsgReaderStatusInfo. Nothing reads its content.
 */
public class MsgReaderStatusInfoItem {
}
