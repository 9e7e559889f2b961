/*
 * Edits one personal news item (title, cover image, recommend flag and an ordered list of text and
 * image paragraphs), then saves it as a draft through DraftManager or submits it through the two
 * presenters. The intent supplies operation and the news. Picker, compressor and text-editor
 * results come back through onActivityResult by request code and are written into news. Submitting
 * sends every local image path to the upload presenter and records which paragraph each belongs
 * to; onStringsWithIndexReceived maps the returned URLs back before the add or update call.
 * onTextReceived closes the screen after the submit response.
 */
package com.ixvetor.news.ui.mine.edit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.compress.CompressCallback;
import com.ixvetor.libs.utils.compress.ImageCompressor;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.StringListIndexCallback;
import com.ixvetor.news.callback.TextCallback;
import com.ixvetor.news.entities.CustomInfoItemList;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.entities.PersonalNewsParagraph;
import com.ixvetor.news.events.JoinEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.AddCustomInfoPresenter;
import com.ixvetor.news.presenter.UploadImgsPresenter;
import com.ixvetor.news.ui.adapters.PersonalNewsParagraphAdapter;
import com.ixvetor.news.ui.mine.TextEditActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.utils.DraftManager;
import com.ixvetor.plugin.photoalbum.data.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the upload callback (StringListIndexCallback), the submit callback (TextCallback) and
 * the adapter's insert listener.
 */
