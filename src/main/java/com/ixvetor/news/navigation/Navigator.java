/*
 * Static entry points that move the app between screens in two ways: open* methods build an Intent
 * and start an Activity directly, while post* methods create a fragment and post it, wrapped in
 * one of several fragment event types, on the default EventBus, so whichever subscriber handles
 * that event type displays it. Extras travel under fixed string keys, so each receiving screen
 * must read the same keys. Login-gated flows call checkLoggedIn, which returns the result and on
 * failure already toasts and opens login, so callers only need to stop. handleTopModuleClick and
 * openLifeServiceItem dispatch on a numeric type to choose one of these routes. Stored state comes
 * only from UserPrefs and PublicPrefs.
 */
package com.ixvetor.news.navigation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.TimeUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.LifeServiceItem;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.entities.TopModule;
import com.ixvetor.news.events.FragmentBackEvent;
import com.ixvetor.news.events.FragmentHideEvent;
import com.ixvetor.news.events.FragmentPopEvent;
import com.ixvetor.news.events.FragmentReplaceEvent;
import com.ixvetor.news.events.FragmentResultEvent;
import com.ixvetor.news.events.FragmentShowEvent;
import com.ixvetor.news.events.FragmentStartEvent;
import com.ixvetor.news.ui.Life.CalendarFragment;
import com.ixvetor.news.ui.Life.FoodListFragment;
import com.ixvetor.news.ui.Life.LifeServiceListFragment;
import com.ixvetor.news.ui.Life.PublishingServiceFragment;
import com.ixvetor.news.ui.Life.SearchLifeFragment;
import com.ixvetor.news.ui.Life.TraveApplyActivity;
import com.ixvetor.news.ui.Life.TravelAmericaFragment;
import com.ixvetor.news.ui.Life.TravelComboFragment;
import com.ixvetor.news.ui.Life.TravelStrategyFragment;
import com.ixvetor.news.ui.Life.TravelTypeFragment;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.CitySelectActivity;
import com.ixvetor.news.ui.home.Infomation24HourFragment;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.Share2FriendsDynamicActivity;
import com.ixvetor.news.ui.mine.AddFriendFragment;
import com.ixvetor.news.ui.mine.BindPhoneActivity;
import com.ixvetor.news.ui.mine.ChangePasswdFragment;
import com.ixvetor.news.ui.mine.CheckTopTenStateActivity;
import com.ixvetor.news.ui.mine.CountryCodeFragment;
import com.ixvetor.news.ui.mine.EditCityFragment;
import com.ixvetor.news.ui.mine.EditHobbyFragment;
import com.ixvetor.news.ui.mine.EditInfoFragment;
import com.ixvetor.news.ui.mine.EditLableFragment;
import com.ixvetor.news.ui.mine.EditScanFragment;
import com.ixvetor.news.ui.mine.FindPwdFragment;
import com.ixvetor.news.ui.mine.ImpowerFragment;
import com.ixvetor.news.ui.mine.IntroduceTopTenActivity;
import com.ixvetor.news.ui.mine.LanguageActivity;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.news.ui.mine.MessageDetailFragment;
import com.ixvetor.news.ui.mine.MinePointActivity;
import com.ixvetor.news.ui.mine.MyCollectionFragment;
import com.ixvetor.news.ui.mine.MyCommentActivity;
import com.ixvetor.news.ui.mine.OldFindPwdFragment;
import com.ixvetor.news.ui.mine.OldLoginFragment;
import com.ixvetor.news.ui.mine.PersonalCenterActivity;
import com.ixvetor.news.ui.mine.PersonalizedSignFragment;
import com.ixvetor.news.ui.mine.PointDetailActivity;
import com.ixvetor.news.ui.mine.RegisterFragment;
import com.ixvetor.news.ui.mine.ShakeActivity;
import com.ixvetor.news.ui.mine.SignActivity;
import com.ixvetor.news.ui.mine.edit.PersonalNewsEditActivity;
import com.ixvetor.news.ui.socialcontact.AddAddressBookFragment;
import com.ixvetor.news.ui.socialcontact.ChatActivity;
import com.ixvetor.news.ui.socialcontact.ContactLisFragment;
import com.ixvetor.news.ui.socialcontact.DynamicDetailActivity;
import com.ixvetor.news.ui.socialcontact.DynamicListFragment;
import com.ixvetor.news.ui.socialcontact.MeetLikeFragment;
import com.ixvetor.news.ui.socialcontact.MyLocationActivity;
import com.ixvetor.news.ui.socialcontact.NearbyFriendFragment2;
import com.ixvetor.news.ui.socialcontact.NewFriendsMsgActivity;
import com.ixvetor.news.ui.socialcontact.PersonnalActivity;
import com.ixvetor.news.ui.socialcontact.QueryFriendSearchFragment;
import com.ixvetor.news.ui.socialcontact.ReportActivity;
import com.ixvetor.news.ui.socialcontact.SearchNearbyFriendFragment;
import com.ixvetor.news.ui.socialcontact.SnsNewMessageActivity;
import com.ixvetor.news.ui.socialcontact.SnsUploadFragment;
import com.ixvetor.news.ui.webview.AddPublishingWebActivity;
import com.ixvetor.news.ui.webview.TravelVacationWebActivity;
import com.ixvetor.news.ui.webview.WebActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and no instance members; every method is static, so the class is used without
 * creating an instance.
 */
