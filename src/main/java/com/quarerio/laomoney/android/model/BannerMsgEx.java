/*
 * Wraps a list of banner items and exposes the list's size as a banner count.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * Banner列表消息扩展
 *
 */

public class BannerMsgEx extends BaseMsgEx{
    private List<BannerInfoItem> infos;

    /**
     * Calls size() with no null check, so this throws NullPointerException if infos was never set.
     */
    public int getBannerNum() {
        return infos.size();
    }

    public List<BannerInfoItem> getInfos() {
        return infos;
    }

    public void setInfos(List<BannerInfoItem> infos) {
        this.infos = infos;
    }
}
