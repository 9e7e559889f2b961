/*
 * Shows a timeline of BaseSns posts in a RecyclerView, choosing one of five row layouts from each
 * post's image count. The adapter keeps its own copy of the posts plus a parallel list of
 * formatted dates. bind compares a post's date with the previous entry in that list, so the date
 * header is printed only where the formatted date changes. Image rows load small thumbnails
 * through an adapter-owned ImageLoader, text-only rows may show a link preview, and row clicks go
 * to an optional SnsItemClickListener.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.plugin.sns.bean.BaseSns;
import com.ixvetor.plugin.sns.bean.BaseSnsImages;

import java.util.ArrayList;
import java.util.List;

public class SnsDynamicAdapter extends RecyclerView.Adapter {

    private final ImageLoader imageLoader;
    /**
     * Read at click time rather than at bind time, so it can be set or replaced after rows are
     * bound; while it is null, clicks do nothing.
     */
    private SnsItemClickListener listener;
    private ArrayList<BaseSns> items = new ArrayList<>();
    /**
     * Formatted dates are kept in list order by the constructor and updateItems. bind reads this
     * list by index to decide whether to repeat a date header.
     */
    private ArrayList<String> dates=new ArrayList<>();
    private Context context;

    /**
     * The caller's items are copied into this adapter's own list, and their formatted dates are
     * added to the dates list in the same order.
     */
    public SnsDynamicAdapter(Context context, ArrayList<BaseSns> items) {
        this.context = context;
        this.items.addAll(items);
        for (BaseSns sns : items) {
            dates.add(DateUtils.formatDate(sns.getLifeshareDate()));
        }
        imageLoader=new ImageLoader(context);
    }

    /**
     * Receives the clicked view, an index one less than the adapter position, and the post itself.
     */
    public interface SnsItemClickListener {
        void onItemClick(View view, int position, BaseSns status);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewCacheHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Types 0 through 3 pick the text, one-image, two-image and three-image layouts. Every other
     * type, including 4, uses the four-image layout.
     */
    public ViewCacheHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SnsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_dynamic_txt,
                    parent, false));
        } else if(viewType==1){
            return new SnsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_dynamic_one_img,
                    parent, false));
        }else if(viewType==2){
            return new SnsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_dynamic_two_img,
                    parent, false));
        }else if(viewType==3){
            return new SnsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_dynamic_three_img,
                    parent, false));
        }else {
            return new SnsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_dynamic_four_img,
                    parent, false));
        }

    }

    /**
     * Casts to SnsViewHolder, which createHolder returns for every view type.
     */
    public void bindHolder(ViewCacheHolder holder, int position) {
        ((SnsViewHolder) holder).bind(position);
    }

    public void setOnItemClickListener(SnsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新数据
     */
    public void updateItems(List<BaseSns> items) {
        // Dates are rebuilt from the new list before the items are swapped, so both lists have the
        // same length and order when notifyDataSetChanged makes rows rebind.
        dates.clear();
        for(int i=0;i<items.size();i++){
            String date= DateUtils.formatDate(items.get(i).getLifeshareDate());
            dates.add(date);
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The image count maps directly to the view type up to 3. Four or more images all become
        // type 4, so a post with 6 images uses the four-image layout and shows only the first
        // four.
        int size=items.get(position).getImgs().size();
        return size == 0 ? 0 :
                size==1?1:
                size==2?2:
                        size==3?3:4;
    }

    /**
     * The image and link views differ between layouts, so each binder looks them up from rootView
     * instead of caching them here.
     */
    class SnsViewHolder extends ViewCacheHolder {
        private final TextView publishTimeView;
        private final TextView contentView;
        private View rootView;

        public SnsViewHolder(View itemView) {
            super(itemView);
            publishTimeView = (TextView) itemView.findViewById(R.id.tv_publish_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            rootView=itemView;
        }

        private void bindShareLink(BaseSns sns){
            LinearLayout ll_share=(LinearLayout)rootView.findViewById(R.id.sns_share_linear);
            ImageView img_share=(ImageView)rootView.findViewById(R.id.img_share);
            TextView tv_share=(TextView)rootView.findViewById(R.id.tv_share);
            // The preview shows only when lifeshareIsUrl equals "1"; TextUtils.equals treats a
            // null flag as not equal, so the preview is hidden.
            if(TextUtils.equals(sns.getLifeshareIsUrl(),"1")){
                ll_share.setVisibility(View.VISIBLE);
                imageLoader.displayBannerCrop(sns.getLifeshareUrlImg(),img_share);
                tv_share.setText(sns.getLifeshareUrlTitle());
            }else{
                ll_share.setVisibility(View.GONE);
            }
        }

        /**
         * Runs only for type 1 rows, which getItemViewType assigns to posts with exactly one
         * image, so index 0 exists.
         */
        private void bindOneImage(BaseSns sns){
            ImageView img_one=(ImageView)rootView.findViewById(R.id.img_pic_1);
            BaseSnsImages baseSnsImages=sns.getImgs().get(0);
            imageLoader.displayWithCache(baseSnsImages.lifeshareimgSmallImg,img_one);
        }

        private void bindTwoImages(BaseSns sns){
            ImageView img_one=(ImageView)rootView.findViewById(R.id.img_pic_1);
            ImageView img_two=(ImageView)rootView.findViewById(R.id.img_pic_2);
            BaseSnsImages baseSnsImages_1=sns.getImgs().get(0);
            BaseSnsImages baseSnsImages_2=sns.getImgs().get(1);
            imageLoader.displayWithCache(baseSnsImages_1.lifeshareimgSmallImg,img_one);
            imageLoader.displayWithCache(baseSnsImages_2.lifeshareimgSmallImg,img_two);
        }

        private void bindThreeImages(BaseSns sns){
            ImageView img_one=(ImageView)rootView.findViewById(R.id.img_pic_1);
            ImageView img_two=(ImageView)rootView.findViewById(R.id.img_pic_2);
            ImageView img_three=(ImageView)rootView.findViewById(R.id.img_pic_3);
            BaseSnsImages baseSnsImages_1=sns.getImgs().get(0);
            BaseSnsImages baseSnsImages_2=sns.getImgs().get(1);
            BaseSnsImages baseSnsImages_3=sns.getImgs().get(2);
            imageLoader.displayWithCache(baseSnsImages_1.lifeshareimgSmallImg,img_one);
            imageLoader.displayWithCache(baseSnsImages_2.lifeshareimgSmallImg,img_two);
            imageLoader.displayWithCache(baseSnsImages_3.lifeshareimgSmallImg,img_three);
        }

        /**
         * Reads only the first four images, even when the post has more.
         */
        private void bindFourImages(BaseSns sns){
            ImageView img_one=(ImageView)rootView.findViewById(R.id.img_pic_1);
            ImageView img_two=(ImageView)rootView.findViewById(R.id.img_pic_2);
            ImageView img_three=(ImageView)rootView.findViewById(R.id.img_pic_3);
            ImageView img_four=(ImageView)rootView.findViewById(R.id.img_pic_4);
            BaseSnsImages baseSnsImages_1=sns.getImgs().get(0);
            BaseSnsImages baseSnsImages_2=sns.getImgs().get(1);
            BaseSnsImages baseSnsImages_3=sns.getImgs().get(2);
            BaseSnsImages baseSnsImages_4=sns.getImgs().get(3);
            imageLoader.displayWithCache(baseSnsImages_1.lifeshareimgSmallImg,img_one);
            imageLoader.displayWithCache(baseSnsImages_2.lifeshareimgSmallImg,img_two);
            imageLoader.displayWithCache(baseSnsImages_3.lifeshareimgSmallImg,img_three);
            imageLoader.displayWithCache(baseSnsImages_4.lifeshareimgSmallImg,img_four);
        }

        public void bind(int position) {
            final BaseSns sns = items.get(position);
            // The formatted date is computed again here rather than read from dates, then compared
            // with the dates entry at position minus one.
            String date= DateUtils.formatDate(sns.getLifeshareDate());
            // The index is the adapter position minus one and is used by the click listener. The
            // date check compares against the previous entry; the first position always shows the date.
            final int index=getAdapterPosition()-1;
                // A matching previous date clears the header text, which also wipes any date left
                // in a recycled holder.
                if (position>0){
                    if (DateUtils.formatDate(sns.getLifeshareDate()).equals(dates.get(position-1))){
                        publishTimeView.setText("");
                    }else{
                        // Dates longer than two characters are split: the first two are rendered
                        // big and the rest twice-small, so a five-character date gives a big pair
                        // and a small trio. Shorter dates are rendered big as a whole.
                        if(date.length()>2)
                            publishTimeView.setText(Html.fromHtml("<big>"+date.substring(0,2)+"</big>"+"<small><small>"+date.substring(2,date.length())+"</small></small>"));
                        else
                            publishTimeView.setText(Html.fromHtml("<big>"+date+"</big>"));
                    }
                }else{
                    if(date.length()>2)
                        publishTimeView.setText(Html.fromHtml("<big>"+date.substring(0,2)+"</big>"+"<small><small>"+date.substring(2,date.length())+"</small></small>"));
                    else
                        publishTimeView.setText(Html.fromHtml("<big>"+date+"</big>"));
                }

            // Visibility is set in both branches, so a recycled row that hid its content shows it
            // again for a post that has text.
            if(sns.getLifeshareContent()==null||sns.getLifeshareContent().isEmpty()){
                contentView.setVisibility(View.GONE);
            }else{
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(sns.getLifeshareContent());
            }

            // 有无图片
            switch (getItemViewType()) {
                case 0:
                    bindShareLink(sns);
                    break;
                case 1:
                    bindOneImage(sns);
                    break;
                case 2:
                    bindTwoImages(sns);
                    break;
                case 3:
                    bindThreeImages(sns);
                    break;
                case 4:
                    bindFourImages(sns);
                    break;
            }
            // index is captured at bind time, so if items shift without a rebind, the listener
            // still reports the old position.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, index, sns);
                    }
                }
            });
        }
    }
}
