package z.sye.space.pinyin;

import net.sourceforge.pinyin4j.format.b;
import net.sourceforge.pinyin4j.format.c;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String toPinyin(String hanzi) {
        return toPinyin(hanzi, "");
    }

    public static String toPinyin(String hanzi, String split) {
        b outputFormat = new b();
        outputFormat.a(net.sourceforge.pinyin4j.format.a.b);
        outputFormat.a(c.b);

        String pinyin="";
        try {
            pinyin = net.sourceforge.pinyin4j.c.a(hanzi, outputFormat, split);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }

        return pinyin;
    }

}
