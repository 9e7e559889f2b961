/*
 * Edit text that passes its editable content to EmojiconUtils.emojify each time the text changes.
 * The constructors that take attributes re-set the current text once, so text supplied through
 * layout attributes also goes through that path.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixvetor.plugin.sns.helper.EmojiconUtils;

/**
 * Custom Edit text to support showing Emojicon images
 * 
 */
public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.refreshEmojicons();
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.refreshEmojicons();
	}

	private void applyEmojicons() {
		EmojiconUtils.emojify(getContext(), this.getText());
	}

	/**
	 * Setting the text to itself makes TextView fire onTextChanged, which runs applyEmojicons on
	 * the whole current content.
	 */
	public void refreshEmojicons() {
		this.setText(this.getText());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		// The super method is not called; the only work done here is running emojify over the full
		// text.
		this.applyEmojicons();
	}

	public void setEmojiconSize(int pixels) {
		// The pixels argument is not read; the call only re-applies emojify to the current text.
		this.applyEmojicons();
	}

}
