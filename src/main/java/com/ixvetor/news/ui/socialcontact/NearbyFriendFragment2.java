/*
 * Shows nearby people as cards for the latitude and longitude given to newInstance, and lets the
 * user like or unlike the first card, open a chat from any card, or go to the likes and settings
 * screens. initResources reads the coordinates and asks NearbyFriendPresenter for the list;
 * onNearbyFriendsReceived replaces the inherited friends list, refreshes the adapter and matches
 * the like button to the first friend. When a card bound with viewType 0 gets its avatar bitmap,
 * the URL and bitmap are stored and, after a 200 ms debounce on the shared handler,
 * BlurBackgroundTask builds a blurred background and fades out the view at index 1 of container.
 * An AlbumEvent reloads the list, and onDestroy unregisters from EventBus and drops any pending
 * background refresh.
 */
package com.ixvetor.news.ui.socialcontact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CancelCallback;
import com.ixvetor.news.callback.NearbyFriendCallback;
import com.ixvetor.news.callback.ValueCallback2;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.events.AlbumEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.AddLikePresenter;
import com.ixvetor.news.presenter.DeleteLikePresenter;
import com.ixvetor.news.presenter.NearbyFriendPresenter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.plugin.meet.MeetImageUtil;
import com.ixvetor.plugin.meet.base.MeetBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyFriendFragment2 extends MeetBaseFragment implements View.OnClickListener, NearbyFriendCallback, ValueCallback2, CancelCallback {
    /**
     * The coordinates are kept as the strings passed in; loadNearbyFriends hands them to the
     * presenter longitude first.
     */
    private String latitude;
    private String longitude;
    private ImageLoader imageLoader;
    private Drawable maleIcon;
    private Drawable femaleIcon;
    /**
     * Absolute avatar URL of the last viewType 0 card whose bitmap arrived; null after a load
     * failure, and null or empty makes the background fall back to the default drawable.
     */
    private String currentImageUrl;
    /**
     * Last bitmap passed to applyBlurredBackground; BlurBackgroundTask reads it on its worker
     * thread.
     */
    private Bitmap backgroundBitmap;
    /**
     * refreshBgRunnable starts a blur only while this is false; applyBlurredBackground and
     * onPostExecute reset it to false.
     */
    private boolean isBlurring;
    /**
     * With no current URL this restores the default background and removes the overlay child at
     * index 1 if it is still there; otherwise it starts a blur, but only when a bitmap is
     * available.
     */
    private Runnable refreshBgRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(currentImageUrl)) {
                setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.meet_home_default_bg));
                // The child count check keeps removeViewAt(1) from throwing once the overlay has
                // already been removed.
                if (container != null && container.getChildCount() >= 2 && container.getChildAt(1) != null) {
                    container.removeViewAt(1);
                }
            } else if (!isBlurring && backgroundBitmap != null) {
                new BlurBackgroundTask().execute();
            }
        }

    };
    private Handler handler;
    private NearbyFriendPresenter nearbyPresenter;
    private ImageView likeButton;
    private AddLikePresenter likePresenter;
    private DeleteLikePresenter cancelLikePresenter;
    private NearbyFriend selectedFriend;


    /**
     * The coordinates go into the arguments bundle so they survive fragment recreation;
     * initResources reads them back under the same keys.
     */
    public static NearbyFriendFragment2 newInstance(String latitude, String longitude) {
        Bundle args = new Bundle();
        args.putString("latitude", latitude);
        args.putString("longitude", longitude);
        NearbyFriendFragment2 fragment = new NearbyFriendFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each new bitmap cancels the pending refresh and schedules a new one 200 ms later, so quick
     * bursts give one blur. Example: bitmaps at 0 ms and 120 ms give a single run at 320 ms, using
     * the second bitmap.
     */
    private void applyBlurredBackground(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        handler.removeCallbacks(refreshBgRunnable);
        isBlurring = false;
        handler.postDelayed(refreshBgRunnable, 200);
    }

    private void loadNearbyFriends() {
        nearbyPresenter.loadNearbyFriends(longitude, latitude);
    }

    /**
     * The button mirrors getHaveLike of the first friend, where 1 means liked; with an empty list
     * the button keeps its previous state.
     */
    private void updateLikeState() {
        if (friends.size() > 0) {
            if (friends.get(0).getHaveLike() == 1) {
                likeButton.setSelected(true);
            } else {
                likeButton.setSelected(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The item at position is removed and the new one is appended at the end, then the button is
     * resynced. Example: [A, B, C] with replaceFriend(0, D) gives [B, C, D], so B now drives the
     * like button. position must be in range or remove throws.
     */
    public void replaceFriend(int position, NearbyFriend friend) {
        friends.remove(position);
        friends.add(friend);

        updateLikeState();
    }

    @Override
    protected void onItemClick(int position, Object item) {
        openChat(position, (NearbyFriend) item);
    }

    /**
     * loadNearbyFriends dereferences nearbyPresenter and onClick uses the like presenters, so this
     * must run before initResources or any AlbumEvent.
     */
    @Override
    protected void initViews(View root) {
        super.initViews(root);
        nearbyPresenter = new NearbyFriendPresenter(this);
        likePresenter = new AddLikePresenter(this);
        cancelLikePresenter = new DeleteLikePresenter(this);
        imageLoader = new ImageLoader(context);
        root.findViewById(R.id.meet_home_like).setOnClickListener(this);
        root.findViewById(R.id.meet_home_setting).setOnClickListener(this);
        root.findViewById(R.id.lin_back).setOnClickListener(this);
        likeButton = (ImageView) root.findViewById(R.id.meet_like_btn);
        likeButton.setOnClickListener(this);
    }

    /**
     * Fills one card from friends.get(position): nickname, age text, sex icon, distance and
     * avatar; only viewType 0 cards feed the blurred background.
     */
    @Override
    public void bindItemView(View rootView, final int position, final int viewType) {
        final NearbyViewHolder nearbyViewHolder;
        if (0 == 0) {
            nearbyViewHolder = new NearbyViewHolder();
            nearbyViewHolder.imageView = (ImageView) rootView.findViewById(R.id.meet_image_view);
            nearbyViewHolder.abnormalTextView = (TextView) rootView.findViewById(R.id.abnormal_text_view);
            nearbyViewHolder.nickView = (TextView) rootView.findViewById(R.id.nick_view);
            nearbyViewHolder.birthView = (TextView) rootView.findViewById(R.id.birth_view);
            nearbyViewHolder.distanceView = (TextView) rootView.findViewById(R.id.distance_view);
            nearbyViewHolder.meetSayView = (TextView) rootView.findViewById(R.id.meet_say_view);
            rootView.setTag(nearbyViewHolder);
        } else {
            nearbyViewHolder = (NearbyViewHolder) rootView.getTag();
        }

        NearbyFriend data = friends.get(position);
        nearbyViewHolder.nickView.setText(data.getMemberPetName());
        String age = "";
        if (!TextUtils.isEmpty("" + data.getAge())) {
            // Example: age 25 gives two spaces, the edit_age string, then 25.
            age = "  " + getString(R.string.edit_age) + data.getAge();
        }

        nearbyViewHolder.birthView.setText(age);

        try {
            // Sex "1" gets maleIcon; any other value, null included, gets femaleIcon.
            // setCompoundDrawables uses the drawables' own bounds, which initResources sets.
            nearbyViewHolder.birthView.setCompoundDrawables(TextUtils.equals(data.getMemberSex(), "1") ? maleIcon : femaleIcon, null, null, null);
        } catch (Exception e) {
        }


        // The distance is shown as returned, with "km" appended and no rounding.
        nearbyViewHolder.distanceView.setText(data.getDistance() + "km");

        // The same absolute URL is stored as currentImageUrl, so the background can be tied to the
        // avatar it came from.
        final String avatarUrl = AppHelper.toAbsoluteUrl(data.getMemberSmallImg());
        imageLoader.displayWithListener(avatarUrl, nearbyViewHolder.imageView, new ImageLoader.ImageLoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                if (0 == viewType) {
                    currentImageUrl = avatarUrl;
                    applyBlurredBackground(bitmap);
                }
            }

            @Override
            public void onFailure() {
                // Clearing the URL makes a pending refreshBgRunnable show the default background
                // and makes a running BlurBackgroundTask discard its result.
                currentImageUrl = null;
            }
        });

    }

    /**
     * Callback for a successful like; selectedFriend was set in onClick before the request, so the
     * local data matches the button.
     */
    @Override
    public void onValueReceived(Object value) {
        likeButton.setSelected(true);
        selectedFriend.setHaveLike(1);
    }

    @Override
    public void onNearbyFriendsReceived(List<NearbyFriend> friendList) {
        friends.clear();
        friends.addAll(friendList);
        notifyDataChanged();

        updateLikeState();
    }

    @Override
    protected void initData() {

    }

    protected void openChat(int position, NearbyFriend item) {
        Navigator.openPersonnal(context, item.getEasemobAccount(), false);
    }

    @Override
    public void onItemReplaced(int position, Object item) {
        replaceFriend(position, (NearbyFriend) item);
    }

    /**
     * Callback for a successful unlike; mirrors onValueReceived with haveLike 0.
     */
    @Override
    public void onValueReturned(Object value) {

        likeButton.setSelected(false);
        selectedFriend.setHaveLike(0);
    }

    @Override
    public void initResources() {
        // The handler is created here, so refreshBgRunnable and BlurBackgroundTask.onPostExecute
        // need initResources to have run before any avatar bitmap arrives.
        handler = new Handler();

        latitude = getArguments().getString("latitude");
        longitude = getArguments().getString("longitude");

        loadNearbyFriends();
        try {
            maleIcon = getResources().getDrawable(R.drawable.meet_icon_male);
            femaleIcon = getResources().getDrawable(R.drawable.meet_icon_female);
            // Bounds are set to each icon's minimum size because setCompoundDrawables draws with
            // existing bounds.
            maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
            femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
        } catch (Exception | OutOfMemoryError e) {
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Whether to like or unlike follows the button's selected state, not the friend data,
            // and it always targets the first friend.
            case R.id.meet_like_btn:
                if (friends.size() > 0) {
                    selectedFriend = friends.get(0);
                    if (!likeButton.isSelected()) {
                        likePresenter.addLike(selectedFriend.getMemberId());
                    } else {
                        cancelLikePresenter.deleteLike(selectedFriend.getMemberId());
                    }
                }
                break;
            case R.id.lin_back:
                popFragment();
                break;
            case R.id.meet_home_like:
                Navigator.postMeetLikeFragment();
                break;
            case R.id.meet_home_setting:
                Navigator.openPersonalCenterIfAllowed(context, "EditInfoFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Dropping the pending runnable keeps it from running after destroy, when
            // getActivity() may no longer be available.
            handler.removeCallbacks(refreshBgRunnable);
        }
    }

    /**
     * Delivered on the main thread, so the reload and later list update stay on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumEvent event) {
        loadNearbyFriends();
    }


    static class NearbyViewHolder {
        ImageView imageView;
        TextView abnormalTextView;
        TextView nickView;
        TextView birthView;
        TextView distanceView;
        TextView meetSayView;
    }

    /**
     * Reads currentImageUrl and backgroundBitmap on a worker thread and returns the blurred image,
     * or the default background when MeetImageUtil returns null.
     */
    class BlurBackgroundTask extends AsyncTask<Void, Void, Drawable> {
        @Override
        protected Drawable doInBackground(Void... voids) {
            Bitmap blurred = MeetImageUtil.createBackgroundBitmap(getActivity(), currentImageUrl, backgroundBitmap);
            Drawable drawable = blurred == null ? null : new BitmapDrawable(blurred);
            if (drawable == null) {
                drawable = getResources().getDrawable(R.drawable.meet_home_default_bg);
            }
            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable drawable) {

            isBlurring = false;

            handler.removeCallbacks(refreshBgRunnable);

            // If the URL was cleared while blurring, the result is discarded and the default
            // background set by refreshBgRunnable stays.
            if (null == drawable || TextUtils.isEmpty(currentImageUrl)) {
                return;
            }
            // The new background goes under the overlay; the overlay at index 1 then fades from
            // opaque to transparent over 350 ms, fill-after keeps it transparent, and it is
            // removed at the end.
            setBackgroundDrawable(drawable);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(350);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (container != null && container.getChildCount() >= 2 && container.getChildAt(1) != null) {
                        container.removeViewAt(1);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Without a second child there is nothing to fade, and the new background is visible
            // at once.
            if (container != null && container.getChildCount() >= 2) {
                container.getChildAt(1).startAnimation(alphaAnimation);
            }
        }
    }
}
