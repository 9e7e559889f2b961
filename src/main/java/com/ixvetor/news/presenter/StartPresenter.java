/*
 * Drives the welcome screen from an ad JSON string stored in preferences. checkSplashAd parses
 * that string, stores the first ad in the model, and tells the view which kind of ad to show and
 * whether it is marked as an ad. onResult handles a freshly fetched ad and, for type "2", makes
 * sure its file is in the ad cache, downloading it when needed. loadSplashAd shows the ad that
 * checkSplashAd stored.
 */
package com.ixvetor.news.presenter;

import android.text.TextUtils;

import com.ixvetor.libs.utils.FileCopyUtils;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.news.callback.WelcomeAdCallback;
import com.ixvetor.news.config.ActionLabels;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.entities.WelcomeAd;
import com.ixvetor.news.models.StartModel;
import com.ixvetor.news.navigation.JsonUtils;
import com.ixvetor.news.utils.AppHelper;

import java.io.File;
import java.util.List;

/**
 * 欢迎页面
 */
public class StartPresenter extends BasePresenter<WelcomeAdCallback, StartModel,WelcomeAd> {
    public StartPresenter(Object context) {
        super(context);
    }

    /**
     * 检测开屏广告
     */
    public void checkSplashAd() {
        String ad = SearchPrefs.getAppAd();
        if(TextUtils.isEmpty(ad)) {
            view.onWelcomeAdSkipped();
        } else {
            // Only the first entry is used, so the stored JSON must hold at least one ad.
            List<WelcomeAd> adList = (List) JsonUtils.parseList(ad, WelcomeAd.class);
            WelcomeAd iad = adList.get(0);
            int delay = iad.getWaImgSecond();
            model.setSplashAd(iad);
            // For type "1", a URL whose extension is gif, in any letter case, goes to
            // onWelcomeAdCountdown; any other extension goes to onWelcomeAdError. Both calls
            // receive the same delay.
            if (TextUtils.equals(iad.getWaType(),"1")) {
                String url = AppHelper.toAbsoluteUrl(iad.getWaImg());
                String ext = FileUtils.getExtension(url);
                if (ext.equalsIgnoreCase("gif")) {
                    view.onWelcomeAdCountdown(url, delay);
                } else {
                    view.onWelcomeAdError(url, delay);
                }
            }else {
                // For any other type, the view gets the cache directory joined with the stored
                // file value minus its extension.
                String url = ActionLabels.adCacheDir+"/"+ FileUtils.stripExtension(iad.getWaFile());
                view.onAdTextReceived(url);
            }
            if("1".equals(iad.getIsAd())) {
                view.onWelcomeAdShown(true);
            } else {
                view.onWelcomeAdShown(false);
            }
        }
    }

    @Override
    public void onResult(WelcomeAd result) {
        view.onWelcomeAdCached(result);

        // Only type "2" checks the cache; for every type the view is notified first.
        if(TextUtils.equals(result.getWaType(),"2")){
            String url = result.getWaFile();
            File file = new File(ActionLabels.adCacheDir+ FileUtils.getFileNameFromUrl(url));
            if(!file.exists()){
                //判断文件是否解压
                File fileUnzip = new File(ActionLabels.adCacheDir+ FileUtils.stripExtension(url));
                if(fileUnzip.exists()){
                    // When the extension-stripped path exists, FileCopyUtils.copyFile is called
                    // between the two cache paths; otherwise the model downloads the file.
                    FileCopyUtils.copyFile(ActionLabels.adCacheDir+ FileUtils.getFileNameFromUrl(url),ActionLabels.adCacheDir+ FileUtils.stripExtension(url));
                }else{
                    model.downWebAd(url);
                }
            }
        }
    }

    /**
     * 请求广告
     * @param addType
     */
    public void getAdvertisement(String addType){
        model.getAdvertisement(addType);
    }
    /**
     * Load splash ad and show it.
     */
    public void loadSplashAd() {
        // The view is not called while the model holds no ad, for example before checkSplashAd has
        // stored one.
        if (model.getSplashAd() != null) {
            view.onWelcomeAdReceived(model.getSplashAd());
        }
    }
    /**
     * 获取域名列表信息
     */
    public void getDomainList(){
        model.getDomainList();
    }
}
