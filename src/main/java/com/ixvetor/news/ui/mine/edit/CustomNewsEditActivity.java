/*
 * Hosts a screen for editing one PersonalNews item, whose layout holds a cover image, a title, a
 * recommend checkbox, a list and a delete button. The generated binding class fills the view
 * fields and sends taps on four of them into onViewClicked. Only the cover tap does anything: it
 * passes the current title to TextEditActivity under request code 11.
 */
package com.ixvetor.news.ui.mine.edit;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.StringListIndexCallback;
import com.ixvetor.news.callback.TextCallback;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.ui.mine.TextEditActivity;

import java.util.List;

public class CustomNewsEditActivity extends ToolBarActivity implements TextCallback, StringListIndexCallback {

    /**
     * The item being edited; the cover branch checks it for null before reading its title.
     */
    private PersonalNews news;

    /**
     * Filled by the constructor of CustomNewsEditActivity_ViewBinding and set back to null by its
     * unbind, so these views are usable only between those two calls.
     */
    @BindView(R.id.cover_image)
    ImageView mCoverImage;
    @BindView(R.id.news_title_text)
    TextView mNewsTitleText;
    @BindView(R.id.recommend_checkbox)
    CheckBox mRecommendCheckbox;
    /**
     * The list is bound without a click listener, so it never reaches onViewClicked.
     */
    @BindView(R.id.base_list)
    ListView mBaseList;
    @BindView(R.id.delete_button)
    ImageView mDeleteButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_edit;
    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks reach here through the debounced listeners set in the binding. A cover tap reads
     * news.getTitle(), and does nothing while news is not set.
     */
    @OnClick({R.id.cover_image, R.id.news_title_text, R.id.recommend_checkbox, R.id.delete_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover_image:
                if (news != null) {
                    // Request code 11 marks this launch when the editor's reply comes back through
                    // onActivityResult.
                    TextEditActivity.startForResult(this, 11, news.getTitle());
                }
                break;
            case R.id.news_title_text:
                break;
            case R.id.recommend_checkbox:
                break;
            case R.id.delete_button:
                break;
        }
    }

    @Override
    public void onStringsWithIndexReceived(List<String> strings, int index) {
    }

    /**
     * Starts at -1, which is below every valid list index.
     */
    private int editIndex = -1;


    @Override
    public void onTextReceived(final String s) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the base class; no request code, including 11, is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
