/*
 * Shows another member's profile: the fragment reads a member id and a flag from its arguments,
 * asks the presenter for that member's info, and fills the header, tag, photo, life-share, hobby
 * and text views when onPersonalInfoReceived is called. At the same time it queries EMHelper for
 * the contact list and the black list. Those results set the friend and report button texts, and
 * onClick later reads those texts to decide which action each button takes. Tags sit in a flow
 * layout whose scroll box is sized to one, two or four line heights depending on the expanded
 * flag. Hobbies show eight entries until expanded, and event-bus events ask it to start another
 * fragment.
 */
package com.ixvetor.news.ui.socialcontact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.libs.widgets.RoundTextView;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.PersonalInfoCallback;
import com.ixvetor.news.entities.ImgMember;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.events.FragmentResultEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.MemberInfoPresenter;
import com.ixvetor.news.ui.adapters.HobbyLabelAdapter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.CustomGridView;
import com.ixvetor.news.widgets.DropZoomScrollView;
import com.ixvetor.news.widgets.InnerScrollView;
import com.ixvetor.news.widgets.ObservableScrollView;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;
import com.ixvetor.plugin.sns.helper.DensityUtils;
import com.hyphenate.easeui.EMHelper;
import com.hyphenate.easeui.interfaces.HandlerCallBack;
import com.galvidex.library.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员信息及关系状态
 */
