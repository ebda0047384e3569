package com.quarerio.laomoney.android.until;

import android.annotation.TargetApi;
import android.icu.text.Transliterator;
import android.os.Build;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into its pinyin spelling, e.g. for sorting names by their first letter.
 */
public class CharacterParser {

    /**
     * GB2312 codes where the first-level characters (stored in pinyin order) of each initial
     * letter start; the last entry ends the first level.
     */
    private static final int[] GB2312_LETTER_STARTS = {45217, 45253, 45761, 46318, 46826, 47010,
            47297, 47614, 48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446,
            52218, 52698, 52980, 53689, 54481, 55290};
    private static final String GB2312_LETTERS = "abcdefghjklmnopqrstwxyz";

    private static CharacterParser instance;

    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Lowercase spelling of text: each Chinese character becomes its pinyin without tones and
     * other characters stay as they are (letters lowercased), with no spaces between, so
     * "北京市" gives "beijingshi". Before Android 10, which has no transliterator, each Chinese
     * character gives only its initial letter ("bjs") and a rare character stays as it is. null
     * gives "".
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return transliterate(text);
        }
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                spelling.append(Character.toLowerCase(c));
            } else {
                spelling.append(initialOf(c));
            }
        }
        return spelling.toString();
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private synchronized String transliterate(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");
        }
        return transliterator.transliterate(text).replaceAll("\\s", "");
    }

    /**
     * Initial letter of a first-level GB2312 character; any other character is returned as it is.
     */
    private static String initialOf(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(c);
        }
        if (bytes.length != 2) {
            return String.valueOf(c);
        }
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        for (int i = 0; i < GB2312_LETTERS.length(); i++) {
            if (code >= GB2312_LETTER_STARTS[i] && code < GB2312_LETTER_STARTS[i + 1]) {
                return String.valueOf(GB2312_LETTERS.charAt(i));
            }
        }
        return String.valueOf(c);
    }
}
