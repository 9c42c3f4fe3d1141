/*
 * String helpers for concatenation into a presized builder, HTML-to-plain-text with newlines
 * removed, trailing-newline checks and removal, and truncation with an ellipsis. Null or empty
 * input gives an empty string or false, except in removeTrailingNewline, which returns it as
 * given.
 */
package app.util2;

import android.text.Html;
import android.text.TextUtils;

public class TextUtil {

    /**
     * Concatenates all strings; a null entry is appended as "null".
     */
    public static String concat(String... strings) {
        int lengthSum = 0;
        for(int i=0;i<strings.length;i++){
            String str = strings[i];
            lengthSum += str == null ? 0 : str.length();
        }
        // Capacity is the sum of the lengths with nulls counted as 0, so the builder usually needs
        // no regrowth.
        StringBuilder sb = new StringBuilder(lengthSum);
        for (int i = 0;i<strings.length;i++){
            sb.append(strings[i]);
        }
        return sb.toString();
    }

    /**
     * html string to text
     *
     * @return first 30 characters + "(" + subtitle + ")"
     */
    public static String summarize(String html, String subtitle) {
        // Returns "" when either argument is null or empty, so a missing subtitle drops the whole
        // summary.
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(subtitle)) {
            return "";
        }

        String text = Html.fromHtml(html).toString();
        text = text.replace("\n", "");

        if (text.length() > 30) {
            // A 40-character text with subtitle "x" becomes its first 30 characters followed by
            // "...(x)".
            text = text.substring(0, 30) + "...";
        }

        text += "(" + subtitle + ")";
        return text;
    }

    public static String removeTrailingNewline(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }

        // Only one trailing newline is removed: "a\n\n" becomes "a\n", and "\n" alone becomes "".
        if (html.length() == 1) {
            if (html.charAt(0) == '\n') {
                return "";
            }
        } else {
            int index = html.length() - 1;
            if (html.charAt(index) == '\n') {
                html = html.substring(0, index);
            }
        }


        return html;
    }

    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        String text = Html.fromHtml(html).toString();
        text = text.replace("\n", "");

        return text;
    }

    public static boolean endsWithNewline(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }

        return html.charAt(html.length() - 1) == '\n';
    }

    public static String truncate(String str, int index) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // index is the number of characters kept, so ("abcdef", 3) gives "abc...". A string no
        // longer than index is returned unchanged.
        return str.length() > index ? str.substring(0, index) + "..." : str;
    }
}
