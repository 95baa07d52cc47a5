/*
 * Converts common full-width Chinese punctuation in a string to ASCII, and both curly double
 * quotes become a straight quote.
 */
package com.telbefen.utils;

public class CBAlignTextViewUtil {
    public static String replacePunctuation(String txt) {
        char comma = '，';
        char period = '。';
        char left_bracket = '【';
        char right_bracket = '】';
        char question_mark = '？';
        char exclamation_mark = '！';
        char left_parenthesis = '（';
        char right_parenthesis = '）';
        char left_quotation_mark = '“';
        char right_quotation_mark = '”';
        // A null txt throws here, because the StringBuilder cannot be built from it. Each
        // following replace swaps one character, ten in all; for example, 你好，世界！ becomes 你好,世界!.
        StringBuilder builder = new StringBuilder(txt);
        return builder.toString().replace(comma, ',')
                .replace(period, '.')
                .replace(left_bracket, '[')
                .replace(right_bracket, ']')
                .replace(question_mark, '?')
                .replace(exclamation_mark, '!')
                .replace(left_parenthesis, '(')
                .replace(right_parenthesis, ')')
                .replace(left_quotation_mark, '"')
                .replace(right_quotation_mark, '"');


    }
}
