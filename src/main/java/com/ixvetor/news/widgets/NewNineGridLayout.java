/*
 * An abstract ViewGroup that shows images for a list of URLs, either as one large image or as a
 * single row of up to three cells. Subclasses supply loadImage, shouldLoad and onImageClick.
 * setUrlList copies the URLs; the first onLayout records the width and cell size and posts
 * reloadImages, and later URL changes post it again through refresh. reloadImages rebuilds every
 * child and places each one with layout() directly, and also rewrites this view's height.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvetor.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个仿微信朋友圈的九宫格图片控件，可以根据图片个数显示不同样式， 添加了点击回调，可以由调用者选择图片加载框架。继承此类需要实现图片加载和点击的方法。
 * 
 * 
 */
public abstract class NewNineGridLayout extends ViewGroup {

	protected Context context;

	/**
	 * 宫格的间距
	 */
	private float spacing = 3.0F;
	/**
	 * 是否强制显示九宫格样式
	 */
	private boolean showAll = false;
	/**
	 * 行列个数
	 */
	private int rows, columns;
	/**
	 * 布局宽度
	 */
	private int layoutWidth;
	/**
	 * 初始化数据。
	 */
	private boolean firstLayout = true;

	/**
	 * Internal copy of the URLs; setUrlList replaces its contents and click callbacks read it.
	 */
	private List<String> urlList = new ArrayList<String>();

	public NewNineGridLayout(Context context) {
		super(context);
		init(context);
	}