public class Navigator {

    public static void showCountryCodeFragment() {
        // A replace event is posted here rather than a show event; the subscriber for
        // FragmentReplaceEvent decides how the country-code fragment goes on screen.
        EventBus.getDefault().post(new FragmentReplaceEvent(CountryCodeFragment.newInstance()));
    }

    /**
     * Routes a tap on a top module by its moduleType, which must be a decimal integer string:
     * parseInt throws NumberFormatException on null or non-numeric text, and any value without a
     * case, such as 3, 6 or 8, does nothing.
     */
    public static void handleTopModuleClick(Activity activity, TopModule module) {
        // Read once up front but used only by case 4, where checkLoggedIn has already passed
        // before getMobilePhone is called on it.
        User user = UserPrefs.getUser(activity);
        switch (Integer.parseInt(module.getModuleType())) {
            case 1:
                // The fixed service type "1" opens the life service list; no field of the module
                // is passed on.
                Navigator.postLifeServiceList("1");
                break;
            case 2:
                // true is handed to TravelAmericaFragment as its selection flag.
                Navigator.postLifeSelection(true);
                break;
            case 4://好运转盘
                // On false, checkLoggedIn has already shown the toast and opened login, so
                // breaking out is all that is left to do.
                if (!Navigator.checkLoggedIn(activity)) {
                    break;
                }
                // A logged-in user with no phone number is sent to bind one first;
                // TextUtils.isEmpty treats null and "" alike.
                if (TextUtils.isEmpty(user.getMobilePhone())) {//绑定手机号码
                    ToastUtils.show(activity, activity.getString(R.string.please_bind_phone));
                    openBindPhone(activity);
                    // Returns instead of breaking; the effect is the same because nothing follows
                    // the switch.
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.getString(R.string.point_draw));
                // Builds an absolute URL from the relative path plus area and time zone; with area
                // id 5 it ends in indexModel.do?&areaId=5&timezone= followed by whatever
                // TimeUtils.getTimeZone returns.
                bundle.putString("url", AppHelper.toAbsoluteUrl("/turntableService/indexModel.do") + "?&areaId=" + PublicPrefs.getAreaId(activity) + "&timezone=" + TimeUtils.getTimeZone());
                // This path sends state "1" with a title; the module-URL path below sends state
                // "4" and no title.
                bundle.putString("state", "1");
                Navigator.openWeb(activity, bundle);
                break;
            case 5://摇一摇
                if (!Navigator.checkLoggedIn(activity)) {
                    break;
                }
                Navigator.openShake(activity);
                break;
            case 7:
                Bundle bundle2 = new Bundle();
                // Opens the module's own URL as given, with no login check and no title extra.
                bundle2.putString("url", module.getUrl());
                bundle2.putString("state", "4");
                openWeb(activity, bundle2);
                break;
            case 100:
                // relId is passed as the service type id for TravelTypeFragment.
                Navigator.postLifeCategory(module.getRelId());
                break;
            // Types 101 to 109 share one route: each opens the food list with service type "1" and
            // the module's id, relId and name, so the type value itself is not passed on.
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
                Navigator.postFoodList("1",
                        module.getModuleId(),
                        module.getRelId(),
                        module.getModuleName());
                break;
        }
    }

