/*
 * Describes one entry with title, subtitle, image and page URLs, two flag-like strings and an
 * unread count. It is a plain holder with no logic.
 */
package com.quarerio.laomoney.android.model;

public class CustomerCentersItem {
    /**
     * canShare and mustLogin are strings, not booleans; nothing here interprets their values.
     */
    private String canShare;
    private String h5Url;
    private String imgUrl;
    private String mustLogin;
    private String subtitle;
    private String title;
    /**
     * Unlike the other fields, this is a primitive int, so it reads as 0 rather than null when
     * never set.
     */
    private int unReadTime;

    public String getCanShare() {
        return canShare;
    }

    public void setCanShare(String canShare) {
        this.canShare = canShare;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMustLogin() {
        return mustLogin;
    }

    public void setMustLogin(String mustLogin) {
        this.mustLogin = mustLogin;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnReadTime() {
        return unReadTime;
    }

    public void setUnReadTime(int unReadTime) {
        this.unReadTime = unReadTime;
    }
}
