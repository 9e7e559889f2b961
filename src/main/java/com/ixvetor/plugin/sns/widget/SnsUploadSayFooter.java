/*
 * Comment-input footer that pairs an external EmojiconEditText with the soft keyboard and a smiley
 * panel it creates itself. Call bindInput before any other method, because the constructor only
 * inflates the layout and the button, panel and input references are set in bindInput. The emoji
 * button's tag records the mode: it is non-null while the smiley panel shows and null in keyboard
 * mode, and the button icon changes to match. Emoji and image button taps only go to the optional
 * listeners, while setShowSnsFooter and setHideSnsFooter handle keyboard and focus.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvetor.plugin.sns.R;

public class SnsUploadSayFooter extends LinearLayout
 implements View.OnClickListener{

	public ImageView emojiButton;
	private EmojiconEditText inputEdit;
	private LinearLayout rootLayout;
	private SmileyPanelLayout smileyPanel;
	private InputMethodManager inputMethodManager;
	private ImageView imgButton ;
	public OnFaceClickListener faceClickListener;
	public OnImgClickListener imgClickListener;
	
	public SnsUploadSayFooter(Context context) {
		this(context, null);
	}

	public SnsUploadSayFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SnsUploadSayFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
				R.layout.sns_upload_say_footer, this, true);
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void toggleEmojiMode() {
		if (this.getVisibility() == View.GONE) {
			setShowSnsFooter();
		}
		// Setting the tag first makes switchInputMode take its keyboard branch, so touching the
		// input always ends with the keyboard shown and the smiley panel hidden.
		emojiButton.setTag(1);
		switchInputMode();
	}

	private void switchInputMode() {
		// A null tag means the panel is hidden, so the keyboard is closed and the panel shown in
		// its place; a non-null tag does the reverse.
		if (emojiButton.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(
					inputEdit.getWindowToken(), 0);
			showSmileyPanel();
		} else {
			inputMethodManager.showSoftInput(inputEdit, 0);
			hideSmileyPanel() ;
		}
	}

	private void showSmileyPanel() {
		emojiButton.setImageResource(R.drawable.sns_shoot_keyboard);
		emojiButton.setTag(1);
		smileyPanel.setVisibility(View.VISIBLE);
	}

	private void hideSmileyPanel() {
		emojiButton.setImageResource(R.drawable.sns_send_emoji);
		emojiButton.setTag(null);
		smileyPanel.setVisibility(View.GONE);
	}

	public void bindInput(EmojiconEditText inputEdit) {
		this.inputEdit = inputEdit;

		rootLayout = (LinearLayout) findViewById(R.id.root);
		emojiButton = (ImageView)findViewById(R.id.album_comment_mode_iv);
		emojiButton.setOnClickListener(emojiClickListener);

		// The panel is built here, not in the constructor, because it needs the bound input; it is
		// added to the root at full width and starts hidden.
		smileyPanel = new SmileyPanelLayout(getContext(), this.inputEdit);
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(smileyPanel, layoutParams);
		smileyPanel.setVisibility(View.GONE);
		imgButton = (ImageView)findViewById(R.id.img_picts) ;
		imgButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(imgClickListener!=null){
					imgClickListener.onImgClick() ;
				}
			}
		}) ;
		this.inputEdit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				toggleEmojiMode();
				// Returning false lets the EditText still handle the touch itself, for example to
				// place the cursor.
				return false;
			}
		});
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * Leaves the footer's own visibility as it is; only the keyboard, focus and smiley panel are
	 * reset.
	 */
	public void setHideSnsFooter() {
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),
				0);
		inputEdit.clearFocus();
		hideSmileyPanel();
	}

	public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
		this.faceClickListener = onFaceClickListener;
	}
	
	public void setOnImgClickListenr(OnImgClickListener onImgClickListenr){
		this.imgClickListener = onImgClickListenr ;
	}

	private View.OnClickListener emojiClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The emoji button does not switch modes itself; any reaction is left to the
			// registered listener.
			if (faceClickListener != null) {
				faceClickListener.onFaceClick();
			}
		}
	};

	public void setShowSnsFooter() {
		// Shows the footer, moves focus to the bound input and then requests the keyboard for it.
		this.setVisibility(VISIBLE);
		inputEdit.requestFocus();
		inputEdit.requestFocusFromTouch();
		inputMethodManager.showSoftInput(inputEdit, 0);
	}

	public interface OnFaceClickListener {
		void onFaceClick();
	}
	
	public interface OnImgClickListener{
		void onImgClick() ;
	}
}