    /**
     * Unlike openPersonalCenter, the "type" extra is fixed to "aboutVersionFragment", and the
     * new-version flag rides along as a boolean.
     */
    public static void openAboutVersion(Activity activity, boolean isNewVersion) {
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("type", "aboutVersionFragment");
        intent.putExtra("isNewVersion", isNewVersion);
        activity.startActivity(intent);
    }

    public static void openIntroduceTopTen(Context context) {
        context.startActivity(new Intent(context, IntroduceTopTenActivity.class));
    }

    /**
     * setFlags replaces any flags on the intent with the caller's value instead of adding to them.
     */
    public static void openSnsMessagesWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, SnsNewMessageActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Types 1 and 2 read different getters of the same item; any other serviceType opens nothing.
     */
    public static void openLifeServiceItem(Context context, int serviceType, LifeServiceItem lifeServiceItem) {
        switch (serviceType) {
            case 1:
                Bundle bundle = new Bundle();
                // Case 1 uses the details URL and title image, with the life_serve string as
                // header title.
                bundle.putString("url", lifeServiceItem.getDetailsUrl());
                bundle.putString("imageUrl", lifeServiceItem.getTitleImgUrl());
                bundle.putString("content", lifeServiceItem.getSubContent());
                bundle.putString("title", lifeServiceItem.getTitle());
                bundle.putString("headertitle", context.getString(R.string.life_serve));
                Navigator.openTravelVacationWeb(context, bundle);
                break;
            case 2:
                Bundle bundle1 = new Bundle();
                // Case 2 uses the travel-specific fields and also passes travelId and the company
                // coordinates, all as strings.
                bundle1.putString("url", lifeServiceItem.getTravelURL());
                bundle1.putString("imageUrl", lifeServiceItem.getTravelImg());
                bundle1.putString("content", lifeServiceItem.getSubContent());
                bundle1.putString("title", lifeServiceItem.getTravelTitle());
                bundle1.putString("travelId", lifeServiceItem.getTravelId());
                bundle1.putString("companyLatitude", lifeServiceItem.getCompanyLatitude());
                bundle1.putString("companyLongitude", lifeServiceItem.getCompanyLongitude());
                bundle1.putString("headertitle", context.getString(R.string.travel_title));
                Navigator.openTravelVacationWeb(context, bundle1);
                break;

        }
    }

    /**
     * news is passed through putExtra, so PersonalNews must be Parcelable or Serializable to
     * compile; operation goes as an int under "operation".
     */
    public static void openPersonalNewsEditor(Context context, int operation, PersonalNews news) {
        Intent intent = new Intent(context, PersonalNewsEditActivity.class);
        intent.putExtra("operation", operation);
        intent.putExtra("news", news);
        context.startActivity(intent);
    }

    public static void openTravelVacationWeb(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TravelVacationWebActivity.class);
        // putExtras copies every key of the bundle as a top-level extra, unlike the news-detail
        // methods, which nest the bundle under one key.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openWebWithFlags(Context context, Bundle bundle,int flagActivityClearTask) {
        Intent intent = new Intent(context, WebActivity.class);
        // The int goes straight to setFlags, so it replaces rather than adds to the intent's
        // flags.
        intent.setFlags(flagActivityClearTask);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openNewsDetails(Context context, InfoListBean infoListBean) {
        Bundle bundle = new Bundle();
        // The article URL is taken from getInfoContent, and the whole bean is also sent as a
        // Serializable.
        bundle.putString("url", infoListBean.getInfoContent());
        bundle.putSerializable("InfoListBean", infoListBean);
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        // With CLEAR_TOP, if NewsDetailsActivity is already in the task, the activities above it
        // are finished instead of a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The bundle is nested under "newsDetailsIntent" rather than merged, so the receiver must
        // unwrap that key to find "url".
        intent.putExtra("newsDetailsIntent", bundle);
        context.startActivity(intent);
    }

