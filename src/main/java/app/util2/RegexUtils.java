/*
 * Tests and cleans text with regular expressions. It runs whole-string checks against Android's
 * Patterns for email, phone and web URL, detects and collapses repeated whitespace or newlines,
 * and detects or removes emoji code points.
 */
package app.util2;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.text.Regex;

/**
 * 一般正则: 校验类的
 * Regex提供 查找,匹配类的正则
 *
 * 验证电子邮件
 *
 */
@SuppressWarnings("unused")
public class RegexUtils {
    public static boolean isEmail(String addr) {
        // matches() requires the whole string to fit the pattern, unlike find().
        return Patterns.EMAIL_ADDRESS.matcher(addr).matches();
    }

    public static boolean hasRepeatedSpaces(String text) {
        return new Regex("[\\s]{2,}").find(text, 0) != null;
    }

    public static boolean hasRepeatedNewlines(String text) {
        return new Regex("[\\n]{2,}").find(text, 0) != null;
    }

    public static boolean isPhone(String num) {
        return Patterns.PHONE.matcher(num).matches();
    }

    public static boolean isWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * \s also matches tabs and line breaks, so "a\n\nb" becomes "a b".
     */
    public static String collapseSpaces(String text) {
        return hasRepeatedSpaces(text)
                ? text.replaceAll("[\\s]{2,}", " ")
                : text;
    }

    public static String collapseNewlines(String text) {
        return hasRepeatedSpaces(text)
                ? text.replaceAll("[\\n]{2,}", "\n")
                : text;
    }

    /**
     * Emoji: the pictograph planes, the dingbat and symbol blocks, variation selectors and the
     * zero-width joiner that glues emoji sequences.
     */
    private static final String EMOJI = "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{FE00}-\\x{FE0F}\\x{200D}]";

    public static boolean containsEmoji(String text) {
        // The pattern is compiled on every call, and find() succeeds on a match anywhere in the
        // text.
        return Pattern.compile(EMOJI).matcher(text).find();
    }

    public static String filterEmoji(String text) {
        // Java regexes match by code point, so both halves of a surrogate pair are removed
        // together.
        return text.replaceAll(EMOJI, "");
    }
}
