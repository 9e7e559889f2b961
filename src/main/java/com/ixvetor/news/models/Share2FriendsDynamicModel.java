/*
 * Shares a link to the friends feed as a life-share entry built from a title, source URL, image
 * URL and text. share copies its arguments into the request's lifeshare fields and posts it, and
 * the reply goes to the inherited mOnHttpListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.Share2FriendsDynamicApi;

public class Share2FriendsDynamicModel extends BaseModel {

    public Share2FriendsDynamicModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void share(String urlTitle, String fromUrl, String urlImg, String content) {
        Share2FriendsDynamicApi share2FriendsDynamicApi = new Share2FriendsDynamicApi(mOnHttpListener, rxObject);
        // The setters run in a different order from the arguments; content, the last argument,
        // becomes the lifeshare content.
        share2FriendsDynamicApi.setLifeshareContent(content);
        share2FriendsDynamicApi.setLifeshareFromUrl(fromUrl);
        share2FriendsDynamicApi.setLifeshareUrlImg(urlImg);
        share2FriendsDynamicApi.setLifeshareUrlTitle(urlTitle);
        HttpManager.getInstance().postAction(share2FriendsDynamicApi);
    }
}
