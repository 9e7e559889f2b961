/*
 * Shows a bottom sheet with a row of share targets and a set of article actions, all built from
 * the fragment arguments. onCreateView runs the setup in order: initData reads the arguments and
 * swaps in the alternate tile order for language ids other than 1 and 7. Then initView wires the
 * action entries and adds one tile per label, and setDlgParams pins the window to the bottom at
 * full screen width. A platform tile calls showShare, which hands a ShareBean to the share helper;
 * on success it reports through TransmitPresenter and the optional OnShareClickListener. The
 * label, icon and platform-name arrays are index-aligned, and the platform array is one entry
 * shorter, so the last tile opens the friends-dynamic screen instead of sharing.
 */
package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.ImageUtils;
import com.ixvetor.libs.utils.images.CircleTransformation;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.TransmitCallback;
import com.ixvetor.news.config.ServerConfig;
import com.ixvetor.news.events.ReloadEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.presenter.TransmitPresenter;
import com.ixvetor.news.utils.AppHelper;
import com.lib.IOnBack;
import com.lib.ThirdFactory;
import com.lib.share.IThirdShare;
import com.lib.share.OnePlatformShare;
import com.lib.share.bean.ShareBean;

public class ShareDialog extends DialogFragment implements View.OnClickListener, TransmitCallback {
    private Activity mContext;
    private String[] mSplit;
    private OnShareClickListener mOnShareClickListener;
    private boolean mIsShowSetting;
    private String infoCentreId;
    private String title;
    private String url;
    private String content;
    private String imageUrl;
    private String state;
    private String tit;
    //头条
    private String isHrttTop; //1 表示头条，1的话是则显示
    private String informType;
    private String tophrttShare; //分享头条字段
    private String topLogoUrl; //不为空则加载头条图标

    private ThirdFactory mThirdFactory;
    private TransmitPresenter mTransmitPresenter;
    private String informTagId;
    private boolean mIsShowReport;
    private int transmitType;

    /**
     * Tile labels in default order; index i matches topListImg[i] and, for the first seven, the
     * platform name in topListTypt[i]. The eighth entry has no platform name, so its tile takes
     * the friends-dynamic branch in setTextP.
     */
    int[] topList = {
            R.string.ssdk_wechat, R.string.ssdk_qq, R.string.ssdk_wechatmoments, R.string.ssdk_facebook,
            R.string.ssdk_twitter, R.string.ssdk_sinaweibo, R.string.ssdk_qzone,
            R.string.make_friends_dynamic
    };
    int[] topListImg = {
            R.drawable.share_wechat, R.drawable.share_qq, R.drawable.share_wechatmoment, R.drawable.share_facebook,
            R.drawable.share_twitter, R.drawable.share_weibo, R.drawable.share_qzon,
            R.drawable.share_dynamic
    };
    /**
     * Seven platform names against eight labels; setTextP treats any position below this length as
     * a share target.
     */
    String[] topListTypt = {
            Wechat.NAME, QQ.NAME, WechatMoments.NAME, Facebook.NAME,
            Twitter.NAME, SinaWeibo.NAME, QZone.NAME,
    };
    //    英文的
    int[] topListEnglish = {
            R.string.ssdk_twitter, R.string.ssdk_facebook, R.string.ssdk_wechat, R.string.ssdk_qq, R.string.ssdk_wechatmoments,
            R.string.ssdk_sinaweibo, R.string.ssdk_qzone,
            R.string.make_friends_dynamic
    };
    /**
     * Alternate ordering used when the language id is neither 1 nor 7, starting with Twitter and
     * Facebook; it must stay aligned with topListEnglish and topListTyptEnglish just as the
     * default arrays are.
     */
    int[] topListImgEnglish = {
            R.drawable.share_twitter, R.drawable.share_facebook, R.drawable.share_wechat, R.drawable.share_qq, R.drawable.share_wechatmoment,
            R.drawable.share_weibo, R.drawable.share_qzon,
            R.drawable.share_dynamic
    };

