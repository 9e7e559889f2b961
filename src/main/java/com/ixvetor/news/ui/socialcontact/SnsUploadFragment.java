/*
 * Composes and publishes a social post made of text, up to nine picked images and a location. A
 * tap on the grid's add tile requests storage and camera permission, and a granted result opens
 * the image picker. The picked paths come back through onActivityResult into both the grid and the
 * upload path list, and the location row opens a picker whose result also returns there. The send
 * action compresses any images before handing text, coordinates, place name and paths to the
 * presenter. A footer switches between the soft keyboard and an emoji panel added at the bottom of
 * the root layout.
 */
package com.ixvetor.news.ui.socialcontact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.compress.CompressCallback;
import com.ixvetor.libs.utils.compress.ImageCompressor;
import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.StringListCallback;
import com.ixvetor.news.events.DetailClosedEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.SnsUploadPresenter;
import com.ixvetor.plugin.photoalbum.adapter.ImageGridAdapter;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.sns.bean.LocationBean;
import com.ixvetor.plugin.sns.widget.EmojiconEditText;
import com.ixvetor.plugin.sns.widget.SmileyPanelLayout;
import com.ixvetor.plugin.sns.widget.SnsUploadSayFooter;
import com.plugin.weather.yweathergeter.LocationHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own permission callback, string-list callback and emoji-button listener, so the
 * helper, the presenter and the footer all report back to this class.
 */
public class SnsUploadFragment extends ToolBarFragment implements PermissionHelper.PermissionCallback, StringListCallback, SnsUploadSayFooter.OnFaceClickListener {

