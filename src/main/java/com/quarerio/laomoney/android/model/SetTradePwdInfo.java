/*
 * Declares nothing of its own, so it is a distinct type with the same members as BaseMsgEx.
 */
package com.quarerio.laomoney.android.model;

public class SetTradePwdInfo extends BaseMsgEx{
}
