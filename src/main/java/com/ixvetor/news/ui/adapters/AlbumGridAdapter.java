/*
 * Backs a photo grid where position 0 shows a fixed image, positions 1 through n show the n paths
 * in imagePaths, and position n + 1 shows an add tile. Tapping a photo opens a full-screen viewer
 * over all paths. Deleting there removes the path from the list, refreshes the grid and reports
 * the index to deleteListener. Tapping the add tile calls imageClickListener.onAddClick, so that
 * listener must be set before the tile can be tapped. imagePaths is the caller's own list, so
 * deletions made here are seen by the caller and the caller's changes are seen here.
 */
package com.ixvetor.news.ui.adapters;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.plugin.photoalbum.adapter.ImageGridAdapter;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;

import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Holds the list passed to the constructor; grid position p maps to index p - 1 in it.
     */
    private ArrayList<String> imagePaths;
    public ImageGridAdapter.AddClickListener imageClickListener;
    public OnImageDeleteListener deleteListener;

    public interface OnImageDeleteListener {
        void onDelete(int position);
    }

    public AlbumGridAdapter(FragmentActivity activity,
                            ArrayList<String> listUrls) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        imagePaths = listUrls;
    }

    /**
     * Captures the grid position at bind time and turns it into the list index with position - 1,
     * so grid position 1 opens the path at index 0. The ImageItem list is rebuilt on each tap, so
     * the viewer gets the paths as they are at that moment.
     */
    private void bindPreviewClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<ImageItem> images = new ArrayList<>();
                for (String item : imagePaths) {
                    images.add(new ImageItem(item));
                }
                ImageViewerFragment fragment = ImageViewerFragment
                                .newInstance(1, -1, -1, position - 1, true, images);
                fragment.setCallback(new ImageViewerFragment.ImageViewerCallback() {
                    @Override
                    public void onDismiss() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDelete() {
                        // Removes by the index captured when the tile was bound. The refresh that
                        // follows rebinds every tile, so later tiles pick up their shifted
                        // indices.
                        imagePaths.remove(position - 1);
                        notifyDataSetChanged();
                        if (deleteListener != null) {
                            deleteListener.onDelete(position - 1);
                        }
                    }
                });
                fragment.show(activity.getSupportFragmentManager(), "ImageViewFragment");
            }
        });
    }

    public void setDeleteListener(OnImageDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setImageClickListener(
            ImageGridAdapter.AddClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Adds one slot for the fixed leading image and one for the trailing add tile, so an empty
     * list still yields 2.
     */
    public int getCount() {
        return imagePaths.size() + 2;
    }

    public Object getItem(int item) {
        return imagePaths.get(item);
    }

    public long getItemId(int id) {
        return id;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so no click listener
        // from an earlier binding stays on the view.
        convertView = inflater.inflate(R.layout.item_auxiliary_data, null);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.iv_auxiliary_data);
        // With no paths, position 0 is the fixed image and position 1 is the add tile.
        if (imagePaths.size() == 0) {
            if (position == 0) {
                imageView.setImageResource(R.drawable.dyh_auxiliary_data);
            } else {
                imageView.setImageResource(R.drawable.auxiliary_data);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageClickListener.onAddClick();
                    }
                });
            }
        } else if (imagePaths.size() > 0) {
            // With n paths, position n + 1 is the add tile and positions 1 to n are photos. For n
            // = 3, positions 1 to 3 load paths 0 to 2 and position 4 is the add tile.
            if (position == 0) {
                imageView.setImageResource(R.drawable.dyh_auxiliary_data);
            } else if (position == imagePaths.size() + 1) {
                imageView.setImageResource(R.drawable.auxiliary_data);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageClickListener.onAddClick();
                    }
                });
            } else {
                String url = imagePaths.get(position - 1);
                imageLoader.displayWithCache(url, imageView);
                bindPreviewClick(imageView, position);
            }
        }


        return convertView;
    }
}
