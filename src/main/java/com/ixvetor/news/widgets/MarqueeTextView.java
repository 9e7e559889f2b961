/*
 * A TextView that draws its own text and rotates through a list of strings, sliding each new one
 * up from below the old one. startMarquee sizes the view to the widest string and starts a
 * background thread that posts setText to the UI thread every six seconds. setText stores old and
 * new text and starts a four-frame transition, which onDraw advances by reposting itself every 45
 * ms. Detaching stops the thread; attaching again restarts it from the first text.
 */
package com.ixvetor.news.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动切换的文字.
 * 
 */
public class MarqueeTextView extends TextView {
    private TextPaint textPaint;// 画笔
    private Paint paint;// 画笔
    /**
     * Text shown before the latest setText, drawn sliding out during a transition.
     */
    private String previousText;
    private String currentText;// 显示的文字
    private int textSize;
    private int textColor;
    private int rightOffset;
    private int textX;
    private PaintFlagsDrawFilter drawFilter;// 设置画布抗锯齿使用的画笔
    private RectF textRect;// 文字显示区域
    private RectF clipRect;// 剪切区域
    private boolean staticMode;// 静态模式
    /**
     * Frame counter of the transition, 0 to 3; reaching 4 ends it.
     */
    private int transitionStep = 0; // 文字切换步进，默认最大是3

    /**
     * Set by setText and cleared by onDraw after the last transition frame.
     */
    private boolean switching;// 标识文字在切换中
    private int shadowWidth;// 阴影宽度
    private boolean shadowVisible =true;// 阴影是否可见

    /**
     * Current rotation thread; startMarquee stops and joins it before creating a new one.
     */
    private Thread marqueeThread;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * 计算文字宽度
     * 
     * @param text
     * @return
     */
    private float measureTextWidth(String text) {
        // Returns 0 for null or empty text; otherwise measures with the same colour and size that
        // onDraw applies.
        float width = 0;
        if (!TextUtils.isEmpty(text)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            width = paint.measureText(text);
        }

        return width;
    }

    private void initialize() {
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ANTI_ALIAS_FLAG 抗锯齿 FILTER_BITMAP_FLAG 使位图过滤无锯齿
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.textRect = new RectF(0, 0, 0, 0);
        this.clipRect = new RectF(0, 0, 0, 0);
        textColor = getResources().getColor(R.color.p_bg_color);
        this.textSize = getResources().getDimensionPixelSize(R.dimen.text_size);

        if (TextUtils.isEmpty(currentText)) {
            this.currentText = "";
        }
        this.shadowWidth = getResources().getDimensionPixelOffset(R.dimen.search_view_shadow);
    }

    /**
     * 更新界面相关边界值。
     */
    private void updateBounds() {
        // Both values equal the view height minus bottom padding and serve as the bottom edges of
        // textRect and clipRect.
        int top = getHeightWithoutShadowHeight() - getPaddingBottom();
        int bottom = getHeightWithoutShadowHeight() - getPaddingBottom();// 底部

        // Static mode drops the right offset and hides the shadow for good, because shadowVisible
        // is never set back to true.
        if (staticMode) {// 单行静态模式
            rightOffset = 0;
            shadowVisible =false;
        }
        textRect.left = getPaddingLeft();
        textRect.top = getPaddingTop();
        textRect.right = getWidth() - getPaddingRight() - rightOffset;
        textRect.bottom = top;

        clipRect.left = getPaddingLeft();
        clipRect.top = getPaddingTop();
        clipRect.right = getWidth() - getPaddingRight() - rightOffset;
        clipRect.bottom = bottom;
    }

    /**
     * 获取字体中心。
     * 
     * @return
     */
    private float getFontCenter() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres the text vertically: height 40 with font top -20 and bottom 5
        // gives 40 - (40 - 25) / 2 - 5 = 27.5.
        return getHeightWithoutShadowHeight()
                - (getHeightWithoutShadowHeight() - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;
    }

    private int getHeightWithoutShadowHeight() {
        return getHeight();

    }

