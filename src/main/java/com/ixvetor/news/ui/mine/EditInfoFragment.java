/*
 * Edits the signed-in user's profile: initPresenter builds the presenter and permission helper and
 * then loads the profile, the occupation list and a QR image, and onPersonalInfoLoaded fills the
 * form through fillInfo. Each field is changed through a wheel dialog, a menu dialog, a child
 * editor screen or the image picker, and child results come back in onActivityResult. Image flows
 * share the pendingAction string: a tap sets it, a permission request follows, onResultSuccess
 * opens the matching picker, and onActivityResult routes the returned paths by the same string.
 * Saving rebuilds a fresh PersonalInfo from the views and hands it, the chosen background path and
 * the photo list to the presenter.
 */
package com.ixvetor.news.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.libs.widgets.MenuDialog;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.PersonalProfileCallback;
import com.ixvetor.news.entities.ImgMember;
import com.ixvetor.news.entities.Occupation;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.events.EmptyEvent;
import com.ixvetor.news.events.FragmentPopEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.UploadMemberInfoPresenter;
import com.ixvetor.news.ui.adapters.HobbyLabelAdapter;
import com.ixvetor.news.ui.socialcontact.DynamicListFragment;
import com.ixvetor.news.widgets.CustomGridView;
import com.ixvetor.news.widgets.Dialog.ConstellationChooseWheelViewDialog;
import com.ixvetor.news.widgets.Dialog.DateChooseWheelViewDialog;
import com.ixvetor.news.widgets.Dialog.OccupationChooseWheelViewDialog;
import com.ixvetor.news.widgets.DropZoomScrollView;
import com.ixvetor.plugin.photoalbum.adapter.ImageGridAdapter;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.data.PositionHolder;

import java.util.ArrayList;
import java.util.List;

import org.chzz.qrcode.zxing.QRCodeEncoder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑信息
 */
public class EditInfoFragment extends ToolBarFragment implements View.OnClickListener, PermissionHelper.PermissionCallback, PersonalProfileCallback {

    /**
     * Form container; fillInfo scrolls it back to the top after each profile load.
     */
    @BindView(R.id.scrollview_edit)
    DropZoomScrollView scrollviewEdit;
    @BindView(R.id.iv_bg_head)
    ImageView ivBgHead;
    /**
     * Hosts photoAdapter, which shows the selectedImages list.
     */
    @BindView(R.id.gv_edit_bg)
    MGridLayout gvEditBg;
    @BindView(R.id.tv_costom_bg)
    TextView tvCostomBg;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    /*--------------------个人手机号---------------------*/

    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;

    /*-------------------------个人信息配置开始----------------------*/
    @BindView(R.id.tv_edit_born)
    TextView tvEditBorn;
    /**
     * Written by fillInfo, by the birth-date dialog and by the constellation dialog; read back by
     * collectInfo.
     */
    @BindView(R.id.tv_edit_constellation)
    TextView tvEditConstellationstellation;
    @BindView(R.id.tv_edit_zodiac)
    TextView tvEditZodiac;
    @BindView(R.id.tv_edit_sex)
    TextView tvEditSex;
    @BindView(R.id.tv_edit_blood)
    TextView tvEditBlood;
    /**
     * A height of 0 from the server shows as blank. On save the text is parsed with
     * Integer.valueOf only if it is non-empty.
     */
    @BindView(R.id.et_edit_height)
    EditText etEditHeight;
    @BindView(R.id.tv_edit_sign)
    TextView tvEditSign;
    @BindView(R.id.tv_edit_nationality)
    TextView tvEditNationality;
    @BindView(R.id.et_edit_hometown)
    EditText etEditHometown;
    @BindView(R.id.tv_edit_country)
    TextView tvEditCountry;
    @BindView(R.id.tv_edit_emotion_state)
    TextView tvEditEmotionState;
    @BindView(R.id.tv_edit_industry)
    TextView tvEditIndustry;
    @BindView(R.id.tv_edit_occupation)
    TextView tvEditOccupation;
    /**
     * Handled like the height field: 0 shows blank, and non-empty text is parsed as an integer on
     * save.
     */
    @BindView(R.id.et_edit_annual_income)
    EditText etEditAnnualIncome;
    @BindView(R.id.tv_edit_introduce_oneself)
    TextView tvEditIntroduceOneself;

