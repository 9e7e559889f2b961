/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new line up with a pause
 * between them, and reports taps as the index of the string shown. A Handler made in
 * setTextStillTime drives the cycle: message 0 shows the next string and schedules itself again,
 * and message 1 cancels the pending step. setAnimTime installs this view as the factory for the
 * switcher's TextViews and sets the slide animations. setTextStillTime must run before
 * startScrolling or stopScrolling, which use that handler.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 向上滚动文字公告
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private ArrayList<String> textList;
    private Context context;
    private Handler handler;
    private OnItemClickListener listener;

    private float textSize = 16;
    private int lines = 5;
    private int textColor = Color.BLACK;

    /**
     * text index
     */
    private int currentIndex = -1;

    public VerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
    }

    /**
     * begin text animation
     */
    public void startScrolling() {
        // Sends message 0 only if none is queued, so repeated calls do not start parallel cycles.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * stop text animation
     */
    public void stopScrolling() {
        // Message 1 removes any queued step; the string on screen stays.
        handler.sendEmptyMessage(1);
    }

    @Override
    public View makeView() {
        // The switcher calls this for each of its child views once setFactory runs; every child
        // gets the same fixed two-line, ellipsized style and the same click handler.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        textView.setCompoundDrawablePadding(10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#2F4F4F"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && textList.size() > 0) {
                    // currentIndex keeps growing, so the click reports it modulo the list size;
                    // after 7 steps through 3 strings it is 6 and the tap reports 0. A value of -1
                    // means nothing has been shown since the list was set.
                    if (currentIndex != -1) {
                        listener.onItemClick(currentIndex % textList.size());
                    }
                }
            }
        });
        return textView;
    }

    /**
     * 设置动画时间
     *
     * @param duration
     */
    public void setAnimTime(long duration) {
        this.setFactory(this);
        // The duration value also serves as the slide distance in pixels: 500 slides the new text
        // in from 500 px below over 500 ms, and the old text leaves by the same distance upward.
        Animation in = new TranslateAnimation(0, 0, duration, 0);
        in.setDuration(duration);
        in.setInterpolator(new AccelerateInterpolator());

        Animation out = new TranslateAnimation(0, 0, 0, -duration);
        out.setDuration(duration);
        out.setInterpolator(new AccelerateInterpolator());

        this.setInAnimation(in);
        this.setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setText(float textSize, int lines, int color) {
        this.textSize = textSize;
        this.lines = lines;
        this.textColor = color;
    }

    public void setTextList(ArrayList<String> list) {
        // Copies the strings and resets the position, so the next step shows the first string; a
        // running cycle keeps its timing.
        textList.clear();
        textList.addAll(list);
        currentIndex = -1;
    }

    /**
     * set text animation delayed time
     *
     * @param stillTime delayed time
     */
    public void setTextStillTime(final long stillTime) {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (textList.size() > 0) {
                            // Advances before showing, so the first step from -1 shows index 0,
                            // and later steps wrap by modulo.
                            currentIndex++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // A single string is shown once with no rescheduling; with an empty list
                        // nothing changes and the cycle stops.
                        if (textList.size() > 1) {
                            handler.sendEmptyMessageDelayed(0, stillTime);
                        }
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