    public void startMarquee(final Activity activity, List<String> ss) {
        // An empty list changes nothing and leaves any running rotation alone.
        if (ss.size() > 0) {
            float maxWidth = 0;
            final List<String> texts = new ArrayList<String>();
            // The strings are copied so later changes to the caller's list cannot reach the
            // thread.
            for (String s : ss) {
                texts.add(s);
                float width = measureTextWidth(s);
                if (maxWidth < width) {
                    maxWidth = width;
                }
            }

            // The view is made exactly as wide as its widest string, so no string is cut off.
            if (maxWidth > 0) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = (int) maxWidth;
                setLayoutParams(lp);
            }
            // Clearing running first and then interrupting wakes the old thread from its sleep; it
            // sees running false and ends before join returns.
            if (marqueeThread != null) {
                this.running = false;
                marqueeThread.interrupt();
                try {
                    marqueeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Kept so onAttachedToWindow can restart the same rotation.
            marqueeActivity = activity;
            marqueeTexts = texts;
            marqueeThread = new Thread() {
                public void run() {
                    while (running) {
                        try {
                            // Shows the current text at once, then advances: with 3 texts the
                            // order is 0, 1, 2, 0, and so on.
                            final String text = texts.get(index);
                            activity.runOnUiThread(new Runnable() {

                                public void run() {
                                    setText(text);
                                }
                            });
                            index = (index + 1) % texts.size();
                             sleep(1000 *6);
                        } catch (Exception e) {
                        }
                    }
                }
            };
            // Reset before start, so every new rotation begins at the first text.
            this.index = 0;
            this.running = true;
            marqueeThread.start();
        }
    }

    private int index;
    volatile boolean running = false;
    private Activity marqueeActivity;
    private List<String> marqueeTexts;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A marquee stopped by a detach starts again when the view is attached again.
        if (marqueeThread != null && !running) {
            startMarquee(marqueeActivity, marqueeTexts);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running ends the thread loop; the interrupt cuts the six-second sleep short.
        running = false;
        if (marqueeThread != null) {
            marqueeThread.interrupt();
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * 绘制内容
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateBounds();
        canvas.setDrawFilter(drawFilter);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        if (shadowVisible) {
            int count = canvas.save();
            canvas.translate(-shadowWidth, 0);
            canvas.restoreToCount(count);
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        if (!switching) {// 单纯的绘制文字
            // No transition: the text sits on the centred baseline.
            canvas.drawText(currentText, textX, getFontCenter(), textPaint);
        } else {// 处于切换中
            if (transitionStep < 4) {
                float fontCenter = getFontCenter();
                // Example with centre 30: the step is 7.5, so the old text is drawn at 30, 22.5,
                // 15 and 7.5 while the new one rises 60, 52.5, 45, 37.5.
                float step = fontCenter / 4.0f;
                canvas.drawText(previousText, textX, getFontCenter() - step * transitionStep, textPaint);
                canvas.drawText(currentText, textX, (fontCenter * 2.0f) - step * transitionStep, textPaint);

                transitionStep++;
                // Each frame schedules the next; after the last frame this redraw shows the new
                // text on the centre line.
                postInvalidateDelayed(45L);
                if (transitionStep == 4) {// 结束切换动画
                    transitionStep = 0;
                    switching = false;
                }
            } else {
                canvas.drawText(currentText, textX, getFontCenter(), textPaint);
            }
        }

    }

    /**
     * 设置显示文字.
     * 
     * @param text
     */
    public void setText(String text) {
        // Overloads TextView.setText with a String parameter, so the rotation thread's String
        // calls land here, and only onDraw paints the value.
        previousText = currentText;
        currentText = text;

        if (TextUtils.isEmpty(text)) {
            currentText = "";
        }
        transitionStep = 0;
        switching = true;
        // postInvalidate is usable from any thread and starts the transition with frame 0.
        postInvalidate();
    }

   

    @Override
    public void setTextColor(int textColor) {
        // Only the field read by onDraw changes; the new colour appears at the next redraw.
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

   

}