public class PersonalInfoFragment extends ToolBarFragment implements View.OnClickListener, PersonalInfoCallback {
    /**
     * Views injected by ButterKnife from frg_personal_info; each stays null until the layout is
     * bound.
     */
    @BindView(R.id.dropzoom_scrollview)
    DropZoomScrollView dropzoomScrollview;
    @BindView(R.id.iv_member_avator)
    ImageView ivMemberAvator;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_info_city)
    TextView tvInfoCity;
    @BindView(R.id.tv_info_hometown)
    TextView tvInfoHometown;
    @BindView(R.id.tv_info_sign)
    TextView tvInfoSign;
    @BindView(R.id.iv_hobby_drag_down)
    ImageView ivHobbyDragDown;
    @BindView(R.id.lable_scroll_view)
    InnerScrollView lableScrollView;
    @BindView(R.id.tv_info_place)
    TextView tvInfoPlace;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_dynamic_image)
    LinearLayout llDynamicImage;
    @BindView(R.id.iv_lable_drag_down)
    ImageView ivLableDragDown;
    @BindView(R.id.fl_lable)
    FlowLayout flLable;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.tv_info_nickname)
    TextView tvInfoNickname;
    @BindView(R.id.hs_dynamic)
    ObservableScrollView hsDynamic;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.ll_bottom_char)
    LinearLayout llBottomChar;
    @BindView(R.id.ll_hobby)
    LinearLayout llHobby;
    @BindView(R.id.gv_info_hobby)
    CustomGridView gvInfoHobby;
    @BindView(R.id.iv_bg_head)
    ImageView ivBgHead;
    @BindView(R.id.tv_info_occu)
    TextView tvInfoOccu;
    @BindView(R.id.tv_info_income_year)
    TextView tvInfoIncomeYear;
    @BindView(R.id.tv_info_introduce_oneself)
    TextView tvInfoIntroduce;
    @BindView(R.id.ll_introduce_oneself)
    LinearLayout llIntroduce;
    @BindView(R.id.add_friends)
    TextView addFriends;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.chat)
    TextView chat;

    /**
     * Grid adapter for hobbies, built in initViews over the hobbies list and later fed either the
     * first eight entries or the full list through setData with the argument 4.
     */
    private HobbyLabelAdapter hobbyAdapter;

    private MemberInfoPresenter presenter;
    private ImageLoader imageLoader;

    /**
     * visibleHobbies is scratch space for the first eight hobbies when the grid collapses again;
     * hobbies holds the full list copied in setHobbies, tags the member tag texts, and imageItems
     * the big-image items handed to the viewer in memberImg order.
     */
    private ArrayList<String> visibleHobbies = new ArrayList<>();
    private ArrayList<String> hobbies = new ArrayList<>();
    private ArrayList<String> tags = new ArrayList<>();
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Read from the arguments in initData and compared case-insensitively with the own account and
     * with friend and black-list entries.
     */
    private String memberId;
    /**
     * Null until the presenter delivers a non-null result; shareProfile, chat, add_friends and
     * report all return or do nothing while it is null.
     */
    private PersonalInfo personalInfo;
    /**
     * Nine color resources; randomTagColor draws an index from 0 to 8, so the array length and
     * that bound must stay in step.
     */
    private int[] tagColors = new int[]{R.color.Tag_one_color, R.color.Tag_two_color, R.color.Tag_three_color,
            R.color.Tag_four_color, R.color.Tag_five_color, R.color.Tag_six_color, R.color.Tag_seven_color,
            R.color.Tag_eight_color, R.color.Tag_nine_color};

    // 用户是否指定了会员号
    private boolean isMemberId = false;

    /**
     * Toggle states for the hobby grid and the tag box, both starting collapsed; labelExpanded is
     * re-applied after every flow layout pass.
     */
    private boolean hobbyExpanded = false;
    private boolean labelExpanded = false;

    /**
     * Stores the id under "memberId" and the flag under "IsMemberId"; initData reads exactly these
     * keys, so renaming one means changing both places.
     */
    public static PersonalInfoFragment newInstance(String memberId, boolean isMemberId) {
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        bundle.putBoolean("IsMemberId", isMemberId);
        PersonalInfoFragment frg = new PersonalInfoFragment();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * The viewer opens over the whole imageItems list at the given position, so position must
     * equal the index at which the matching ImageItem was added.
     */
    private void bindImageClick(View view, final String imageUrl, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewerFragment.newInstance(2, -1, -1, position,
                        true, imageItems).show(getActivity().getSupportFragmentManager(), "ImageViewFragment");
            }
        });
    }

    /**
     * Copies the list into hobbies, then shows only the first eight with the drag-down arrow when
     * there are more; for example 10 hobbies show indices 0 to 7 with the arrow visible, while 8
     * or fewer show all and hide it.
     */
    private void setHobbies(List<String> hobbies) {
        this.hobbies.clear();
        this.hobbies.addAll(hobbies);

        if (this.hobbies.size() > 8) {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                datas.add(this.hobbies.get(i));
            }
            ivHobbyDragDown.setVisibility(View.VISIBLE);
            hobbyAdapter.setData(datas, 4);
        } else {
            ivHobbyDragDown.setVisibility(View.GONE);
            hobbyAdapter.setData(this.hobbies, 4);
        }
    }

    //绑定信息
    private void bindPersonalInfo(PersonalInfo result) {
        // Fills the profile in order: tags and sex badge, background, header photos, life-share
        // thumbnails, hobbies, text fields, then a scroll back to the top. Views are appended to
        // flLable, llHead and llDynamicImage, and tags are added without clearing first, so each
        // call adds to what an earlier call built.
        tags.addAll(result.getMemberTag());
        if (!TextUtils.isEmpty(result.getMemberSex())) {
            // The tag size counts the sex badge as one extra entry; with 3 tags and a sex set, the
            // flow layout is told 4.
            flLable.setTagSize(result.getMemberTag().size() + 1);
            RoundTextView sexName = new RoundTextView(context);
            sexName.setTextSize(13);
            // The sex value is matched against the localized boy and girl strings, and the age is
            // appended only when non-zero, so a 25-year-old male shows ♂25 and age 0 shows ♂
            // alone.
            if (context.getString(R.string.boy).equals(result.getMemberSex())) {
                sexName.setText("♂" + (result.getAge() == 0 ? "" : result.getAge()));
                sexName.setBackgroundColor(getResources().getColor(R.color.male_color));
            } else if (context.getString(R.string.girl).equals(result.getMemberSex())) {
                sexName.setText("♀" + (result.getAge() == 0 ? "" : result.getAge()));
                sexName.setBackgroundColor(getResources().getColor(R.color.female_color));
            }
            flLable.addView(sexName);
        } else {
            flLable.setTagSize(result.getMemberTag().size());
        }
        // The tag box and its arrow show only when at least one tag exists; each tag gets a color
        // picked at random from tagColors.
        if (tags != null && tags.size() > 0) {
            lableScrollView.setVisibility(View.VISIBLE);
            ivLableDragDown.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                RoundTextView tag = new RoundTextView(context);
                tag.setTextSize(13);
                int color = randomTagColor();
                tag.setBackgroundColor(getResources().getColor(color));
                tag.setText(tags.get(i));
                flLable.addView(tag);
            }
        } else {
            lableScrollView.setVisibility(View.GONE);
            ivLableDragDown.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(result.getMemberBackground())) {
            imageLoader.displayUserBackground(AppHelper.toAbsoluteUrl(result.getMemberBackground()), ivBgHead);
        } else {
            ivBgHead.setImageResource(R.drawable.ic_user_bg);
        }
        // The header block is 200dp tall when the member has photos for llHead and 120dp when
        // there are none.
        if (result.getMemberImg().size() != 0) {
            ViewGroup.LayoutParams userlayoutParams = rlBg.getLayoutParams();
            userlayoutParams.height = DensityUtils.dp2px(context, 200);
            rlBg.setLayoutParams(userlayoutParams);
        } else {
            ViewGroup.LayoutParams userlayoutParams = rlBg.getLayoutParams();
            userlayoutParams.height = DensityUtils.dp2px(context, 120);
            rlBg.setLayoutParams(userlayoutParams);
        }
        // Each photo's big image is added to imageItems at the same index i that is passed to
        // bindImageClick, which keeps viewer positions aligned as long as imageItems started
        // empty.
        for (int i = 0; i < result.getMemberImg().size(); i++) {
            ImgMember imgMember = result.getMemberImg().get(i);
            imageItems.add(new ImageItem(imgMember.memberBigImg));
            View headView = getActivity().getLayoutInflater().inflate(R.layout.item_dynamic_image, null);
            ImageView albumDynamic = headView.findViewById(R.id.iv_dynamic);
            bindImageClick(albumDynamic, imgMember.memberBigImg, i);
            imageLoader.displayRounded(AppHelper.toAbsoluteUrl(imgMember.memberSmallImg), albumDynamic, R.drawable.newloading);
            llHead.addView(headView);
        }
        // Life-share thumbnails are forced to 55dp squares and send clicks to onClick, whose
        // iv_dynamic case calls shareProfile.
        if (result.getLifeshareImg().size() != 0) {
            for (int i = 0; i < result.getLifeshareImg().size(); i++) {
                PersonalInfo.ImgLifeShare imgLifeShare = result.getLifeshareImg().get(i);
                View headView = getActivity().getLayoutInflater().inflate(R.layout.item_dynamic_image, null);
                ImageView albumDynamic = headView.findViewById(R.id.iv_dynamic);
                albumDynamic.setOnClickListener(this);
                ViewGroup.LayoutParams imLayoutParams = albumDynamic.getLayoutParams();
                imLayoutParams.height = DensityUtils.dp2px(context, 55);
                imLayoutParams.width = DensityUtils.dp2px(context, 55);
                albumDynamic.setLayoutParams(imLayoutParams);

                imageLoader.displayRounded(AppHelper.toAbsoluteUrl(imgLifeShare.lifeshareimgSquareImg), albumDynamic, R.drawable.newloading);
                llDynamicImage.addView(headView);
            }

            llDynamic.setVisibility(View.VISIBLE);

        } else {
            // With no life-share images the row is hidden and the dynamic title gets the more icon
            // on its right. setBounds to the minimum size is needed because setCompoundDrawables
            // draws only within bounds already set on the drawable.
            llDynamic.setVisibility(View.GONE);
            Drawable nav_up = getResources().getDrawable(
                    R.drawable.comm_item_more);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                    nav_up.getMinimumHeight());
            tvDynamic.setCompoundDrawables(null, null, nav_up, null);
        }
        // The hobby grid appears only for a non-empty interest list; otherwise setHobbies is
        // skipped and hobbies keeps whatever it held before.
        if (result.getInterest().size() != 0) {
            setHobbies(result.getInterest());
            llHobby.setVisibility(View.VISIBLE);
        } else {
            llHobby.setVisibility(View.GONE);
        }
        imageLoader.displayCircle(AppHelper.toAbsoluteUrl(result.getMemberSmallImg()), R.drawable.default_avatar, ivMemberAvator);
        tvInfoSign.setText(result.getSignature());
        tvInfoPlace.setText(result.getLocation());
        tvInfoCity.setText(result.getNationality());
        tvInfoHometown.setText(result.getHometown());
        tvInfoNickname.setText(result.getMemberPetName());
        // Occupation and occupation item are joined with no separator, and a missing part counts
        // as empty; an income of 0 shows blank.
        tvInfoOccu.setText((TextUtils.isEmpty(result.getOccupation()) ? "" : result.getOccupation()) +
                (TextUtils.isEmpty(result.getOccupationItem()) ? "" : result.getOccupationItem()));
        tvInfoIncomeYear.setText(result.getIncome() == 0 ? "" : result.getIncome() + "");
        if (!TextUtils.isEmpty(result.getIntroduction())) {
            tvInfoIntroduce.setText(result.getIntroduction());
            llIntroduce.setVisibility(View.VISIBLE);
        } else {
            llIntroduce.setVisibility(View.GONE);
        }
        dropzoomScrollview.scrollTo(0, 0);
        dropzoomScrollview.smoothScrollTo(0, 0);
    }

    /**
     * 加载联系人状态
     */
    private void loadContactStatus() {
        // 判断自己的
        if (memberId.equalsIgnoreCase(UserPrefs.getEasemobAccount(context))) {
            // On one's own profile the bottom action bar is hidden; the id is compared
            // case-insensitively with the stored account.
            llBottomChar.setVisibility(View.GONE);
        }

        // 判断是不是好友
        EMHelper.getInstance().getAllContactsFromServer(new HandlerCallBack() {
            @Override
            public void callError(String message) {
                super.callError(message);
            }

            @Override
            public void callResult(Object obj) {
                // The result is cast to a list of account strings; a match switches the button to
                // the delete-friend text, which onClick later reads to choose between adding and
                // deleting.
                List<String> friends = (List<String>) obj;

                for (int i = 0; i < friends.size(); i++) {
                    if (memberId.equalsIgnoreCase(friends.get(i))) {
                        addFriends.setText(getString(R.string.info_delete_friend));
                    }
                }

                super.callResult(obj);
            }
        });

        // 判断有没有举报
        EMHelper.getInstance().getBlackListFromServer(new HandlerCallBack() {
            @Override
            public void callError(String message) {
                super.callError(message);
            }

            @Override
            public void callResult(Object obj) {
                // Likewise, a black-list match switches the report button to the remove text,
                // which selects the removal branch in onClick.
                List<String> blacks = (List<String>) obj;

                for (int i = 0; i < blacks.size(); i++) {
                    if (memberId.equalsIgnoreCase(blacks.get(i))) {
                        report.setText(getString(R.string.remove_report));
                    }
                }

                super.callResult(obj);
            }
        });


        // The title and the profile request are issued right after both list queries start,
        // without waiting for their callbacks.
        setTitleText(getString(R.string.person_info));
        requestInfo();
    }

    private void requestInfo() {
        // The presenter was built with this fragment as its PersonalInfoCallback, and the result
        // is delivered to onPersonalInfoReceived.
        presenter.loadMemberInfo(isMemberId, memberId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_personal_info;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        hobbyAdapter = new HobbyLabelAdapter(context, hobbies, this, 4);
        gvInfoHobby.setAdapter(hobbyAdapter);

        // Releasing a touch on the life-share strip counts as a tap and calls shareProfile;
        // returning false leaves the gesture to the scroll view as well.
        hsDynamic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    shareProfile();
                }
                return false;
            }
        });

        // As soon as the strip scrolls, the touch listener is cleared and this file never sets it
        // again, so later releases on the strip no longer call shareProfile.
        hsDynamic.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                hsDynamic.setOnTouchListener(null);
            }
        });

        // After each flow layout pass the current label state is applied again, because
        // setLabelExpanded needs measured lines to compute heights.
        flLable.setmFlowCallBackLinstening(new FlowLayout.Callback() {
            @Override
            public void onLayoutFinished() {
                setLabelExpanded(labelExpanded);
            }
        });
    }

    @Override
    public void onPersonalInfoReceived(PersonalInfo result) {
        // A null result is ignored and leaves personalInfo as it was, so the action buttons stay
        // inert if no result has arrived yet.
        if (result == null)
            return;

        this.personalInfo = result;
        bindPersonalInfo(personalInfo);
    }

    /**
     * Sizes the tag scroll box from the first line's height plus 5dp per line, plus 20dp padding:
     * four lines when expanded, and one or two when collapsed. With a 30px line and 5dp as 10px
     * and 20dp as 40px, expanded gives (10+30)*4+40 = 200px and collapsed with two or more lines
     * gives (10+30)*2+40 = 120px.
     */
    public void setLabelExpanded(boolean expanded) {
        if (expanded) {
            ViewGroup.LayoutParams lableScrollViewLayoutParams = lableScrollView.getLayoutParams();
            int bufferHeight = DensityUtils.dp2px(context, 5);
            lableScrollViewLayoutParams.height = (bufferHeight + flLable.getmLines().get(0).getLineHeight()) * 4 + DensityUtils.dp2px(context, 20);
            lableScrollView.setLayoutParams(lableScrollViewLayoutParams);
            // While expanded, a press inside the box stops the outer scroll view from intercepting
            // so the inner box can scroll; lifting the finger hands interception back.
            lableScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 当手指按下的时候
                        dropzoomScrollview.requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 当手指离开的时候
                        dropzoomScrollview.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
            lableScrollView.scrollTo(0, 0);
            ivLableDragDown.setImageResource(R.drawable.ic_pull);
        } else {
            // With two or fewer lines nothing is hidden, so the arrow is removed. With zero lines
            // no height is computed, and the method returns before get(0) is reached.
            if (flLable.getmLines().size() <= 2) {
                ivLableDragDown.setVisibility(View.GONE);
            }
            if (flLable.getmLines().size() == 0) {
                return;
            }
            ViewGroup.LayoutParams lableScrollViewLayoutParams = lableScrollView.getLayoutParams();
            if (flLable.getmLines().size() == 1) {
                int bufferHeight = DensityUtils.dp2px(context, 5);
                lableScrollViewLayoutParams.height = bufferHeight + flLable.getmLines().get(0).getLineHeight() + DensityUtils.dp2px(context, 20);
            } else {
                int bufferHeight = DensityUtils.dp2px(context, 5);
                lableScrollViewLayoutParams.height = (bufferHeight + flLable.getmLines().get(0).getLineHeight()) * 2
                        + DensityUtils.dp2px(context, 20);
            }
            lableScrollView.setLayoutParams(lableScrollViewLayoutParams);
            // Collapsed, the box consumes every touch, so it cannot be scrolled to reveal hidden
            // lines.
            lableScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            ivLableDragDown.setImageResource(R.drawable.ic_drag_dowm);
        }
    }

    @Override
    protected void initData() {
        // The presenter and loader must exist and the arguments must be read before
        // loadContactStatus, which uses memberId and ends by calling requestInfo on the presenter.
        presenter = new MemberInfoPresenter(this);
        imageLoader = new ImageLoader(context);
        memberId = getArguments().getString("memberId");
        isMemberId = getArguments().getBoolean("IsMemberId", false);
        loadContactStatus();
    }

    /**
     * Returns one of the nine colors; nextInt(9) yields 0 to 8, matching the length of tagColors.
     */
    public int randomTagColor() {
        Random random = new Random();
        int index = random.nextInt(9);
        return tagColors[index];
    }

    /**
     * Does nothing until a profile has loaded, then passes the member's id, nickname and small
     * image to Navigator.postSocialContact.
     */
    private void shareProfile() {
        if (personalInfo == null)
            return;
        Navigator.postSocialContact(personalInfo.getMemberId(), personalInfo.getMemberPetName(), personalInfo.getMemberSmallImg());
    }

    @Override
    @OnClick({R.id.iv_hobby_drag_down, R.id.iv_lable_drag_down, R.id.tv_dynamic, R.id.iv_dynamic, R.id.chat, R.id.add_friends, R.id.report})
    public void onClick(View v) {
        // Button texts double as state: add_friends and report compare their current text with the
        // add and into-report strings to choose a branch, and the EMHelper callbacks swap the
        // texts in callRefresh.
        switch (v.getId()) {
            case R.id.iv_hobby_drag_down://兴趣爱好拖动
                // Hobby toggling acts only with more than eight hobbies; collapsing rebuilds
                // visibleHobbies from the first eight, so 12 hobbies go back to indices 0 to 7.
                if (hobbies.size() > 8) {
                    if (!hobbyExpanded) {
                        hobbyExpanded = true;
                        hobbyAdapter.setData(hobbies, 4);
                        ivHobbyDragDown.setImageResource(R.drawable.ic_pull);
                    } else {
                        hobbyExpanded = false;
                        visibleHobbies.clear();
                        for (int i = 0; i < 8; i++) {
                            visibleHobbies.add(hobbies.get(i));
                        }
                        ivHobbyDragDown.setImageResource(R.drawable.ic_drag_dowm);
                        hobbyAdapter.setData(visibleHobbies, 4);

                    }
                }
                break;
            case R.id.iv_lable_drag_down:// 标签拖动
                // Flips the tag box state and resizes it at once; the flow layout callback applies
                // the same state again after relayout.
                labelExpanded = labelExpanded ? false : true;
                setLabelExpanded(labelExpanded);

                break;
            case R.id.tv_dynamic_right:
            case R.id.iv_dynamic:
            case R.id.tv_dynamic:
                shareProfile();
                break;
            case R.id.chat:
                if (personalInfo != null) {
                    // The account is lower-cased before it is passed, as in every EMHelper call in
                    // this method.
                    Navigator.openChat(context, personalInfo.getMemberName(), personalInfo.getEasemobAccount().toLowerCase(), personalInfo.getMemberSmallImg());
                }
                break;
            case R.id.add_friends:
                if (personalInfo == null)
                    return;

                // Friend changes need a login; when checkLoggedIn returns false, the method
                // returns without showing a dialog.
                if (!Navigator.checkLoggedIn(context))
                    return;

                if (getString(R.string.info_add_friend).equals(addFriends.getText())) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1
                            .setMessage(
                                    getString(R.string.confirm_add_friend))
                            .setNegativeButton(getString(R.string.cancel), null);
                    builder1.setPositiveButton(getString(R.string.certain), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Adding only sends the request with an empty third argument; the
                            // button text is not changed here.
                            EMHelper.getInstance().addContact(context, personalInfo.getEasemobAccount().toLowerCase(), "");
                        }
                    });
                    builder1.show();
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1
                            .setMessage(
                                    getString(R.string.confirm_delete_friend))
                            .setNegativeButton(getString(R.string.cancel), null);
                    builder1.setPositiveButton(getString(R.string.certain), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // After deletion, callRefresh resets the button to the add text so the
                            // next click offers adding again.
                            EMHelper.getInstance().deleteContact(context, personalInfo.getEasemobAccount().toLowerCase(), new HandlerCallBack() {
                                @Override
                                public void callRefresh() {
                                    addFriends.setText(getString(R.string.info_add_friend));
                                }
                            });
                        }
                    });
                    builder1.show();
                }
                break;
            case R.id.report:
                if (personalInfo == null)
                    return;

                if (getString(R.string.info_into_report).equals(report.getText())) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1
                            .setMessage(
                                    getString(R.string.confirm_into_report))
                            .setNegativeButton(getString(R.string.cancel), null);
                    builder1.setPositiveButton(getString(R.string.certain), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            EMHelper.getInstance().addUserToBlackList(
                                    context,
                                    personalInfo.getEasemobAccount().toLowerCase(),
                                    new HandlerCallBack() {
                                        @Override
                                        public void callRefresh() {
                                            report.setText(getString(R.string.remove_report));
                                        }
                                    });
                        }
                    });
                    builder1.show();
                } else {
                    // Removing from the black list runs without a confirmation dialog, unlike
                    // adding to it.
                    EMHelper.getInstance().removeUserFromBlackList(
                            context,
                            personalInfo.getEasemobAccount().toLowerCase(),
                            new HandlerCallBack() {
                                @Override
                                public void callRefresh() {
                                    report.setText(getString(R.string.info_into_report));
                                }
                            });
                }
                break;
        }
    }

    /**
     * Runs on the main thread and starts the fragment carried by the event through startFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentResultEvent event) {
        startFragment(event.fragment);
    }
}