    @BindView(R.id.sns_desc_tv)
    EmojiconEditText mSnsDescTv;
    @BindView(R.id.gv_photos)
    MGridLayout mGvPhotos;
    @BindView(R.id.ll_location_select)
    LinearLayout mLlLocationSelect;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.say_footer)
    SnsUploadSayFooter mSayFooter;
    @BindView(R.id.ll_root)
    LinearLayout mLinRoot;
    /**
     * Created in initViews rather than bound, because it is added to mLinRoot in code.
     */
    private SmileyPanelLayout smileyPanel;

    private PermissionHelper permissionHelper;
    private SnsUploadPresenter presenter;
    private LocationHelper locationHelper;

    /**
     * Requested with request code 0 each time the grid's add tile is clicked.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };

    private ImageGridAdapter photoAdapter;
    /**
     * Raw picked file paths. The field is null until the first album result, and picks are
     * appended to it alongside selectedImages, which the grid adapter displays.
     */
    private List<String> uploadedPaths;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * latitude and longitude are decimal strings taken from the location listener or from a chosen
     * place, whichever wrote last. content is captured only when send is pressed.
     */
    private String content, latitude, longitude, placeName;
    /**
     * Replaced as a whole by applyIntentExtras with the list returned from the location screen. It
     * is sent back to that screen on the next open, along with cityIndex.
     */
    private List<LocationBean> cityList = new ArrayList<>();
    private int cityIndex;
    private ImageCompressor uploadTask;
    /**
     * Keeps a second press of send from starting another submit while compression runs. Every
     * branch of the send handler sets it back to false.
     */
    private boolean sending = false;

    /**
     * Every field is overwritten, so an extra missing from the result becomes null (or 0 for the
     * index) rather than keeping its old value. An empty place name shows the default label
     * instead.
     */
    private void applyIntentExtras(Intent data) {
        placeName = data.getStringExtra("place");
        cityList = (List<LocationBean>) data.getSerializableExtra("location_city_list");
        cityIndex = data.getIntExtra("index", 0);
        latitude = data.getStringExtra("latitude");
        longitude = data.getStringExtra("longitude");
        if (TextUtils.isEmpty(placeName)) {
            mTvPlace.setText(getString(R.string.my_plcace));
        } else {
            mTvPlace.setText(placeName);
        }
    }

    /**
     * Attaches an empty argument bundle.
     */
    public static SnsUploadFragment newInstance() {
        Bundle args = new Bundle();
        SnsUploadFragment fragment = new SnsUploadFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only a fix with error code 0 updates the coordinates; a null or failed fix leaves the
     * previous values in place. A double such as 31.2 becomes the string "31.2". A later fix can
     * overwrite coordinates that were set from a chosen place.
     */
    private void requestLocation() {
        locationHelper.setup(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude() + "";
                        longitude = aMapLocation.getLongitude() + "";
                    }
                }
            }
        });
    }


    /**
     * The emoji button's tag holds the panel state, and null means hidden. The keyboard is hidden
     * before the panel is shown, and shown again when the panel hides, so only one input surface
     * is open at a time.
     */
    private void toggleSmileyPanel() {
        if (mSayFooter.emojiButton.getTag() == null) {
            inputMethodManager.hideSoftInputFromWindow(mSnsDescTv.getWindowToken(), 0);
            showSmileyPanel();
        } else {
            inputMethodManager.showSoftInput(mSnsDescTv, 0);
            hideSmileyPanel();
        }
    }

    private void showSmileyPanel() {
        mSayFooter.emojiButton.setImageResource(R.drawable.sns_shoot_keyboard);
        // Any non-null tag marks the panel as open for toggleSmileyPanel.
        mSayFooter.emojiButton.setTag(1);
        smileyPanel.setVisibility(View.VISIBLE);
    }

    private void hideSmileyPanel() {
        mSayFooter.emojiButton.setImageResource(R.drawable.sns_send_emoji);
        mSayFooter.emojiButton.setTag(null);
        smileyPanel.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frg_sns_upload;
    }

    @Override
    public void onStringsReceived(List<String> paths) {
        // Sends the received paths together with the content and location currently held in the
        // fields.
        presenter.sendSns(content, latitude, longitude, placeName, paths);
    }
    @Override
    protected void initViews() {
        locationHelper = new LocationHelper();
        requestLocation();
        mSnsDescTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Setting start and end both to the text length puts the cursor after any existing text.
        mSnsDescTv.setSelection(mSnsDescTv.getText().length(), mSnsDescTv.getText().length());
        mSayFooter.bindInput(mSnsDescTv);
        mSayFooter.setOnFaceClickListener(this);
        // Touching the text hides the emoji panel. Returning false lets the field still handle the
        // touch, so the cursor moves as usual.
        mSnsDescTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSmileyPanel();
                return false;
            }
        });
        // The panel is given the text field and appended as the last child of the root at full
        // width. It stays hidden until the footer's emoji button opens it.
        smileyPanel = new SmileyPanelLayout(context, mSnsDescTv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLinRoot.addView(smileyPanel, lp);
        smileyPanel.setVisibility(View.GONE);

        // This fragment is set as the callback for permission results.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        // The limit of 9 matches the total that onResultSuccess lets openImagePicker reach.
        photoAdapter = new ImageGridAdapter(getActivity(), selectedImages, 9, "1");
        presenter = new SnsUploadPresenter(this);
        mGvPhotos.setAdapter(photoAdapter);
        photoAdapter.setListener(new ImageGridAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                permissionHelper.requestPermissions(0, permissions);
            }
        });

        setTitleText(getString(R.string.publish_dynamic));
        // Send handler. Text alone, images alone, or both are accepted; with neither, a toast asks
        // for content. For example, empty text with two images goes to compression, and the
        // compressed paths are submitted once onSuccess runs.
        setRightText(getString(R.string.chatting_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sending) {
                    sending = true;
                    content = mSnsDescTv.getText().toString();
                    if (!TextUtils.isEmpty(content) || selectedImages.size() > 0) {
                        // With no images, the post is submitted right away with uploadedPaths,
                        // which is still null if nothing was ever picked.
                        if (selectedImages.size() == 0) {
                            presenter.submit(content, latitude, longitude, placeName, uploadedPaths);
                            sending = false;
                        } else {
                            // compress the picked images first; on failure the originals are sent
                            uploadTask = new ImageCompressor(uploadedPaths, new CompressCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(String error) {
                                    presenter.submit(content, latitude, longitude, placeName, uploadedPaths);
                                    sending = false;
                                }

                                @Override
                                public void onSuccess(List<File> files) {
                                    List<String> paths = new ArrayList<>();
                                    // Keeps the order of the compressed files.
                                    for (int i = 0; i < files.size(); i++) {
                                        paths.add(files.get(i).getPath());
                                    }
                                    presenter.submit(content, latitude, longitude, placeName, paths);
                                    sending = false;
                                }
                            }, context, null);
                            uploadTask.compress();
                        }
                    } else {
                        ToastUtils.show(NetConfig.application, NetConfig.application.getString(R.string.sns_upload_talking_sns));
                        sending = false;
                    }
                }
            }
        });
    }

    @Override
    public void onEmpty() {
        // Calls the presenter, shows the success toast, closes this screen, then posts a
        // DetailClosedEvent on the default EventBus for any subscribers.
        presenter.compressImages();
        ToastUtils.show(NetConfig.application, NetConfig.application.getString(R.string.send_success));
        finishFragment();
        EventBus.getDefault().post(new DetailClosedEvent(true, 17));
    }

    @Override
    public void onFaceClick() {
        toggleSmileyPanel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the current picks and place
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10607:
                    // image paths picked from the album
                    ArrayList<String> picked = data.getStringArrayListExtra("data");
                    // New picks are appended to both selectedImages and uploadedPaths. The adapter
                    // shares selectedImages, so a notify is enough to redraw.
                    if (picked != null) {
                        if (uploadedPaths == null) {
                            uploadedPaths = new ArrayList<>();
                        }
                        uploadedPaths.addAll(picked);
                        // For example, three images already shown plus two picked gives five, and
                        // the next picker launch then allows four more.
                        for (int i = 0; i < picked.size(); i++) {
                            ImageItem item = new ImageItem(picked.get(i));
                            selectedImages.add(item);
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 17:
                    // chosen location
                    applyIntentExtras(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initViews.
        locationHelper.stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can report the outcome through onResultSuccess or
        // onResultFailed.
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResultFailed(int requestCode, List<String> deniedList) {
        // Any denial, of storage or camera, shows the same message, and the picker is not opened.
        ToastUtils.show(context, getString(R.string.open_read_permission));
    }

    @Override
    public void onResultSuccess(int requestCode, List<String> grantedList) {
        // Asks only for the slots left under the limit of 9. For example, with 4 selected, the
        // picker may return at most 5.
        Navigator.openImagePicker(this, 9 - selectedImages.size(), 2, true);
    }


    @OnClick(R.id.ll_location_select)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The list is sent only when it is non-empty. cityIndex is always sent, and it is 0 until
        // a place has been chosen.
        if (cityList.size() > 0) {
            bundle.putSerializable("location_city_list", (Serializable) cityList);
        }
        bundle.putInt("index", cityIndex);
        Navigator.openMyLocationForResult(this, bundle);
    }
}
