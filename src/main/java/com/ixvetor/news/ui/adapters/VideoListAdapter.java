/*
 * Shows a list of videos. Each row has a title image, title, duration, source, an ad label, and
 * comment and share buttons. Row taps go to itemClickListener and comment taps go to the inherited
 * mItemClickListener, so callers must set both. Sharing opens a share dialog built from the video.
 * Only when the dialog reports success is an AddvideoShare action posted for the video's id
 * through HttpManager. appendItems grows the inherited list and refreshes all rows.
 */
package com.ixvetor.news.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Video;
import com.ixvetor.news.net.actionapi.AddvideoShare;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;

import java.util.List;

public class VideoListAdapter extends
        BaseRecyclerAdapter<Video> {
    /**
     * Receives taps on a row's video container; it is separate from the inherited listener used by
     * the comment button.
     */
    private VideoItemClickListener itemClickListener;

    public VideoListAdapter(Context context, List<Video> videos) {
        super(context, videos);
    }

    public void setVideoItemClickListener(VideoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Adds the videos to the end of the adapter's list and redraws every row, not only the new
     * range; the list must be modifiable.
     */
    public void appendItems(List<Video> videos) {
        mList.addAll(videos);
        this.notifyDataSetChanged();
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup,
                                            int resId) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_videoview, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((VideoViewHolder) holder).bind(position);
    }

    public interface VideoItemClickListener {
        void onItemClick(View view, int position);
    }

    public class VideoViewHolder extends ViewCacheHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final int position) {
            // Views are looked up on every bind rather than kept in the holder.
            final TextView tvTitle = (TextView) itemView.findViewById(R.id.title);
            RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.videoContainer);
            ImageView imgComment = (ImageView) itemView.findViewById(R.id.img_comment);
            ImageView imgShare = (ImageView) itemView.findViewById(R.id.img_share);
            TextView tvQuoteFrom = (TextView) itemView.findViewById(R.id.tv_quoteFrom);
            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tvType = (TextView) itemView.findViewById(R.id.tv_type);
            final Video video = mList.get(position);
            tvTime.setText(video.getVideoDuration());
            // TextUtils.isEmpty treats null as empty, so a missing source shows as an empty
            // string.
            tvQuoteFrom.setText(TextUtils.isEmpty(video.getQuoteFrom()) ? "" : video.getQuoteFrom());


            // Only an isAd of exactly "1" shows the type label.
            if (video.getIsAd().equals("1")) {
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.GONE);
            }

            imgComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClicked(view, position);
                }
            });
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The share URL is made absolute. The other keys carry the video's image, id,
                    // title and subscribe text, along with fixed flags for the share dialog.
                    bundle.putString("url", AppHelper.toAbsoluteUrl(video.getShareUrl()));
                    bundle.putString("imageUrl", video.getTitleImg());
                    bundle.putString("informTagId", video.getVideoInfoId());
                    bundle.putString("title", video.getTitle());
                    bundle.putString("content", video.getSubscribe());
                    bundle.putInt("transmitType", 1);
                    bundle.putInt("state", 0);
                    bundle.putString("informType", "1");
                    bundle.putBoolean("isShowSettingInShare", false);

                    // The cast requires the adapter to be built with an Activity as its context.
                    ShareDialog.showShareSDKImg((Activity) mContext, bundle)
                            .setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                                @Override
                                public void shareSuccess() {
                                    // Reporting the share is fire-and-forget: both the result and
                                    // any error are ignored.
                                    AddvideoShare addvideoShare = new AddvideoShare(
                                            new HttpCallback() {
                                                @Override
                                                public void onError(Throwable t) {
                                                }

                                                @Override
                                                public void onNext(Object data) throws Exception {

                                                }
                                            }, mContext);
                                    addvideoShare.setId(video.getVideoInfoId());
                                    HttpManager.getInstance().postAction(addvideoShare);
                                }
                            });
                }
            });
            tvTitle.setText(mList.get(position).getTitle());
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img_title);
            mImageManager.displayWithCache(mList.get(position).getTitleImg(), imageView);
            // Container taps pass the tapped view and the bound position to itemClickListener.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }
}
