/*
 * One entry in MyPointInfo's details list, holding four String fields with plain accessors and no
 * parsing or checks.
 */
package com.quarerio.laomoney.android.model;

public class MyPointInfoItem {

    private String action;
    private String sourceName;
    private String time;
    /**
     * The value is kept as text, so sums over entries must parse each one first.
     */
    private String value;


    public String getAction() {
        return action;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
