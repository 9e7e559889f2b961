/*
 * Linear layout that keeps its context and an image-click listener. It measures exactly as
 * LinearLayout does, and the listener interface declares no callback methods.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SnsImagesLayout extends LinearLayout{

	private Context context;
	private RelativeLayout container = null;

	public SnsImagesLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Only stores the listener in the public field below; nothing in this class invokes it.
	 */
	public void setOnImageClickListener(OnImageClickListener listener){
		imageClickListener = listener;
	}
	
	public OnImageClickListener imageClickListener;
	public interface OnImageClickListener {
		
	}
	
}
