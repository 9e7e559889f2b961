package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.LikeCallback;
import com.ixvetor.news.entities.Like;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.presenter.GetLikeListPresenter;
import com.ixvetor.news.ui.adapters.FragmentListAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MeetLikeFragment extends BaseFragment implements View.OnClickListener, LikeCallback {
    @BindView(R.id.tl_tab)
    CommonTabLayout mTab;
    @BindView(R.id.base_action_lin)
    LinearLayout baseActionLin;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_left)
    Button btnLeft;

    public static MeetLikeFragment newInstance() {
        Bundle args = new Bundle();
        MeetLikeFragment fragment = new MeetLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String[] tabTitles = new String[2];
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<PersonalInfo> likeList = new ArrayList<>();
    private List<PersonalInfo> likeMeList = new ArrayList<>();
    private FragmentListAdapter adapter;
    private GetLikeListPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_meet_ilike;
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);
        tabTitles[0] = getString(R.string.i_like);
        tabTitles[1] = getString(R.string.like_me);
        PermissionUtils.adaptActionBar( baseActionLin, getActivity());
        fragments.add(MeetILikeFragment.newInstance(likeList));
        fragments.add(MeetLikeMeFragment.newInstance(likeMeList));

        mViewPager.setOffscreenPageLimit(fragments.size());
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new com.flyco.tablayout.entity.TabEntity(tabTitles[i], 0, 0));
        }
        mTab.setTabData(tabItems);
        mTab.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        btnLeft.setOnClickListener(this);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onLikeReceived(Like like) {
        likeList.addAll(like.like);
        likeMeList.addAll(like.likeMe);
        adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new GetLikeListPresenter(this);
        presenter.getLikeList(UserPrefs.getMemberId(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                goBack();
                break;
        }
    }
}
