/*
 * Money-amount input filter. Returning "" drops the typed text, returning null accepts it
 * unchanged, and returning a sequence puts that sequence in place of the typed text. The checks
 * run in this order: characters, a single point, two decimals, and the upper value.
 */
package com.dorrora.eob.utils.editfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只允许数字和一个小数点，最多两位小数，不超过 MAX_VALUE
 */
public class CashierInputFilter implements InputFilter {

    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    /**
     * Allows only digits and points, in any number, so pasted text like "1.2" gets past this
     * check.
     */
    private final Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // Empty source text means a deletion, which goes through unchanged.
        if (sourceText.length() == 0) {
            return "";
        }
        if (!mPattern.matcher(source).matches()) {
            return "";
        }
        if (destText.contains(POINTER)) {
            // A second point is refused.
            if (POINTER.equals(sourceText)) {
                return "";
            }
            int index = destText.indexOf(POINTER);
            // Typing after the point is refused once two decimals exist: "3.14" has its point at 1
            // and 4 - 1 = 3 > 2, while "3.1" gives 2 and still accepts a digit.
            if (dstart > index && destText.length() - index > POINTER_LENGTH) {
                return "";
            }
        } else if (POINTER.equals(sourceText) && destText.length() == 0) {
            // A point typed into an empty field becomes "0.".
            return "0.";
        }
        // Builds the text as it would read after the edit, with the replaced range dend..dstart
        // taken out.
        String result = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        try {
            if (Double.parseDouble(result) > MAX_VALUE) {
                // Returning the old slice of dest leaves the field as it was when the new value
                // would exceed MAX_VALUE.
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            // A resulting text that does not parse as a number is refused.
            return "";
        }
        return null;
    }
}
