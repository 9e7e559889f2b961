/*
 * Lets the user post a shared link, with its title, image and URL, to friends along with an
 * optional description. preInit reads the link data from the intent extras, and initData shows the
 * image and title and adds a send button to the toolbar. The share presenter reports back through
 * StringPairCallback: the first callback shows success or calls the optional callback, records a
 * transmit when possible, posts DetailClosedEvent and closes. The second shows a failure toast and
 * closes.
 */
package com.ixvetor.news.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.StringPairCallback;
import com.ixvetor.news.callback.TransmitCallback;
import com.ixvetor.news.events.DetailClosedEvent;
import com.ixvetor.news.presenter.Share2FriendsDynamicPresenter;
import com.ixvetor.news.presenter.TransmitPresenter;
import com.ixvetor.plugin.sns.widget.EmojiconEditText;

import org.greenrobot.eventbus.EventBus;

public class Share2FriendsDynamicActivity extends ToolBarActivity
        implements View.OnClickListener, StringPairCallback, TransmitCallback {
    private ImageLoader imageLoader;
    private EmojiconEditText descEditText;
    private String dynamicImageUrl;
    private String dynamicTitle;
    private String dynamicUrl;
    private String content;
    private ImageView shareImageView;
    private TextView shareTextView;
    private Share2FriendsDynamicPresenter sharePresenter;
    private String infoCentreId;
    private TransmitPresenter transmitPresenter;
    /**
     * When set, this replaces the success toast.
     */
    private ShareSuccessCallback successCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_share2friends;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void preInit() {
        // Requires the starting intent to carry extras; a key that is missing leaves its field
        // null.
        Bundle bundle = getIntent().getExtras();
        dynamicTitle = bundle.getString("lifeshareUrlTitle");
        dynamicImageUrl = bundle.getString("lifeshareUrlImg");
        dynamicUrl = bundle.getString("lifeshareUrl");
        infoCentreId = bundle.getString("infoCentreId");
    }

    @Override
    protected void initData() {
        descEditText = (EmojiconEditText) findViewById(R.id.sns_desc_tv);
        shareImageView = (ImageView) findViewById(R.id.baskin_image);
        shareTextView = (TextView) findViewById(R.id.baskin_text);
        // Holds the description only as it was at setup; send reads the box again when it is
        // tapped.
        content = descEditText.getText().toString();
        sharePresenter = new Share2FriendsDynamicPresenter(this);
        transmitPresenter = new TransmitPresenter(this);
        setRightText(getString(R.string.send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the description at click time so that edits are included.
                sharePresenter.share(dynamicTitle, dynamicUrl, dynamicImageUrl, descEditText.getText().toString());
            }
        });

        imageLoader = new ImageLoader(context);
        // The image URL comes from the extras and may be null if the key was absent.
        imageLoader.displayWithCache(dynamicImageUrl, shareImageView);
        shareTextView.setText(dynamicTitle);
    }

    @Override
    public void onFirstTextReceived(String key) {
        if (null != successCallback) {
            successCallback.onSuccess();
        } else {
            ToastUtils.show(context, getString(R.string.share_success));
        }

        // A transmit is recorded only when there is an id and a user is logged in; its result is
        // not awaited before the screen closes.
        if (null != infoCentreId && UserPrefs.hasUser(context))
            transmitPresenter.transmit2(infoCentreId);
        // Posted on the default EventBus before finish so that subscribers hear of the share.
        EventBus.getDefault().post(new DetailClosedEvent(true, 17));
        finish();
    }

    @Override
    public void onSecondTextReceived(String key) {
        // Failure closes the screen too, so the typed description is not kept.
        ToastUtils.show(context, getString(R.string.share_fail));
        finish();
    }

    @Override
    public void transmitSuccess(String infoCentreId) {

    }

    /**
     * Lets a caller replace the default success toast with its own action.
     */
    public interface ShareSuccessCallback {
        public void onSuccess();

    }

}