    @BindView(R.id.gv_edit_hobby)
    CustomGridView gvEditHobby;
    @BindView(R.id.gv_edit_lable)
    CustomGridView gvEditLable;

    @BindView(R.id.iv_hobby_drag_down)
    ImageView ivHobbyDragDown;
    @BindView(R.id.iv_lable_drag_down)
    ImageView ivLableDragDown;
    /**
     * Receives the QR bitmap encoded in initInfoData. Tapping it opens the QR editing screen.
     */
    @BindView(R.id.iv_edit_scan)
    ImageView ivEditScan;
    /*-------------------------个人信息配置结束----------------------*/


    private ImageLoader imageLoader;

    /*-------------------------头像信息配置开始----------------------*/
    private PermissionHelper permissionHelper;
    /**
     * Wraps selectedImages itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private ImageGridAdapter photoAdapter;
    /*-------------------------头像信息配置结束----------------------*/

    /*------------------------兴趣和标签数据开始----------------------*/
    private HobbyLabelAdapter hobbyAdapter;
    /**
     * Adapter for the label grid. It is refilled by showLabels and by the label drag-down toggle.
     */
    private HobbyLabelAdapter labelAdapter;
    /*-------------------------兴趣和标签数据结束----------------------*/

    /*----------------------要添加的所有的图片开始--------------------*/


    private ArrayList<ImageItem> selectedImages = new ArrayList<>();//配置个人头像时选择的图片
    /*-----------------------要添加的所有的图片结束----------------------*/


    private ArrayList<String> hobbies = new ArrayList<>();//全部的兴趣list
    /**
     * Reused buffer that only the drag-down toggle refills. showHobbies builds its own fresh list
     * instead.
     */
    private ArrayList<String> hobbyOverflow = new ArrayList<>();//收起时显示的前8个兴趣
    private ArrayList<String> labels = new ArrayList<>();//全部的标签list
    private ArrayList<String> labelOverflow = new ArrayList<>();//收起时显示的前8个标签

    /**
     * Only onOccupationsReceived fills this list, by appending. The occupation dialog gets this
     * same list, so it shows whatever has arrived by the time it opens.
     */
    private ArrayList<Occupation> occupations = new ArrayList<>();//所有的职业信息

