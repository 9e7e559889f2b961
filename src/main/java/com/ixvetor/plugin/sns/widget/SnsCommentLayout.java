/*
 * Inflates the timeline comment area and keeps references to the liked-list text, a divider line
 * and the comment list container. Three listeners can be stored, but their interfaces declare no
 * methods, and nothing in this class calls them.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.plugin.sns.R;

/**
 * 显示点，赞列表和评论列表的区域
 * 
 */
public class SnsCommentLayout extends RelativeLayout {
	private TextView likedText;
	private View listLine;
	private LinearLayout commentList;
	private Context context;

	public SnsCommentLayout(Context context) {
		this(context, null);
		this.context = context;
	}

	public SnsCommentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public SnsCommentLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflated into this layout and attached to it, so the findViewById lookups below search
		// the inflated children.
		LayoutInflater.from(getContext()).inflate(R.layout.sns_timeline_comment,
				this, true);
		likedText = (TextView) findViewById(R.id.album_liked_list_tv);
		listLine = findViewById(R.id.album_list_line);
		commentList = (LinearLayout) findViewById(R.id.album_comment_list_li);
		this.context = context;
	}

	
	/**
	 * Only stores the listener in a public field.
	 */
	public void setOnMemberClickListenner(OnMemberClickListener listener){
		memberClickListener = listener;
	}

	public void setOnCommentItemClick(OnCommentItemClickListener listener){
		clickListener = listener;
	}
	
	public void setOnCommentItemLongClick(OnCommentItemLongClickListener listener){
		longClickListener = listener;
	}
	
	/**
	 * These interfaces declare no methods, so a registered listener is only held as an object
	 * here.
	 */
	public interface OnMemberClickListener {

	}
	
	public interface OnCommentItemClickListener {
		
	}
	public interface OnCommentItemLongClickListener {
		
	}
	public OnCommentItemClickListener clickListener ;
	public OnMemberClickListener  memberClickListener ;
	public OnCommentItemLongClickListener longClickListener ;
}