	public NewNineGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.NineGridLayout);
		// Index 0 of the NineGridLayout styleable, with 3 as the fallback when the attribute is
		// missing.
		spacing = ta.getDimension(0, 3F);
		ta.recycle();

		init(context);
	}

	private int countItems(List<String> urlList) {
		// Null and empty lists both count as 0.
		return urlList != null && urlList.size() != 0 ? urlList.size() : 0;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		// urlList is still empty here, so a new layout always starts hidden until URLs arrive.
		if (countItems(urlList) == 0) {
			setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * 需要外部重写此方法，调用图片加载框架加载图片。
	 * 
	 * @param imageView
	 *            要显示图片的ImageView
	 * @param url
	 *            图片地址
	 */
	protected abstract void loadImage(RatioImageView imageView, String url);

	/**
	 * 图片是否应该加载。 用adapter时，当图片url改变后，图片宽高比可以会发生变化， 此时进行重新适配，确保在正确的位置加载图片。
	 * 
	 * @param imageView
	 * @param url
	 * @param width
	 * @return
	 */
	protected abstract boolean shouldLoad(RatioImageView imageView, String url,
			int width);

	/**
	 * 加载方式。
	 * 
	 * @param imageView
	 * @param index
	 * @param url
	 */
	private void layoutItem(RatioImageView imageView, int index, String url,
			boolean shouldLoadImage) {
		// Example: width 306 and spacing 3 give cells 100 wide and 90 tall.
		int itemWidth = (int) ((layoutWidth - spacing * 2) / 3);// 宽度
		int itemHeight = itemWidth * 9 / 10;// 高度

		// 根据imageview的索引确定在3*3的九宫格中所处的位置
		int[] p = indexToPosition(index);
		// Cell 2 in that example sits at row 0, column 2: left = 103 * 2 = 206, top = 0.
		int left = (int) ((itemWidth + spacing) * p[1]);
		int top = (int) ((itemHeight + spacing) * p[0]);

		imageView.layout(left, top, left + itemWidth, top + itemHeight);

		addView(imageView);
		loadImage(imageView, url);
	}

	/**
	 * 根据索引确定在3*3九宫格中所处的位置。
	 * 
	 * @param index
	 * @return 返回行列的int类型数组
	 */
	private int[] indexToPosition(int index) {
		int i = index >3 ? 3:index;
		// Row-major scan over rows x columns; an index that matches no cell leaves {0, 0}.
		int[] p = new int[2];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				if (columns * r + c == i) {
					p[0] = r;
					p[1] = c;
					break;
				}
			}
		}
		return p;
	}

	/**
	 * Cell width computed in onLayout; reloadImages scales it to 9/10 for three or more images,
	 * and the next onLayout recomputes it.
	 */
	private int itemSize;

	/**
	 * 构造九宫格内部图片
	 */
	private void reloadImages() {
		// Views are recreated on every reload, so old children and click listeners never carry
		// over.
		removeAllViews();// 清空所有的子View。。。

		int divideCount = countItems(urlList);

		if (divideCount > 0) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
		// A single image first gets a square cell; when shouldLoad approves, layoutItem re-places
		// it as cell 0 and loads it, otherwise it is added without loading.
		if (divideCount == 1) {
			// 单图模式
			String url = urlList.get(0);
			RatioImageView imageView = createImageView(0, url);
			LayoutParams lp = getLayoutParams();
			lp.height = itemSize;
			setLayoutParams(lp);
			imageView.layout(0, 0, itemSize, itemSize);

			if (shouldLoad(imageView, url, layoutWidth)) {
				layoutItem(imageView, 0, url, false);
			} else {
				addView(imageView);
			}
		} else {
			// The grid is always one row of three, and only the first three URLs get views.
			setGridSize(divideCount);// 确定行列数。
			if (divideCount >= 3) {
				// 截图至3张。
				divideCount = 3;
				// Example: a cell size of 100 becomes 90, matching the 9/10 cell height used in
				// layoutItem.
				itemSize = itemSize * 9 / 10;
			}

			adjustHeight();
			for (int i = 0; i < divideCount; i++) {
				String url = urlList.get(i);
				if (showAll) {// 显示多种样式
					RatioImageView imageView = createImageView(i, url);
					layoutItem(imageView, i, url, false);
					continue;
				} else {
					if (i < 2) {
						RatioImageView imageView = createImageView(i, url);
						layoutItem(imageView, i, url, false);
					} else {
						if (divideCount > 3) {
							RatioImageView imageView = createImageView(i, url);
							layoutItem(imageView, i, url, false);
							break;
						} else {
							RatioImageView imageView = createImageView(i, url);
							layoutItem(imageView, i, url, false);
							continue;
						}
					}
				}

			}
		}
	}

	/**
	 * 根据图片个数确定行列数量
	 * 
	 * @param length
	 */
	private void setGridSize(int length) {
		rows = 1;
		columns = 3;
	}

	/**
	 * 调整高度
	 */
	private void adjustHeight() {
		int len = itemSize;
		ViewGroup.LayoutParams params = getLayoutParams();
		// One row of itemSize: itemSize 90 with one row gives 90.
		params.height = (int) (len * rows + spacing * (rows - 1));
		setLayoutParams(params);
	}

	/**
	 * 创建ImageView
	 * 
	 * @param position
	 * @param url
	 * @return
	 */
	private RatioImageView createImageView(final int position, final String url) {
		RatioImageView iv = new RatioImageView(this.context);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the live urlList, so the callback sees the URLs current at click time,
				// not those at creation.
				onImageClick(position, url, urlList);
			}
		});
		return iv;

	}

	/**
	 * 用户点击图片的回调方法，需要调用者自己实现点击跳转方法
	 * 
	 * @param index
	 *            用户点击第几个图片
	 * @param urlList
	 *            图片链接列表，可以使用此url列表调用图片浏览框架
	 */
	protected abstract void onImageClick(int index, String url,
			List<String> urlList);

	protected void setItemSize(RatioImageView mIv, int w, int h) {// 设置大小
		// Sizes both the given image and this layout's height to h.
		mIv.setLayoutParams(new LayoutParams(w, h));
		mIv.layout(0, 0, w, h);
		LayoutParams params = getLayoutParams();
		params.height = h;
		setLayoutParams(params);
	}

	/**
	 * 刷新布局
	 */
	public void refresh() {
		// Posting defers the rebuild to a later UI-thread pass, so onLayout never adds children or
		// changes layout params while it runs.
		this.post(new Runnable() {
			public void run() {
				reloadImages();
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Recomputed on every layout pass, but only the first pass rebuilds the children.
		layoutWidth = r - l;// 父布局的宽度
		itemSize = (int) ((layoutWidth - spacing * 2) / 3);// 获取item的宽度
		if (firstLayout) {
			refresh();
			firstLayout = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置间距
	 * 
	 * @param spacing
	 */
	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	/**
	 * 设置是否强制显示9张图
	 * 
	 * @param isShowAll
	 */
	public void setIsShowAll(boolean isShowAll) {
		this.showAll = isShowAll;
	}

	/**
	 * 设置显示图片的url
	 * 
	 * @param urlList
	 */
	public void setUrlList(List<String> urlList) {
		// A null or empty list only hides the view; the previously stored URLs stay in urlList.
		if (countItems(urlList) == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			this.urlList.clear();
			this.urlList.addAll(urlList);
			// Before the first layout the URLs are only stored, since onLayout will post the first
			// reload itself.
			if (!firstLayout) {
				refresh();
			}
		}
	}

}
