/*
 * Binds a list of information items to four row layouts, chosen by how many images each item has
 * and whether it is promoted, and leaves header and footer rows to the base adapter.
 * getItemViewType looks at the bean's image fields to pick a type constant. getViewHolder inflates
 * the matching layout for that type, and InfoViewHolder looks up only the image views that layout
 * has. bindData then reads the holder's own type to decide which images to load. keyword and
 * highlightWords are set from outside and change how titles are drawn on the next bind.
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

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.InfomationBean;
import com.ixvetor.news.events.CounterEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter2 extends BaseRecyclerAdapter<InfomationBean> {

    /**
     * Created once per adapter from the constructor's context and shared by every holder to load
     * list images with a placeholder.
     */
    private ImageLoader imageLoader;
    private Context context;
    /**
     * View type codes returned by getItemViewType and matched again in getViewHolder, the holder
     * constructor and bindData, so any change must keep all four in step.
     */
    private int threeImgType = 3;
    private int oneImgType = 1;
    private int bigImgType = 6;
    private int noImgType = 7;
    /**
     * An item whose centre id equals this value gets the read-position marker in bindData.
     */
    private String selectedCentreId = "";
    /**
     * Only checked for emptiness: a non-empty keyword switches titles to highlighted rendering,
     * but the words highlighted come from highlightWords.
     */
    private String keyword = "";
    /**
     * Copied into in setHighlightWords so that later edits to the caller's list do not reach the
     * adapter.
     */
    private List<String> highlightWords = new ArrayList<>();

    public InfoListAdapter2(Context context, List<InfomationBean> list, String keyword) {
        super(context, list);
        this.context = context;
        imageLoader = new ImageLoader(context);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null list is ignored and the previous words stay in place. A non-null list replaces them
     * completely, and an empty list clears them.
     */
    public void setHighlightWords(ArrayList<String> words) {
        if (words != null) {
            this.highlightWords.clear();
            this.highlightWords.addAll(words);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Starting value that stays in place only if no branch below assigns a type.
        int result = 122222;
        if (mHeadView != null && position == 0) {
            result = TYPE_HEAD;
        } else if (mFootView != null && getItemCount() - 1 == position) {
            result = TYPE_FOOT;
        } else {
            // With a header at position 0, data rows are shifted by one, so position 3 reads mList
            // index 2. Without a header, the position is the index.
            int k;
            if (mHeadView != null && position != 0) {
                k = position - 1;
            } else {
                k = position;
            }
            InfomationBean data = mList.get(k);
            // Three non-empty image URLs give the three-image row whatever the promotion flag. For
            // example, a bean with only the first image and isPromotion "1" gets bigImgType (6),
            // with any other flag it gets oneImgType (1), and with no first image it gets
            // noImgType (7).
            if (!TextUtils.isEmpty(data.getInfoImage())
                    && !TextUtils.isEmpty(data.getInfoImageSecond())
                    && !TextUtils.isEmpty(data.getInfoImageThirdly())) {
                result = threeImgType;
            } else {
                if (!TextUtils.isEmpty(data.getInfoImage())) {
                    result = "1".equals(data.getIsPromotion()) ? bigImgType : oneImgType;
                } else {
                    if (TextUtils.isEmpty(data.getInfoImage())) {
                        result = noImgType;
                    } else {
                        result = 122222;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int position) {
        // The int passed in is compared against the type constants. The no-image layout and any
        // value that matches none of them get different handling: the first gets a holder with no
        // image views, the second returns null.
        if (position == oneImgType) {
            return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_one_img, parent, false), position);
        } else if (position == bigImgType) {
            return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_one_big_img, parent, false), position);
        } else if (position == threeImgType) {
            return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_three_img, parent, false), position);
        } else if (position == noImgType) {
            return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_none_img, parent, false), position);
        } else {
            return null;
        }
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((InfoViewHolder) holder).bindData(position);
    }

    /**
     * Holds the text views that every row layout shares, plus image views for its own type only.
     * Image fields for other types stay null, so bindData must only touch the ones for the
     * holder's type.
     */
    class InfoViewHolder extends ViewCacheHolder {
        TextView titleView;

        /**
         * 广告标识
         */
        TextView advertTagView;

        /**
         * 阅读到此处标志
         */
        TextView readPositionView;

        /**
         * 特色
         */
        TextView featureView;

        /**
         * 推广标识
         */
        TextView adTagView;

        /**
         * 来源
         */
        TextView fromView;

        /**
         * 发布时间
         */
        TextView publishTimeView;

        /**
         * 单个图片
         */
        ImageView singleImage;

        /**
         * 三张图片中的第一张
         */
        ImageView threeImage0;

        /**
         * 三张图片中的第二张
         */
        ImageView threeImage1;

        /**
         * 三张图片中的第三张
         */
        ImageView threeImage2;

        /**
         * 大图片item
         */
        ImageView bigImage;


        /**
         * type is the same code passed to getViewHolder. It decides which image ids are looked up,
         * and noImgType looks up none.
         */
        public InfoViewHolder(View itemView, final int type) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            advertTagView = (TextView) itemView.findViewById(R.id.tv_tag_advert);
            readPositionView = (TextView) itemView.findViewById(R.id.tv_read_position);
            featureView = (TextView) itemView.findViewById(R.id.tv_feature);
            adTagView = (TextView) itemView.findViewById(R.id.tv_tag_ad);
            fromView = (TextView) itemView.findViewById(R.id.tv_from);
            publishTimeView = (TextView) itemView.findViewById(R.id.tv_publish_time);

            if (type == oneImgType) {
                singleImage = (ImageView) itemView.findViewById(R.id.item_image);
            }

            if (type == threeImgType) {
                threeImage0 = (ImageView) itemView.findViewById(R.id.item_image_0);
                threeImage1 = (ImageView) itemView.findViewById(R.id.item_image_1);
                threeImage2 = (ImageView) itemView.findViewById(R.id.item_image_2);
            }

            if (type == bigImgType) {
                bigImage = (ImageView) itemView.findViewById(R.id.item_image_big);
            }

        }

        public void bindData(int position) {
            if (position != -1) {
                // Uses the holder's own no-argument view type. The same call picks the image
                // branch below, so the branch matches the image fields found in the constructor.
                getItemViewType();
                final InfomationBean data = mList.get(position);

                // Holders are recycled between items, so every optional marker is hidden first and
                // only shown again when this item qualifies.
                readPositionView.setVisibility(View.GONE);
                featureView.setVisibility(View.GONE);
                adTagView.setVisibility(View.GONE);
                advertTagView.setVisibility(View.GONE);

                if (TextUtils.equals(data.getInfoCentreId(), selectedCentreId)) {
                    readPositionView.setVisibility(View.VISIBLE);
                    // Tapping the marker posts a CounterEvent on the default EventBus for
                    // whichever subscriber handles it.
                    readPositionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new CounterEvent());
                        }
                    });
                }

                if (getItemViewType() == bigImgType) {
                    if (TextUtils.equals("1", data.getIsPromotion())) {
                        adTagView.setVisibility(View.VISIBLE);
                        adTagView.setText(data.getPromotionName());
                    } else {
                        adTagView.setVisibility(View.GONE);
                    }
                    // The big image is sized to half of the screen width less 30 dp. If the screen
                    // is 1080 px wide and dip2px returns 90 for 30, the height is (1080 - 90) / 2
                    // = 495 px. The cast needs the image view's context to be an Activity.
                    bigImage.getLayoutParams().height = (DensityUtils.getScreenWidth((Activity) bigImage.getContext()) - DensityUtils.dip2px(bigImage.getContext(), 30.0F)) / 2;
                    imageLoader.displayWithPlaceholder(data.getInfoImage(), bigImage, R.drawable.new_base_list_default_icon);

                } else if (getItemViewType() == threeImgType) {
                    String imgUrl1 = data.getInfoImage();
                    String imgUrl2 = data.getInfoImageSecond();
                    String imgUrl3 = data.getInfoImageThirdly();
                    imageLoader.displayWithPlaceholder(imgUrl1, threeImage0, R.drawable.new_base_list_default_icon);
                    imageLoader.displayWithPlaceholder(imgUrl2, threeImage1, R.drawable.new_base_list_default_icon);
                    imageLoader.displayWithPlaceholder(imgUrl3, threeImage2, R.drawable.new_base_list_default_icon);

                } else if (getItemViewType() == oneImgType) {
                    imageLoader.displayWithPlaceholder(data.getInfoImage(), singleImage, R.drawable.new_base_list_default_icon);
                }


                if (!TextUtils.equals("1", data.getShowSymposium())) {
                    featureView.setVisibility(View.GONE);
                } else {
                    featureView.setVisibility(View.VISIBLE);
                }

                // With a keyword, a non-null title is set with highlighting. Without a keyword, the
                // plain title is set.
                if (!TextUtils.isEmpty(keyword)) {
                    String title = data.getInfoTitle();
                    if (data.getInfoTitle() != null) {
                        titleView.setText(DateUtils.highlight(context, title, R.color.p_bg_color, highlightWords.toArray(new String[highlightWords.size()])));
                    }
                } else {
                    titleView.setText(data.getInfoTitle());
                }

                // The time is only formatted when the string is non-empty and DateUtils accepts
                // it. Otherwise the view is hidden rather than left showing an old value.
                if (!TextUtils.isEmpty(data.getInfoStartTime()) && DateUtils.isValidTime(data.getInfoStartTime())) {
                    publishTimeView.setText(DateUtils.formatTime(data.getInfoStartTime()));
                    publishTimeView.setVisibility(View.VISIBLE);
                } else {
                    publishTimeView.setVisibility(View.GONE);
                }

                // A null source clears the view's text.
                if (data.getQuoteFrom() != null) {
                    fromView.setText(data.getQuoteFrom());
                } else {
                    fromView.setText("");
                }
            }
        }

    }

}
