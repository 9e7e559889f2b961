/*
 * Shows a pull-to-refresh, paged list of videos and plays one at a time in a single shared player
 * view. That view moves between list rows, a floating mini-player and fullscreen. Requests are
 * built in getApi and results arrive in onDataLoaded: the prepend flag is set when the request is
 * built and read when the result lands. parameterJson is carried from each response into the next
 * request. Tapping a row moves the player into it and starts that video, and a RecyclerView attach
 * listener moves it to the mini-player when the row scrolls away and back when it returns.
 * smallLayoutPosition ties these paths together, and releaseVideo resets it whenever the list
 * changes, the page is hidden or an exit event arrives.
 */
package com.ixvetor.news.ui.home;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.NewsListEntity;
import com.ixvetor.news.entities.Video;
import com.ixvetor.news.events.ExitEvent;
import com.ixvetor.news.events.VideoPlayEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.NewsListApi;
import com.ixvetor.news.presenter.BasePresenter;
import com.ixvetor.news.ui.adapters.VideoListAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.lecloud.skin.ui.base.BaseChgScreenBtn;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BasePullWithRecyclerFragment implements ItemClickListener,
        VideoListAdapter.VideoItemClickListener {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.rel_small_layout)
    RelativeLayout mRelSmallLayout;
    @BindView(R.id.layout_video)
    FrameLayout mLayoutVideo;
    private String placeholder = "";
    /**
     * Handed to the adapter when it is built, then replaced by each newly loaded page.
     */
    private List<Video> newVideos = new ArrayList<>();
    private String infoTypeId;
    private boolean prepend;
    private VideoListAdapter adapter;
    private List<Video> latestVideos;
    private IMediaDataVideoView videoView;
    private Bundle dataSourceBundle;
    /**
     * List index of the row last started, or -10 when nothing plays.
     */
    private int playingPosition = -10;
    /**
     * Paging value taken from each response and sent back with the next request.
     */
    private String parameterJson;
    /**
     * List index of the row that owns the player, or -10 when none; no child's adapter position
     * minus one can equal -10, because RecyclerView's lowest position is -1.
     */
    private int smallLayoutPosition = -10;
    private BasePresenter videoPresenter;

    public static VideoFragment newInstance(String id) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoTypeId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the player and detaches it from every container but keeps the instance so a later tap
     * can reuse it; does nothing if the player was never created.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.stopAndRelease();
            if (((VodVideoView) videoView).getParent() != null) {
                ((ViewGroup) ((VodVideoView) videoView).getParent()).removeAllViews();
            }
            playingPosition = -10;
            smallLayoutPosition = -10;
            mLayoutVideo.removeAllViews();
            mRelSmallLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the player back into the row for smallLayoutPosition; the recycler's positions run one
     * ahead of the list index, hence the +1.
     */
    private void reattachVideo() {
        // Read before detaching so playback resumes where it was.
        long currentPosition = videoView.getCurrentPosition();
        if (((VodVideoView) videoView).getParent() != null) {
            ((ViewGroup) ((VodVideoView) videoView).getParent()).removeAllViews();
        }
        // If that row is not laid out, findViewByPosition returns null and the resulting exception
        // falls through to releaseVideo instead of crashing.
        try {
            ((RelativeLayout) layoutManager.findViewByPosition(smallLayoutPosition + 1).findViewById(R.id.videoContainer)).addView
                    ((View) videoView);
            videoView.onResume();
            // A position of 0 skips the seek and the video plays from its start.
            if (currentPosition != 0) {
                videoView.seekTo(currentPosition);
            }
        } catch (Exception e) {
            releaseVideo();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_video;
    }

    /**
     * Opens the tapped video's share URL through the app's navigator.
     */
    @Override
    public void onItemClick2(View view, int position) {
        Video video = adapter.getList().get(position);
        Navigator.openNewsUrl(context, video.getShareUrl());
    }

    protected void handleNewsList(NewsListEntity entity) {
        // Released first because inserting items shifts rows, which would leave
        // smallLayoutPosition pointing at another video.
        releaseVideo();
        // A null or empty page leaves the list unchanged, though playback has already been
        // stopped.
        if (null != entity && entity.getVideoList().size() > 0) {
            newVideos = entity.getVideoList();
            parameterJson = entity.getParameterJson();
            latestVideos = entity.getVideoList();
            // prepend was fixed in getApi: a refresh inserts the new page ahead of the existing
            // rows and redraws everything, while load-more appends.
            if (prepend) {
                adapter.getList().addAll(0, newVideos);
                adapter.notifyDataSetChanged();
            } else {
                adapter.appendItems(newVideos);
            }
        }
    }

    @Override
    protected void onDataLoaded(Object data) {
        handleNewsList((NewsListEntity) data);
    }

    @Override
    protected void initListeners() {
        videoPresenter = new BasePresenter<>(this, null);
        infoTypeId = getArguments().getString("infoTypeId");
        // One player instance is created here and reused for every row.
        videoView = new UIVodVideoView(getActivity());
        videoView.setVideoViewListener(videoViewListener);
        ((UIVodVideoView) videoView).setChgScreenBtnLisenter(new BaseChgScreenBtn.OnChgScreenListener() {

            @Override
            public void onFullScreen() {
                // The mini-player is hidden because the player is leaving it for fullscreen.
                if (mRelSmallLayout.getVisibility() == View.VISIBLE) {
                    mRelSmallLayout.setVisibility(View.GONE);
                }
                long currentPosition = videoView.getCurrentPosition();
                if (((VodVideoView) videoView).getParent() != null) {
                    ((ViewGroup) ((VodVideoView) videoView).getParent()).removeAllViews();
                }
                //全屏
                VideoPlayEvent event = new VideoPlayEvent();
                // Progress 0 marks the move to fullscreen; the detached player and its playback
                // position go to EventBus subscribers.
                event.setProgress(0);
                event.setPosition(currentPosition);
                event.setPlayer((UIVodVideoView) videoView);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onSmallScreen() {
                //非全屏
                VideoPlayEvent event = new VideoPlayEvent();
                // Progress 1 marks the return from fullscreen, after which the player is put back
                // into its list row.
                event.setProgress(1);
                event.setPlayer((UIVodVideoView) videoView);
                EventBus.getDefault().post(event);

                if (videoView != null) {
                    reattachVideo();
                }
            }
        });
        // The mini-player's close button stops playback entirely instead of returning the video to
        // its row.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseVideo();
            }
        });
        // Moves the player between its row and the mini-player as the playing row enters and
        // leaves the screen.
        mPullView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Example: after tapping list item 3, smallLayoutPosition is 3, so only the child
                // at adapter position 4 matches.
                if ((mPullView.getChildAdapterPosition(view) - 1) == smallLayoutPosition) {
                    RelativeLayout videoContainer = (RelativeLayout) view.findViewById(R.id.videoContainer);
                    // The row's container is cleared whenever the playing row reattaches, even
                    // when the mini-player is hidden.
                    videoContainer.removeAllViews();
                    // 如果从小窗口回来
                    if (mRelSmallLayout.getVisibility() == View.VISIBLE) {
                        if (videoView != null) {
                            long currentPosition = videoView.getCurrentPosition();
                            mRelSmallLayout.setVisibility(View.GONE);
                            mLayoutVideo.removeAllViews();
                            videoContainer.addView(((UIVodVideoView) videoView));
                            videoView.onResume();
                            if (currentPosition != 0) {
                                videoView.seekTo(currentPosition);
                            }
                        }
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if ((mPullView.getChildAdapterPosition(view) - 1) == smallLayoutPosition) {
                    // Only moves the player into the mini-player when that is not already showing.
                    if (mRelSmallLayout.getVisibility() == View.GONE) {
                        if (videoView != null) {
                            long currentPosition = videoView.getCurrentPosition();
                            if (((VodVideoView) videoView).getParent() != null) {
                                ((ViewGroup) ((VodVideoView) videoView).getParent()).removeAllViews();
                            }
                            ((RelativeLayout) view.findViewById(R.id.videoContainer)).removeAllViews();

                            mLayoutVideo.removeAllViews();
                            mLayoutVideo.addView((View) videoView);
                            mRelSmallLayout.setVisibility(View.VISIBLE);
                            videoView.onResume();
                            if (currentPosition != 0) {
                                videoView.seekTo(currentPosition);
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        // Recorded first so the attach listener follows this row from now on.
        smallLayoutPosition = position;
        // Stops the previous video before the player is moved and given a new data source.
        videoView.stopAndRelease();
        View itemView;
        ViewGroup videoContainer;
        if (playingPosition != -1) {
            videoContainer = (ViewGroup) ((VodVideoView) videoView).getParent();
            if (videoContainer != null) {
                videoContainer.removeAllViews();
                itemView = (View) videoContainer.getParent();
            }
        }

        if (mRelSmallLayout.getVisibility() == View.VISIBLE) {
            mRelSmallLayout.setVisibility(View.GONE);
        }

        if (((VodVideoView) videoView).getParent() != null) {
            ((ViewGroup) ((VodVideoView) videoView).getParent()).removeAllViews();
        }

        // The clicked row view itself is used as the container: it is emptied and the player
        // becomes its only child.
        itemView = (RelativeLayout) view;
        videoContainer = (ViewGroup) itemView;
        videoContainer.removeAllViews();
        videoContainer.addView((View) videoView);


        playingPosition = position;
        dataSourceBundle = new Bundle();
        Video video = adapter.getList().get(position);
        ((UIVodVideoView) videoView).setTitle(video.getTitle());
        // The player's data source is the pair of unique ids carried by the video.
        dataSourceBundle.putString("uuid", video.getLevodUserUnique());
        dataSourceBundle.putString("vuid", video.getLevodVideoUnique());
        videoView.setDataSource(dataSourceBundle);
        // Hit and ad reporting run after playback is set up; any exception here, including a null
        // ad flag, is caught and ignored, so the tap still plays.
        try {
            videoPresenter.addVideoHit(video.getVideoInfoId());
            if (video.getIsAd().equals("1")) {
                videoPresenter.addAdInfo
                        (video.getAiId(), video.getAiType());
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // Built over newVideos, which is empty until the first page loads, with this fragment
        // registered as both click listeners.
        adapter = new VideoListAdapter(context, newVideos);
        adapter.setVideoItemClickListener(this);
        adapter.setItemClickListener(this);
        return adapter;
    }


    @Override
    protected IxvetorApi getApi() {
        // Captured when the request is built and read by handleNewsList when the result arrives,
        // so a refresh prepends and a load-more appends.
        prepend = !isLoadingMoreState();
        NewsListApi api = new NewsListApi(dataCallback, context);
        api.setInfoTypeId(infoTypeId);
        // Null on the first request, then the value returned with the previous page.
        api.setParameterJson(parameterJson);
        return api;
    }

    /**
     * Reacts to state codes the player reports through videoViewListener.
     */
    private void handleVideoState(int state, Bundle bundle) {
        switch (state) {
            case 202:
                releaseVideo();
                // Besides releasing the player, this state forces the activity back to portrait.
                getActivity().setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 206:
                if (bundle.getInt("status_code") == 500006) {
                }
                break;
            case 208:
                if (videoView != null) {
                    videoView.onStart();
                }
                break;
            case 210:
                // fit the surface into its container, keeping the video's aspect ratio
                float videoWidth = bundle.getInt("width");
                float videoHeight = bundle.getInt("height");
                // Uses the size of the player's current parent, so this case needs the player to
                // be attached to a container.
                float maxHeight = ((ViewGroup) ((VodVideoView) videoView).getParent()).getHeight();
                float maxWidth = ((ViewGroup) ((VodVideoView) videoView).getParent()).getWidth();
                // Example: a 1280×720 video in a 1080×600 container gives fitHeight 720×1080/1280
                // = 607.5, above 600, so the surface becomes 1066×600; a 720×1280 video there gets
                // width 720×600/1280 = 337 and keeps its height.
                if (videoWidth > videoHeight) {
                    float fitHeight = videoHeight * maxWidth / videoWidth;
                    if (fitHeight > maxHeight) {
                        ((UIVodVideoView) videoView).getSurfaceView().getLayoutParams().width = (int) (videoWidth * maxHeight / videoHeight);
                        ((UIVodVideoView) videoView).getSurfaceView().getLayoutParams().height = (int) maxHeight;
                    } else {
                        ((UIVodVideoView) videoView).getSurfaceView().getLayoutParams().height = (int) fitHeight;
                    }
                } else {
                    float fitWidth = videoWidth * maxHeight / videoHeight;
                    ((UIVodVideoView) videoView).getSurfaceView().getLayoutParams().width = (int) fitWidth;
                }
                ((UIVodVideoView) videoView).getSurfaceView().requestLayout();
                ((UIVodVideoView) videoView).setBackgroundColor(Color.BLACK);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the most recent rate list the player reported.
     */
    LinkedHashMap<String, String> rateList = new LinkedHashMap<>();

    VideoViewListener videoViewListener = new VideoViewListener() {
        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> list) {
            rateList = list;
            for (Map.Entry<String, String> entry : list.entrySet()) {
                if (entry.getValue().equals("高清")) {
                    return entry.getKey();
                }
            }
            return "";
        }

        @Override
        public void onStateResult(int status, Bundle param) {
            handleVideoState(status, param);

        }
    };

    /**
     * Forwards the change to the player and, when the activity asks for portrait, puts the player
     * back into its row.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            videoView.onConfigurationChanged(newConfig);
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                reattachVideo();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is destroyed with the view and its listener cleared, so state callbacks stop
        // reaching this fragment.
        if (videoView != null) {
            videoView.onDestroy();
            videoView.setVideoViewListener(null);
        }
    }

    /**
     * An ExitEvent stops playback, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ExitEvent event) {
        releaseVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback stops as soon as the page is no longer visible to the user.
        if (!isVisibleToUser) {
            releaseVideo();
        }
    }
}
