// Stands in for ShareSDK's OnekeyShare (not served by any registry): with a platform set, the
// share goes straight to that platform, whose stand-in reports it done to the callback. Without a
// known platform there is nothing to share to, and the callback is told of the error.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platformName;
    private PlatformActionListener callback;

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            if (callback != null) {
                final PlatformActionListener target = callback;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onError(null, Platform.ACTION_SHARE,
                                new IllegalArgumentException("no platform named " + platformName));
                    }
                });
            }
            return;
        }
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