    public static void openNewsDetailsWithTransition(Context context, InfoListBean infoListBean, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", infoListBean.getInfoContent());
        bundle.putSerializable("InfoListBean", infoListBean);
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsDetailsIntent", bundle);
        // Shared-element transitions need API 21 and a non-null view; otherwise the activity
        // starts without the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            // context is cast to Activity here, so on API 21+ with a view a non-Activity context
            // throws ClassCastException; the view is paired with the name "shareNames", which the
            // target layout must also use for the animation to match.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                    view, "shareNames");
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    public static void openSign(Context context, SignInfo signInfo) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("sign_info", signInfo);
        context.startActivity(intent);
    }


    public static void openPersonalCenter(Context context, String type) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openPersonalCenterWithFlags(Context context, String type, int flagActivityClearTask) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        // The int replaces the intent's flags through setFlags; the "type" extra is set as in
        // openPersonalCenter.
        intent.setFlags(flagActivityClearTask);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same route as openNewsDetailsWithTransition, but the bundle holds only the bare URL and no
     * InfoListBean.
     */
    public static void openNewsUrlWithTransition(Context context, String url, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsDetailsIntent", bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                    view, "shareNames");
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    public static void openCheckTopTenState(Context context, String from, ApplyTopTenInfo dyhDatas) {
        Intent intent = new Intent(context, CheckTopTenStateActivity.class);
        intent.putExtra("from", from);
        // The apply info travels under "dyh_datas", and the origin string under "from".
        intent.putExtra("dyh_datas", dyhDatas);
        context.startActivity(intent);
    }

    public static void openReport(Context context, String informType, String informTagId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("informType", informType);
        intent.putExtra("informTagId", informTagId);
        context.startActivity(intent);
    }

    public static void openChat(Context context, String nickname, String memberId, String headInmgUrl) {
        // Chat opens only for a logged-in user; otherwise checkLoggedIn shows the login screen and
        // nothing else happens.
        if (Navigator.checkLoggedIn(context)) {
            Intent intent = new Intent(context, ChatActivity.class);
            // The member id goes under the "userId" key, and the nickname and avatar under "to_"
            // keys.
            intent.putExtra("userId", memberId);
            intent.putExtra("to_nickName", nickname);
            intent.putExtra("to_headImgUrl", headInmgUrl);
            context.startActivity(intent);
        }
    }

    public static void openAddPublishingWeb(Context context, String moduleId, String serviceTypeId, String serviceTypeName, boolean isEdit) {
        Intent intent = new Intent(context, AddPublishingWebActivity.class);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("serviceTypeId", serviceTypeId);
        // serviceTypeName becomes the "title" extra.
        intent.putExtra("title", serviceTypeName);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    public static void openPersonnal(Context context, String memberId, boolean isMemberId) {
        Intent intent = new Intent(context, PersonnalActivity.class);
        intent.putExtra("memberId", memberId);
        // The key is "IsMemberId" with a capital I, so the receiver must read that exact key.
        intent.putExtra("IsMemberId", isMemberId);
        context.startActivity(intent);
    }

    /**
     * Each URL is made absolute before wrapping, so relative server paths are accepted; an empty
     * list gives the viewer an empty list.
     */
    public static void showImagePreview(Context context, ArrayList<String> imageUrls, int position) {
        ArrayList<ImageItem> urls = new ArrayList<>();
        for (String url : imageUrls) {
            urls.add(new ImageItem(AppHelper.toAbsoluteUrl(url)));
        }

        // context is cast to FragmentActivity to reach its support fragment manager, so any other
        // Context type throws ClassCastException; the fragment is shown under the tag
        // "ImageViewFragment".
        ImageViewerFragment.newInstance(2, -1, -1, position, true, urls)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "ImageViewFragment");
    }

    public static void openMyComment(Context mContext, boolean isShowRedReplay) {
        Intent intent = new Intent();
        intent.putExtra("isShowRedReplay", isShowRedReplay);
        intent.setClass(mContext, MyCommentActivity.class);
        mContext.startActivity(intent);
    }
    public static void openMyCommentWithFlags(Context mContext, boolean isShowRedReplay,int applicationId) {
        Intent intent = new Intent();
        intent.putExtra("isShowRedReplay", isShowRedReplay);
        // The int parameter goes to setFlags, replacing the intent's flags before the target class
        // is set.
        intent.setFlags(applicationId);
        intent.setClass(mContext, MyCommentActivity.class);
        mContext.startActivity(intent);
    }

    public static void openMyLocationForResult(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), MyLocationActivity.class);
        intent.putExtras(bundle);
        // Started from the fragment, so the result comes back to that fragment's onActivityResult
        // with request code 0x11, which is 17.
        fragment.startActivityForResult(intent, 0x11);
    }

    public static void postEditCity(ToolBarFragment editInfoFragment, int reqCode) {
        // The calling fragment and reqCode are handed to EditCityFragment's factory, and the
        // result is posted as a pop event.
        EventBus.getDefault().post(new FragmentPopEvent(EditCityFragment.newInstance(editInfoFragment, reqCode)));
    }

    public static void openHotSpot(NewHotSpot newHotSpot) {
        // Hot spots reuse the food-list route with service type "1", passing serviceTypeId and
        // serviceTypeName where top modules pass relId and moduleName.
        Navigator.postFoodList("1",
                newHotSpot.getModuleId(),
                newHotSpot.getServiceTypeId(),
                newHotSpot.getServiceTypeName());
    }

    public static void postEditInfo(EditInfoFragment editInfoFragment, String info, int _type) {
        // PersonalizedSignFragment receives the EditInfoFragment that opened it, the current text
        // and _type.
        EventBus.getDefault().post(new FragmentPopEvent(PersonalizedSignFragment.newInstance(editInfoFragment, info, _type)));
    }

    public static void postEditHobby(EditInfoFragment editInfoFragment, List list, int _type) {
        EventBus.getDefault().post(new FragmentPopEvent(EditHobbyFragment.newInstance(editInfoFragment, list, _type)));
    }

    /**
     * Configures a PickConfig for the given caller object and calls build; the built value is not
     * kept, and the method returns nothing.
     */
    public static void openImagePicker(Object object, int maxnum, int pickMode, boolean isCropImg) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Cropped output is JPEG at quality 50 on the 0 to 100 scale, applied through cropOptions.
        options.setCompressionQuality(50);
        // Three grid columns, black toolbar and status bar, camera entry on and editing off; the
        // caller sets count, crop and mode.
        new com.wq.photo.widget.PickConfig.Builder (object)
                .maxPickSize(maxnum)
                .isNeedCrop(isCropImg)
                .spanCount(3)
                .toolbarColor(Color.parseColor("#000000"))
                .statusBarColor(Color.parseColor("#000000"))
                .isEditPicture(false)
                .cropOptions(options)
                .isNeedCamera(true)
                .pickMode(pickMode)
                .build();
    }

    /**
     * The request code goes only to the picker chain. The UCrop compression stays at 50.
     */
    public static void openImagePickerWithRequestCode(Object object, int maxnum, int pickMode, boolean isCropImg,int requestCode) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        // Same settings as openImagePicker, with requestCode added at the end of the chain.
        new com.wq.photo.widget.PickConfig.Builder (object)
                .maxPickSize(maxnum)
                .isNeedCrop(isCropImg)
                .spanCount(3)
                .toolbarColor(Color.parseColor("#000000"))
                .statusBarColor(Color.parseColor("#000000"))
                .isEditPicture(false)
                .cropOptions(options)
                .isNeedCamera(true)
                .pickMode(pickMode)
                .requestCode(requestCode)
                .build();
    }

    /**
     * Differs from openImagePicker in two settings: editing follows isEditPic, and the camera
     * entry is turned off.
     */
    public static void openImagePickerWithEdit(Object object, int maxnum, int pickMode, boolean isCropImg,boolean isEditPic) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        new com.wq.photo.widget.PickConfig.Builder (object)
                .maxPickSize(maxnum)
                .isNeedCrop(isCropImg)
                .spanCount(3)
                .toolbarColor(Color.parseColor("#000000"))
                .statusBarColor(Color.parseColor("#000000"))
                .isEditPicture(isEditPic)
                .cropOptions(options)
                .isNeedCamera(false)
                .pickMode(pickMode)
                .build();
    }

    public static void postMessageDetail(String messageId) {
        // Posted as a hide event; the subscriber for FragmentHideEvent decides how the message
        // detail is shown.
        EventBus.getDefault().post(new FragmentHideEvent(MessageDetailFragment.newInstance(messageId)));
    }

    public static void postSocialSearch(String lat, String lng) {
        // lat and lng are passed on as the same strings, with no parsing or checking.
        EventBus.getDefault().post(new FragmentShowEvent(NearbyFriendFragment2.newInstance(lat, lng)));
    }

    /**
     * Posted as a FragmentResultEvent: the dynamics of the member memberId (name and avatar for the
     * page).
     */
    public static void postSocialContact(String memberId, String petName, String avatar) {
        EventBus.getDefault().post(new FragmentResultEvent(DynamicListFragment.newInstance(memberId, petName, avatar)));
    }

    public static void postFoodList(String serviceType, String moduleId, String serviceTypeId, String titleName) {
        // Argument order follows FoodListFragment.newInstance: service type first, title last.
        EventBus.getDefault().post(new FragmentShowEvent(FoodListFragment.newInstance(serviceType, moduleId, serviceTypeId, titleName)));
    }

    public static void postPublishingService(String serviceTypeId, boolean isEdit) {
        EventBus.getDefault().post(new FragmentShowEvent(PublishingServiceFragment.newInstance(serviceTypeId, isEdit)));
    }

    public static void postLifeSelection(boolean isSelection) {
        EventBus.getDefault().post(new FragmentShowEvent(TravelAmericaFragment.newInstance(isSelection)));
    }

    public static void postOldLoginFragment() {
        EventBus.getDefault().post(new FragmentReplaceEvent(OldLoginFragment.newInstance()));
    }

    public static void openShake(Context context) {
        context.startActivity(new Intent(context, ShakeActivity.class));
    }

    /**
     * Generic web entry: every bundle key, such as url, title or state from the callers above,
     * becomes an extra.
     */
    public static void openWeb(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPersonalCenterIfAllowed(Context context, String type) {
        // Only language ids 1 and 7 open the personal center; any other id makes the call do
        // nothing, with no message.
        int languageId = PublicPrefs.getLanguageId(context);
        if (languageId == 1 || languageId == 7) {
            Intent intent = new Intent(context, PersonalCenterActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    public static void openDynamicDetail(Context context, String lifeshareId, int position) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        // position goes as an int extra next to the lifeshare id.
        intent.putExtra("lifeshareId", lifeshareId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void postEditLabel(EditInfoFragment editInfoFragment, List commonLableBeans, int _type) {
        EventBus.getDefault().post(new FragmentPopEvent(EditLableFragment.newInstance(editInfoFragment, commonLableBeans, _type)));
    }

    public static void postLifeCategory(String serviceTypeId) {
        EventBus.getDefault().post(new FragmentShowEvent(TravelTypeFragment.newInstance(serviceTypeId)));
    }

    public static void postSearchLife(String searchContent, String searchType, String serviceType, String type) {
        EventBus.getDefault().post(new FragmentShowEvent(SearchLifeFragment.newInstance(searchContent, searchType, serviceType, type)));
    }

    public static void postOldFindPwdFragment() {
        EventBus.getDefault().post(new FragmentReplaceEvent(OldFindPwdFragment.newInstance()));
    }

    public static void openPointDetail(Context context) {
        context.startActivity(new Intent(context, PointDetailActivity.class));
    }

    public static void openShare2FriendsDynamic(Context context, Bundle bundle) {
        Intent intent = new Intent(context, Share2FriendsDynamicActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openNewsUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        // Same route as openNewsUrlWithTransition, minus the transition.
        bundle.putString("url", url);
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsDetailsIntent", bundle);
        context.startActivity(intent);
    }

    public static void postLifeServiceList(String serviceTypeId) {
        EventBus.getDefault().post(new FragmentShowEvent(LifeServiceListFragment.newInstance(serviceTypeId)));
    }

    public static void postFindPwdFragment() {
        EventBus.getDefault().post(new FragmentReplaceEvent(FindPwdFragment.newInstance()));
    }

    public static void openTravelApply(Context context, String travelId) {
        Intent intent = new Intent(context, TraveApplyActivity.class);
        intent.putExtra("travelId", travelId);
        context.startActivity(intent);
    }

    /**
     * Returns whether UserPrefs holds a user; on false it also toasts please_Login and opens
     * LoginActivity, so callers just return or break.
     */
    public static boolean checkLoggedIn(Context context) {
        boolean hasUser = UserPrefs.hasUser(context);
        if (!hasUser) {
            ToastUtils.show(context, context.getString(R.string.please_Login));
            openLogin(context);
        }
        return hasUser;
    }

    public static void postRegisterFragment() {
        EventBus.getDefault().post(new FragmentReplaceEvent(RegisterFragment.newInstance()));
    }

    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task and makes MainActivity its
        // new root; NEW_TASK also lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void postAddAddressBookFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(AddAddressBookFragment.newInstance()));
    }

    public static void openLanguage(Context context) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    public static void postContactListFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(ContactLisFragment.newInstance()));
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP reuses a login screen already in the task by finishing the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void postAddFriendFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(AddFriendFragment.newInstance()));
    }

    public static void openNewFriendsMessages(Context context) {
        context.startActivity(new Intent(context, NewFriendsMsgActivity.class));
    }

    public static void postQueryFriendSearchFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(QueryFriendSearchFragment.newInstance()));
    }

    public static void openBindPhone(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    public static void postEditScanFragment() {
        EventBus.getDefault().post(new FragmentPopEvent(EditScanFragment.newInstance()));
    }

    public static void openCitySelect(Context context) {
        context.startActivity(new Intent(context, CitySelectActivity.class));
    }

    public static void postImpowerFragment() {
        // The impower and change-password screens go out as back events, collections as a start
        // event and the profile editors as pop events; each event type is routed by its own
        // subscriber.
        EventBus.getDefault().post(new FragmentBackEvent(ImpowerFragment.newInstance()));
    }

    public static void openMinePoint(Context context) {
        context.startActivity(new Intent(context, MinePointActivity.class));
    }

    public static void postMyCollectionFragment() {
        EventBus.getDefault().post(new FragmentStartEvent(MyCollectionFragment.newInstance()));
    }

    public static void openSnsMessagesIfLoggedIn(Context context) {
        if (Navigator.checkLoggedIn(context)) {
            // Same target as openSnsMessagesWithFlags, without flags and only after the login
            // check passes.
            context.startActivity(new Intent(context, SnsNewMessageActivity.class));
        }
    }

    public static void postChangePasswdFragment() {
        EventBus.getDefault().post(new FragmentBackEvent(ChangePasswdFragment.newInstance()));
    }

    public static void postInfomation24HourFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(Infomation24HourFragment.newInstance()));
    }

    public static void postSearchNearbyFriendFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(SearchNearbyFriendFragment.newInstance()));
    }

    public static void postMeetLikeFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(MeetLikeFragment.newInstance()));
    }

    public static void postLifeEntryFragment() {
        // Posts TravelComboFragment, built with no arguments, as a show event.
        EventBus.getDefault().post(new FragmentShowEvent(TravelComboFragment.newInstance()));
    }

    public static void postLifeListFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(TravelStrategyFragment.newInstance()));
    }

    public static void postCalendarFragment() {
        EventBus.getDefault().post(new FragmentShowEvent(CalendarFragment.newInstance()));
    }

    public static void postSnsUploadFragment() {
        // Posts SnsUploadFragment, built with no arguments, as a show event.
        EventBus.getDefault().post(new FragmentShowEvent(SnsUploadFragment.newInstance()));
    }
}
