/*
 * Names three kinds of request failure, each with a fixed numeric code from 1 to 3 that getCode
 * returns.
 */
package com.quarerio.laomoney.android.http;

public enum ErrorType {
    JSON_SYNTAX(1),
    SOCKET_TIME_OUT(2),
    SERVER_EXCEPTION(3);
    private int code;

    ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
