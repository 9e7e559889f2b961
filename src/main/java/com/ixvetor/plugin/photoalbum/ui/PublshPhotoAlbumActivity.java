/*
 * Offers the same picking screen, but the selection limit is the HASNUM extra itself and the
 * result may be an empty list. Folders load through MediaLoader with an aggregate first, and the
 * folder panel swaps the grid's contents in place. Grid taps and camera shots open
 * ImageViewerFragment, while canSelect and onDeselect keep selectedItems and its count
 * selectedNum. createImageUri returns the list to the caller and finishes.
 */
package com.ixvetor.plugin.photoalbum.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.libs.base.ui.BaseCemeraActivity;
import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.adapter.MediaAdapter;
import com.ixvetor.plugin.photoalbum.loader.MediaLoader;
import com.ixvetor.plugin.photoalbum.data.FolderItem;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageFolderMgrView;
import com.ixvetor.plugin.photoalbum.widget.ImageSelectListener;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;

import java.util.ArrayList;
import java.util.List;

public class PublshPhotoAlbumActivity extends BaseCemeraActivity implements View.OnClickListener, MediaAdapter.MediaListener, ImageSelectListener {

    /**
     * Per-instance limit; handleBundle replaces it with the HASNUM extra.
     */
    private int maxNum = 9;
    /**
     * Mirror of selectedItems.size(), kept in step by updateSelectedCount.
     */
    private int selectedNum = 0;
    private GridView mediaGrid;
    private MediaAdapter adapter;
    /**
     * Backing list of the grid adapter, refilled in place.
     */
    private ArrayList<ImageItem> mediaItems = new ArrayList<ImageItem>();
    private ArrayList<ImageItem> selectedItems = new ArrayList<ImageItem>();
    private ArrayList<FolderItem> folderItems = new ArrayList<FolderItem>();

    private ImageFolderMgrView folderMgrView;

    private ImageView arrowView;

    private LinearLayout folderLayout;

    private Button actionButton;

