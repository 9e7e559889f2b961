/*
 * A full-screen dialog that pages through a list of images, with one ImagePageFragment per page
 * and a title showing the page number and the list size. newInstance packs the mode, counts, start
 * index, tap-dismiss flag and items into the arguments, onCreate unpacks them, and initViews shows
 * or wires the buttons for the chosen showType. Clicks are handled in onClick. Back and complete
 * close the dialog and call callback.onDismiss. The checkbox changes an item's selection, with
 * selectListener approving each new selection. Delete removes the current item and rebuilds the
 * pages, and replace posts the current index on EventBus. Download passes the current image's path
 * to DownloadManager.
 */
package com.ixvetor.plugin.photoalbum.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.net.download.DownloadManager;
import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.data.MediaItem;
import com.ixvetor.plugin.photoalbum.data.PositionHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ImageViewerFragment extends DialogFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private HackyViewPager viewPager;
    private ImageView back_button;
    private Button complete_button;
    private ImageView delete_button;
    private TextView replace_button;
    private ImagePagerAdapter pagerAdapter;
    private ArrayList<ImageItem> dataItems;
    private TextView title_text;
    private CheckBox checkBox;
    /**
     * The running count shown on the complete button. It starts from the argument and changes only
     * on checkbox clicks.
     */
    private int selectedCount;
    /**
     * Used only in the button text; this class enforces no limit, and selectListener.canSelect
     * decides whether a selection is allowed.
     */
    private int maxCount;
    /**
     * The start page from the arguments. It is not updated while paging; handlers read the pager's
     * current item instead.
     */
    private int currentIndex;
    /**
     * Chooses the button setup in initViews: 0 is picking with the checkbox, 1 is delete and
     * replace, 2 is download, 3 is a complete button without the bottom bar, and 6 is delete
     * without replace. Any other value keeps the layout's defaults.
     */
    private int showType;
    /**
     * When true, a tap on any image closes the viewer before selection is considered.
     */
    private boolean tapDismiss = false;
    public ImageViewerCallback callback;
    public ImageViewerConfirmListener selectionChangedListener;
    public ImageSelectListener selectListener;
    private ImageView downloadButton;

    /**
     * Needs dataItems from onCreate and a valid currentIndex, because the title reads the list
     * size and mode 0 reads the item at that index for the checkbox.
     */
    private void initViews(View rootView, LayoutInflater inflater) {
        viewPager = (HackyViewPager) rootView.findViewById(R.id.vpImageView);
        viewPager.setOnPageChangeListener(this);
        pagerAdapter = new ImagePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        back_button = (ImageView) rootView.findViewById(R.id.back_button);
        back_button.setOnClickListener(this);

        title_text = (TextView) rootView.findViewById(R.id.title_text);
        // The title is the index plus one over the list size, so index 2 in a list of 5 items
        // shows as page 3 of 5 through the app_imageview_h format.
        title_text.setText(String.format(
                getString(R.string.app_imageview_h, currentIndex + 1,
                        dataItems.size())));
        replace_button = (TextView) rootView.findViewById(R.id.replace_button);
        delete_button = (ImageView) rootView.findViewById(R.id.delete_button);
        complete_button = (Button) rootView.findViewById(R.id.complete_button);
        LinearLayout bottom_action_bar = (LinearLayout) rootView
                .findViewById(R.id.bottom_action_bar);
        checkBox = (CheckBox) rootView.findViewById(R.id.photo_checkbox);
        downloadButton = (ImageView) rootView.findViewById(R.id.btn_download);

        switch (showType) {
            case 0:
                delete_button.setVisibility(View.GONE);
                complete_button.setOnClickListener(this);
                checkBox.setOnClickListener(this);
                downloadButton.setVisibility(View.GONE);
                updateCheckBox(dataItems.get(currentIndex));
                break;
            case 1:
                delete_button.setOnClickListener(this);
                replace_button.setOnClickListener(this);
                complete_button.setVisibility(View.GONE);
                bottom_action_bar.setVisibility(View.GONE);
                replace_button.setVisibility(View.VISIBLE);
                break;
            case 2:
                delete_button.setVisibility(View.GONE);
                complete_button.setVisibility(View.GONE);
                downloadButton.setOnClickListener(createDownloadListener());
                replace_button.setVisibility(View.GONE);
                break;

            case 3:
                complete_button.setOnClickListener(this);
                delete_button.setVisibility(View.GONE);
                complete_button.setVisibility(View.VISIBLE);
                bottom_action_bar.setVisibility(View.GONE);
                break;
            case 6:
                delete_button.setOnClickListener(this);
                replace_button.setOnClickListener(this);
                complete_button.setVisibility(View.GONE);
                bottom_action_bar.setVisibility(View.GONE);
                replace_button.setVisibility(View.GONE);
                break;
        }
        // Jumps to the start page without animation once the adapter is set. This can trigger
        // onPageSelected, which uses title_text and checkBox, so both must already be found.
        viewPager.setCurrentItem(currentIndex, false);
        updateCompleteButton();
    }

    /**
     * Runs on every page change whatever the mode, not only in mode 0.
     */
    private void updateCheckBox(MediaItem mediaItem) {
        if (mediaItem.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Reads the page showing at click time, so the download matches the visible image rather than
     * the start page.
     */
    private View.OnClickListener createDownloadListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = viewPager.getCurrentItem();
                MediaItem imageItem = dataItems.get(id);
                DownloadManager.getInstance().download(imageItem.getPath());
            }
        };
    }

    /**
     * Shows the selected and maximum counts through the gallery_pic_finish format, for example 2
     * and 9. It runs in every mode, even when the button is hidden.
     */
    public void updateCompleteButton() {
        complete_button.setText(String.format(getString(R.string.gallery_pic_finish,
                selectedCount, maxCount)));
    }

    public void setCallback(ImageViewerCallback callback) {
        this.callback = callback;
    }

    public void setConfirmListener(
            ImageViewerConfirmListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }

    public void setSelectListener(ImageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Stores every setting under the keys onCreate reads, and gives the dialog a black theme
     * without a title bar.
     */
    public static ImageViewerFragment newInstance(int showType,
                                                  int selectedCount, int maxCount, int currentIndex, boolean tapDismiss,
                                                  ArrayList<ImageItem> dataItems) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        Bundle args = new Bundle();
        args.putInt("selectPhotoNum", selectedCount);
        args.putInt("maxPhotoNum", maxCount);
        args.putParcelableArrayList("dataItems", dataItems);
        args.putInt("currentIndex", currentIndex);
        args.putInt("showType", showType);
        args.putBoolean("isTapDismiss", tapDismiss);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        title_text.setText(String.format(getString(R.string.app_imageview_h,
                position + 1, dataItems.size())));
        updateCheckBox(dataItems.get(viewPager.getCurrentItem()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            dismiss();
            if (callback != null) {
                callback.onDismiss();
            }
            // In mode 3, closing with back also removes the last item from this fragment's list.
            if (showType == 3) {
                if (dataItems != null) {
                    dataItems.remove(dataItems.size() - 1);
                }
            }
        } else if (id == R.id.photo_checkbox) {
            // Without a select listener the checkbox cannot work, so the viewer just closes.
            if (selectListener == null) {
                dismiss();
                return;
            }
            ImageItem imageItem = dataItems.get(viewPager.getCurrentItem());
            // Deselecting always succeeds and lowers the count. Selecting asks canSelect first,
            // and a refusal clears both the flag and the box, because the click has already
            // toggled the box. For example, with 3 selected, a new selection makes 4 and a
            // deselection makes 2.
            if (imageItem.isSelected()) {
                selectedCount--;
                imageItem.setSelected(false);
                checkBox.setChecked(false);
                selectListener.onDeselect(imageItem);

            } else {
                if (selectListener.canSelect(imageItem)) {
                    selectedCount++;
                    imageItem.setSelected(true);
                    checkBox.setChecked(true);
                } else {
                    imageItem.setSelected(false);
                    checkBox.setChecked(false);
                }
            }
            // The button text is refreshed only when a confirm listener is set.
            if (selectionChangedListener != null) {
                complete_button.setText(String.format(getString(R.string.gallery_pic_finish,
                        selectedCount, maxCount)));
                selectionChangedListener.onSelectionChanged();
            }
        } else if (id == R.id.complete_button) {
            dismiss();
            if (callback != null) {
                callback.onDismiss();
            }
        } else if (id == R.id.delete_button) {
            // Removes the current item. Because getItemPosition returns POSITION_NONE, the pager
            // rebuilds its pages and later items move back one place. The title uses the pager's
            // index after the change, and callback.onDelete runs before an empty list closes the
            // viewer.
            dataItems.remove(viewPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            title_text.setText(String.format(getString(R.string.app_imageview_h,
                    viewPager.getCurrentItem() + 1, dataItems.size())));
            if (callback != null) {
                callback.onDelete();
            }
            if (dataItems.size() == 0) {
                dismiss();
            }
        } else if (id == R.id.replace_button) {
            // Posts the index of the image being shown, then closes.
            EventBus.getDefault().post(new PositionHolder(viewPager.getCurrentItem()));
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedCount = getArguments().getInt("selectPhotoNum");
            maxCount = getArguments().getInt("maxPhotoNum");
            dataItems = getArguments()
                    .getParcelableArrayList("dataItems");
            currentIndex = getArguments().getInt("currentIndex");
            // showType falls back to 0 when absent; the other keys fall back to 0, false or null.
            showType = getArguments().getInt("showType", 0);
            tapDismiss = getArguments().getBoolean("isTapDismiss");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the dialog uses the returned view as its content.
        View rootView = inflater.inflate(R.layout.image_view, null);
        initViews(rootView, inflater);
        return rootView;
    }

    /**
     * A state pager adapter keeps only the saved state of pages that are off screen. The child
     * fragment manager ties those pages to this dialog's lifecycle.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return dataItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages, which
            // delete needs because the positions shift.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's tap listener is bound to its own item. With tapDismiss set, the viewer
            // closes at once. Otherwise, if a select listener exists, canSelect is called with
            // that item and the viewer closes. With neither, a tap does nothing.
            final ImageItem imageItem = dataItems.get(position);
            ImagePageFragment fragment = ImagePageFragment.newInstance(imageItem);
            fragment.setTapListener(new ImagePageFragment.OnImageTapListener() {

                @Override
                public void onTap(View view, float x, float y) {
                    if (tapDismiss) {
                        dismiss();
                        return;
                    }
                    if (selectListener != null) {
                        selectListener.canSelect(imageItem);
                        dismiss();
                    }
                }
            });
            return fragment;
        }
    }

    /**
     * Called after each checkbox click, once the count and the button text are updated.
     */
    public interface ImageViewerConfirmListener {
        void onSelectionChanged();
    }

    /**
     * onDelete follows each delete. onDismiss follows back and complete, but not replace or closes
     * caused by a tap.
     */
    public interface ImageViewerCallback {
        void onDelete();

        void onDismiss();
    }
}