    String[] topListTyptEnglish = {
            Twitter.NAME, Facebook.NAME, Wechat.NAME, QQ.NAME, WechatMoments.NAME, SinaWeibo.NAME, QZone.NAME,
    };

    /**
     * Reads every value from the arguments bundle, so getArguments() must be non-null, as
     * showShareSDKImg ensures by setting the bundle it is given. Missing strings stay null, and
     * the two booleans default to true.
     */
    private void initData() {
        mContext = getActivity();
        infoCentreId = getArguments().getString("infoCentreId");
        url = getArguments().getString("url");
        informTagId = getArguments().getString("informTagId");
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        imageUrl = getArguments().getString("imageUrl");
        state = getArguments().getString("state");
        transmitType = getArguments().getInt("transmitType");
        informType = getArguments().getString("informType");
        isHrttTop = getArguments().getString("isHrttTop");
        //头条分享字段
        tophrttShare = getArguments().getString("tophrttShare");
        topLogoUrl = getArguments().getString("topLogoUrl");
        mIsShowSetting = getArguments().getBoolean("isShowSettingInShare", true);
        mIsShowReport = getArguments().getBoolean("isShowReport", true);

        int cur_lang = PublicPrefs.getLanguageId(mContext);
        // Any language other than ids 1 and 7 swaps all three tile arrays together, which keeps
        // labels, icons and platform names index-aligned.
        if ((1 != cur_lang) && (7 != cur_lang)) {// 1：中文简体  7：中文
            topListImg = topListImgEnglish;
            topList = topListEnglish;
            topListTypt = topListTyptEnglish;
        }
    }

