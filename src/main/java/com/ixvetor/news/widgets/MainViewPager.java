/*
 * A ViewPager whose page swiping can be switched off with setSlipping. While it is off, both
 * intercepting and handling return false, so touches fall through to children and parents instead
 * of turning pages.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 程序主界面ViewPager.<br/>
 * 可控制用户是否可以切屏。
 */
public class MainViewPager extends ViewPager {

	public MainViewPager(Context context) {
		super(context);
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!slipping) {// 不允许切换时不拦截事件。
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!slipping) {// 不允许切换时不处理事件。
			return false;
		}
		return super.onTouchEvent(event);
	}

	/** 用户是否可以切屏. */
	private boolean slipping = true;

	/**
	 * 设置用户可不可以切屏。
	 * 
	 * @param b
	 */
	public void setSlipping(boolean b) {
		// Read on every touch event, so a change applies from the next event without any reset.
		slipping = b;
	}
}
