/*
 * InputFilter that strips typed or pasted characters in several surrogate-pair ranges and in
 * U+2600–U+27FF.
 */
package com.dorrora.eob.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 禁止输入表情
 */
public class EmojiFilter implements InputFilter {

    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The match test covers the whole source, but only the start..end slice is stripped;
        // returning null keeps the input as typed, while a returned string, with its spans
        // dropped, replaces it, so "a☀b" becomes "ab".
        if (EMOJI.matcher(source).find()) {
            return EMOJI.matcher(source.subSequence(start, end)).replaceAll("");
        }
        return null;
    }
}
