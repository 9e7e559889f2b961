// Stands in for EaseUI's com.hyphenate.easeui.utils.EaseCommonUtils: the letter a user sorts under in
// contact lists: the first letter of the nickname (of the pinyin for a Chinese character), upper
// case, or "#".
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

import net.sourceforge.pinyin4j.PinyinHelper;

public class EaseCommonUtils {

    public static void setUserInitialLetter(EaseUser user) {
        user.setInitialLetter(initialLetterOf(user.getNick()));
    }

    private static String initialLetterOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char first = name.trim().charAt(0);
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty() && Character.isLetter(pinyin[0].charAt(0))) {
            return String.valueOf(Character.toUpperCase(pinyin[0].charAt(0)));
        }
        return "#";
    }
}
