package com.ixvetor.plugin.sns.helper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.ixvetor.plugin.sns.R;
import com.ixvetor.plugin.sns.bean.Emojicon;
import com.ixvetor.plugin.sns.bean.EmojiconSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticons of the posting and comment panels, and the drawing of their texts (such as
 * "[smile]") as pictures.
 */
public class EmojiconUtils {

    private static List<Emojicon> emojicons;

    /** The emoticons from the resources, in panel order. */
    public static List<Emojicon> loadEmojiconList(Context context) {
        if (emojicons == null) {
            Resources res = context.getResources();
            String[] texts = res.getStringArray(R.array.sns_emojicon_texts);
            TypedArray images = res.obtainTypedArray(R.array.sns_emojicon_images);
            List<Emojicon> list = new ArrayList<Emojicon>();
            for (int i = 0; i < texts.length; i++) {
                Emojicon emojicon = new Emojicon();
                emojicon.setReplaceText(texts[i]);
                emojicon.setResourceId(images.getResourceId(i, 0));
                list.add(emojicon);
            }
            images.recycle();
            emojicons = list;
        }
        return emojicons;
    }

    /**
     * Marks every emoticon text in text with its picture. A Spannable (an edit text's buffer) is
     * marked in place; other text is copied into a new Spannable, which is returned.
     */
    public static CharSequence emojify(Context context, CharSequence text) {
        if (text == null) {
            return null;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        for (EmojiconSpan old : spannable.getSpans(0, spannable.length(), EmojiconSpan.class)) {
            spannable.removeSpan(old);
        }
        String plain = spannable.toString();
        int size = DensityUtils.dp2px(context, 20);
        for (Emojicon emojicon : loadEmojiconList(context)) {
            String code = emojicon.getReplaceText();
            int start = plain.indexOf(code);
            while (start >= 0) {
                spannable.setSpan(new EmojiconSpan(context, emojicon.getResourceId(), size, size),
                        start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(code, start + code.length());
            }
        }
        return spannable;
    }
}
