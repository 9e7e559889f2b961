/*
 * Text view that emojifies text the same way as the other emoji views and can render an HTML
 * string. Its nested movement method tells taps from long presses by timing ACTION_DOWN against
 * ACTION_UP. It hands only short taps to LinkMovementMethod for link handling, and sends long
 * presses to plain Touch scrolling.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixvetor.plugin.sns.helper.EmojiconUtils;

public class LinkHitTextView extends TextView {

    boolean hitEnabled = true;

    public LinkHitTextView(Context context) {
        super(context);
    }

    public LinkHitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkHitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            text = EmojiconUtils.emojify(getContext(), text);
        }
        super.setText(text, type);
    }

    /**
     * Html.fromHtml turns markup such as anchors into spans. Wrapping the result in a
     * SpannableStringBuilder gives a mutable spannable, and setText then runs it through emojify
     * like any other text.
     */
    public void setTextViewHTML(String html) {
        Spanned spanned = Html.fromHtml(html);
        setText(new SpannableStringBuilder(spanned));
    }

    public static class LinkHitMovementMethod extends LinkMovementMethod {

        /**
         * The timestamps are kept per instance, so every widget that uses the shared instance
         * shares the same pair.
         */
        private long downTime = 0;
        private long upTime = 0;

        /**
         * Created on the first getInstance call and returned on every later call.
         */
        static LinkHitMovementMethod instance;

        public static LinkHitMovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkHitMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    upTime = System.currentTimeMillis();
                    // For example, a down at 1000 ms and an up at 1600 ms gives 600, which is over
                    // 500. A 300 ms tap stays under the limit and falls through to the link
                    // handling below.
                    Long l = Long.valueOf(upTime - downTime);
                    // a long press is handled as plain touch instead of a link click
                    if (l > 500) {
                        return Touch.onTouchEvent(widget, buffer, event);
                    }
                    break;
            }
            // Short taps, downs and all other actions go to LinkMovementMethod, which fires the
            // clickable span under an up.
            return super.onTouchEvent(widget, buffer, event);
        }

    }

}
