/*
 * Emoji picker that splits the list from EmojiconUtils into pages of 21 and shows each page as a
 * SmileyGrid inside a ViewFlow. A CircleFlowIndicator shows the current page. Each grid gets an
 * EmojiGridAdapter holding the edit text passed to the constructor.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.ixvetor.plugin.sns.R;
import com.ixvetor.plugin.sns.adapter.EmojiGridAdapter;
import com.ixvetor.plugin.sns.bean.Emojicon;
import com.ixvetor.plugin.sns.helper.EmojiconUtils;

import java.util.ArrayList;
import java.util.List;

public class SmileyPanelLayout extends RelativeLayout {
  /**
   * Emoji shown per grid page.
   */
  private static final int NUM_EMOJICONS_PER_PAGE = 21;
	private EmojiconEditText editText;

	private Context context;
	private EmojiconPagerAdapter pagerAdapter;

	private ViewFlow viewFlow;
	private CircleFlowIndicator indicator;

	public SmileyPanelLayout(Context context, EmojiconEditText et) {
		super(context);
		this.context = context;
		this.editText = et;
		// Inflation must come first, because setupPages looks up the flipper and dot views inside
		// the inflated smiley_panel.
		LayoutInflater.from(context).inflate(R.layout.smiley_panel, this, true);
		setupPages();
	}

	private void setupPages() {
		List<Emojicon> emojiconList = EmojiconUtils.loadEmojiconList(context);
		// Ceiling division. For example, 50 emojis gives 50 % 21 = 8, so there are 2 + 1 = 3
		// pages, while 42 gives exactly 2.
		int totalPages = emojiconList.size() % NUM_EMOJICONS_PER_PAGE == 0 ? emojiconList.size()
				/ NUM_EMOJICONS_PER_PAGE
				: (emojiconList.size() / NUM_EMOJICONS_PER_PAGE) + 1;
		List<List<Emojicon>> emojiconPages = new ArrayList<List<Emojicon>>();

		int iLoop = 0;
		// Every page but the last is a full 21-item slice, and the last slice runs to the end of
		// the list. For 50 items that gives [0,21), [21,42) and [42,50). An empty list gives 0
		// pages, so the loop is skipped and one empty page is still added. The slices are views
		// backed by the loaded list.
		for (; iLoop < totalPages - 1; iLoop++) {
			emojiconPages.add(emojiconList.subList(iLoop
					* NUM_EMOJICONS_PER_PAGE, (iLoop + 1)
					* NUM_EMOJICONS_PER_PAGE));
		}
		emojiconPages.add(emojiconList.subList(iLoop * NUM_EMOJICONS_PER_PAGE,
				emojiconList.size()));

		// adapter for viewflow
		pagerAdapter = new EmojiconPagerAdapter(context, emojiconPages);

		// setup viewflow
		viewFlow = (ViewFlow) findViewById(R.id.smiley_panel_flipper);
		indicator = (CircleFlowIndicator) findViewById(R.id.smiley_panel_dot);
		viewFlow.setAdapter(pagerAdapter);
		viewFlow.setFlowIndicator(indicator);
	}

	public ViewFlow getmViewPager() {
		return viewFlow;
	}

	/**
	 * Adapter for the ViewFlow with one item per page; each item is the list of emojis on that
	 * page.
	 */
	class EmojiconPagerAdapter extends BaseAdapter {

		private Context context;
		private List<List<Emojicon>> pages;
		private LayoutInflater inflater;

		public EmojiconPagerAdapter(Context context, List<List<Emojicon>> pages) {
			this.context = context;
			this.pages = pages;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object getItem(int position) {
			return pages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder;
			// Uses the holder pattern: a recycled view reuses its grid, but a new EmojiGridAdapter
			// is built on every call for the requested page.
			if (convertView == null) {
				holder = new GridViewHolder();
				convertView = inflater.inflate(R.layout.smiley_grid, null);
				holder.grid = (SmileyGrid) convertView
						.findViewById(R.id.smiley_panel_grid);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}
			EmojiGridAdapter adapter = new EmojiGridAdapter(context,
					pages.get(position), editText);
			holder.grid.setAdapter(adapter);
			return convertView;
		}

		class GridViewHolder {
			public SmileyGrid grid;
		}

	}
}
