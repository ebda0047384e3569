package com.quarerio.laomoney.android.until;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the lowercase letters of a field as uppercase (e.g. the "x" of an ID number). Only the
 * display changes; the field's text keeps what was typed.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = new char[26];
    private static final char[] UPPER = new char[26];

    static {
        for (int i = 0; i < 26; i++) {
            LOWER[i] = (char) ('a' + i);
            UPPER[i] = (char) ('A' + i);
        }
    }

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
