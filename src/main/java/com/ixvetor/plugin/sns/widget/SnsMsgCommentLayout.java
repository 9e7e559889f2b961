/*
 * Renders comment rows into an inner LinearLayout inflated from sns_linear_layout. Each addComment
 * call appends one EmojiconTextView reading "name1 回复 name2：content", with both names wrapped in
 * link-coloured TxtClickableSpans; setComments clears the list first. Each row gets its own
 * TxtClickableSpanMovementMethod to handle touches.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvetor.plugin.sns.R;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.TxtClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class SnsMsgCommentLayout extends RelativeLayout{
	
	private LinearLayout commentList;


	public SnsMsgCommentLayout(Context context) {
		this(context, null);
	}
	
	public SnsMsgCommentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SnsMsgCommentLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.sns_linear_layout,this, true);
		// Must run after the inflate above, because the list container lives inside the inflated
		// layout and setComments and addComment rely on it being non-null.
		commentList = (LinearLayout) findViewById(R.id.album_comment_list_li);
	}
	
	
	public void setComments(BaseSnsComments bean){
		commentList.removeAllViews();
		addComment(bean);
	}
	
	public void addComment(BaseSnsComments bean) {
		// Two separate span objects are needed because attaching the same span object twice to one
		// SpannableString moves it rather than adding a second range.
		List<TxtClickableSpan> spans = new ArrayList<TxtClickableSpan>() ;
		spans.add(new TxtClickableSpan(getResources().getColor(R.color.sns_link_color))) ;
		spans.add(new TxtClickableSpan(getResources().getColor(R.color.sns_link_color))) ;
		EmojiconTextView textview = new EmojiconTextView(getContext());
		textview.setTextColor(Color.parseColor("#000000"));
		textview.setBackgroundResource(R.drawable.sns_clickable_bg)  ;

		// Null or empty names become "" on the passed bean itself, so the length-based span
		// offsets below stay valid and the caller sees the change.
		if(TextUtils.isEmpty(bean.memberName1))
			bean.memberName1 = "";
		if(TextUtils.isEmpty(bean.memberName2))
			bean.memberName2 = "";
		String text1 = bean.memberName1+" 回复 ";
		String text = text1+bean.memberName2+"：" + bean.lscommentContent;
		SpannableString span = new SpannableString(text);
		span.setSpan(spans.get(0),0,  bean.memberName1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// With memberName1 "Amy", text1 "Amy 回复 " is 7 chars long, so a memberName2 of "Bo" is
		// spanned over offsets 7 to 9.
		span.setSpan(spans.get(1), text1.length(), text1.length()+bean.memberName2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textview.setText(span); 
		// A new instance per row is needed because the movement method keeps the currently pressed
		// span as its own state.
		textview.setMovementMethod(new TxtClickableSpanMovementMethod()) ;
		commentList.addView(textview);
	}
}