public class PersonalNewsEditActivity
        extends ToolBarActivity
        implements View.OnClickListener, TextCallback, StringListIndexCallback, PersonalNewsParagraphAdapter.OnParagraphInsertListener {

    // sys view
    private ListView listView;

    // adapters
    private PersonalNewsParagraphAdapter paragraphAdapter;

    /**
     * Created in initListeners before initViews5, which displays the cover through it.
     */
    private ImageLoader imageLoader;

    // presenters
    private UploadImgsPresenter imageUploader;
    /**
     * Created in initData with this activity passed in; add is used for new items and drafts,
     * update for published items.
     */
    private AddCustomInfoPresenter newsSubmitter;

    // business data
    private int operation;
    /**
     * Not null once initNewsData has run; every edit is written into it, and it is the object
     * DraftManager saves or removes.
     */
    private PersonalNews news;
    /**
     * Taken from the submit response in onTextReceived.
     */
    private String customInfoId;

    /**
     * Created only for non-draft news, which is the only case where saveAndExit shows it.
     */
    private AlertDialog discardDialog;
    /**
     * Exists only when initDeleteButton shows the delete button, that is, when editing a draft.
     */
    private AlertDialog deleteDialog;

    /**
     * Remote (http) image URLs gathered by submitNews, with the cover first when the cover is
     * remote.
     */
    private ArrayList<String> imageUrls;
    /**
     * Replaced by an empty list at each submit and filled either there or in
     * onStringsWithIndexReceived, so the upload callback relies on submitNews having run first.
     */
    private List<CustomInfoItemList> customInfoItems;

    // message codes
    private final int refreshMessageCode = 101;

    // handlers
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The Handler is created during field initialization on the main thread, so this runs
        // there; addParagraphImages uses it to have the adapter notified from its worker thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refreshMessageCode:
                    notifyParagraphsChanged();
                    break;
            }
        }
    };
    private CheckBox recommendCheckBox;
    private DraftManager draftManager;
    /**
     * Positions of the paragraphs whose image was a local path at submit time, in the same order
     * their paths were queued for upload; cleared on each submit.
     */
    private ArrayList<Integer> imageParagraphIndexes = new ArrayList<Integer>();
    private ImageView coverImageView;
    private TextView titleView2;

    /**
     * Stays -1 until a paragraph's text or image editor is opened; results for requests 104 and
     * 106 are written into the paragraph at this index.
     */
    private int editingParagraphIndex = -1;

    @Override
    public void onParagraphInserted(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    /**
     * Handles the submit response: reads customInfoId from the JSON, shows a toast, posts a
     * JoinEvent so listeners refresh, removes this news from the upload drafts and closes the
     * editor.
     */
    @Override
    public void onTextReceived(String result) {
        JSONObject json = JSON.parseObject(result);

        customInfoId = json.getString("customInfoId");
        ToastUtils.show(context, "上传成功");
        EventBus.getDefault().post(new JoinEvent());

        draftManager.removeUploadDraft(context, news);
        finish();
    }

    /**
     * Reads the uploaded URLs in the order submitNews queued local paths: a local cover first,
     * then local paragraph images by paragraph position. It rebuilds customInfoItems from them and
     * then adds or updates the item. Operation 2 is an edit; any other value takes the new-item
     * branch.
     */
    @Override
    public void onStringsWithIndexReceived(List<String> strings, int operation) {
        String imgUrl = null;
        List<PersonalNewsParagraph> personalNewsParagraphList;
        if (news != null) {
            //编辑添加图文图片url
            if (operation == 2) {
                personalNewsParagraphList = news.getParagraphList();
                // 已有线上封面  无需重新上传
                if (!news.getCoverImage().startsWith("http")) {
                    news.setCoverImage(strings.get(0));
                }
                // With no local paragraph images, each paragraph keeps its current image path and
                // text.
                if (imageParagraphIndexes.size() == 0) {   // 原来线上的元素没有图文，则不用判断的顺序是否改变
                    // 只需把原来已上传的、没有上传的图文列表汇总
                    for (int i = 0; i < personalNewsParagraphList.size(); i++) {
                        CustomInfoItemList customInfoItemList = new CustomInfoItemList();
                        customInfoItemList.setImgUrl(personalNewsParagraphList.get(i).getImagePath());
                        customInfoItemList.setText(personalNewsParagraphList.get(i).getContent());
                        customInfoItems.add(customInfoItemList);
                    }
                } else {                    // 原来线上的元素有图文，则判断的顺序是否改变
                    // Each paragraph is added once. A local cover's URL comes first, so the
                    // paragraph URLs start after it.
                    int num = strings.size() - imageParagraphIndexes.size();
                    // Example: a local cover plus local images at paragraphs 1 and 3 give strings
                    // [cover, p1, p3] and imageParagraphIndexes [1, 3], so num = 3 - 2 = 1.
                    // Paragraph 3 has j = 1 and takes strings.get(2). With a remote cover, num is
                    // 0.
                    for (int i = 0; i < personalNewsParagraphList.size(); i++) {
                        CustomInfoItemList customInfoItemList = new CustomInfoItemList();
                        // j is this paragraph's place in the upload order, or -1 when its image
                        // was already remote or it has none.
                        int j = imageParagraphIndexes.indexOf(i);
                        //如果当前索引值等于本地添加图文的上传后的imgUrl位置
                        if (j >= 0) {
                            customInfoItemList.setImgUrl(strings.get(num + j));
                            customInfoItemList.setText(personalNewsParagraphList.get(i).getContent());
                            customInfoItems.add(customInfoItemList);
                        } else {
                            customInfoItemList.setImgUrl(personalNewsParagraphList.get(i).getImagePath());
                            customInfoItemList.setText(personalNewsParagraphList.get(i).getContent());
                            customInfoItems.add(customInfoItemList);
                        }
                    }
                }
            } else {  // 新增
                // For a new item, the cover is the first uploaded URL and the remaining URLs line
                // up with imageParagraphIndexes. For example, strings [cover, a, b] with indexes
                // [0, 2] give paragraph 0 the URL a and paragraph 2 the URL b, while paragraph 1
                // gets only its text.
                imgUrl = strings.get(0);
                int imgNum = 1;
                if (strings.size() > 1) {
                    strings = strings.subList(imgNum, strings.size());
                }
                personalNewsParagraphList = news.getParagraphList();
                for (int j = 0; j < personalNewsParagraphList.size(); j++) {

                    CustomInfoItemList customInfoItemList = new CustomInfoItemList();
                    //如果当前索引值等于本地添加图文的位置
                    if (imageParagraphIndexes.indexOf(j) >= 0) {
                        customInfoItemList.setImgUrl(strings.get(imageParagraphIndexes.indexOf(j)));
                    }
                    customInfoItemList.setText(personalNewsParagraphList.get(j).getContent());
                    customInfoItems.add(customInfoItemList);
                }
            }
        }

        // A new item is added with the uploaded cover URL. An edited draft is also added, with its
        // cover. A published item is updated by getNewsId.
        if (operation == 1) {
            newsSubmitter.addCustomInfo2(news.getTitle(), news.getState(), imgUrl, customInfoItems);
        } else {
            if (news.isDraft()) {
                newsSubmitter.addCustomInfo2(news.getTitle(), news.getState(), news.getCoverImage(), customInfoItems);
            } else {
                newsSubmitter.updateCustomInfo2(news.getNewsId(), news.getTitle(), news.getState(), news.getCoverImage(), customInfoItems);
            }
        }
    }

    /**
     * Remembers which paragraph asked, then opens the image picker with request code 106; the
     * compressed pick replaces that paragraph's image.
     */
    public void openParagraphImagePicker(int position) {
        this.editingParagraphIndex = position;
        Navigator.openImagePickerWithRequestCode(this, 1, 1, true, 106);
    }

    /**
     * Remembers the paragraph and opens the text editor prefilled with its content; the edited
     * text returns as request 104.
     */
    public void editParagraphText(int position) {
        this.editingParagraphIndex = position;

        PersonalNewsParagraph paragraph = (PersonalNewsParagraph) paragraphAdapter.getItem(position);
        if (paragraph != null) {
            openTextEditor(104, paragraph.getContent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_edit;
    }

    /**
     * Toolbar back goes through the same save-or-discard path as the left icon and the back
     * button.
     */
    @Override
    public void onNavigationBack() {
        super.onNavigationBack();
        saveAndExit();
    }

    /**
     * imageLoader and initNewsData come first so that news, paragraphAdapter and the loader exist
     * when initViews5 and initParagraphList read them.
     */
    @Override
    protected void initListeners() {
        imageLoader = new ImageLoader(context);
        initNewsData();
        super.initListeners();

        setTitleText(getString(R.string.title_edit));
        setRightText(getString(R.string.member_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNews();
            }
        });
        setLeftIcon(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });

        initViews5();
        initParagraphList();
        initDeleteButton();
        if (!news.isDraft()) {
            createDiscardDialog();
        }
    }

    /**
     * Delete is offered only when editing (operation 2) an item that is still a draft.
     */
    private void initDeleteButton() {
        ImageView btn = (ImageView) findViewById(R.id.delete_button);

        if (operation == 2) {
            if (news != null && news.isDraft()) {
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(this);
                createDeleteDialog();
            } else {
                btn.setVisibility(View.GONE);
            }
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button leaves without saving anything; the negative button returns to editing.
     */
    private void createDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否放弃修改？");
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("编辑", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        discardDialog = builder.create();
    }

    /**
     * Deleting picks the store by draft state. A draft with no submit time, or one whose edit and
     * isuploadsuccess are both "0", is removed from the local drafts; any other item is removed
     * from the upload drafts. The dialog then sets result 203 and posts a JoinEvent before
     * closing.
     */
    private void createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除草稿？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (news.isDraft() && TextUtils.isEmpty(news.getTime())) {
                    draftManager.removeDraft(context, news);
                } else if (news.isDraft() && !TextUtils.isEmpty(news.getTime())) {
                    //未上传成功的
                    if (news.getEdit().equals("0") && news.getIsuploadsuccess().equals("0")) {
                        draftManager.removeDraft(context, news);
                    } else if (news.getEdit().equals("1") && news.getIsuploadsuccess().equals("1")) {
                        draftManager.removeUploadDraft(context, news);
                    } else {
                        draftManager.removeUploadDraft(context, news);
                    }
                } else {
                    //上传草稿
                    draftManager.removeUploadDraft(context, news);
                }
                dialogInterface.dismiss();
                setResult(203);
                EventBus.getDefault().post(new JoinEvent());
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        deleteDialog = builder.create();
    }

    /**
     * Request 20 is the first multi-image pick for a new item, and cancelling it closes the
     * editor. The other requests are handled only on RESULT_OK: 106 is a paragraph image, 103 the
     * title, 104 a paragraph's text, 105 a cover image and 107 an ImageItem chosen as cover.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                handlePickedImages(data);
            } else {
                finish();
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 106: {

                    // Picked paths are compressed first and only the first compressed file is
                    // used; an empty result or a compression error leaves the paragraph unchanged.
                    ArrayList<String> list = data.getStringArrayListExtra("data");
                    ImageCompressor compressor = new ImageCompressor(list, new CompressCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            if (fileList.size() > 0) {
                                setParagraphImage(fileList.get(0).getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String message) {

                        }
                    }, context, null);
                    compressor.compress();
                    break;
                }
                case 103:
                    Bundle bundle = data.getExtras();
                    onTitleEdited(bundle.getString("text"));
                    break;
                case 104:
                    bundle = data.getExtras();
                    updateParagraphText(bundle.getString("text"));
                    break;
                case 105: {
                    ArrayList<String> list = data.getStringArrayListExtra("data");
                    // Same compress-then-take-first flow as request 106, but the file becomes a
                    // local cover.
                    ImageCompressor compressor = new ImageCompressor(list, new CompressCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            if (fileList.size() > 0) {
                                setCoverFromPath(fileList.get(0).getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String message) {

                        }
                    }, context, null);
                    compressor.compress();
                    break;
                }
                case 107:
                    Bundle bundle2 = data.getExtras();
                    // applyCoverImage keeps the item's own local or remote flag.
                    applyCoverImage((ImageItem) bundle2.getParcelable("image"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_button:
                showDeleteDialog();
                break;
            case R.id.back_button:
                saveAndExit();
                break;
            // Both add buttons insert an empty paragraph at index 0.
            case R.id.add_button:
            case R.id.img_add_btn:
                addParagraph();
                break;
            case R.id.cover_image:
                editCoverImage();
                break;
            case R.id.news_title_text:
                editTitle();
                break;
        }
    }

    private void initParagraphList() {
        listView = (ListView) findViewById(R.id.base_list);

        // The add-paragraph header is attached before setAdapter, because older platform versions
        // reject headers added after an adapter is set.
        View header = LayoutInflater.from(PersonalNewsEditActivity.this).inflate(R.layout.layout_paragraph_add, null);
        header.findViewById(R.id.add_button).setOnClickListener(this);
        listView.addHeaderView(header);

        listView.setAdapter(paragraphAdapter);
    }

    private void initViews5() {
        coverImageView = (ImageView) findViewById(R.id.cover_image);
        coverImageView.setOnClickListener(this);
        showCoverImage(news.getCoverImage());

        titleView2 = (TextView) findViewById(R.id.news_title_text);
        titleView2.setOnClickListener(this);
        refreshTitleView();

        recommendCheckBox = (CheckBox) findViewById(R.id.recommend_checkbox);
        // The listener is attached before setChecked, so restoring isRecommend also calls setState
        // whenever it changes the box.
        recommendCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                news.setState(b);
            }
        });
        recommendCheckBox.setChecked(news.isRecommend());
    }

    private void refreshTitleView() {
        titleView2.setText(news.getTitle());
    }

    private void notifyParagraphsChanged() {
        paragraphAdapter.notifyDataSetChanged();
    }

    private void setParagraphText(int index, String text) {
        news.getParagraphList().get(index).setContent(text);
        notifyParagraphsChanged();
    }

    private void onTitleEdited(String text) {
        applyTitle(text);
    }

    private void saveDraft() {
        draftManager.saveDraft(context, news);
    }

    private void openTextEditor(int requestCode, String defaultText) {
        TextEditActivity.startForResult(this, requestCode, defaultText);
    }

    /**
     * After compression, the first file becomes the local cover and every file becomes a new image
     * paragraph, so a new item starts with its cover also used as a paragraph image. Nothing
     * changes if compression yields no files.
     */
    private void handlePickedImages(Intent data) {
        ArrayList<String> list = data.getStringArrayListExtra("data");
        ImageCompressor compressor = new ImageCompressor(list, new CompressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<File> fileList) {
                if (fileList.size() > 0) {
                    String path = fileList.get(0).getAbsolutePath();
                    setCoverFromPath(path);

                    ArrayList<String> paths = new ArrayList<>();
                    for (File file : fileList) {
                        paths.add(file.getAbsolutePath());
                    }
                    addParagraphImages(paths);
                }
            }

            @Override
            public void onError(String message) {

            }
        }, context, null);
        compressor.compress();
    }

    /**
     * Appends the paragraphs on a worker thread, then sends refreshMessageCode so the adapter is
     * notified on the main thread.
     */
    private void addParagraphImages(final ArrayList<String> paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    PersonalNewsParagraph paragraph = new PersonalNewsParagraph();
                    paragraph.setImagePath(path);
                    paragraph.setImageItem(new ImageItem(path));
                    news.addParagraph(paragraph);
                }
                handler.sendEmptyMessage(refreshMessageCode);
            }
        }).start();
    }

    /**
     * Writes the text from request 104 into the paragraph chosen in editParagraphText.
     */
    private void updateParagraphText(String text) {
        setParagraphText(editingParagraphIndex, text);
    }

    /**
     * Marks the cover local so showCoverImage loads it from disk; the file path does not start
     * with http, so submitNews queues it for upload.
     */
    private void setCoverFromPath(String path) {
        news.setLocalCover(true);
        news.setCoverImage(path);
        showCoverImage(path);
    }

    private void applyTitle(String text) {
        news.setTitle(text);
        refreshTitleView();
    }

    /**
     * Empty paths are ignored. Otherwise the paragraph at editingParagraphIndex gets a local
     * ImageItem and the same path, which submitNews later uploads.
     */
    private void setParagraphImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageItem item = new ImageItem(path);
            item.isLocal = true;

            PersonalNewsParagraph paragraph = news.getParagraphList().get(editingParagraphIndex);
            paragraph.setImageItem(item);
            paragraph.setImagePath(path);

            notifyParagraphsChanged();
        }
    }

    /**
     * Local covers load from the file path; other values are treated as server paths, turned into
     * absolute URLs by AppHelper and loaded through the cache.
     */
    private void showCoverImage(String coverImage) {
        if (news.isLocalCover()) {
            imageLoader.displayLocalFile(coverImage, coverImageView);
        } else {
            imageLoader.displayWithCache(AppHelper.toAbsoluteUrl(coverImage), coverImageView);
        }
    }

    /**
     * There are three outcomes. A draft never submitted (no time) is saved to local drafts. A
     * draft that has a submit time is marked edit "1" and moved from local drafts to upload
     * drafts. A published item only shows the discard dialog. Both draft paths return result 202,
     * and a JoinEvent is posted in every case, even when only the dialog appears.
     */
    private void saveAndExit() {
        if (news.isDraft() && TextUtils.isEmpty(news.getTime())) {
            saveDraft();
            Toast.makeText(this, getString(R.string.msg_draft_saved), Toast.LENGTH_SHORT).show();
            setResult(202);
            finish();
        } else if (news.isDraft() && !TextUtils.isEmpty(news.getTime())) {
            news.setEdit("1");
            draftManager.removeDraft(context, news);
            draftManager.saveUploadDraft(context, news);
            Toast.makeText(this, getString(R.string.msg_draft_saved), Toast.LENGTH_SHORT).show();
            setResult(202);
            finish();
        } else {
            if (!news.isDraft()) {
                discardDialog.show();
            } else {
                Toast.makeText(this, getString(R.string.msg_draft_saved), Toast.LENGTH_SHORT).show();
                setResult(202);
                finish();
            }
        }
        EventBus.getDefault().post(new JoinEvent());
    }

    /**
     * Requires a title and at least one paragraph with an image, then splits images into remote
     * URLs and local paths. The cover is checked first, so a local cover is the first path queued.
     * Local paragraph paths follow in paragraph order, and their positions are saved in
     * imageParagraphIndexes for onStringsWithIndexReceived.
     */
    private void submitNews() {
        // 内容是否完整
        if (TextUtils.isEmpty(news.getTitle())) {
            Toast.makeText(this, getString(R.string.msg_edit_title), Toast.LENGTH_SHORT).show();
            return;
        } else {
            customInfoItems = new ArrayList<>();
            imageParagraphIndexes.clear();
            boolean hasImage = false;
            for (PersonalNewsParagraph paragraph : news.getParagraphList()) {
                if (paragraph.getImagePath() != null) {
                    hasImage = true;
                    break;
                }
            }
            if (!hasImage) {
                Toast.makeText(this, getString(R.string.msg_add_image), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // 上传时间
                if (TextUtils.isEmpty(news.getTime())) {
                    // The time is set only once, so a resubmitted item keeps its first submit
                    // time; saveAndExit and the delete dialog use a non-empty time to tell a
                    // submitted draft from a fresh one.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    news.setTime(dateFormat.format(new Date()));
                }
                news.setIsuploadsuccess("1");
                news.setOperationstate("1");

                // 把本地图片和网络图片分别提取出来
                ArrayList<String> localImgUrls = new ArrayList<String>();
                imageUrls = new ArrayList<String>();
                //封面图片
                if (news.getCoverImage().startsWith("http")) {
                    imageUrls.add(news.getCoverImage());
                } else {
                    localImgUrls.add(news.getCoverImage());
                }
                for (int i = 0; i < news.getParagraphList().size(); i++) {
                    String imagePath = news.getParagraphList().get(i).getImagePath();
                    // Text-only paragraphs have no image and take no upload slot.
                    if (imagePath == null) continue;
                    if (imagePath.startsWith("http")) {
                        imageUrls.add(imagePath);
                    } else {  // 记录本地图片的位置，便于在上传后的imgUrl插入到正确的位置
                        localImgUrls.add(imagePath);
                        imageParagraphIndexes.add(i);
                    }
                }

                // 1、先上传本地图片
                // 2、封面图片
                if (localImgUrls.size() > 0) {
                    // The returned URLs must line up with the order of localImgUrls, because
                    // customInfoItems is built from them later.
                    imageUploader.uploadImgs(localImgUrls, operation);
                } else {    // 3、所有图片都是网络图片

                    // The cover was not local here and was added to imageUrls first, so
                    // imageUrls.get(0) is the cover URL; paragraphs are sent with their current
                    // paths.
                    if (imageUrls.size() > 0) {    // 3、、图文都已经上传成功，再次编辑

                        // 图文也是网络图片
                        for (PersonalNewsParagraph personalNewsParagraph : news.getParagraphList()) {
                            String imgUrl = personalNewsParagraph.getImagePath();
                            String text = personalNewsParagraph.getContent();
                            customInfoItems.add(new CustomInfoItemList(imgUrl, text));
                        }
                        if (operation == 1) {
                            newsSubmitter.addCustomInfo2(news.getTitle(), news.getState(), imageUrls.get(0), customInfoItems);
                        } else {
                            news.setOperationstate("2");
                            newsSubmitter.updateCustomInfo2(news.getNewsId(), news.getTitle(), news.getState(), imageUrls.get(0), customInfoItems);
                        }
                    }

                }
            }
        }
    }

    private void editTitle() {
        openTextEditor(103, news.getTitle());
    }

    /**
     * Collects the paragraphs' ImageItems and calls pickCoverImages when there are any, otherwise
     * openCoverImagePicker; both open the picker with request 105.
     */
    private void editCoverImage() {
        ArrayList<ImageItem> list1 = new ArrayList<>();
        ArrayList<ImageItem> list2 = new ArrayList<>();
        for (PersonalNewsParagraph paragraph : news.getParagraphList()) {
            ImageItem item = paragraph.getImageItem();
            if (item != null) {
                list2.add(item);
                list1.add(item);
            }
        }

        if (list2.size() > 0) {
            pickCoverImages(list2);
        } else {
            openCoverImagePicker();
        }
    }

    /**
     * Inserting at index 0 puts the new paragraph directly below the list header.
     */
    private void addParagraph() {
        news.getParagraphList().add(0, new PersonalNewsParagraph());
        notifyParagraphsChanged();
    }

    private void openCoverImagePicker() {
        Navigator.openImagePickerWithRequestCode(this, 1, 1, true, 105);
    }

    private void pickCoverImages(ArrayList<ImageItem> items) {
        Navigator.openImagePickerWithRequestCode(this, 1, 1, true, 105);
    }

    /**
     * A draft, or any remote image, replaces coverImage. A local image on a published item is
     * stored as newCoverImage, so coverImage keeps the server cover. The display uses item.getPath
     * in both cases.
     */
    private void applyCoverImage(ImageItem item) {
        news.setLocalCover(item.isLocal);
        String path = item.getPath();
        if (news.isDraft()) {
            news.setCoverImage(item.getPath());
        } else {
            if (!item.isLocal) {
                news.setCoverImage(item.getPath());
            } else {
                news.setNewCoverImage(item.getPath());
            }
        }
        showCoverImage(path);
    }

    /**
     * The result of request 20 goes to handlePickedImages.
     */
    private void openMultiImagePicker() {
        Navigator.openImagePickerWithRequestCode(this, 9, 2, true, 20);
    }

    private void showDeleteDialog() {
        deleteDialog.show();
    }

    /**
     * operation defaults to 1 (new item), and a missing news extra yields a fresh PersonalNews.
     * The adapter is built over the paragraph list and reports inserts back to this activity.
     */
    private void initNewsData() {
        Intent intent = getIntent();
        operation = intent.getIntExtra("operation", 1);
        news = (PersonalNews) intent.getSerializableExtra("news");

        if (news == null) {
            news = new PersonalNews();
        }
        paragraphAdapter = new PersonalNewsParagraphAdapter(this, news.getParagraphList());
        paragraphAdapter.setListener(this);
    }

    /**
     * A new item starts by opening the multi-image picker; the DraftManager instance and both
     * presenters are set up here.
     */
    @Override
    protected void initData() {
        if (operation == 1) {
            openMultiImagePicker();
        }
        draftManager = DraftManager.getInstance();
        imageUploader = new UploadImgsPresenter(this);
        newsSubmitter = new AddCustomInfoPresenter(this);
    }
}
