/*
 * Shows flash news in one flat list split into three time sections, each under a sticky header
 * from the sticky-headers library. setFlashNews concatenates the within-one-day, within-two-days
 * and older lists into items in that order, and keeps the FlashNews so header lookups can compare
 * a position against the section sizes. Each row's layout is picked from how many images the item
 * has and whether it is a promotion. Row taps go to the adapter itself, which reads the item from
 * the row's tag and hands it to the registered listener.
 */
package com.ixvetor.news.ui.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.InfoListBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlashNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Set by the constructor and read for section sizes; items stays empty, and the list shows
     * nothing, until setFlashNews fills it.
     */
    private FlashNews flashNews;
    private List<InfoListBean> items = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    private final ImageLoader imageLoader;
    public FlashNewsAdapter(Activity activity, FlashNews flashNews) {
        this.activity = activity;
        this.flashNews = flashNews;
        imageLoader = new ImageLoader(activity);
    }

    /**
     * With section sizes 3, 2 and 4, positions 0-2 get id 3, 3-4 get 5, and 5-8 get 9. With an
     * empty two-day section, sizes 3, 0 and 4, positions 3-6 reach the last test and get 7. A
     * position matching no section yields -1.
     */
    @Override
    public long getHeaderId(int position) {
        // Items within one section (24h, 48h, older) share the section's end index as header id
        return position < flashNews.getNewsInOneDay().size() ? flashNews.getNewsInOneDay().size() :
                flashNews.getNewsInTwoDays().size() > 0 && position >= flashNews.getNewsInOneDay().size() && position < flashNews.getNewsInTwoDays().size() + flashNews.getNewsInOneDay().size() ? flashNews.getNewsInOneDay().size() + flashNews.getNewsInTwoDays().size() :
                        flashNews.getNewsMoreThanTwoDays().size() > 0 && position >= flashNews.getNewsInTwoDays().size() + flashNews.getNewsInOneDay().size() && position < items.size() ? items.size() : -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {

        // Inflated against the parent so the header's layout parameters apply, without attaching
        // it.
        return new HourHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_info_24hour_option, viewGroup, false));

    }

    class HourHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;

        public HourHeaderViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_when_hour);
        }

        /**
         * Picks the label with the same range tests as getHeaderId; the ranges do not overlap, so
         * at most one setText runs.
         */
        public void bindHeader(int position) {
            if (position < flashNews.getNewsInOneDay().size()) {
                timeView.setText("24小时");
            }
            if (flashNews.getNewsInTwoDays().size() > 0 && position >= flashNews.getNewsInOneDay().size() && position < flashNews.getNewsInTwoDays().size() + flashNews.getNewsInOneDay().size()) {
                timeView.setText("48小时");
            }
            if (flashNews.getNewsMoreThanTwoDays().size() > 0 && position >= flashNews.getNewsInTwoDays().size() + flashNews.getNewsInOneDay().size() && position < items.size()) {
                timeView.setText("更早");
            }
        }
    }

    /**
     * Layouts by type: 1 one image, 5 one big image, 3 three images; any other type, including 0,
     * gets the no-image layout. Each row view uses the adapter as its click listener.
     */
    public ViewCacheHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_info_one_img, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_info_one_big_img, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_info_three_img, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_info_no_img, parent, false);
        }

        view.setOnClickListener(this);
        return new NewsViewHolder(view, viewType);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourHeaderViewHolder hourHeaderViewHolder = (HourHeaderViewHolder) holder;
        hourHeaderViewHolder.bindHeader(position);
    }

    /**
     * Rebuilds items in section order and swaps in the new FlashNews before redrawing, so
     * getHeaderId and bindHeader measure the same sections that items was built from.
     */
    public void setFlashNews(FlashNews flashNews) {
        items.clear();
        items.addAll(flashNews.getNewsInOneDay());
        items.addAll(flashNews.getNewsInTwoDays());
        items.addAll(flashNews.getNewsMoreThanTwoDays());
        this.flashNews = flashNews;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, InfoListBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Three non-empty image fields give type 3. Otherwise a first image gives 5 for a promotion
     * (isPromotion "1") or 1. No first image gives 0, even when the second and third images are
     * set.
     */
    @Override
    public int getItemViewType(int position) {
        InfoListBean infoListBean = items.get(position);
        if (!TextUtils.isEmpty(infoListBean.getInfoImage()) &&
                !TextUtils.isEmpty(infoListBean.getInfoImageSecond()) &&
                !TextUtils.isEmpty(infoListBean.getInfoImageThirdly())) {
            return 3;
        }

        if (!TextUtils.isEmpty(infoListBean.getInfoImage())) {
            return TextUtils.equals("1", infoListBean.getIsPromotion()) ? 5 : 1;
        }
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createNewsViewHolder(viewGroup, viewType);
    }

    /**
     * The tag is reset on every bind so a recycled row hands the current item to onClick.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewsViewHolder) holder).bind(position);
        holder.itemView.setTag(items.get(position));
    }

    /**
     * Reads the item stored as the tag in onBindViewHolder; taps are ignored while no listener is
     * set.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (InfoListBean) view.getTag());
        }
    }

    class NewsViewHolder extends ViewCacheHolder {
        TextView titleView;
        TextView readPositionView;
        TextView featureView;
        TextView adTagView;
        TextView advertTagView;
        TextView sourceView;
        TextView publishTimeView;
        ImageView imageView;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView0;
        ImageView bigImageView;

        /**
         * Only the image views held by the layout for viewType are looked up; the others stay
         * null, so bind touches each one only in the branch for its type.
         */
        public NewsViewHolder(View itemView, int viewType) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            readPositionView = (TextView) itemView.findViewById(R.id.tv_read_position);
            featureView = (TextView) itemView.findViewById(R.id.tv_feature);
            adTagView = (TextView) itemView.findViewById(R.id.tv_tag_ad);
            advertTagView = (TextView) itemView.findViewById(R.id.tv_tag_advert);
            sourceView = (TextView) itemView.findViewById(R.id.tv_from);
            publishTimeView = (TextView) itemView.findViewById(R.id.tv_publish_time);

            if (viewType == 1) {
                imageView = (ImageView) (itemView.findViewById(R.id.item_image));
            }

            if (viewType == 3) {
                imageView0 = (ImageView) (itemView.findViewById(R.id.item_image_0));
                imageView1 = (ImageView) (itemView.findViewById(R.id.item_image_1));
                imageView2 = (ImageView) (itemView.findViewById(R.id.item_image_2));
            }

            if (viewType == 5) {
                bigImageView = (ImageView) (itemView.findViewById(R.id.item_image_big));
            }
        }

        public void bind(int position) {
            if (position != -1) {
                this.getItemViewType();
                InfoListBean info = items.get(position);
                // Every tag starts hidden because holders are recycled; the checks below show what
                // this item needs.
                readPositionView.setVisibility(View.GONE);
                featureView.setVisibility(View.GONE);
                adTagView.setVisibility(View.GONE);
                advertTagView.setVisibility(View.GONE);

                // Big-image rows show the promotion name as the ad tag unless the item is a
                // symposium.
                if (this.getItemViewType() == 5) {
                    if (!TextUtils.equals("1", info.getShowSymposium())) {
                        adTagView.setVisibility(View.VISIBLE);
                        adTagView.setText(info.getPromotionName());
                    } else {
                        adTagView.setVisibility(View.GONE);
                    }

                    // Sized from the screen, not the layout: the width is the screen width minus
                    // 30dp and the height is half of that. For example, a 1080px screen at density
                    // 3 gives 1080 - 90 = 990, so the height is 495. The image view's context must
                    // be an Activity for the cast.
                    int displayWidth = DensityUtils.getScreenWidth(
                            (Activity) bigImageView.getContext()) - DensityUtils.dipToPx(bigImageView.getContext(), 30.0F);
                    int displayHeight = displayWidth / 2;
                    bigImageView.getLayoutParams().height = displayHeight;

                    imageLoader.displayWithPlaceholder(info.getInfoImage(), bigImageView, R.drawable.new_base_list_default_icon);


                } else if (this.getItemViewType() == 3) {
                    String image0 = info.getInfoImage();
                    String image1 = info.getInfoImageSecond();
                    String image2 = info.getInfoImageThirdly();
                    imageLoader.displayWithPlaceholder(image0, imageView0, R.drawable.new_base_list_default_icon);
                    imageLoader.displayWithPlaceholder(image1, imageView1, R.drawable.new_base_list_default_icon);
                    imageLoader.displayWithPlaceholder(image2, imageView2, R.drawable.new_base_list_default_icon);

                } else if (this.getItemViewType() == 1) {
                    imageLoader.displayWithPlaceholder(info.getInfoImage(), imageView, R.drawable.new_base_list_default_icon);
                }

                boolean isSymposium = TextUtils.equals("1", info.getShowSymposium());
                if (!isSymposium) {
                    featureView.setVisibility(View.GONE);
                } else {
                    featureView.setVisibility(View.VISIBLE);
                }

                if ("1".equals(info.getIsAd())) {
                    advertTagView.setVisibility(View.VISIBLE);
                } else {
                    advertTagView.setVisibility(View.GONE);
                }

                // Null titles and sources become empty text so a recycled row does not keep
                // another item's values.
                if (info.getInfoTitle() != null) {
                    titleView.setText(info.getInfoTitle());
                } else {
                    titleView.setText("");
                }
                // The time is shown only when present and accepted by DateUtils.isValidDate;
                // otherwise it is hidden.
                if (!TextUtils.isEmpty(info.getInfoStartTime())) {
                    if (DateUtils.isValidDate(info.getInfoStartTime())) {
                        publishTimeView.setText(DateUtils.formatTime(info.getInfoStartTime()));
                        publishTimeView.setVisibility(View.VISIBLE);
                    } else {
                        publishTimeView.setVisibility(View.GONE);
                    }

                } else {
                    publishTimeView.setVisibility(View.GONE);
                }
                if (info.getQuoteFrom() != null) {
                    sourceView.setText(info.getQuoteFrom());
                } else {
                    sourceView.setText("");
                }
            }
        }

    }


}
