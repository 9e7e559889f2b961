/*
 * Listener with seven WelcomeAd handlers: two take a WelcomeAd, others a key and int, a boolean, a
 * string, a url with an int, or nothing.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.WelcomeAd;

public interface WelcomeAdCallback {
    void onWelcomeAdReceived(WelcomeAd welcomeAd);
    void onWelcomeAdError(String key, int formCache);
    void onWelcomeAdShown(boolean isShow);
    void onAdTextReceived(String text);
    void onWelcomeAdCountdown(String url, int time);
    void onWelcomeAdCached(WelcomeAd welcomeAd);
    void onWelcomeAdSkipped();
}
