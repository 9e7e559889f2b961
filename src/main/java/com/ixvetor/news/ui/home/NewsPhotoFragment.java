/*
 * One page of the photo pager. It loads a picture into a zoomable PhotoView inside a
 * PullBackLayout and lays a black backdrop on the activity's content view. It fades that backdrop
 * as the user drags the picture away and finishes the activity when the drag completes.
 * newInstance stores the title and address as arguments that initView reads back, and initView
 * must set up the backdrop before any drag reports progress. A long press offers to save the
 * picture through ImageDownloader.
 */
package com.ixvetor.news.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.download.ImageDownloader;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.PullBackLayout;

import uk.co.senab.photoview.PhotoView;

public class NewsPhotoFragment extends ToolBarFragment implements PullBackLayout.Callback {

    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.pull_back_layout)
    PullBackLayout mPullBackLayout;
    /**
     * Set once the window's enter transition ends, or at once before Lollipop; markExiting clears
     * it when a drag starts.
     */
    private boolean enterDone;
    private ProgressListener progressListener;

    /**
     * Receives the same fraction that onProgress uses to fade the backdrop.
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    private boolean closing;
    private String imageTitle;
    private String imageUrl;
    private ImageLoader imageLoader;
    private ColorDrawable background;
    private Transition.TransitionListener enterListener;

    public static NewsPhotoFragment newInstance(String title, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("image_title", title);
        bundle.putString("image_url", imageUrl);
        NewsPhotoFragment fragment = new NewsPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initBackground() {
        background = new ColorDrawable(Color.BLACK);
        // Every page sets its own drawable on the shared content view, and the last one set is the
        // one shown. onProgress fades only this fragment's drawable, so a pull sets it again.
        AppHelper.getContentView(getActivity()).setBackgroundDrawable(background);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frg_news_photo;
    }


    private void onPullBackStart() {
    }

    /**
     * Enter transitions exist on the window only from Lollipop on; on older versions entry counts
     * as finished immediately. The listener is kept so that onDestroyView can remove it.
     */
    private void registerEnterListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getEnterTransition().addListener(enterListener = new
                Transition.TransitionListener() {
                public void onTransitionStart(Transition transition) {

                }

                public void onTransitionEnd(Transition transition) {
                    onEnterTransitionDone();
                }

                public void onTransitionCancel(Transition transition) {

                }

                public void onTransitionPause(Transition transition) {

                }

                public void onTransitionResume(Transition transition) {

                }
            });
        } else {
            onEnterTransitionDone();
        }
    }

    private void onEnterTransitionDone() {
        markEntered();
    }


    private void markEntered() {
        enterDone = true;
    }

    private void markExiting() {
        enterDone = false;
    }

    /**
     * For example, a progress of 0.1 gives a fraction of 0.3 and an alpha of about 178. Any
     * progress of one third or more gives a fraction of 1 and a fully clear backdrop.
     */
    @Override
    public void onProgress(float progress) {
        System.out.println("--------------progress:" + progress);
        // Fade the black backdrop out as the photo is pulled away
        final float fraction = Math.min(1f, progress * 3f);
        background.setAlpha((int) (255 * (1f - fraction)));
        if (progressListener != null) {
            progressListener.onProgress(fraction);
        }
    }

    @Override
    protected void initView() {
        // The arguments come from newInstance. initBackground must run in this method because
        // onProgress fades the drawable it creates.
        registerEnterListener();
        imageLoader = new ImageLoader(NetConfig.application);
        Bundle arguments = getArguments();
        imageTitle = arguments.getString("image_title");
        imageUrl = arguments.getString("image_url");
        imageLoader.displayBanner(imageUrl, mPhotoView);
        mPullBackLayout.setCallback(this);
        initBackground();
        // The confirm button starts the download of this page's picture, and cancel only closes
        // the dialog. Returning false reports the long click as not consumed.
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.save2phone)
                    .setNegativeButton(getString(R.string.cancel), null);
                dialog.setPositiveButton(R.string.member_quit_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageDownloader.getInstance().download(imageUrl);
                    }
                })
                    .show();
                return false;
            }
        });
    }

    @Override
    public void onPullStart() {
        markExiting();
        closing = true;
        AppHelper.getContentView(getActivity()).setBackgroundDrawable(background);
        onPullBackStart();
    }

    @Override
    public void onPullCancel() {
    }

    @Override
    public void onDestroyView() {
        // The window outlives this view, so the listener is taken off here; initView registers a
        // fresh one if the view is created again.
        if (enterListener != null) {
            getActivity().getWindow().getEnterTransition().removeListener(enterListener);
            enterListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Completing the drag closes the whole activity, not only this page.
     */
    @Override
    public void onPullComplete() {
        getActivity().finish();
    }
}
