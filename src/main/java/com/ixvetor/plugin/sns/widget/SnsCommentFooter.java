/*
 * Comment input bar. The mode button switches between the soft keyboard and an emoji panel added,
 * hidden, to the inflated container. The button's tag acts as the state flag: null means the panel
 * is hidden, 1 means it is shown. The send button passes non-empty text to the send listener, and
 * the back key hides the whole footer. Touch dispatch asks ancestors not to intercept the footer's
 * gestures.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvetor.plugin.sns.R;

/**
 * 
 * 列表底部的要输入的区域
 * 
 */
public class SnsCommentFooter extends RelativeLayout {
	private LinearLayout container;
	private EmojiconEditText editText;
	private ImageButton modeButton;
	private Button sendButton;
	private SmileyPanelLayout smileyPanel;
	private InputMethodManager inputMethodManager;

	private OnSendCommentListener sendListener ;
	
	public SnsCommentFooter(Context context) {
		this(context, null);
	}

	public SnsCommentFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SnsCommentFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.sns_comment_footer, this,
				true);
		initViews();
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void initViews() {
		
		container = (LinearLayout) findViewById(R.id.root);
		editText = (EmojiconEditText) findViewById(R.id.album_comment_content_et);
		modeButton = (ImageButton) findViewById(R.id.album_comment_mode_iv);
		sendButton = (Button) findViewById(R.id.album_comment_send_btn);
		// The panel gets this footer's edit text, which it hands to each page's grid adapter.
		smileyPanel = new SmileyPanelLayout(getContext(), editText);
		// Touches on the panel's ViewFlow are reported to swipeListener. Returning false lets the
		// ViewFlow still handle paging.
		smileyPanel.getmViewPager().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(swipeListener != null){
					swipeListener.onSwipe(event);
				}
				
				return false;
			}
		});
		LinearLayout.LayoutParams params_panel = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(smileyPanel, params_panel);
		// The panel starts hidden, which matches the mode button's initial null tag.
		smileyPanel.setVisibility(View.GONE);
		

		modeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleEmojiPanel();
			}
		});

		// Returns false so the edit text still takes focus and places the cursor after the panel
		// switch.
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				onEditTextTouched();
				return false;
			}
		});

		editText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
			
				boolean isConsumedKey = false;               
                // The key listener gets both the down and the up of the back key, so the footer is
                // hidden for each; both are consumed.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                       setHideSnsFooter();
                       isConsumedKey = true;  
                }
				return isConsumedKey;
			}
		});
		
		sendButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String content = editText.getText().toString();
					
					// Only zero-length text is skipped; whitespace-only text is still sent. The
					// text is not cleared after sending.
					if(TextUtils.isEmpty(content)){
						return;
					}
					
					if(sendListener != null){
						sendListener.onSend(content);
					}
				}
			});
	}

	private void onEditTextTouched() {
		// Forcing the tag to 1 makes toggleEmojiPanel always take the keyboard branch, so touching
		// the field shows the keyboard and hides the panel.
		modeButton.setTag(Integer.valueOf(1));
		toggleEmojiPanel();
	}

	/**
	 * A null tag means the panel is hidden, so the keyboard is dismissed and the panel shown; any
	 * tag does the reverse. showEmojiPanel and hideEmojiPanel keep the tag in step.
	 */
	private void toggleEmojiPanel() {
		if (modeButton.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
			showEmojiPanel();
		} else {
			inputMethodManager.showSoftInput(editText, 0);
			hideEmojiPanel();
		}
	}

	private void showEmojiPanel() {
		modeButton.setImageResource(R.drawable.sns_shoot_keyboard);
		modeButton.setTag(Integer.valueOf(1));
		smileyPanel.setVisibility(View.VISIBLE);
	}

	private void hideEmojiPanel() {
		modeButton.setImageResource(R.drawable.sns_send_emoji);
		modeButton.setTag(null);
		smileyPanel.setVisibility(View.GONE);
	}

	private int lastX;
	private int lastY;
	@Override
	   public boolean dispatchTouchEvent(MotionEvent ev) {
	         int x = (int)ev.getX();
	         int y = (int)ev.getY();
	         switch(ev.getAction()){
	         case MotionEvent.ACTION_DOWN:
	           //请求父类的View不拦截
	           this.getParent().requestDisallowInterceptTouchEvent(true);
	           break;
	         case MotionEvent.ACTION_MOVE:{
	           // lastX and lastY are updated on every event, so the offsets are the change since
	           // the previous event. For example, moving from (100,50) to (112,54) gives 12
	           // against 4, which counts as horizontal.
	           int offX = x - lastX;
	           int offY = y - lastY;
	           if(Math.abs(offX)>Math.abs(offY)){
	         	  System.out.println("---------水平滑动");
	               //控制父类是否拦截
	               this.getParent().requestDisallowInterceptTouchEvent(true);
	           }
	           break;
	         }
	       }
	       lastX = x;
	       lastY = y;
	       return super.dispatchTouchEvent(ev);
	 }
	
	/**
	 * Hides the keyboard, drops focus and hides the footer. It also resets the panel and the tag
	 * to null, so the next mode-button press opens the emoji panel.
	 */
	public void setHideSnsFooter(){
		
		 inputMethodManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
		 editText.clearFocus();
		 setVisibility(GONE);
		 hideEmojiPanel();
	}
	
	public void setHitText(String str){
		editText.setHint(str);
		// Clearing goes through the edit text's setText, which triggers its emoji handling on the
		// empty text.
		editText.setText("");
	}
	
	public void setOnSendCommentListenner(OnSendCommentListener listenner){
		sendListener = listenner;
	}
	
	public OnSwipeListener swipeListener;
	public void setOnSwipeListenr(OnSwipeListener listener){
		swipeListener = listener;
	}
	
	public interface OnSwipeListener {
		
		void onSwipe(MotionEvent event);
	}
	
	public interface OnSendCommentListener {
		void onSend(String cmt);
	}
	
	/**
	 * The edit text is focused before showSoftInput, since the keyboard is requested for that
	 * view.
	 */
	public void setShowSnsFooter(){
		setVisibility(VISIBLE);
		editText.requestFocus();
		editText.requestFocusFromTouch();
		inputMethodManager.showSoftInput(editText, 0);
	}
}