    /**
     * Also passed to the birth-date dialog so it can derive the sign shown in the constellation
     * field.
     */
    private String[] zodiacNames = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",//星座
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    private String[] bloodTypeNames = {"A型", "B型", "AB型", "O型", "其他"};//血型
    private String[] zodiacAnimals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊",
            "猴", "鸡", "狗", "猪"};//属相
    private String[] emotionStates = {"单身", "热恋", "已婚", "未婚", "保密"};//情感状态


    /**
     * Tracks whether the hobby grid shows every item. showHobbies always redraws collapsed, so
     * onActivityResult resets this before calling it.
     */
    private boolean hobbiesExpanded = false;
    private boolean labelsExpanded = false;
    /**
     * Index in selectedImages of the photo to replace; -1 means none has been chosen.
     */
    private int replacePosition = -1;

    /**
     * Local path of a newly picked background. It stays empty until the user picks one and is
     * passed unchanged to saveInfo.
     */
    private String backgroundPath = "";

    private UploadMemberInfoPresenter presenter;
    /**
     * 当前用户
     */
    private User currentUser;
    /**
     * Holds "select_add_headImge", "select_bgImge" or "select_replace". It is set before each
     * permission request so the permission callback and the picker result know which flow is
     * running.
     */
    private String pendingAction = "";
    /**
     * Requested before every picker launch.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Last loaded profile. It stays null until onPersonalInfoLoaded runs, and the "my dynamic"
     * click checks for that.
     */
    private PersonalInfo personalInfo;


    /**
     * 填充信息
     */
    private void fillInfo(PersonalInfo personalInfo) {
        //设置背景
        if (!TextUtils.isEmpty(personalInfo.getMemberBackground())) {
            // A non-empty background address is loaded into the header image; otherwise the
            // bundled default drawable is shown.
            imageLoader.displayUserBackground(personalInfo.getMemberBackground(), ivBgHead);
        } else {
            ivBgHead.setImageResource(R.drawable.ic_user_bg);
        }

        // Cleared first, so a repeated profile load replaces the photos instead of appending
        // duplicates.
        selectedImages.clear();
        for (int i = 0; i < personalInfo.getMemberImg().size(); i++) {
            ImgMember bigImg = personalInfo.getMemberImg().get(i);
            // Marks the server objects with their index, but only the big-image path and the id
            // are copied into the ImageItem the grid uses.
            bigImg.isNetwork = true;
            bigImg.position = i;
            ImageItem e = new ImageItem(bigImg.memberBigImg);
            // Carrying the server id lets saved photos be told apart from new picks, which have no
            // id. A replaced photo gets an empty id.
            e.memberImgId = bigImg.memberImgId;
            selectedImages.add(e);
        }

        photoAdapter.notifyDataSetChanged();

        etNickname.setText(personalInfo.getMemberPetName());
        // An empty phone number shows the "unbind" string instead.
        tvBindPhone.setText(TextUtils.isEmpty(personalInfo.getMobilePhone()) ? getString(R.string.unbind_phone) : personalInfo.getMobilePhone());
        tvEditBorn.setText(personalInfo.getBirthday());
        tvEditConstellationstellation.setText(personalInfo.getConstellation());
        tvEditZodiac.setText(personalInfo.getShengxiao());
        // An empty sex value shows the girl string, so collectInfo later reads that text back as
        // the chosen value.
        tvEditSex.setText(TextUtils.isEmpty(personalInfo.getMemberSex()) ? getString(R.string.girl) : personalInfo.getMemberSex());
        // Zero becomes blank text. For example, a height of 0 gives "" and a height of 170 gives
        // "170".
        etEditHeight.setText(personalInfo.getHeight() == 0 ? "" : personalInfo.getHeight() + "");
        tvEditBlood.setText(personalInfo.getBloodType());
        tvEditSign.setText(personalInfo.getSignature());
        tvEditNationality.setText(personalInfo.getNationality());
        etEditHometown.setText(personalInfo.getHometown());
        tvEditCountry.setText(personalInfo.getLocation());
        tvEditEmotionState.setText(personalInfo.getAffectiveState());
        tvEditIndustry.setText(personalInfo.getOccupation());
        tvEditOccupation.setText(personalInfo.getOccupationItem());
        etEditAnnualIncome.setText(personalInfo.getIncome() == 0 ? "" : personalInfo.getIncome() + "");
        tvEditIntroduceOneself.setText(personalInfo.getIntroduction());
        showHobbies(personalInfo.getInterest());
        showLabels(personalInfo.getMemberTag());
        // scrollTo jumps to the top at once, and smoothScrollTo also resets any scroll animation
        // that is running.
        scrollviewEdit.scrollTo(0, 0);
        scrollviewEdit.smoothScrollTo(0, 0);
    }


    /**
     * 展示兴趣组件
     *
     * @param followings 兴趣组件
     */
    private void showHobbies(List<String> followings) {
        // The caller's list becomes the hobby list itself, so the editor result and collectInfo
        // share it. The cast means callers must pass an ArrayList.
        hobbies = (ArrayList<String>) followings;
        // New data always starts collapsed, so the icon is reset to the collapsed arrow.
        ivHobbyDragDown.setImageResource(R.drawable.ic_drag_dowm);
        // With 11 hobbies the first 8 are shown and the toggle is visible. With 8 or fewer, all
        // are shown and the toggle is hidden.
        if (hobbies.size() > 8) {
            List<String> currentFollowings = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                currentFollowings.add(hobbies.get(i));
            }
            ivHobbyDragDown.setVisibility(View.VISIBLE);
            hobbyAdapter.setData(currentFollowings, 4);
        } else {
            ivHobbyDragDown.setVisibility(View.GONE);
            hobbyAdapter.setData(hobbies, 4);
        }
    }

    /**
     * 展示标签组件
     *
     * @param labels 标签组件
     */
    private void showLabels(List<String> labels) {
        // Same collapse rule as showHobbies: the list is kept by reference, and only the first 8
        // are shown when there are more than 8.
        this.labels = (ArrayList<String>) labels;
        ivLableDragDown.setImageResource(R.drawable.ic_drag_dowm);
        if (this.labels.size() > 8) {
            List<String> currentLabels = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                currentLabels.add(this.labels.get(i));
            }
            labelAdapter.setData(currentLabels, 6);
            ivLableDragDown.setVisibility(View.VISIBLE);
        } else {
            ivLableDragDown.setVisibility(View.GONE);
            labelAdapter.setData(this.labels, 6);
        }
    }


    /**
     * Uses an empty arguments bundle; the fragment reads the user from UserPrefs instead.
     */
    public static EditInfoFragment newInstance() {
        Bundle args = new Bundle();
        EditInfoFragment fragment = new EditInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initInfoData() {
        // Used only for the QR content. The member id for loading is read from UserPrefs again
        // below.
        currentUser = UserPrefs.getUser(getActivity());
        setTitleText(getString(R.string.edit_info));
        // Save reads the form through collectInfo. Non-numeric height or income makes
        // Integer.valueOf throw, so a value such as "17a" shows a toast and nothing is sent.
        setRightText(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfo info;
                try {
                    info = collectInfo();
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, "数字格式不正确");
                    return;
                }
                presenter.saveInfo(backgroundPath, selectedImages, info);
            }
        });
        // Encodes the stored user's account string into a QR bitmap 150dp wide, converted to
        // pixels. Failure shows a toast, and success puts the bitmap into ivEditScan.
        QRCodeEncoder.encodeQRCode(currentUser.getEasemobAccount(), DensityUtils.dp2px(context, 150.0F), new QRCodeEncoder.Delegate() {
            @Override
            public void onEncodeQRCodeFailure() {
                ToastUtils.show(context, context.getString(R.string.scan_fail));
            }

            @Override
            public void onEncodeQRCodeSuccess(Bitmap bitmap) {
                ivEditScan.setImageBitmap(bitmap);
            }
        });
        // Starts the profile load, whose result arrives in onPersonalInfoLoaded. The occupation
        // request that follows feeds onOccupationsReceived.
        presenter.getMemberInfo2(true, UserPrefs.getUser(NetConfig.application).getMemberId());
        presenter.getOccupation2();
    }


    /**
     * 收集个人信息
     */
    private PersonalInfo collectInfo() {
        // A new object is filled, not the loaded personalInfo, so only values shown on the form
        // are sent.
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.setMemberPetName(etNickname.getText().toString());
        personalInfo.setBirthday(tvEditBorn.getText().toString());
        personalInfo.setConstellation(tvEditConstellationstellation.getText().toString());
        personalInfo.setShengxiao(tvEditZodiac.getText().toString());
        // The sex text goes through setSex, and its return value is what is stored as the member
        // sex.
        personalInfo.setMemberSex(personalInfo.setSex(tvEditSex.getText().toString()));
        personalInfo.setBloodType(tvEditBlood.getText().toString());
        personalInfo.setSignature(tvEditSign.getText().toString());
        personalInfo.setNationality(tvEditNationality.getText().toString());
        personalInfo.setHometown(etEditHometown.getText().toString());
        personalInfo.setLocation(tvEditCountry.getText().toString());
        personalInfo.setAffectiveState(tvEditEmotionState.getText().toString());
        //职业要获取两个值
        personalInfo.setOccupation(tvEditIndustry.getText().toString());//行业
        personalInfo.setOccupationItem(tvEditOccupation.getText().toString());//职业
        personalInfo.setIntroduction(tvEditIntroduceOneself.getText().toString());
        // Sends the full hobby and label lists, even while the grids show only the first 8.
        personalInfo.setInterest(hobbies);
        personalInfo.setMemberTag(labels);
        // Blank income is skipped and keeps the object's default. Text such as "12000" becomes
        // 12000, and non-numeric text throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(etEditAnnualIncome.getText().toString())) {
            personalInfo.setIncome(Integer.valueOf(etEditAnnualIncome.getText().toString()));
        }
        if (!TextUtils.isEmpty(etEditHeight.getText().toString())) {
            personalInfo.setHeight(Integer.valueOf(etEditHeight.getText().toString()));
        }
        return personalInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_info;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        imageLoader = new ImageLoader(context);
        // Starts on the empty field lists; showHobbies and showLabels later swap the data in with
        // setData.
        hobbyAdapter = new HobbyLabelAdapter(context, hobbies, this, 4);
        gvEditHobby.setAdapter(hobbyAdapter);
        labelAdapter = new HobbyLabelAdapter(context, labels, this, 6);
        gvEditLable.setAdapter(labelAdapter);
        photoAdapter = new ImageGridAdapter(getActivity(), selectedImages, 8, "2");
        gvEditBg.setAdapter(photoAdapter);
        // The add tile starts the add-photo flow. The picker itself opens only after permission is
        // granted, in onResultSuccess.
        photoAdapter.setListener(new ImageGridAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                pendingAction = "select_add_headImge";
                permissionHelper.requestPermissions(0, permissions);
            }
        });
    }

    @Override
    public void onUserLoaded(User user) {
        // Stores the returned user, reports success and closes the host activity, which ends the
        // edit.
        UserPrefs.saveUser(context, user);
        ToastUtils.show(context, context.getString(R.string.edit_success));
        hideLoading();
        getActivity().finish();
    }

    @Override
    public void onPersonalInfoLoaded(PersonalInfo personalInfos) {
        // Kept so the "my dynamic" click can pass the member id, nickname and small image.
        this.personalInfo = personalInfos;
        fillInfo(personalInfos);
    }

    @Override
    public void onTextLoaded(String str) {
        // The string argument is ignored: the form is read again and sent with updateInfo. Unlike
        // the save button, no NumberFormatException is caught here.
        PersonalInfo info = collectInfo();
        presenter.updateInfo(info);
    }

    @Override
    public void onOccupationsReceived(List<Occupation> list) {
        // Appends, so each delivery adds to the entries already held.
        occupations.addAll(list);
    }

    @Override
    protected void initPresenter() {
        // Presenter and permission helper are created before initInfoData, which uses the
        // presenter immediately.
        presenter = new UploadMemberInfoPresenter(this);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        // initInfoData runs only after presenter and permissionHelper exist, because it calls the
        // presenter straight away.
        initInfoData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped, for picker and editor results alike.
        if (data == null) return;
        // Only a successful result with this request code counts as a picker result; pendingAction
        // then decides how its paths are used.
        if (resultCode == Activity.RESULT_OK && requestCode == 10607) {
            ArrayList<String> results = data.getStringArrayListExtra("data");
            // Replacing needs exactly one path and a recorded index. For example, tapping photo 2
            // and picking one image swaps item 2's path and clears its id so it counts as new.
            if ("select_replace".equals(pendingAction) && results.size() == 1 && replacePosition != -1) {
                String path = results.get(0);
                ImageItem item = selectedImages.get(replacePosition);
                item.setPath(path);
                item.memberImgId = "";
                photoAdapter.notifyDataSetChanged();
            } else if ("select_bgImge".equals(pendingAction)) {
                // The background uses the first returned path and previews it from the file, with
                // the default drawable as placeholder.
                String path = results.get(0);
                backgroundPath = path;
                imageLoader.displayFileWithPlaceholder(path, ivBgHead, R.drawable.ic_user_bg);
            } else if ("select_add_headImge".equals(pendingAction)) {
                // Each returned path is appended as a new item without a server id.
                for (int i = 0; i < results.size(); i++) {
                    String path = results.get(i);
                    ImageItem imageItem = new ImageItem(path);
                    selectedImages.add(imageItem);
                }
                photoAdapter.notifyDataSetChanged();
            }

        } else {
            // Child editors report with result code 0 for text and 1 for lists. The request code
            // names the field: 0 signature, 1 introduction, 2 nationality, 3 location, matching
            // the codes passed in onClick.
            String editInfo;
            switch (resultCode) {
                case 0://文本编辑结果
                    editInfo = data.getStringExtra("strResult");
                    if (requestCode == 1) {
                        tvEditIntroduceOneself.setText(editInfo);
                    } else if (requestCode == 0) {
                        tvEditSign.setText(editInfo);
                    } else if (requestCode == 3) {
                        tvEditCountry.setText(editInfo);
                    } else if (requestCode == 2) {
                        tvEditNationality.setText(editInfo);
                    }
                    break;
                case 1://兴趣或标签编辑结果
                    // Request code 6 is the label editor and 4 is the hobby editor. The expanded
                    // flag is cleared because show* always redraws the grid collapsed.
                    ArrayList<String> hobbyOrLable = (ArrayList<String>) data.getSerializableExtra("strResult");
                    if (requestCode == 6) {
                        labelsExpanded = false;
                        showLabels(hobbyOrLable);
                    }
                    if (requestCode == 4) {
                        hobbiesExpanded = false;
                        showHobbies(hobbyOrLable);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Butter Knife sends clicks on each listed id to onClick. A view whose id is not listed never
     * reaches the switch below.
     */
    @OnClick({2131689748, 2131689751, 2131689750, 2131689757, 2131689756, 2131689759, 2131689758, 2131689761,
            2131689760, 2131689763, 2131689762, 2131689765, 2131689764, 2131689768, 2131689766, 2131689771, 2131689769,
            2131689774, 2131689773, 2131689777, 2131689775, 2131689779, 2131689778, 2131689782, 2131689780, 2131689784,
            2131689783, 2131689786, 2131689785, 2131689788, 2131689787, 2131689796, 2131689794, 2131689798, 2131689800,
            2131689802, 2131689805})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_costom_bg://设置背景
                pendingAction = "select_bgImge";
                // Starts the background flow; the picker with editing opens in onResultSuccess.
                permissionHelper.requestPermissions(0, permissions);
                break;
            case R.id.tv_my_dynamic:
            case R.id.rl_my_dynamic://我的动态
                // personalInfo is null until the first profile load completes, so the tap is
                // ignored until the profile is loaded.
                if (personalInfo == null) break;
                // startBrother below handles FragmentPopEvent by starting the carried fragment.
                EventBus.getDefault().post(new FragmentPopEvent(DynamicListFragment.newInstance(personalInfo.getMemberId(), personalInfo.getMemberPetName(), personalInfo.getMemberSmallImg())));
                break;
            case R.id.tv_bind_phone:
            case R.id.rl_bind_phone://绑定手机号
                Navigator.openBindPhone(context);
                break;
            case R.id.rl_edit_scan:
            case R.id.iv_edit_scan://编辑个人二维码
                Navigator.postEditScanFragment();
                break;
            case R.id.tv_edit_born:
            case R.id.rl_edit_born://出生日期
                // The dialog receives both name arrays and returns the date together with the
                // matching constellation and zodiac.
                new DateChooseWheelViewDialog(context, zodiacNames, zodiacAnimals, new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, String constellation, String zodiac) {//回调方法，从弹出框获取时间和星座,要显示在item上的
                        tvEditBorn.setText(time);
                        // Constellation and zodiac are overwritten only when a date came back, so
                        // an empty date leaves them as they were.
                        if (!TextUtils.isEmpty(time)) {
                            tvEditConstellationstellation.setText(constellation);
                            tvEditZodiac.setText(zodiac);
                        }
                    }
                }).showDateChooseDialog();
                break;
            case R.id.tv_edit_constellation:
            case R.id.rl_edit_constellation://星座
                // One wheel dialog class serves several fields, each with its own array and target
                // view.
                new ConstellationChooseWheelViewDialog(context, zodiacNames, new ConstellationChooseWheelViewDialog.StarChooseInterface() {
                    @Override
                    public void getStart(String str) {
                        tvEditConstellationstellation.setText(str);
                    }
                }).showDateChooseDialog();
                break;
            case R.id.tv_edit_zodiac:
            case R.id.rl_edit_zodiac://生肖
                new ConstellationChooseWheelViewDialog(context, zodiacAnimals, new ConstellationChooseWheelViewDialog.StarChooseInterface() {
                    @Override
                    public void getStart(String str) {
                        tvEditZodiac.setText(str);
                    }
                }).showDateChooseDialog();
                break;
            case R.id.tv_edit_sex:
            case R.id.rl_edit_sex://性别
                // Position 0 sets the boy string and 1 the girl string. Any other position, such
                // as the cancel entry, leaves the field unchanged.
                final MenuDialog dialog = MenuDialog.newInstance(new String[]{"男♂", "女♀"}, new String[]{"取消"}, 0, R.color.p_bg_color);
                dialog.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        switch (position) {
                            case 0:
                                tvEditSex.setText(getString(R.string.boy));
                                break;
                            case 1:
                                tvEditSex.setText(getString(R.string.girl));
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.show((Activity) context);
                break;
            case R.id.tv_edit_blood:
            case R.id.rl_edit_blood://血型
                new ConstellationChooseWheelViewDialog(context, bloodTypeNames, new ConstellationChooseWheelViewDialog.StarChooseInterface() {
                    @Override
                    public void getStart(String str) {
                        tvEditBlood.setText(str);
                    }
                }).showDateChooseDialog();
                break;
            case R.id.rl_edit_sign:
            case R.id.tv_edit_sign://个性签名
                // Opens the text editor with the current trimmed text. The result returns through
                // onActivityResult with request code 0.
                Navigator.postEditInfo(this, tvEditSign.getText().toString().trim(), 0);
                break;
            case R.id.rl_edit_nationality:
            case R.id.tv_edit_nationality://籍贯
                // Request code 2 routes the returned city text to the nationality field.
                Navigator.postEditCity(this, 2);
                break;
            case R.id.rl_edit_country:
            case R.id.tv_edit_country://居住国家
                Navigator.postEditCity(this, 3);
                break;
            case R.id.rl_edit_emotion_state:
            case R.id.tv_edit_emotion_state://情感状态
                new ConstellationChooseWheelViewDialog(context, emotionStates, new ConstellationChooseWheelViewDialog.StarChooseInterface() {
                    @Override
                    public void getStart(String str) {
                        tvEditEmotionState.setText(str);
                    }
                }).showDateChooseDialog();
                break;
            case R.id.rl_edit_occupation:
            case R.id.tv_edit_occupation://职业
                // The dialog returns industry and occupation together, and the two views are
                // filled as a pair.
                new OccupationChooseWheelViewDialog(context, occupations, new OccupationChooseWheelViewDialog.OccupationChooseInterface() {
                    @Override
                    public void getOccupation(String industry, String occupation) {//职业要传两个值
                        tvEditIndustry.setText(industry);
                        tvEditOccupation.setText(occupation);
                    }
                }).showDateChooseDialog();
                break;
            case R.id.rl_edit_introduce_oneself:
            case R.id.tv_edit_introduce_oneself://介绍自我
                Navigator.postEditInfo(this, tvEditIntroduceOneself.getText().toString().trim(), 1);
                break;
            case R.id.iv_edit_hobby://编辑兴趣
                List<String> exitHobbies = hobbies;
                // Passes the current hobby list under request code 4; the edited list comes back
                // as a serializable extra.
                Navigator.postEditHobby(this, exitHobbies, 4);
                break;
            case R.id.iv_hobby_drag_down://展开显示更多的兴趣组件
                // The toggle only acts with more than 8 hobbies. With 10, the first tap shows all
                // 10 with the pull icon, and the next tap shows the first 8 again.
                if (hobbies.size() > 8) {
                    hobbiesExpanded = !hobbiesExpanded;
                    if (hobbiesExpanded) {
                        hobbyAdapter.setData(hobbies, 4);
                        ivHobbyDragDown.setImageResource(R.drawable.ic_pull);
                    } else {
                        hobbyOverflow.clear();
                        for (int i = 0; i < 8; i++) {
                            hobbyOverflow.add(hobbies.get(i));
                        }
                        ivHobbyDragDown.setImageResource(R.drawable.ic_drag_dowm);
                        hobbyAdapter.setData(hobbyOverflow, 4);

                    }
                }
                break;
            case R.id.iv_edit_lable://编辑标签
                List<String> exitLable = labels;
                Navigator.postEditLabel(this, exitLable, 6);
                break;
            case R.id.iv_lable_drag_down://展开显示更多的标签组件
                // Same toggle as the hobbies, using the label list, labelOverflow and a 6 passed
                // to setData.
                if (labels.size() > 8) {
                    labelsExpanded = !labelsExpanded;
                    if (labelsExpanded) {
                        ivLableDragDown.setImageResource(R.drawable.ic_pull);
                        labelAdapter.setData(labels, 6);
                    } else {
                        labelOverflow.clear();
                        for (int i = 0; i < 8; i++) {
                            labelOverflow.add(labels.get(i));
                        }
                        ivLableDragDown.setImageResource(R.drawable.ic_drag_dowm);
                        labelAdapter.setData(labelOverflow, 6);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from EventBus so it stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyEvent event) {
        // Refreshes the phone text from the stored user, for example after the bind-phone screen
        // updates it.
        tvBindPhone.setText(UserPrefs.getUser(context).getMobilePhone());
    }

    /**
     * about image select
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PositionHolder holder) {
        // A tapped photo's index arrives in the holder. It starts the replace flow, and
        // onActivityResult uses the stored index.
        pendingAction = "select_replace";
        permissionHelper.requestPermissions(0, permissions);
        replacePosition = holder.getValue();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to permissionHelper, whose callback is this fragment's
        // onResultSuccess or onResultFailed.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResultFailed(int requestCode, List<String> deniedPermissions) {
        // On any denial the toast is shown, no picker opens, and pendingAction keeps its value.
        ToastUtils.show(context, getString(R.string.open_read_permission));
    }

    @Override
    public void onResultSuccess(int requestCode, List<String> deniedPermissions) {
        if ("select_add_headImge".equals(pendingAction)) {
            // The add flow limits the picker to the free slots: with 3 photos held, up to 5 more.
            // The background and replace flows ask for a single image.
            Navigator.openImagePicker(this, 8 - selectedImages.size(), 2, true);
        } else if ("select_bgImge".equals(pendingAction)) {
            Navigator.openImagePickerWithEdit(this, 1, 1, true, true);
        } else if ("select_replace".equals(pendingAction)) {
            Navigator.openImagePicker(this, 1, 1, true);
        }
    }


    /**
     * 打开事件中携带的页面
     *
     * @param event 携带目标页面的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentPopEvent event) {
        // Pushes the fragment carried by the event; the "my dynamic" click posts such events.
        start(event.fragment);
    }

}