    private TextView folderText;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_card_media_folder_preview;
    }

    @Override
    protected void initListeners() {
        arrowView = (ImageView) findViewById(R.id.arrow_area);
        actionButton = (Button) findViewById(R.id.action_btn_right);

        folderLayout = (LinearLayout) findViewById(R.id.media_folder);
        folderText = (TextView) findViewById(R.id.media_folder_tv);

        mediaGrid = (GridView) findViewById(R.id.media_in_folder_gv);
        // Selections, taps and camera clicks report back to this activity through the adapter.
        adapter = new MediaAdapter(this, mediaItems);
        adapter.setSelectionManager(this);
        adapter.setListener(this);
        mediaGrid.setAdapter(adapter);

        folderMgrView = (ImageFolderMgrView) findViewById(R.id.image_folder_mgr_view);
        folderMgrView.setFolders(folderItems);
        folderMgrView.setItemClick(new ImageFolderMgrView.OnFolderSelectListener() {

            @Override
            public void onFolderSelected(FolderItem folder) {
                updateMediaGrid(folder.childMedias);
                folderText.setText(folder.getDisplayName());
            }
        });

        folderLayout.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Shows 0 selected against the limit on the button.
        updateSelectedCount();
    }

    @Override
    protected void initData() {
        loadFolders();
    }

    private void loadFolders() {
        ContentResolver cr = getContentResolver();

        ArrayList<FolderItem> folders = MediaLoader.loadFolders(cr);
        // Cleared before the check, so when no folders are found the folder list is empty while
        // the grid keeps its old items.
        folderItems.clear();
        if (folders.size() > 0) {
            folderItems.add(new FolderItem(getString(R.string.gallery_all_pic), true)); // folder that collects the images of all folders
            folderItems.addAll(folders);
            // Relies on the aggregate being at index 0.
            loadFolderMedias(cr);
            updateMediaGrid(folderItems.get(0).childMedias);
        }
    }

    /**
     * Skips index 0, the aggregate, and appends each folder's images to both its own list and the
     * aggregate; folders with 3 and 2 images give the aggregate 5.
     */
    private void loadFolderMedias(ContentResolver cr) {
        FolderItem allFolder = folderItems.get(0);
        for (int i = 1; i < folderItems.size(); i++) {
            FolderItem folder = folderItems.get(i);
            ArrayList<ImageItem> imageItems = MediaLoader.loadImages(folder.getId(), cr);
            folder.childMedias.addAll(imageItems);
            allFolder.childMedias.addAll(imageItems);
        }
    }

    private void updateMediaGrid(List<ImageItem> medias) {
        // The same list object stays with the adapter; only its contents change.
        mediaItems.clear();
        mediaItems.addAll(medias);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.arrow_area) {
            // Closes without setting a result.
            finish();
        } else if (v.getId() == R.id.action_btn_right) {
            createImageUri();
        } else if (v.getId() == R.id.media_folder) {
            folderMgrView.toggle();
        }
    }

    /**
     * Returns the selected photos to the caller and closes the activity.
     */
    public void createImageUri() {
        // There is no empty check here, so with nothing picked an empty list is returned with
        // RESULT_OK.
        Intent data = new Intent();
        data.putExtra("SELETPHOTO", selectedItems);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Opens the viewer at the tapped position over the grid list, with the current count and
        // limit.
        showImageFragment(0, selectedNum, maxNum, position, mediaItems);
    }

    private void showImageFragment(int fromType, int selectNum, int maxNum, int curPage, ArrayList<ImageItem> list) {
        ImageViewerFragment fragment = ImageViewerFragment.newInstance(fromType, selectNum, maxNum, curPage, false, list);
        fragment.setSelectListener(this);
        fragment.setCallback(new ImageViewerFragment.ImageViewerCallback() {
            @Override
            public void onDismiss() {
                // Dismissing the viewer returns the selection and finishes.
                createImageUri();
            }

            @Override
            public void onDelete() {
            }
        });
        fragment.setConfirmListener(new ImageViewerFragment.ImageViewerConfirmListener() {

            @Override
            public void onSelectionChanged() {
                // Keeps the grid's selection marks in step with the viewer.
                adapter.notifyDataSetChanged();
            }
        });
        fragment.show(getSupportFragmentManager(), "ImageViewFragment");
    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        // The HASNUM extra overwrites any restored limit; when it is absent the limit is 0, and
        // canSelect and onPhotoTaken refuse everything.
        restoreState(savedInstanceState);
        maxNum = getIntent().getIntExtra("HASNUM", 0);
    }

    private void restoreState(Bundle saved) {
        if (saved != null) {
            maxNum = saved.getInt("MAX_PHOTO_NUM");
            selectedNum = saved.getInt("SELECT_PHOTO_NUM");
        }
    }

    @Override
    public void onPhotoTaken(String path) {
        // Needs a free slot; otherwise the limit toast is shown.
        if (selectedNum < maxNum) {
            // Reloads so the new photo appears in the grid.
            loadFolders();
            final ArrayList<ImageItem> listImageItems = new ArrayList<ImageItem>();
            ImageItem item = new ImageItem(path);
            item.isLocal = true;
            listImageItems.add(item);
            selectedItems.add(item);
            updateSelectedCount();
            // Posted to the current thread's looper, so the viewer opens after this call returns,
            // holding only this photo with count and limit of 1.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    showImageFragment(3, 1, 1, 0, listImageItems);
                }
            });

        } else {
            Toast.makeText(this, String.format(getString(R.string.gallery_pic_max, maxNum)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean canSelect(ImageItem item) {
        // Adds and returns true only below the limit; e.g. a limit of 4 with 4 picked gives the
        // toast and false.
        if (selectedNum < maxNum) {
            selectedItems.add(item);
            updateSelectedCount();
            return true;
        } else {
            Toast.makeText(this, String.format(getString(R.string.gallery_pic_max, maxNum)), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onCameraClick() {
        openCamera();
    }

    @Override
    public void onDeselect(ImageItem item) {
        // Removes the first equal element, then recounts.
        selectedItems.remove(item);
        updateSelectedCount();
    }

    public void updateSelectedCount() {
        selectedNum = selectedItems.size();
        // Both values go into getString's formatting; e.g. 2 and 4 fill the finish label.
        actionButton.setText(String.format(getString(R.string.gallery_pic_finish, selectedNum, maxNum)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only hides the folder panel when it is shown. Otherwise back, and every
        // other key, reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !folderMgrView.hideIfShown()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the keys restoreState reads; handleBundle then replaces the limit anyway.
        outState.putInt("MAX_PHOTO_NUM", maxNum);
        outState.putInt("SELECT_PHOTO_NUM", selectedNum);
    }

    @Override
    public String getSaveDirName() {
        // Directory name given to the camera base class through this override.
        return "/Ixvetor/Photo/";
    }
}