    /**
     * Wires the action entries to onClick, shows or hides each one from the arguments and the
     * language, and then appends the share tiles to ll_top. The checks run in a fixed order, and a
     * later check can override an earlier one.
     */
    private void initView(View view) {
        TextView report = (TextView) view.findViewById(R.id.tv_headline);
        TextView fontSwitch = (TextView) view.findViewById(R.id.font_switch);
        TextView tv_fontSetting = (TextView) view.findViewById(R.id.tv_font_setting);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
        TextView tv_copy_url = (TextView) view.findViewById(R.id.tv_copy_url);
        // When a logo URL is given, Glide loads it asynchronously, crops it to a circle and, once
        // it is ready, sets it as the 50dp top icon of the headline entry; until then the entry
        // keeps whatever icon it already has.
        if (!TextUtils.isEmpty(topLogoUrl)) {
            Glide.with(mContext)
                    .load(topLogoUrl)
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new CircleTransformation(mContext)})
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> c) {
                            Drawable drawable = new BitmapDrawable(bitmap);
                            drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 50.0F), DensityUtils.dp2px(mContext, 50.0F));
                            report.setCompoundDrawables(null, drawable, null, null);
                        }
                    });
        }
        report.setOnClickListener(this);
        fontSwitch.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        tv_fontSetting.setOnClickListener(this);
        tv_copy_url.setOnClickListener(this);
        int cur_lang = PublicPrefs.getLanguageId(mContext);
        if (1 != cur_lang && 7 != cur_lang) {
            fontSwitch.setVisibility(View.GONE);
        }
        // The font-setting entry stays only when the absolute form of the article URL contains one
        // of the known domains, as checked by isIntranet.
        if (!isIntranet(AppHelper.toAbsoluteUrl(url))) {
            tv_fontSetting.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(informType)) {
            tv_report.setVisibility(View.VISIBLE);
        }

        // Runs after the informType check, so the isShowReport argument, which defaults to true,
        // decides the report entry's final visibility.
        if (mIsShowReport) {
            tv_report.setVisibility(View.VISIBLE);
        } else {
            tv_report.setVisibility(View.GONE);
        }

        // The headline entry is made visible only when isHrttTop is the string "1"; otherwise it
        // keeps its inflated visibility.
        if ("1".equals(isHrttTop)) {
            report.setVisibility(View.VISIBLE);
        }


        View tvCancle = view.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        LinearLayout llTop = (LinearLayout) view.findViewById(R.id.ll_top);

        // Adds one tile per label; the last one (friends dynamic) is shown only for language ids 1
        // and 7. With the alternate arrays that tile is still added but set GONE.
        for (int i = 0; i < (topList.length); i++) {
            TextView textView = new TextView(getActivity());
            setTextP(textView, i);
            llTop.addView(textView);
            if (i == (topList.length - 1)) {
                if (cur_lang == 1) {
                    textView.setVisibility(View.VISIBLE);
                } else if (7 == cur_lang) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        // Applied last, so isShowSettingInShare=false hides all four action entries regardless of
        // the checks above.
        if (!mIsShowSetting) {
            report.setVisibility(View.GONE);
            fontSwitch.setVisibility(View.GONE);
            tv_fontSetting.setVisibility(View.GONE);
            tv_report.setVisibility(View.GONE);
        }
    }

    private boolean isIntranet(String url) {
        boolean isInside = false;

        String domainList = SearchPrefs.getDomainList();

        if (TextUtils.isEmpty(domainList)) {
            for (int i = 0; i < ServerConfig.domains.length; ++i) {
                String item = ServerConfig.domains[i];
                if (url.contains(item)) {
                    return true;
                }
            }
        } else {
            String[] split = domainList.split(",");

            for (int i = 0; i < split.length; ++i) {
                String item = split[i];
                if (url.contains(item)) {
                    isInside = true;
                    break;
                }
            }
        }


        return isInside;
    }


    /**
     * 设置dlg参数
     */
    private void setDlgParams() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();

        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);


        // Writes straight into the window's attribute object, so the dialog spans the full screen
        // width and sits at the bottom edge.
        params.width = DensityUtils.getScreenWidth(mContext);
        params.gravity = Gravity.BOTTOM;
    }


    /**
     * Styles a share tile from topList and topListImg at position and attaches its click handler;
     * the handler reads whichever arrays initData left in the fields.
     */
    private void setTextP(TextView txtRe, final int position) {
        txtRe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        txtRe.setTextColor(getResources().getColor(R.color.service_black));
        txtRe.setText(getString(topList[position]));
        txtRe.setGravity(Gravity.CENTER);
        Drawable drawable = getResources().getDrawable(topListImg[position]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtRe.setCompoundDrawables(null, drawable, null, null);
        txtRe.setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 5.0F));
        txtRe.setPadding(DensityUtils.dp2px(getActivity(), 12.0F), DensityUtils.dp2px(getActivity(), 12.0F), DensityUtils.dp2px(getActivity(), 12.0F), DensityUtils.dp2px(getActivity(), 12.0F));
        txtRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 6 map to a platform name; the ShareSDK Platform is looked up only
                // to pass its name to showShare.
                if (position < topListTypt.length) {
                    Platform platform = ShareSDK.getPlatform(topListTypt[position]);
                    showShare(platform.getName());
                } else if (position == topListImg.length - 1) {
                    if (TextUtils.equals("1", state)) {
                        tit = "";
                    }
                    boolean loggedIn = Navigator.checkLoggedIn(getActivity());
                    if (!loggedIn) {
                        return;
                    }
                    // The infoCentreId key receives informTagId, not the infoCentreId argument.
                    Bundle args = new Bundle();
                    args.putString("lifeshareUrlTitle", title);
                    args.putString("lifeshareUrlImg", imageUrl);
                    args.putString("lifeshareUrl", url);
                    args.putString("infoCentreId", informTagId);
                    Navigator.openShare2FriendsDynamic(mContext, args);
                }
                // Reached after a share starts or the friends screen opens; tiles dismiss the
                // dialog themselves rather than going through onClick.
                dismissAllowingStateLoss();
            }
        });
    }


    /**
     * Builds a ShareBean from the article fields and the chosen platform name, then passes it to a
     * one-platform share created by ThirdFactory. The callback is registered through handleBack
     * before oneShare is called. The cancel and failure callbacks do nothing.
     */
    private void showShare(String platform) {

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setType(platform);
        shareBean.setText(content);
        shareBean.setImageUrl(imageUrl);
        shareBean.setUrl(url);

        // Without an image URL, a local image path from ImageUtils is supplied instead.
        if (TextUtils.isEmpty(imageUrl)) {
            shareBean.setImagePath(ImageUtils.getShareImagePath(mContext));
        }

        // Created lazily on the first share and reused for later ones.
        if (mThirdFactory == null) {
            mThirdFactory = new ThirdFactory();
        }

        IThirdShare iThirdShare = mThirdFactory.creatShare(OnePlatformShare.class, mContext);
        iThirdShare.handleBack(new IOnBack() {
            @Override
            public void onSuccessBack() {
                // Calls transmit2 only for a known tag id when a user is stored; the listener, if
                // set, is notified either way.
                if (informTagId != null && UserPrefs.hasUser(mContext)) {
                    mTransmitPresenter.transmit2(informTagId);
                }

                if (mOnShareClickListener != null) {
                    mOnShareClickListener.shareSuccess();
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFalseBack(Throwable throwable) {

            }
        });
        iThirdShare.oneShare(shareBean);
    }


    /**
     * 显示dlg
     *
     * @param activity
     * @param bundle
     */
    public static ShareDialog showShareSDKImg(Activity activity, Bundle bundle) {
        // Arguments must be set before showDialog so initData can read them when the view is
        // created. The instance is returned so the caller can attach an OnShareClickListener,
        // which is only used later on share success.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setArguments(bundle);
        shareDialog.showDialog(activity);
        return shareDialog;
    }


    /**
     * dismiss dlg
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }


    /**
     * 处理点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dismisses on every click, including ids with no action; each case then opens its
        // follow-up from the stored Activity.
        dismissDialog();
        switch (v.getId()) {
            case R.id.tv_report:
                ReportDialog
                        .newInstance(informType, informTagId)
                        .showDialog(mContext);
                break;
            case R.id.tv_headline:
                // Needs both the headline share URL and a title, then opens that URL in the web
                // screen with state "1".
                if (tophrttShare != null && title != null) {
                    Bundle args = new Bundle();
                    args.putString("url", tophrttShare);
                    args.putString("state", "1");
                    Navigator.openWeb(getActivity(), args);
                }
                break;
            case R.id.font_switch:
                // Posts a ReloadEvent on the default EventBus for subscribers to act on; this
                // dialog does nothing else for this entry.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReloadEvent());
                break;
            case R.id.tv_font_setting:
                FontSettingDialog.newInstance(FontSettingDialog.TYPT_FONT_SEETTING, informType, informTagId).showDialog(mContext);
                break;
            case R.id.tv_copy_url:
                if (TextUtils.equals("1", state)) {
                    tit = "";
                }
                // Copies the raw url argument, not its absolute form, and confirms with a short
                // toast.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                cmb.setText(url);
                Toast.makeText(mContext, mContext.getString(R.string.copy_ok), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the enter and exit animation style on the window attributes before the dialog is
        // shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // requestWindowFeature has to run before the dialog's content is set, which happens after
        // onCreateView returns. The transparent background lets the inflated layout's own
        // background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dlg_share, null);
        // The presenter is created before any share can run, because the success callback calls
        // transmit2. initData must come before initView, because initView reads the arguments and
        // the language-swapped arrays.
        mTransmitPresenter = new TransmitPresenter(this);
        initData();
        initView(view);
        setDlgParams();

        return view;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public void showDialog(Activity context) {
        // Flushes pending fragment transactions so that isAdded reflects an earlier show call; a
        // second call on the same instance then does nothing instead of adding it again under the
        // tag "menudialog".
        context.getFragmentManager().executePendingTransactions();

        if (!isAdded()) {
            show(context.getFragmentManager(), "menudialog");
        }
    }


    /**
     * Notified from showShare's success callback after a platform share completes.
     */
    public interface OnShareClickListener {
        void shareSuccess();
    }

    /**
     * The transmit2 result is ignored; the method only fulfils the TransmitCallback contract.
     */
    @Override
    public void transmitSuccess(String ret) {
    }
}
