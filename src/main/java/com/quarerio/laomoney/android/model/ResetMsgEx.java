/*
 * Adds no members, so it carries exactly what BaseMsgEx declares, under a separate type.
 */
package com.quarerio.laomoney.android.model;

public class ResetMsgEx extends BaseMsgEx {
}
