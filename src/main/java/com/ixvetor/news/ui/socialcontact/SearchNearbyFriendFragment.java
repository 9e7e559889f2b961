/*
 * Edits and applies the filter for a nearby-friend search. initData creates the presenter and asks
 * for the tags that can be chosen. When they arrive, onLableReceived stores them and
 * restoreScreenInfo fills the widgets from the ScreenInfo saved in ScreenInfoPrefs. The radio
 * group, seek bars, wheel dialogs, city pickers and tag check boxes then update the widgets and
 * the fields memberSex2, the age and height bounds, and chosenTags. The search button turns that
 * state into a ScreenInfo, posts it in a ScreenInfoEvent on EventBus and closes the screen.
 */
package com.ixvetor.news.ui.socialcontact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.LableCallback;
import com.ixvetor.news.prefs.ScreenInfoPrefs;
import com.ixvetor.news.entities.Lable;
import com.ixvetor.news.entities.ScreenInfo;
import com.ixvetor.news.events.FragmentShowEvent;
import com.ixvetor.news.events.ScreenInfoEvent;
import com.ixvetor.news.presenter.GetMemberChooseTagPresenter;
import com.ixvetor.news.ui.adapters.HobbyLabelAdapter;
import com.ixvetor.news.ui.mine.EditCityFragment;
import com.ixvetor.news.widgets.CustomGridView;
import com.ixvetor.news.widgets.Dialog.ConstellationChooseWheelViewDialog;
import com.ixvetor.news.widgets.SeekBarPressure;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchNearbyFriendFragment extends ToolBarFragment implements View.OnClickListener, LableCallback {

    @BindView(R.id.tv_edit_nationality)
    TextView tvEditNationality;
    @BindView(R.id.tv_edit_country)
    TextView tvEditCountry;
    @BindView(R.id.tv_edit_constellation)
    TextView tvEditConstellation;
    @BindView(R.id.tv_edit_emotion_state)
    TextView tvEditEmotionState;
    @BindView(R.id.et_income_l)
    EditText etIncomeL;
    @BindView(R.id.et_income_h)
    EditText etIncomeH;
    @BindView(R.id.gv_edit_lable)
    CustomGridView gvEditLable;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.seekbar_age)
    SeekBarPressure seekbarAge;
    @BindView(R.id.seekbar_height)
    SeekBarPressure seekbarHeight;
    @BindView(R.id.radioGroup)
    RadioGroup mGroup;
    @BindView(R.id.radio1)
    RadioButton mRdioAll;
    @BindView(R.id.radio2)
    RadioButton mRdioBoy;
    @BindView(R.id.radio3)
    RadioButton mRdioGirl;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    /**
     * Sex filter code set by the radio group listener: "0" for girls, "1" for boys and an empty
     * string for all. It stays null until that listener fires.
     */
    private String memberSex2;
    /**
     * The age and height bounds are taken from the saved filter when it is restored, and the seek
     * bar listeners set them when a bar moves.
     */
    private String ageMax;
    private String ageMin;
    private String heightMax;
    private String heightMin;
    /**
     * Tags the server offers, filled by onLableReceived and shown through labelAdapter.
     * restoreScreenInfo keeps only the saved tags that appear here.
     */
    private ArrayList<String> availableLabels = new ArrayList<>();
    private HobbyLabelAdapter labelAdapter;
    private GetMemberChooseTagPresenter presenter;
    /**
     * Tags the user picked. restoreScreenInfo replaces this list with the saved one, and tag
     * clicks add or remove entries without creating duplicates.
     */
    private List<String> chosenTags = new ArrayList<>();
    /**
     * Choices for the constellation wheel. The picked text is shown as it is and later copied into
     * the filter.
     */
    private String constellationNames[] = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座", "无"};
    private String[] emotionStates = {"单身", "已婚", "离婚"};


    /**
     * Reads the filter from the widgets. Any text equal to the no_Select string becomes an empty
     * string, and the income fields are taken raw. With includeChosenTags true, non-empty search
     * text is appended to chosenTags itself, so the field grows. For example, chosen tags [music]
     * with search text hiking give the filter [music, hiking].
     */
    private ScreenInfo buildScreenInfo(boolean includeChosenTags) {
        ScreenInfo screenInfo = new ScreenInfo();
        screenInfo.setMemberSex(memberSex2);
        String constellation = tvEditConstellation.getText().toString();
        screenInfo.setConstellation(context.getString(R.string.no_Select).equals(constellation) ? "" : tvEditConstellation.getText().toString());
        String location = tvEditCountry.getText().toString();
        screenInfo.setLocation(context.getString(R.string.no_Select).equals(location) ? "" : tvEditCountry.getText().toString());
        String nationality = tvEditNationality.getText().toString();
        screenInfo.setNationality(context.getString(R.string.no_Select).equals(nationality) ? "" : tvEditNationality.getText().toString());
        String status = tvEditEmotionState.getText().toString();
        screenInfo.setAffectiveState(context.getString(R.string.no_Select).equals(status) ? "" : tvEditEmotionState.getText().toString());
        screenInfo.setAgeL(ageMin);
        screenInfo.setAgeH(ageMax);
        screenInfo.setHeightH(heightMax);
        screenInfo.setHeightL(heightMin);
        screenInfo.setIncomeH(etIncomeH.getText().toString());
        screenInfo.setIncomeL(etIncomeL.getText().toString());
        if (includeChosenTags && !TextUtils.isEmpty(etSearch.getText().toString())) {
            chosenTags.add(etSearch.getText().toString());
        }
        screenInfo.setTag(chosenTags);
        return screenInfo;
    }

    public static SearchNearbyFriendFragment newInstance() {
        return new SearchNearbyFriendFragment();
    }

    private void initHeader() {
        presenter.getMemberChooseTag();
        setTitleText(getString(R.string.screen));
    }

    private void restoreScreenInfo() {
        ScreenInfo screenInfo = ScreenInfoPrefs.loadScreenInfo(context);
        // Sex code "1" checks boys and "0" checks girls. Any other value, null included, checks
        // all.
        if ("1".equals(screenInfo.getMemberSex())) {
            mRdioBoy.setChecked(true);
        } else if ("0".equals(screenInfo.getMemberSex())) {
            mRdioGirl.setChecked(true);
        } else {
            mRdioAll.setChecked(true);
        }
        ageMin = screenInfo.getAgeL();
        ageMax = screenInfo.getAgeH();
        heightMin = screenInfo.getHeightL();
        heightMax = screenInfo.getHeightH();
        // The label reads "all" unless both bounds are non-empty. Bounds 20 and 30 show as 20~30.
        if (TextUtils.isEmpty(screenInfo.getAgeL()) || TextUtils.isEmpty(screenInfo.getAgeH())) {
            tvAge.setText(context.getString(R.string.all));
        } else {
            tvAge.setText(screenInfo.getAgeL() + "~" + screenInfo.getAgeH());
        }
        if (TextUtils.isEmpty(screenInfo.getHeightL()) || TextUtils.isEmpty(screenInfo.getHeightH())) {
            tvHeight.setText(context.getString(R.string.all));
        } else {
            tvHeight.setText(screenInfo.getHeightL() + "~" + screenInfo.getHeightH());
        }

        // Empty saved text shows the no_Select string, which buildScreenInfo turns back into an
        // empty value.
        tvEditConstellation.setText(TextUtils.isEmpty(screenInfo.getConstellation()) ? context.getString(R.string.no_Select) : screenInfo.getConstellation());
        tvEditCountry.setText(TextUtils.isEmpty(screenInfo.getLocation()) ? context.getString(R.string.no_Select) : screenInfo.getLocation());
        tvEditEmotionState.setText(TextUtils.isEmpty(screenInfo.getAffectiveState()) ? context.getString(R.string.no_Select) : screenInfo.getAffectiveState());
        tvEditNationality.setText(TextUtils.isEmpty(screenInfo.getNationality()) ? context.getString(R.string.no_Select) : screenInfo.getNationality());
        etIncomeL.setText(screenInfo.getIncomeL());
        etIncomeH.setText(screenInfo.getIncomeH());
        // A missing saved tag list becomes an empty one.
        List<String> tagBuff = screenInfo.getTag() == null ? new ArrayList<String>() : screenInfo.getTag();
        // chosenTags and tagBuff are the same list, so the loop below removes from it in place.
        // Walking backwards keeps the indices not yet visited valid: [a, x, b] with offered tags a
        // and b drops x and leaves [a, b].
        chosenTags = tagBuff;
        //筛选已选择的tag，去除不存在的tag
        for (int i = tagBuff.size() - 1; i >= 0; i--) {
            if (!availableLabels.contains(tagBuff.get(i))) {
                chosenTags.remove(i);
            }
        }
        labelAdapter.setData(chosenTags, 7);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_nearby_creen_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only the three known button ids change memberSex2; any other id leaves it as it was.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == mRdioGirl.getId()) {
                    memberSex2 = "0";
                } else if (i == mRdioBoy.getId()) {
                    memberSex2 = "1";
                } else if (i == mRdioAll.getId()) {
                    memberSex2 = "";
                }
            }
        });
        labelAdapter = new HobbyLabelAdapter(context, availableLabels, chosenTags, this, 7);
        gvEditLable.setAdapter(labelAdapter);
        seekbarAge.setOnSeekBarChangeListener(new SeekBarPressure.OnRangeChangeListener() {
            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onRangeChanged(SeekBarPressure seekBarPressure, int seekbarLeftValue, int seekbarRightValue) {
                // Age bounds are the raw seek values, so a range from 18 to 35 stores "18" and
                // "35".
                ageMin = seekbarLeftValue + "";
                ageMax = seekbarRightValue + "";
                tvAge.setText(seekbarLeftValue + "~" + seekbarRightValue);
            }

            @Override
            public void onStopTrackingTouch() {
            }
        });

        seekbarHeight.setOnSeekBarChangeListener(new SeekBarPressure.OnRangeChangeListener() {
            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onRangeChanged(SeekBarPressure seekBarPressure, int seekbarLeftValue, int seekbarRightValue) {
                // seek bar steps are half centimetres starting at 150
                heightMin = (seekbarLeftValue / 2 + 150) + "";
                // Integer division drops the half step: positions 20 and 21 both give 160, and 40
                // gives 170.
                heightMax = (seekbarRightValue / 2 + 150) + "";
                tvHeight.setText(heightMin + "~" + heightMax);
            }

            @Override
            public void onStopTrackingTouch() {

            }
        });
    }

    @Override
    public void onLableReceived(Lable lable) {
        // New tags are appended to any already present. Restoring runs only now because saved tags
        // are checked against this list.
        availableLabels.addAll(lable.memberChoosableTagList);
        labelAdapter.notifyDataSetChanged();
        restoreScreenInfo();
    }

    @Override
    protected void initData() {
        presenter = new GetMemberChooseTagPresenter(this);
        initHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 0 and non-null data are used. Request code 2 sets nationality and
        // 3 sets country, matching the codes given to EditCityFragment, and the name comes in the
        // strResult extra.
        if (data != null) {
            if (resultCode == 0) {
                String cityName = data.getStringExtra("strResult");
                switch (requestCode) {
                    case 2:
                        tvEditNationality.setText(cityName);
                        break;
                    case 3:
                        tvEditCountry.setText(cityName);
                        break;
                }
            }
        }
    }

    @Override
    @OnClick({R.id.tv_edit_nationality, R.id.tv_edit_country, R.id.tv_edit_constellation, R.id.tv_edit_emotion_state,
            R.id.rl_edit_nationality, R.id.rl_edit_country, R.id.rl_edit_constellation, R.id.rl_edit_emotion_state, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_nationality:
            case R.id.rl_edit_nationality:
                // The picker gets this fragment and request code 2, which onActivityResult maps to
                // nationality.
                EventBus.getDefault().post(new FragmentShowEvent(EditCityFragment.newInstance(this, 2)));
                break;
            case R.id.tv_edit_country:
            case R.id.rl_edit_country:
                EventBus.getDefault().post(new FragmentShowEvent(EditCityFragment.newInstance(this, 3)));
                break;
            case R.id.tv_edit_emotion_state:
            case R.id.rl_edit_emotion_state:
                // The emotion choice reuses the constellation wheel dialog with the emotionStates
                // list.
                ConstellationChooseWheelViewDialog starChooseWheelViewDialog2 = new ConstellationChooseWheelViewDialog(context, emotionStates, new
                        ConstellationChooseWheelViewDialog.StarChooseInterface() {
                            @Override
                            public void getStart(String star) {
                                if (!star.equals(constellationNames[12])) {
                                    tvEditEmotionState.setText(star);
                                } else {
                                    tvEditEmotionState.setText("");
                                }

                            }
                        });
                starChooseWheelViewDialog2.showDateChooseDialog();
                break;
            case R.id.tv_edit_constellation:
            case R.id.rl_edit_constellation:
                ConstellationChooseWheelViewDialog starChooseWheelViewDialog = new ConstellationChooseWheelViewDialog(context, constellationNames, new
                        ConstellationChooseWheelViewDialog.StarChooseInterface() {
                            @Override
                            public void getStart(String star) {
                                tvEditConstellation.setText(star);
                            }
                        });
                starChooseWheelViewDialog.showDateChooseDialog();
                break;

            case R.id.btn_search:
                // The search text is folded into the tags before posting, and the screen closes
                // right after.
                EventBus.getDefault().post(new ScreenInfoEvent(buildScreenInfo(true)));
                finishScreen();
                break;

            case R.id.cb_lable:
                // Tag clicks carry the tag text and the check box in view tags. The box's new
                // state decides whether the tag is added or removed, and the contains checks keep
                // chosenTags free of duplicates.
                String tag = (String) view.getTag(R.id.transmit_model);
                CheckBox cbAffirmLable = (CheckBox) view.getTag(R.id.check_box);
                if (cbAffirmLable.isChecked()) {
                    if (!chosenTags.contains(tag)) {
                        chosenTags.add(tag);
                    }
                } else if (!cbAffirmLable.isChecked()) {
                    if (chosenTags.contains(tag)) {
                        chosenTags.remove(tag);
                    }
                }
                break;

        }
    }
}
