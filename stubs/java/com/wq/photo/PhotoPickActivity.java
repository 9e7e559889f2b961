// Part of the stand-in for the com.wq.photo photo picker (not served by any registry): a grid of
// the device's images (MediaStore), newest first. In single-pick mode a tap chooses the image; in
// multi-pick mode taps mark up to the maximum and "Done" chooses them. Chosen images go through
// uCrop's crop screen when asked (see PickConfig.Builder), and their paths are returned in the
// result extra "data". Leaving without choosing returns no data.
package com.wq.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int cropIndex;

    private int pickMode;
    private int maxPickSize;
    private boolean cropEach;
    private Bundle cropOptions;

    private TextView titleView;
    private TextView doneView;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pickMode = intent.getIntExtra(PickConfig.EXTRA_PICK_MODE, PickConfig.MODE_SINGLE_PICK);
        maxPickSize = Math.max(1, intent.getIntExtra(PickConfig.EXTRA_MAX_PICK_SIZE, 1));
        boolean needCrop = intent.getBooleanExtra(PickConfig.EXTRA_NEED_CROP, false);
        cropEach = needCrop && (pickMode == PickConfig.MODE_SINGLE_PICK
                || intent.getBooleanExtra(PickConfig.EXTRA_EDIT_PICTURE, false));
        cropOptions = intent.getBundleExtra(PickConfig.EXTRA_CROP_OPTIONS);
        int toolbarColor = intent.getIntExtra(PickConfig.EXTRA_TOOLBAR_COLOR, Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(intent.getIntExtra(PickConfig.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(toolbarColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = barText(getString(android.R.string.cancel));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = barText("");
        titleView.setGravity(Gravity.CENTER);
        doneView = barText("Done");
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(selected);
            }
        });
        bar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(doneView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        doneView.setVisibility(pickMode == PickConfig.MODE_SINGLE_PICK ? View.GONE : View.VISIBLE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, intent.getIntExtra(PickConfig.EXTRA_SPAN_COUNT, 3)));
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageTapped(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView emptyView = new TextView(this);
        emptyView.setText("No pictures");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        grid.setEmptyView(emptyView);

        setContentView(root);
        loadImages();
        updateBar();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "No permission to read pictures", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onImageTapped(String path) {
        if (pickMode == PickConfig.MODE_SINGLE_PICK) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            choose(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxPickSize) {
            selected.add(path);
        } else {
            Toast.makeText(this, "At most " + maxPickSize + " pictures", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateBar();
    }

    private void updateBar() {
        if (pickMode == PickConfig.MODE_SINGLE_PICK) {
            titleView.setText("Pictures");
        } else {
            titleView.setText("Pictures " + selected.size() + "/" + maxPickSize);
            doneView.setEnabled(!selected.isEmpty());
            doneView.setAlpha(selected.isEmpty() ? 0.4f : 1f);
        }
    }

    private void choose(List<String> paths) {
        if (paths.isEmpty()) {
            return;
        }
        chosen.clear();
        chosen.addAll(paths);
        cropIndex = 0;
        if (cropEach) {
            cropNext();
        } else {
            finishWithChosen();
        }
    }

    private void cropNext() {
        if (cropIndex >= chosen.size()) {
            finishWithChosen();
            return;
        }
        File source = new File(chosen.get(cropIndex));
        File output = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + cropIndex + ".jpg");
        Intent crop = UCrop.of(Uri.fromFile(source), Uri.fromFile(output)).getIntent(this);
        if (cropOptions != null) {
            crop.putExtras(cropOptions);
        }
        startActivityForResult(crop, UCrop.REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UCrop.REQUEST_CROP) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && UCrop.getOutput(data) != null) {
            chosen.set(cropIndex, UCrop.getOutput(data).getPath());
            cropIndex++;
            cropNext();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = data == null ? null : UCrop.getError(data);
            Toast.makeText(this, "Cannot crop: " + (error == null ? "unknown error" : error.getMessage()),
                    Toast.LENGTH_SHORT).show();
        }
        // A cancelled crop leaves the grid as it was, to choose again.
    }

    private void finishWithChosen() {
        Intent result = new Intent();
        result.putStringArrayListExtra("data", new ArrayList<>(chosen));
        setResult(RESULT_OK, result);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(PhotoPickActivity.this);
            String path = images.get(position);
            Glide.with(PhotoPickActivity.this).load(new File(path)).centerCrop().into(cell.image);
            int order = selected.indexOf(path);
            cell.mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            cell.mark.setText(String.valueOf(order + 1));
            cell.image.setAlpha(order < 0 ? 1f : 0.6f);
            return cell;
        }
    }

    /** A square grid cell: the picture and, when marked, its place in the selection. */
    private static class Cell extends FrameLayout {
        final ImageView image;
        final TextView mark;

        Cell(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mark = new TextView(context);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(Color.parseColor("#E64340"));
            mark.setGravity(Gravity.CENTER);
            int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
            addView(mark, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
