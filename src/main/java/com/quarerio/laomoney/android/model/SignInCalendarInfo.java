/*
 * Extends BaseMsgEx with an infos field holding one PlatformCalendarDataInfo object, which is null
 * until set.
 */
package com.quarerio.laomoney.android.model;

public class SignInCalendarInfo extends BaseMsgEx{
    private PlatformCalendarDataInfo infos;

    public PlatformCalendarDataInfo getInfos() {
        return infos;
    }

    public void setInfos(PlatformCalendarDataInfo infos) {
        this.infos = infos;
    }
}
