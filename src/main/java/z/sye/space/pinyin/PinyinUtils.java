/*
 * Converts Chinese text to lowercase pinyin without tones using pinyin4j, joining the syllables
 * with a separator. The one-argument form passes an empty separator, so the syllables run
 * together. If the library rejects the format combination, the stack trace is printed and an empty
 * string is returned.
 */
package z.sye.space.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String toPinyin(String hanzi) {
        return toPinyin(hanzi, "");
    }

    public static String toPinyin(String hanzi, String split) {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String pinyin="";
        try {
            // The final true keeps characters that have no pinyin, such as Latin letters or
            // digits, in the output.
            pinyin = PinyinHelper.toHanYuPinyinString(hanzi, outputFormat, split, true);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }

        return pinyin;
    }

}
