/*
 * Declares nothing beyond BaseMsgEx, so it serves only as a distinct type with the same members.
 */
package com.quarerio.laomoney.android.model;

public class SmsVerifyInfo400019 extends BaseMsgEx {

}
