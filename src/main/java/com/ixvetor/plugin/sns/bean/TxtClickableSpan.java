/*
 * A clickable text span that forwards clicks to an optional listener. It draws its text without an
 * underline, in a chosen colour, with a background shown while marked pressed. Callers set the
 * pressed state with setPressed, and the paint picks it up the next time the text is drawn.
 */
package com.ixvetor.plugin.sns.bean;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TxtClickableSpan extends ClickableSpan {
    /**
     * Default background used while pressed; only the two-int constructor replaces it.
     */
    private int bgColor = 0xffcacaca;
    /**
     * 被按下的文本
     */
    private boolean mIsPressed;
    private int txtColor;

    public clickListener listener;

    public TxtClickableSpan(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * Sets only the pressed background. The second argument is not read, and txtColor stays 0.
     */
    public TxtClickableSpan(int bgColor, int unused) {
        this.bgColor = bgColor;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    public void setOnClick(clickListener listener) {
        this.listener = listener;
    }

    public void setPressed(boolean isSelected) {
        this.mIsPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour comes from txtColor; when it is 0 (two-int constructor) the paint keeps its own colour.
        ds.setUnderlineText(false); //去掉下划线
        if (this.txtColor != 0) {
            ds.setColor(this.txtColor);
        }
        // A bgColor of 0 means no background; the highlight shows only while mIsPressed is true.
        ds.bgColor = mIsPressed ? bgColor : 0;
        ds.linkColor = 0x65a9;
    }

    public interface clickListener {
        void onClick(View widget);
    }
}
