/*
 * Renders a news feed with four row layouts, chosen per item from its images and promotion flag,
 * plus optional head and foot views held by the base class. getItemViewType picks the type, and
 * getViewHolder inflates the matching layout and looks up only the image views that layout has.
 * bind then fills text, tags and images. Rows call back through InfoItemListener for dislike and
 * read-position taps, and selectedInfoId marks the one item that shows the read-position marker.
 */
package com.ixvetor.news.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseViewHolderAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.InfoListBean;

import java.util.List;

public class InfoListAdapter extends BaseViewHolderAdapter<InfoListBean> {

    private Context context;
    private ImageLoader imageLoader;
    private InfoItemListener listener;
    /**
     * View type ids returned by getItemViewType and compared in getViewHolder and bind, so each id
     * selects exactly one layout.
     */
    private int threeImgType = 3;
    private int oneImgType = 1;
    private int bigImgType = 6;
    private int noImgType = 7;
    /**
     * Empty by default; the item whose info centre id equals this value shows the read-position
     * marker.
     */
    private String selectedInfoId = "";

    public InfoListAdapter(Context context, List<InfoListBean> list) {
        super(context, list);
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public void setListener(InfoItemListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the id; rows change on their next bind, so the caller has to refresh the list to
     * see it.
     */
    public void setSelectedInfoId(String selectedInfoId) {
        this.selectedInfoId = selectedInfoId;
    }

    @Override
    public int getItemViewType(int position) {
        int start;
        // A head view, when set, takes position 0 and a foot view takes the last position; when a
        // head exists, other positions are shifted down by one before indexing mList.
        if (mHeadView != null && position == 0) {
            start = TYPE_HEAD;
        } else if (mFootView != null && getItemCount() - 1 == position) {
            start = TYPE_FOOT;
        } else {
            if (mHeadView != null && position != 0) {
                position--;
            }
            InfoListBean infoListBean = mList.get(position);
            // Checks run in order, so precedence matters. A promoted item with a first image gets
            // the big layout even if it also has second and third images. Otherwise, second and
            // third images both present give the three-image layout, a first image alone gives one
            // image, and no first image gives the no-image layout. For example, an unpromoted item
            // with only first and third images falls to the one-image layout.
            if (!TextUtils.isEmpty(infoListBean.getInfoImage()) && "1".equals(infoListBean.getIsPromotion())) {
                start = bigImgType;
            } else if (!TextUtils.isEmpty(infoListBean.getInfoImageSecond())
                    && !TextUtils.isEmpty(infoListBean.getInfoImageThirdly()))
                start = threeImgType;
            else if (!TextUtils.isEmpty(infoListBean.getInfoImage()))
                start = oneImgType;
            else if (TextUtils.isEmpty(infoListBean.getInfoImage()))
                start = noImgType;
            else
                start = 122222;
        }
        return start;
    }

    /**
     * Every layout uses the same holder class, which sets itself up by the type passed in; any
     * other type returns null from here.
     */
    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == oneImgType)
            return new InfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_info_one_img, parent, false), viewType);
        if (viewType == bigImgType)
            return new InfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_info_one_big_img, parent, false), viewType);
        if (viewType == threeImgType)
            return new InfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_info_three_img, parent, false), viewType);
        if (viewType == noImgType)
            return new InfoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_info_none_img, parent, false), viewType);
        return null;
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((InfoViewHolder) holder).bind(position);
    }

    class InfoViewHolder extends ViewCacheHolder {
        ImageView oneImage; // 一张图图片
        ImageView firstImage; // 三张图第一张图片
        ImageView secondImage; // 三张图第二张图片
        ImageView thirdImage; // 三张图第三张图片
        ImageView bigImage; // 大广告图片

        TextView adTag;          // 推广标签
        TextView readPosition;   // 阅读位置
        TextView feature;        // 专题标签
        TextView advertTag;      // 广告标签
        TextView title;          // 资讯标题
        TextView from;           // 资讯来源
        TextView publishTime;    // 资讯发布时间
        ImageView dislikeButton; // 不感兴趣

        /**
         * The common text views and the dislike button are looked up for every layout, but image
         * views only for the type that has them, so the rest stay null and bind touches images
         * only in the matching branch.
         */
        public InfoViewHolder(View itemView, int viewType) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            readPosition = (TextView) itemView.findViewById(R.id.tv_read_position);
            feature = (TextView) itemView.findViewById(R.id.tv_feature);
            adTag = (TextView) itemView.findViewById(R.id.tv_tag_ad);
            advertTag = (TextView) itemView.findViewById(R.id.tv_tag_advert);
            from = (TextView) itemView.findViewById(R.id.tv_from);
            publishTime = (TextView) itemView.findViewById(R.id.tv_publish_time);
            dislikeButton = (ImageView) itemView.findViewById(R.id.img_dislike);
            if (viewType == oneImgType) {
                oneImage = (ImageView) itemView.findViewById(R.id.item_image);
            }
            if (viewType == threeImgType) {
                firstImage = (ImageView) itemView.findViewById(R.id.item_image_0);
                secondImage = (ImageView) itemView.findViewById(R.id.item_image_1);
                thirdImage = (ImageView) itemView.findViewById(R.id.item_image_2);
            }

            if (viewType == bigImgType) {
                bigImage = (ImageView) itemView.findViewById(R.id.item_image_big);
            }
        }

        public void bind(int position) {
            if (position == -1)
                return;
            int viewType = getItemViewType();
            final InfoListBean infoListBean = mList.get(position);
            // Listeners are reattached on each bind; the dislike callback receives the tapped
            // view, not the item.
            dislikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDislikeClick(v);
                }
            });
            // All four tags are hidden first because holders are reused; the checks below turn on
            // only what this item needs.
            readPosition.setVisibility(View.GONE);
            feature.setVisibility(View.GONE);
            adTag.setVisibility(View.GONE);
            advertTag.setVisibility(View.GONE);
            // Only the item whose id matches selectedInfoId shows the marker and gets its click
            // handler; on other items the marker stays hidden.
            if (TextUtils.equals(infoListBean.getInfoCentreId(), selectedInfoId)) {
                readPosition.setVisibility(View.VISIBLE);
                readPosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onReadPositionClick();
                    }
                });
            }
            if (getItemViewType() == bigImgType) {
                if (TextUtils.equals("1", infoListBean.getIsPromotion())) {
                    // A promoted item shows its promotion name in this tag unless it is also
                    // flagged as an ad, in which case only the advert tag set further down
                    // appears.
                    if (!"1".equals(infoListBean.getIsAd())) {
                        adTag.setVisibility(View.VISIBLE);
                        adTag.setText(infoListBean.getPromotionName());
                    }
                } else {
                    adTag.setVisibility(View.GONE);
                }
                // Image height is half of the screen width less 30 dp: on a 1080 px screen where
                // 30 dp is 90 px, that gives (1080 - 90) / 2 = 495 px. The view's context is cast
                // to Activity, so the list must be hosted in one.
                int screenWidth = DensityUtils.getScreenWidth((Activity) bigImage.getContext());
                screenWidth -= DensityUtils.dp2px(bigImage.getContext(), 30.0F);
                ViewGroup.LayoutParams lp = bigImage.getLayoutParams();
                screenWidth = screenWidth / 2;
                lp.height = screenWidth;
                imageLoader.displayWithPlaceholder(infoListBean.getInfoImage(), bigImage,
                        R.drawable.image_loading);
            } else if (getItemViewType() == threeImgType) {
                String first = infoListBean.getInfoImage();
                String sec = infoListBean.getInfoImageSecond();
                String thi = infoListBean.getInfoImageThirdly();
                imageLoader.displayWithPlaceholder(first, firstImage, R.drawable.image_loading);
                imageLoader.displayWithPlaceholder(sec, secondImage, R.drawable.image_loading);
                imageLoader.displayWithPlaceholder(thi, thirdImage, R.drawable.image_loading);
            } else if (getItemViewType() == oneImgType) {
                imageLoader.displayWithPlaceholder(infoListBean.getInfoImage(), oneImage,
                        R.drawable.image_loading);
            }

            // The topic tag shows only when the symposium flag is exactly "1".
            if (!TextUtils.equals("1", infoListBean.getShowSymposium())) {
                feature.setVisibility(View.GONE);
            } else {
                feature.setVisibility(View.VISIBLE);
            }
            if ("1".equals(infoListBean.getIsAd())) {
                advertTag.setVisibility(View.VISIBLE);
            } else {
                advertTag.setVisibility(View.GONE);
            }
            // A null title or source is shown as empty text so recycled rows do not keep old
            // values.
            if (infoListBean.getInfoTitle() != null) {
                title.setText(infoListBean.getInfoTitle());
            } else {
                title.setText("");
            }
            title.setEnabled(!infoListBean.isRead());
            // Publish time is shown only when present and accepted by DateUtils.isValidTime;
            // otherwise the view is hidden rather than left holding a recycled value.
            if (!TextUtils.isEmpty(infoListBean.getInfoStartTime())
                    && DateUtils.isValidTime(infoListBean.getInfoStartTime())) {
                publishTime.setText(DateUtils.formatTime(infoListBean.getInfoStartTime()));
                publishTime.setVisibility(View.VISIBLE);
            } else {
                publishTime.setVisibility(View.GONE);
            }
            if (infoListBean.getQuoteFrom() != null) {
                from.setText(infoListBean.getQuoteFrom());
            } else {
                from.setText("");
            }
        }
    }

    /**
     * Callbacks for taps inside a row; both are optional, since each call checks for a null
     * listener first.
     */
    public interface InfoItemListener {

        void onDislikeClick(View view);

        void onReadPositionClick();

    }

}
