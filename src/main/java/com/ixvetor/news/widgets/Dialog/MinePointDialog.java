/*
 * Alert dialog whose layout is set up in the constructor; callers then fill in the title and the
 * optional left and right buttons. A button that is given no listener falls back to
 * mCloseListener, which only dismisses the dialog.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.news.R;

/**
 * 警告弹出框
 * 1.自定义标题内容，按钮文字
 * 2.按钮可自定义点击事件，默认关闭框
 */
public class MinePointDialog extends Dialog {

	private Context mContext;

	protected MinePointDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private TextView mTitle;
	private Button mBtnLeft,mBtnRight;
	public LinearLayout ll_header;


	public MinePointDialog(Context context) {
		super(context);
		// The title feature has to be requested before setContentView, and the transparent
		// background lets the layout's own shape show through.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		super.setContentView(R.layout.minepoint_dialog_layout);

		mContext = context;

		mTitle = (TextView) findViewById(R.id.confirm_dialog_title_tv);
		ll_header = (LinearLayout)findViewById(R.id.ll_header);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// Clears the window background after dismissing, which drops the drawable set in the
		// constructor.
		getWindow().setBackgroundDrawable(null);
	}

	/**
	 * 设置左边按钮
	 * @param strId
	 * @param listener
	 */
	public void setLeftBtn(int strId, android.view.View.OnClickListener listener){
		// Resolves the string resource and delegates to the text overload, so both paths share the
		// fallback for a null listener.
		setLeftBtn(mContext.getResources().getString(strId),listener);
	}

	/**
	 * 设置 按钮
	 * @param text
	 * @param listener OnClickListener
	 */
	public void setLeftBtn(String text, android.view.View.OnClickListener listener){
		mBtnLeft.setText(text);
		mBtnLeft.setVisibility(View.VISIBLE);

		// A null listener means the button simply closes the dialog.
		if(null == listener){
			listener = mCloseListener;
		}
		mBtnLeft.setOnClickListener(listener);
	}
	/**
	 * 设置右键按钮
	 * @param strId
	 * @param listener
	 */
	public void setRightBtn(int strId, android.view.View.OnClickListener listener){
		setRightBtn(mContext.getResources().getString(strId),listener);
	}

	/**
	 * 设置 按钮
	 * @param text
	 * @param listener OnClickListener
	 */
	public void setRightBtn(String text, android.view.View.OnClickListener listener){
		mBtnRight.setText(text);
		mBtnRight.setVisibility(View.VISIBLE);

		if(null == listener){
			listener = mCloseListener;
		}
		mBtnRight.setOnClickListener(listener);
	}

	/**
	 * 设置标题及头部的选中状态
	 */
	public void setTitle(CharSequence text,boolean isOtherActivity){
		// Marks the header as selected when isOtherActivity is true, so any state-dependent
		// drawables in it switch. The title is made visible before its text is set.
		findViewById(R.id.ll_header).setSelected(isOtherActivity);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(text);
	}

	/**
	 * Default handler shared by both button setters when no listener is given.
	 */
	View.OnClickListener mCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
}
