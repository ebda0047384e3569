/*
 * Wraps a single validataCode string, kept under that exact field name, which is null until
 * setValidataCode is called.
 */
package com.quarerio.laomoney.android.model;

public class RegisterCodeInfo {
    private String validataCode;

    public String getValidataCode() {
        return validataCode;
    }

    public void setValidataCode(String validataCode) {
        this.validataCode = validataCode;
    }
}
