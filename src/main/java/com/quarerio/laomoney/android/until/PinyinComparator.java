package com.quarerio.laomoney.android.until;

import com.quarerio.laomoney.android.model.ProvinceSort;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders provinces by their sort letter, with "#" (names not starting with a letter) last; names
 * under the same letter follow the Chinese collation order.
 */
public class PinyinComparator implements Comparator<ProvinceSort> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ProvinceSort o1, ProvinceSort o2) {
        String letter1 = o1.getSortLetters();
        String letter2 = o2.getSortLetters();
        boolean other1 = "#".equals(letter1);
        boolean other2 = "#".equals(letter2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = other1 ? 0 : letter1.compareTo(letter2);
        if (byLetter != 0) {
            return byLetter;
        }
        return collator.compare(o1.getName(), o2.getName());
    }
}
