/*
 * A dimmed overlay that slides a list of image folders in and out and reports the folder the user
 * picks. setFolders must run first, because it inflates the child layout and creates the list,
 * adapter and both animations that toggle, hideIfShown and the click handlers use. Every hide path
 * only starts the slide-out animation, and the view becomes GONE in that animation's end listener.
 * A click on a folder makes it the only selected item, tells the optional listener, and hides the
 * panel.
 */
package com.ixvetor.plugin.photoalbum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.adapter.FolderAdapter;
import com.ixvetor.plugin.photoalbum.data.FolderItem;

import java.util.List;

public class ImageFolderMgrView extends RelativeLayout implements
        AdapterView.OnItemClickListener {

    /**
     * Null until setFolders finds it in the inflated layout.
     */
    private ListView folderList;
    /**
     * The list passed to setFolders; onItemClick changes the selection flags on its items, and the
     * adapter is built from it.
     */
    private List<FolderItem> folders;
    private FolderAdapter adapter;
    private Context context;
    private Animation showAnimation;
    private Animation hideAnimation;
    private OnFolderSelectListener folderSelectListener;

    public ImageFolderMgrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ImageFolderMgrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageFolderMgrView(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Does nothing for an empty list. Showing sets VISIBLE before the slide-in starts so the
     * animation can be seen; hiding only starts the slide-out.
     */
    public void toggle() {
        if (folders.size() == 0) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            folderList.startAnimation(hideAnimation);
        } else {
            setVisibility(View.VISIBLE);
            folderList.startAnimation(showAnimation);
        }
    }

    public void setFolders(List<FolderItem> folders) {
        setBackgroundResource(R.color.half_alpha_black);
        // The panel starts hidden, and toggle reveals it.
        setVisibility(View.GONE);
        this.folders = folders;
        LayoutInflater.from(context).inflate(R.layout.sd_card_media_folder, this,
                true);
        folderList = (ListView) findViewById(R.id.media_lv);
        adapter = new FolderAdapter(context, this.folders);
        folderList.setAdapter(adapter);
        folderList.setOnItemClickListener(this);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
        hideAnimation = AnimationUtils.loadAnimation(context,
                R.anim.push_down_out);
        // The view turns GONE only when the slide-out finishes, so it still reports VISIBLE while
        // the animation runs.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }
        });

        // Touches that the list does not consume, such as those on the dim background, start
        // hiding the panel. Returning true consumes them, so views underneath never receive them.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                folderList.startAnimation(hideAnimation);
                return true;
            }
        });
    }

    /**
     * Returns false when the panel was visible and a hide has started, and true when it was
     * already hidden, so false tells the caller this call handled the action.
     */
    public boolean hideIfShown() {
        boolean flag = true;
        if (getVisibility() == VISIBLE) {
            folderList.startAnimation(hideAnimation);
            flag = false;
        }
        return flag;
    }

    /**
     * A click on the folder that is already selected skips the reset and the callback and only
     * hides the panel. Otherwise every flag is cleared, the clicked folder is marked, the listener
     * is told and the list is redrawn. For example, picking item 2 while item 0 is selected clears
     * 0, marks 2 and reports folder 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        FolderItem folderItem = folders.get(position);
        if (!folderItem.isSelected()) {
            for (FolderItem folderItem2 : folders) {
                folderItem2.setSelected(false);
            }
            folderItem.setSelected(true);
            if (folderSelectListener != null)
                folderSelectListener.onFolderSelected(folders.get(position));
            adapter.notifyDataSetChanged();
        }
        //从上往下隐藏
        folderList.startAnimation(hideAnimation);
    }

    /**
     * The listener is optional; when it is null, clicks only change the selection and hide the
     * panel.
     */
    public void setItemClick(OnFolderSelectListener callback) {
        folderSelectListener = callback;
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(FolderItem folder);
    }
}
