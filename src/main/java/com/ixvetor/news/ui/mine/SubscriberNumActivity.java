/*
 * Runs the form for applying for, or editing, a subscription account of one of three kinds
 * (personal, enterprise or organisation), picked from the "title" extra. Picked images are
 * compressed and their paths kept in per-kind lists. Submitting validates the form, copies the
 * fields into applyInfo and either uploads the local images first or submits at once. When
 * entryState is 0, images are uploaded on submit and onStringsReceived fills in the returned URLs,
 * then submits. When it is 1, each picked image is uploaded at once and its URL is stored for a
 * later submit. A successful submit leads to onValueReceived and onTopTenReceived, which opens the
 * status screen.
 */
package com.ixvetor.news.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.compress.CompressCallback;
import com.ixvetor.libs.utils.compress.ImageCompressor;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.MultiDataCallback;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.AddTopHrttInfoPresenter;
import com.ixvetor.news.ui.adapters.AlbumGridAdapter;
import com.ixvetor.libs.utils.ValidateUtils;
import com.ixvetor.news.widgets.AllClearEditText;
import com.ixvetor.plugin.photoalbum.adapter.ImageGridAdapter;
import com.ixvetor.plugin.photoalbum.data.PositionHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加订阅号 根据类型区分
 * 如果state=1 是修改订阅号  state=0 是第一次提交订阅号
 */

