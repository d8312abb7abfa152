/*
 * Builds styled text by putting CharSequence arguments in place of %s sequences in a plain
 * template. It makes one left-to-right pass, matching against the unchanged template while editing
 * a SpannableStringBuilder copy of it.
 */
package com.dravevan.prime.helpers;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String.format for spans: each %s or %1$s in the template is replaced by the matching argument,
 * keeping the argument's spans (colours, sizes) in the result.
 */
public class SpanFormatter {
    private static final Pattern FORMAT_SEQUENCE = Pattern.compile("%([0-9]+\\$)?s");

    public static SpannedString format(String template, CharSequence... args) {
        SpannableStringBuilder out = new SpannableStringBuilder(template);
        Matcher matcher = FORMAT_SEQUENCE.matcher(template);
        int shift = 0;
        int nextIndex = 0;
        while (matcher.find()) {
            String position = matcher.group(1);
            // A plain %s takes the next unnumbered argument. A numbered one is 1-based, so %2$s
            // takes args[1] and does not advance nextIndex.
            int index = position == null ? nextIndex++ : Integer.parseInt(position.substring(0, position.length() - 1)) - 1;
            CharSequence arg = args[index];
            out.replace(matcher.start() + shift, matcher.end() + shift, arg);
            // Match positions refer to the original template, so shift tracks how far earlier
            // replacements moved the text. For example, replacing the 2-character %s with a
            // 5-character argument adds 3.
            shift += arg.length() - (matcher.end() - matcher.start());
        }
        return new SpannedString(out);
    }
}
