/*
 * Fills a slider with one page per NewBanner in the inherited list, showing the banner image, an
 * optional caption and an ad label. A tap first reports the banner through the presenter's
 * addAdInfo, then routes on the banner's target type string. Types 1 and 5 open a news URL, types
 * 2 and 3 open a web page, and types 4 and 6 ask the presenter for data. The presenter is built
 * with this adapter as its callback, and the two callback methods open the travel vacation web
 * view from the data they receive. activity serves navigation, resources and screen metrics, so it
 * must be the Activity hosting the slider.
 */
package com.ixvetor.news.ui.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotInfoCallback;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.GetLifeServicePresenter;
import com.lib.share.bean.ShareBean;

public class BannerSliderAdapter extends com.daimajia.slider.SliderAdapter implements HotSpotInfoCallback {


    private ImageLoader imageLoader;
    private final CyApplication app;
    private Activity activity;
    private final GetLifeServicePresenter presenter;
    private int mode;

    public BannerSliderAdapter(Activity context, int mode) {
        super(context);
        activity = context;
        this.mode = mode;
        this.app = CyApplication.getInstance();
        this.imageLoader = new ImageLoader(context);
        presenter = new GetLifeServicePresenter(this);
    }


    /**
     * The banner is captured per page. A null banner makes the tap do nothing, and a target type
     * outside 1 to 6 only records the tap through addAdInfo.
     */
    private View.OnClickListener createBannerClickListener(final NewBanner banner) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (banner == null)
                    return;
                presenter.addAdInfo(banner.getAiId(), banner.getAiType());
                switch (banner.getAiToType()) {
                    case "1":
                        Navigator.openNewsUrl(activity, banner.getAiToUrl());
                        break;
                    case "2":
                        // Type 2 attaches a ShareBean built from the banner's image, title and
                        // URL, with isShowSettingInShare set to false. Type 3 opens the same URL
                        // with state 1 but without share data.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", banner.getAiToUrl());
                        bundle.putString("state", "1");
                        ShareBean bean = new ShareBean();
                        bean.setImg(banner.getBaImg());
                        bean.setTitle(banner.getAiTitle());
                        bean.setUrl(banner.getAiToUrl());
                        bundle.putSerializable("shareBean", bean);
                        bundle.putBoolean("isShowSettingInShare", false);
                        Navigator.openWeb(activity, bundle);
                        break;

                    case "3":
                        // bundle was declared under case 2, but the whole switch body is one
                        // scope, so case 3 assigns the same variable instead of declaring it
                        // again.
                        bundle = new Bundle();
                        bundle.putString("url", banner.getAiToUrl());
                        bundle.putString("state", "1");
                        Navigator.openWeb(activity, bundle);
                        break;
                    case "4":
                        // Nothing opens here. The presenter fetches the data and replies through
                        // this adapter's callback methods, and case 6 works the same way.
                        presenter.getLifeService(banner.getAiToId2(), banner.getAiToId());
                        break;
                    case "5":
                        Navigator.openNewsUrl(activity, banner.getAiToUrl());
                        break;
                    case "6":
                        presenter.getTravel(banner.getAiToId());
                        break;
                }
            }
        };
        return listener;
    }

    @Override
    public void onHotSpotInfoReceived(NewHotSpotInfo info) {
        // Copies the detail URL, title image, sub-content and title into the bundle and uses the
        // service type name as headertitle before opening the travel vacation web view.
        Bundle bundle = new Bundle();
        bundle.putString("url", info.getDetailsUrl());
        bundle.putString("imageUrl", info.getTitleImgUrl());
        bundle.putString("content", info.getSubContent());
        bundle.putString("title", info.getTitle());
        bundle.putString("headertitle", info.getServiceTypeName());
        Navigator.openTravelVacationWeb(activity, bundle);
    }

    @Override
    public void onTravelReceived(Travel travel) {
        // A null travel result is ignored and no screen opens. Otherwise the travel id and company
        // coordinates are passed along, with a fixed header title taken from resources.
        if (travel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", travel.getTravelURL());
            bundle.putString("imageUrl", travel.getTravelImg());
            bundle.putString("content", travel.getSubContent());
            bundle.putString("title", travel.getTravelTitle());
            bundle.putString("travelId", travel.getTravelId());
            bundle.putString("companyLatitude", travel.getCompanyLatitude());
            bundle.putString("companyLongitude", travel.getCompanyLongitude());
            bundle.putString("headertitle", activity.getString(R.string.specific));
            Navigator.openTravelVacationWeb(activity, bundle);
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Builds one page per call from list.get(position), so the inherited list must hold
        // NewBanner objects. The view is added to the container here before it is returned as the
        // page's key.
        View view = LayoutInflater.from(this.activity).inflate(
                R.layout.render_type_text, null);
        ImageView imgContent = (ImageView) view
                .findViewById(R.id.daimajia_slider_image);
        TextView adBanner = (TextView) view.findViewById(R.id.tv_bannerAd);
        TextView tvContent = (TextView) view
                .findViewById(R.id.description);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.description_layout);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The caption width shrinks by list.size() times 48 px on screens wider than 1000 px, and by
        // 23 px otherwise. For example, 1080 px with list.size() of 4 gives 888 px, and 720 px with 4
        // gives 628 px.
        if (dm.widthPixels > 1000) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels - 48 * list.size(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvContent.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels - 23 * list.size(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvContent.setLayoutParams(layoutParams);
        }

        // FIT_XY stretches the image to fill the view and does not keep its aspect ratio.
        imgContent.setScaleType(ImageView.ScaleType.FIT_XY);
        final NewBanner newBanner = (NewBanner) list.get(position);
        // An empty title drops the caption background. Any other title, including null, gets the
        // rectangular background, because "".equals(null) is false.
        if ("".equals(newBanner
                .getAiTitle())) {
            llContent.setBackgroundDrawable(null);
        } else {
            llContent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangular));
        }
        tvContent.setText(newBanner
                .getAiTitle());
        String imgUrl = newBanner.getBaImg();
        if (mode == 1) {
        }
        imageLoader.displayBanner(imgUrl, imgContent);
        // Only an isAd of exactly "1" shows the ad label; GONE hides the label without reserving
        // space.
        if ("1".equals(newBanner.getIsAd())) {
            adBanner.setVisibility(View.VISIBLE);
        } else {
            adBanner.setVisibility(View.GONE);
        }
        // The listener is bound to this page's banner, so each page routes to its own target.
        imgContent.setOnClickListener(createBannerClickListener(newBanner));
        container.addView(view);
        return view;
    }
}
