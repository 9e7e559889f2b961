/*
 * Converts text to uppercase pinyin without tones. It drops whitespace, keeps ASCII characters as
 * they are and writes "#" for characters pinyin4j has no reading for. For example "北京 A" becomes
 * "BEIJINGA", and null or all-whitespace input gives "#".
 */
package com.ixvetor.news.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    public static String toPinyin(String text) {
        if (text == null) {
            text = "";
        }
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinYinStr = new StringBuilder();
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char item = chars[i];
            if (Character.isWhitespace(item)) {
                //do nothing
            } else if (item > 128 || item < -127) {
                try {
                    // Characters with several pronunciations use only their first reading. A null
                    // array from pinyin4j means no reading, so "#" takes that character's place.
                    String[] result = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(item, format);
                    pinYinStr.append(result == null ? "#" : result[0]);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On a format error the character is skipped and conversion continues.
                    e.printStackTrace();
                }
            } else {
                pinYinStr.append(item);
            }
        }
        if (TextUtils.isEmpty(pinYinStr.toString())) {
            pinYinStr.append("#");
        }
        return pinYinStr.toString();
    }
}