public class SubscriberNumActivity extends ToolBarActivity implements View.OnClickListener,
        PermissionHelper.PermissionCallback, MultiDataCallback, AlbumGridAdapter.OnImageDeleteListener, ImageGridAdapter.AddClickListener {

    @BindView(R.id.iv_subscriber_avator)
    ImageView ivSubscriberAvator;
    @BindView(R.id.tv_oganization)
    TextView tvOganization;
    @BindView(R.id.ll_organization)
    LinearLayout llOrganization;
    @BindView(R.id.et_username)
    AllClearEditText etUsername;
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.et_organization_name)
    AllClearEditText etOrganizationName;
    @BindView(R.id.et_organization_address)
    AllClearEditText etOrganizationAddress;
    @BindView(R.id.et_dyh_name)
    AllClearEditText etDyhName;
    @BindView(R.id.et_dyh_introduce)
    AllClearEditText etDyhIntroduce;
    @BindView(R.id.et_id_number)
    AllClearEditText etIdNumber;
    @BindView(R.id.et_email)
    AllClearEditText etEmail;
    @BindView(R.id.et_phone)
    AllClearEditText etPhone;
    @BindView(R.id.et_address)
    AllClearEditText etAddress;
    @BindView(R.id.et_note)
    AllClearEditText etNote;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_auxiliary_data)
    GridView mRecyclerView;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.iv_upload_idcard)
    ImageView ivUploadIdcard;
    /**
     * Grid adapter for the audit images; it is built over auditImgPaths itself, so changes to that
     * list appear after notifyDataSetChanged.
     */
    private AlbumGridAdapter imageAdapter;
    /**
     * Each list holds at most one useful entry, read at index 0. It holds either a server URL
     * (starts with "http") from the prefilled record or a local path of a compressed file. The
     * lists stay null until a record is prefilled or an image is picked, so every reader checks
     * for null first.
     */
    private ArrayList<String> idPhotoPaths, licensePaths, avatarPaths;
    private ImageLoader imageLoader;
    /**
     * Stays -1 when the title extra is missing or matches none of the three titles; -1 then takes
     * the personal avatar and audit type "1" but the non-personal validation branch.
     */
    private int subscriberType = -1;//订阅号类型 0 个人订阅号 1企业订阅号 2 机构订阅号

    private PermissionHelper permissionHelper;
    private AddTopHrttInfoPresenter presenter;
    private ApplyTopTenInfo dyhData;
    /**
     * Set to true when an image of that kind is compressed, or, in validateInput, when the
     * matching list is non-empty; nothing in this class sets them back to false.
     */
    private boolean hasAvatar, hasIdPhoto, hasLicense, hasAuditImg;
    /**
     * Member id from the intent, used by the direct submit path in onClick; the upload-then-submit
     * path in onStringsReceived uses the id from UserPrefs instead.
     */
    private String memberId;
    /**
     * Record id from the prefilled record; stays null on a first application and is copied into
     * applyInfo on every submit.
     */
    private String topHrttId;
    /**
     * Passed as the first argument of the picker for audit images, both when adding and when
     * replacing one.
     */
    private final int maxSelectCount = 9;
    /**
     * What the audit grid shows: server URLs from the prefilled record followed by local paths of
     * newly picked images, or with one slot overwritten when an image is replaced.
     */
    private ArrayList<String> auditImgPaths = new ArrayList<>();
    /**
     * Server URLs of the audit images only. It starts as a copy of the prefilled URLs and is
     * updated from upload results in the edit state. It is sent instead of auditImgPaths once an
     * image has been replaced.
     */
    private List<String> auditImgList = new ArrayList<>();
    /**
     * The single request object filled by onClick and completed by onStringsReceived; its null
     * image fields tell onStringsReceived which returned URL belongs where.
     */
    private ApplyTopTenInfo applyInfo = new ApplyTopTenInfo();
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * 0 means a first application (upload everything on submit), 1 means an existing one is being
     * changed (upload each image when it is picked); read from the "state" extra.
     */
    private int entryState = 0;
    private String pageTitle;
    private HashMap<Integer, ArrayList<String>> typedImgPaths = new HashMap<>();
    /**
     * Uses only key 276, whose value is the request code of the image kind most recently sent for
     * upload in the edit state. onStringsReceived reads it to decide which field gets the URL. It
     * is written before each such upload starts.
     */
    private HashMap<Integer, Integer> imgTypeMap = new HashMap<>();//标记头像、营业执照，身份证

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscriber_num;
    }

    /**
     * Reads the intent extras and sets up the view. When a record is passed in, it also fills
     * every field and image list from it. initData runs later and uses the pageTitle read here.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        // The submit button is enabled on each entry so the form can be sent whatever state the
        // layout gives it.
        btnSubmit.setEnabled(true);
        imageLoader = new ImageLoader(context);
        pageTitle = getIntent().getStringExtra("title");
        // Maps the exact title text to the type: personal gives 0, enterprise gives 1 and
        // organisation gives 2. Any other text leaves -1.
        if (null != pageTitle) {
            switch (pageTitle) {
                case "个人订阅号":
                    subscriberType = 0;
                    break;
                case "企业订阅号":
                    subscriberType = 1;
                    break;
                case "机构订阅号":
                    subscriberType = 2;
                    break;
                default:
                    break;
            }
        }
        memberId = getIntent().getStringExtra("memberId");
        // Defaults to 0, so a caller that sets no "state" gets the first-application flow.
        entryState = getIntent().getIntExtra("state", 0);
        // Personal accounts hide the organisation block and the business licence; validateInput
        // skips those fields for type 0.
        if (subscriberType == 0) {//个人订阅号
            llOrganization.setVisibility(View.GONE);
            etOrganizationName.setVisibility(View.GONE);
            etOrganizationAddress.setVisibility(View.GONE);
            llBusinessLicense.setVisibility(View.GONE);
        }
        // Chooses the header label and the default round placeholder avatar by type; -1 falls into
        // the personal branch.
        if (subscriberType == 1) {//企业订阅号
            tvOganization.setText(R.string.tth_enterprise_data);
            imageLoader.displayCircleResource(R.drawable.dyh_enterprise, ivSubscriberAvator);
        } else if (subscriberType == 2) {
            tvOganization.setText(R.string.tth_organization_data);
            imageLoader.displayCircleResource(R.drawable.dyh_jigou, ivSubscriberAvator);
        } else {
            imageLoader.displayCircleResource(R.drawable.dyh_person, ivSubscriberAvator);
        }
        // The activity receives both image clicks (onAddClick) and deletions (onDelete) from the
        // grid.
        imageAdapter = new AlbumGridAdapter(SubscriberNumActivity.this, auditImgPaths);
        imageAdapter.setImageClickListener(SubscriberNumActivity.this);
        imageAdapter.setDeleteListener(SubscriberNumActivity.this);
        mRecyclerView.setAdapter(imageAdapter);
        // Present only when an existing record is edited; with no record, the image lists stay
        // null and the text fields stay empty.
        dyhData = (ApplyTopTenInfo) getIntent().getSerializableExtra("dyh_datas");
        if (null != dyhData) {
            imageLoader.displayAvatar(dyhData.getHeadPortrait(), ivSubscriberAvator);
            // Seeds the lists with the record's URLs so validateInput counts them as present and
            // onClick can pass them on without uploading again.
            avatarPaths = new ArrayList<>();
            if (null != dyhData.getHeadPortrait()) {
                avatarPaths.add(dyhData.getHeadPortrait());
            }
            etDyhName.setText(dyhData.getSubscribeName());
            etDyhIntroduce.setText(dyhData.getSubscribeIntroduce());
            etOrganizationName.setText(dyhData.getInfoName());
            etOrganizationAddress.setText(dyhData.getInfoAddress());
            imageLoader.displayWithCache(dyhData.getBusinessLicense(), ivBusinessLicense);
            licensePaths = new ArrayList<>();
            if (null != dyhData.getBusinessLicense()) {
                licensePaths.add(dyhData.getBusinessLicense());
            }
            etUsername.setText(dyhData.getIdName());
            etIdNumber.setText(dyhData.getIdNumber());
            imageLoader.displayWithCache(dyhData.getIdPhoto(), ivUploadIdcard);
            idPhotoPaths = new ArrayList<>();
            if (null != dyhData.getIdPhoto()) {
                idPhotoPaths.add(dyhData.getIdPhoto());
            }
            etEmail.setText(dyhData.getEmail());
            etPhone.setText(dyhData.getTelphoneNumber());
            etAddress.setText(dyhData.getLocation());
            etNote.setText(dyhData.getNote());
            topHrttId = dyhData.getTopHrttId();
            // The grid list is reset before copying so it holds exactly the record's images;
            // auditImgList gets the same URLs so both lists start in step.
            auditImgPaths.clear();
            if (null != dyhData.getTopHrttAuidtImg()) {
                auditImgPaths.addAll(dyhData.getTopHrttAuidtImg());
                auditImgList.addAll(dyhData.getTopHrttAuidtImg());
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Runs after initListeners, so pageTitle is already read from the intent when the title is
        // set.
        setTitleText(pageTitle);
        presenter = new AddTopHrttInfoPresenter(this);
        permissionHelper = new PermissionHelper(context);
        permissionHelper.setCallback(this);
        // Asks for storage and camera access with request code 0; the answer passes through
        // onRequestPermissionsResult to the helper, and both result callbacks do nothing.
        permissionHelper.requestPermissions(0, permissions);
    }

    @Override
    @OnClick({R.id.iv_subscriber_avator, R.id.iv_business_license, R.id.iv_upload_idcard, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_subscriber_avator:
                // 273 marks the avatar, 274 the business licence and 275 the ID photo; the same
                // numbers are the cases in onActivityResult.
                Navigator.openImagePickerWithRequestCode(this, 1, 1, true, 273);
                break;
            case R.id.iv_business_license:
                Navigator.openImagePickerWithRequestCode(this, 1, 1, true, 274);
                break;
            case R.id.iv_upload_idcard:
                Navigator.openImagePickerWithRequestCode(this, 1, 1, true, 275);
                break;
            case R.id.btn_submit:
                // Nothing is sent when validation fails; validateInput has already shown a toast
                // naming the first missing or bad field.
                if (validateInput()) {//验证输入框
                    String address = etAddress.getText().toString();//详细地址
                    applyInfo.setLocation(address);
                    applyInfo.setTopHrttId(topHrttId);
                    String dyhName = etDyhName.getText().toString();//订阅号名称
                    applyInfo.setSubscribeName(dyhName);
                    String dyhIntroduce = etDyhIntroduce.getText().toString();//订阅号简介
                    applyInfo.setSubscribeIntroduce(dyhIntroduce);
                    // A value starting with "http" is already on the server and goes into
                    // applyInfo as is. A local path leaves the field null, so onStringsReceived
                    // can later fill it with an uploaded URL.
                    if (null != avatarPaths) {
                        String headPortraitUrl = avatarPaths.get(0);//头像
                        if (headPortraitUrl != null && headPortraitUrl.startsWith("http")) {
                            applyInfo.setHeadPortrait(headPortraitUrl);
                        }
                    }
                    String username = etUsername.getText().toString();//身份证姓名
                    applyInfo.setIdName(username);
                    String idNumber = etIdNumber.getText().toString();//身份证号码
                    applyInfo.setIdNumber(idNumber);
                    if (null != idPhotoPaths) {
                        String idPhotoUrl = idPhotoPaths.get(0);//身份证照片
                        if (idPhotoUrl != null && idPhotoUrl.startsWith("http")) {
                            applyInfo.setIdPhoto(idPhotoUrl);
                        }
                    }
                    String email = etEmail.getText().toString();//电子邮箱
                    applyInfo.setEmail(email);
                    String phone = etPhone.getText().toString();//联系电话
                    applyInfo.setTelphoneNumber(phone);
                    String note = etNote.getText().toString();//备注
                    applyInfo.setNote(note);
                    // Maps the type to the server's audit type, for example subscriberType 2 gives
                    // "3". A type of -1 matches no case and keeps the default "1".
                    String auditType = "1";//审核类型 1 个人 2企业 3机构
                    switch (subscriberType) {
                        case 0:
                            auditType = "1";
                            break;
                        case 1:
                            auditType = "2";
                            break;
                        case 2:
                            auditType = "3";
                            break;
                    }
                    applyInfo.setAuditType(auditType);
                    if (null != licensePaths && licensePaths.size() > 0) {
                        String businessLicenseUrl = licensePaths.get(0);//营业执照照片
                        if (businessLicenseUrl != null && businessLicenseUrl.startsWith("http")) {
                            applyInfo.setBusinessLicense(businessLicenseUrl);
                        }
                    }
                    String organizationName = etOrganizationName.getText().toString();//企业名称
                    applyInfo.setInfoName(organizationName);
                    String organizationAddress = etOrganizationAddress.getText().toString();//企业地址
                    applyInfo.setInfoAddress(organizationAddress);
                    // Once an image has been replaced, the URL list is sent. Otherwise the grid
                    // list is sent only if its first entry is a URL, and a local first entry
                    // leaves the field null for the upload step.
                    if (null != auditImgPaths && auditImgPaths.size() > 0) {
                        if (replaceIndex != -1) {
                            applyInfo.setTopHrttAuidtImg(auditImgList);
                        } else {
                            if (auditImgPaths.get(0).startsWith("http")) {
                                applyInfo.setTopHrttAuidtImg(auditImgPaths);
                            }
                        }
                    }
                    //先上传图片表单列表
                    ArrayList<String> uploadList = new ArrayList<>();
                    // Only the first-application flow uploads on submit. In the edit state each
                    // picked image was uploaded when chosen and its URL put into applyInfo, so
                    // uploadList stays empty and submitData runs directly.
                    if (entryState == 0) {
                        // The order (avatar, licence, ID photo, audit images) is the order
                        // onStringsReceived assumes when it hands out the returned URLs by index.
                        if (null != avatarPaths && avatarPaths.size() > 0 && !avatarPaths.get(0).startsWith("http")) {
                            uploadList.addAll(avatarPaths);
                        }
                        if (null != licensePaths && licensePaths.size() > 0 && !licensePaths.get(0).startsWith("http")) {
                            uploadList.addAll(licensePaths);
                        }
                        if (null != idPhotoPaths && idPhotoPaths.size() > 0 && !idPhotoPaths.get(0).startsWith("http")) {
                            uploadList.addAll(idPhotoPaths);
                        }
                        if (null != auditImgPaths && auditImgPaths.size() > 0 && !auditImgPaths.get(0).startsWith("http")) {
                            uploadList.addAll(auditImgPaths);
                        }
                    }
                    // With nothing to upload the request is sent at once; otherwise the submit
                    // happens in onStringsReceived after the upload returns URLs.
                    if (uploadList.size() > 0) {
                        presenter.uploadImages4(uploadList);
                    } else {
                        presenter.submitData(applyInfo, memberId);
                    }
                }
                break;
        }
    }

    /**
     * 图片选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results are routed by request code; a null intent does nothing, and resultCode is not
        // read. Each picker returns its selection as a string list under "data".
        if (null != data) {
            switch (requestCode) {
                case 273://头像
                    // The previous avatar path is dropped as soon as a result arrives, before
                    // compression runs, so the list holds only the new selection once onSuccess
                    // adds it.
                    if (avatarPaths != null) {
                        avatarPaths.clear();
                    } else {
                        avatarPaths = new ArrayList<>();
                    }
                    ArrayList<String> tmpAvatarPaths = data.getStringArrayListExtra("data");
                    if (null != tmpAvatarPaths) {
                        // Compression reports through the callback; only onSuccess acts, and
                        // requestCode is declared final so these inner callbacks can read it.
                        new ImageCompressor(tmpAvatarPaths, new CompressCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String error) {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                if (null != files && files.size() > 0) {
                                    hasAvatar = true;
                                    for (File tmpFile : files) {
                                        avatarPaths.add(tmpFile.getAbsolutePath());
                                    }
                                    // In the edit state the new avatar is uploaded at once, and
                                    // the key-276 entry records that the next URL returned belongs
                                    // to the head portrait.
                                    if (entryState == 1) {//如果是已提交状态
                                        typedImgPaths.put(requestCode, avatarPaths);
                                        imgTypeMap.put(276, 273);
                                        presenter.uploadImages4(avatarPaths);
                                    }
                                    // The preview shows the first compressed file, which is also
                                    // the entry read at index 0 on submit.
                                    imageLoader.displayAvatar(files.get(0).getAbsolutePath(), ivSubscriberAvator);
                                }
                            }
                        }, context, null).compress();
                    }
                    break;
                case 274://营业执照
                    if (licensePaths != null) {
                        licensePaths.clear();
                    } else {
                        licensePaths = new ArrayList<>();
                    }
                    ArrayList<String> tmpLicensePaths = data.getStringArrayListExtra("data");
                    if (null != tmpLicensePaths) {
                        new ImageCompressor(tmpLicensePaths, new CompressCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String error) {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                if (null != files && files.size() > 0) {
                                    hasLicense = true;
                                    for (File tmpFile : files) {
                                        licensePaths.add(tmpFile.getAbsolutePath());
                                    }
                                    if (entryState == 1) {//如果是已提交状态
                                        typedImgPaths.put(requestCode, licensePaths);
                                        imgTypeMap.put(276, 274);
                                        presenter.uploadImages4(licensePaths);
                                    }
                                    imageLoader.displayLocalFile(files.get(0).getAbsolutePath(), ivBusinessLicense);
                                }
                            }
                        }, context, null).compress();
                    }
                    break;
                case 275://身份证照片
                    if (idPhotoPaths != null) {
                        idPhotoPaths.clear();
                    } else {
                        idPhotoPaths = new ArrayList<>();
                    }
                    ArrayList<String> tmpIdPhotoPaths = data.getStringArrayListExtra("data");
                    if (null != tmpIdPhotoPaths) {
                        new ImageCompressor(tmpIdPhotoPaths, new CompressCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String error) {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                if (null != files && files.size() > 0) {
                                    hasIdPhoto = true;
                                    for (File tmpFile : files) {
                                        idPhotoPaths.add(tmpFile.getAbsolutePath());
                                    }
                                    if (entryState == 1) {//如果是已提交状态
                                        typedImgPaths.put(requestCode, idPhotoPaths);
                                        imgTypeMap.put(276, 275);
                                        presenter.uploadImages4(idPhotoPaths);
                                    }
                                    imageLoader.displayLocalFile(files.get(0).getAbsolutePath(), ivUploadIdcard);
                                }
                            }
                        }, context, null).compress();
                    }
                    break;
                // Audit images are not cleared first. A new selection is appended, or, when
                // replaceIndex was set by a grid click, the first compressed file overwrites that
                // slot.
                case 276://审核资料
                    ArrayList<String> tmpAuditListPath = data.getStringArrayListExtra("data");
                    if (null != tmpAuditListPath) {
                        new ImageCompressor(tmpAuditListPath, new CompressCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String error) {

                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                hasAuditImg = true;
                                if (null != files && files.size() > 0) {
                                    List<String> selectedList = new ArrayList<>();
                                    // Example: with replaceIndex 2 and two files picked, only the
                                    // first file replaces entry 2 and only it is uploaded in the
                                    // edit state.
                                    if (replaceIndex != -1) {
                                        auditImgPaths.set(replaceIndex, files.get(0).getAbsolutePath());
                                        selectedList.add(files.get(0).getAbsolutePath());
                                    } else {
                                        for (File tmpFile : files) {
                                            auditImgPaths.add(tmpFile.getAbsolutePath());
                                            selectedList.add(tmpFile.getAbsolutePath());
                                        }
                                    }
                                    // Only the newly chosen files are uploaded in the edit state;
                                    // onStringsReceived then merges their URLs into auditImgList
                                    // at replaceIndex or at the end.
                                    if (entryState == 1) {//如果是已提交状态
                                        typedImgPaths.put(requestCode, auditImgPaths);
                                        imgTypeMap.put(276, 276);
                                        presenter.uploadImages4(selectedList);
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }
                        }, context, null).compress();
                    }
                    break;
            }
        }
    }

    /**
     * 输入数据验证
     *
     * @return
     */
    private boolean validateInput() {
        // The has-flags are raised from the lists first, so images prefilled from a record count
        // as present even though none was picked.
        if (null != avatarPaths && avatarPaths.size() > 0) {
            hasAvatar = true;
        }
        if (null != licensePaths && licensePaths.size() > 0) {
            hasLicense = true;
        }
        if (null != idPhotoPaths && idPhotoPaths.size() > 0) {
            hasIdPhoto = true;
        }
        boolean validateResult = false;
        // The combined result is worked out first, but the checks below decide the outcome. Each
        // failing check shows its own toast and returns false, so the user sees only the first
        // problem.
        if (subscriberType == 0) {
            validateResult = hasAvatar && hasIdPhoto && etAddress.getText().length() > 0 &&
                    etDyhIntroduce.getText().length() > 0 && etDyhName.getText().length() > 0 &&
                    etEmail.getText().length() > 0 && etIdNumber.getText().length() > 0 && etPhone.getText().length() > 0
                    && etUsername.getText().length() > 0;
        } else {
            validateResult = hasAvatar && hasIdPhoto && hasLicense && etAddress.getText().length() > 0 &&
                    etDyhIntroduce.getText().length() > 0 && etDyhName.getText().length() > 0 &&
                    etEmail.getText().length() > 0 && etIdNumber.getText().length() > 0 && etPhone.getText().length() > 0
                    && etUsername.getText().length() > 0 && etOrganizationAddress.getText().length() > 0 &&
                    etOrganizationName.getText().length() > 0;
            // For enterprise and organisation accounts the licence and organisation fields are
            // checked before the shared ones.
            if (!hasLicense) {
                ToastUtils.showToast(context, getString(R.string.tth_add_license));
                return false;
            } else if (etOrganizationAddress.getText().length() <= 0) {
                ToastUtils.showToast(context, getString(R.string.tth_add_organization_address));
                return false;
            } else if (etOrganizationName.getText().length() <= 0) {
                ToastUtils.showToast(context, getString(R.string.tth_add_origanize_name));
                return false;
            }
        }
        if (!hasAvatar) {
            ToastUtils.showToast(context, getString(R.string.tth_add_avatar));
            return false;
        } else if (!hasIdPhoto) {
            ToastUtils.showToast(context, getString(R.string.tth_add_idcar_img));
            return false;
        } else if (etAddress.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_address));
            return false;
        } else if (etDyhIntroduce.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_dyh_name));
            return false;
        } else if (etDyhName.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_dyh_introduce));
            return false;
        } else if (etEmail.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_email));
            return false;
        } else if (!ValidateUtils.isValidEmail(etEmail.getText().toString())) {
            ToastUtils.showToast(context, getString(R.string.tth_add_correct_email));
            return false;
        } else if (etIdNumber.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_idcard));
            return false;
        } else if (etPhone.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_phone));
            return false;
        } else if (etUsername.getText().length() <= 0) {
            ToastUtils.showToast(context, getString(R.string.tth_add_name));
            return false;
        } else {
            // Reached only when every check above has passed, in which case validateResult is also
            // true.
            return validateResult;
        }
    }

    @Override
    public void onStringsReceived(List<String> stringList) {
        if (null != stringList) {
            String userMemberId = UserPrefs.getMemberId(context);
            int listCount = stringList.size();
            if (null != applyInfo) {
                // Trace for an enterprise form with all images local: uploadList is [avatar,
                // licence, ID, audit1], giving URLs u0 to u3. u0 becomes the head portrait and u1
                // the licence. u2 becomes the ID photo, and since the count 4 is above 3,
                // subList(3, 4) gives [u3] as the audit images.
                if (entryState == 0) {//首次提交
                    if (null == applyInfo.getHeadPortrait()) {//如果头像为空
                        applyInfo.setHeadPortrait(stringList.get(0));
                    } else if (null == applyInfo.getBusinessLicense()) {//如果营业执照为空
                        applyInfo.setBusinessLicense(stringList.get(0));
                    } else if (null == applyInfo.getIdPhoto()) {//如果身份证照片为空
                        applyInfo.setIdPhoto(stringList.get(0));
                    } else if (null == applyInfo.getTopHrttAuidtImg()) {//如果审核资料为空
                        applyInfo.setTopHrttAuidtImg(stringList);
                    }
                    // Personal forms send no licence, so the second URL is the ID photo; for
                    // example, [avatar, ID, a1, a2] gives ID u1 and audit images subList(2, 4).
                    if (listCount > 1) {
                        if ("1".equals(applyInfo.getAuditType())) {//个人
                            if (null == applyInfo.getIdPhoto()) {
                                applyInfo.setIdPhoto(stringList.get(1));
                            }
                        } else {//企业机构类型
                            if (null == applyInfo.getBusinessLicense()) {
                                applyInfo.setBusinessLicense(stringList.get(1));
                                applyInfo.setIdPhoto(stringList.get(2));
                            }
                        }
                    }
                    if (listCount > 2) {
                        if (null == applyInfo.getTopHrttAuidtImg()) {
                            if ("1".equals(applyInfo.getAuditType())) {//个人
                                applyInfo.setTopHrttAuidtImg(stringList.subList(2, listCount));
                            } else {//企业机构
                                if (listCount > 3) {
                                    applyInfo.setTopHrttAuidtImg(stringList.subList(3, listCount));
                                }
                            }
                        }
                    }
                    // The upload path submits with the member id from UserPrefs, not the one
                    // passed in the intent.
                    presenter.submitData(applyInfo, userMemberId);
                } else {//已提交状态，修改
                    // In the edit state a single upload stands for one image kind, so only the
                    // field matching the recorded request code receives the first URL.
                    if (imgTypeMap.get(276) == 273) {
                        applyInfo.setHeadPortrait(stringList.get(0));
                    }
                    if (imgTypeMap.get(276) == 275) {
                        applyInfo.setIdPhoto(stringList.get(0));
                    }
                    if (imgTypeMap.get(276) == 274) {
                        applyInfo.setBusinessLicense(stringList.get(0));
                    }
                    if (imgTypeMap.get(276) == 276) {
                        // A replaced image's URL takes the same slot in auditImgList as in the
                        // grid; otherwise all new URLs are appended, and the whole list becomes
                        // the request's audit images.
                        if (replaceIndex != -1) {
                            auditImgList.set(replaceIndex, stringList.get(0));
                        } else {
                            auditImgList.addAll(stringList);
                        }
                        applyInfo.setTopHrttAuidtImg(auditImgList);
                    }
                }
            }
        }
    }

    @Override
    public void onValueReceived(Object value) {
        presenter.getTopHrtt();//调到详情
    }


    @Override
    public void onResultSuccess(int requestCode, List<String> perms) {

    }

    @Override
    public void onResultFailed(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * -1 means a picked audit image is added; any other value is the grid slot to overwrite. It is
     * set only by the PositionHolder event.
     */
    private int replaceIndex = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PositionHolder event) {
        replaceIndex = event.getValue();
        Navigator.openImagePickerWithRequestCode(this, maxSelectCount, 2, true, 276);
    }

    @Override
    public void onDelete(int p) {
        auditImgList.remove(p);
    }

    @Override
    public void onAddClick() {
        Navigator.openImagePickerWithRequestCode(this, maxSelectCount, 2, true, 276);
    }

    @Override
    public void onTopTenReceived(ApplyTopTenInfo topHrtt) {
        Navigator.openCheckTopTenState(context, "0", topHrtt);
        finish();
    }
}
