/*
 * Supports app start-up: it fetches the system domain list, fetches welcome ads for an area,
 * downloads an ad web page into the ad cache and holds a splash ad. The getDomainList reply is a
 * JSON string whose urls array is joined with commas and stored in SearchPrefs. The
 * getAdvertisement reply, a list of WelcomeAd, is stored in SearchPrefs as JSON, and its first
 * entry goes to the result callback. The splash ad field is only read and written through its
 * getter and setter.
 */
package com.ixvetor.news.models;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.net.download.DownloadManager;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.libs.utils.Logger;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.config.ActionLabels;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.entities.WelcomeAd;
import com.ixvetor.news.models.imodel.IStartModel;
import com.ixvetor.news.navigation.JsonUtils;
import com.ixvetor.news.net.actionapi.GetDomainListApi;
import com.ixvetor.news.net.actionapi.StartAdApi;

import java.util.List;

public class StartModel extends BaseModel implements IStartModel {

    private WelcomeAd mSplashAd;

    HttpCallback<String> mStringOnHttpListener = new HttpCallback<String>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String json) {

            // Expects a JSON object with a urls array. For urls ["a","b","c"], the loop appends a
            // comma after every element except the last and builds "a,b,c"; an empty array stores
            // an empty string.
            JSONArray jsonArray = JSON.parseObject(json).getJSONArray("urls");
            StringBuilder builder = new StringBuilder();
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                if (i < size-1) {
                    builder.append(jsonArray.get(i).toString()).append(",");
                } else {
                    builder.append(jsonArray.get(i).toString());
                }
            }
            SearchPrefs.setDomainList(builder.toString());
        }

    };





    /**
     * This field hides BaseModel's mOnHttpListener inside StartModel, so getAdvertisement posts
     * with this typed handler.
     */
    HttpCallback<List<WelcomeAd>> mOnHttpListener = new HttpCallback<List<WelcomeAd>>() {

        @Override
        public void onError(Throwable e) {
            Logger.getInstance(getClass()).buildLogMessage("获取广告集合异常");
        }

        @Override
        public void onNext(List<WelcomeAd> welcomeAds) {
            // With an empty list nothing is stored and the result callback is not called, so any
            // ad list saved earlier stays in SearchPrefs.
            if (!welcomeAds.isEmpty()) {
                SearchPrefs.setAppAd(JsonUtils.toJson(welcomeAds));
                WelcomeAd welcomeAd = welcomeAds.get(0);
                mOnResultListener.onResult(welcomeAd);
            }
        }
    };

    public StartModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    /**
     * 获取系统域名集合
     */
    @Override
    public void getDomainList() {
        GetDomainListApi api = new GetDomainListApi(mStringOnHttpListener,rxObject);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void getAdvertisement(String areaId) {
        StartAdApi startAdApi = new StartAdApi(mOnHttpListener, rxObject);
        startAdApi.setAreaId(areaId);
        HttpManager.getInstance().postAction(startAdApi);
    }

    /**
     * 加载广告网页
     */
    public void downWebAd(String url) {
        DownloadManager.getInstance().clearCache(ActionLabels.adCacheDir);
        // The cache is cleared just before this, so the directory holds only this download. The
        // file takes the URL's file name, and the last argument is the cache directory plus the
        // URL with its extension stripped.
        DownloadManager.getInstance().download(url, ActionLabels.adCacheDir + FileUtils.getFileNameFromUrl(url), ActionLabels.adCacheDir + FileUtils.stripExtension(url));
    }

    /**
     * 启动图广告
     */
    public WelcomeAd getSplashAd() {
        return mSplashAd;
    }

    public void setSplashAd(WelcomeAd splashAd) {
        this.mSplashAd = splashAd;
    }
}
