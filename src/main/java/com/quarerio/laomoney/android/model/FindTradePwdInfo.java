/*
 * Adds no members to BaseMsgEx; it is only a distinct type.
 */
package com.quarerio.laomoney.android.model;

public class FindTradePwdInfo extends BaseMsgEx {
}
