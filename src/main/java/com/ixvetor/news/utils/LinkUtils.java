/*
 * Finds the first URL-like text in a string and turns it into a colored clickable span that opens
 * the in-app web page. createLinkSpan calls extractUrl to locate the link. The click handler adds
 * an http scheme when it is missing and passes the url with state "3" to Navigator.openWeb.
 */
package com.ixvetor.news.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.plugin.sns.bean.TxtClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkUtils {

    public static SpannableString createLinkSpan(final Context context, final String text) {
        final String link = extractUrl(text);
        SpannableString ss = new SpannableString(text);
        if (!link.isEmpty()) {
            int begin = text.indexOf(link);
            // end is the index of the link's last character, and end + 1 is the span's exclusive
            // end. A 10-character link found at index 4 covers indices 4 to 13, with span end 14.
            int end = begin + link.length() - 1;
            System.out.println("begin:" + begin + ",end:" + end);
            TxtClickableSpan clickableSpan = new TxtClickableSpan(context.getResources().getColor(R.color.sns_url_color));
            ss.setSpan(clickableSpan, begin, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickableSpan.setOnClick(new TxtClickableSpan.clickListener() {

                @Override
                public void onClick(View v) {
                    String campaignUrl = extractUrl(text);
                    if (!link.startsWith("http")) {
                        campaignUrl = "http://" + link;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", campaignUrl);
                    bundle.putString("state", "3");
                    Navigator.openWeb(context, bundle);
                }
            });
        }
        return ss;
    }

    /**
     * Returns the first match of the pattern in the text, or "" for null, empty or unmatched
     * input.
     */
    public static String extractUrl(CharSequence url) {
        String ret = "";
        if (TextUtils.isEmpty(url)) {
            return ret;
        }

        // optional http(s)://, host with a 2-4 letter top-level domain, optional port and path
        final String pattern = "((http[s]{0,1})(://){0,1}[a-zA-Z0-9\\.\\-]+\\." + "([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)"
                        + "|([a-zA-Z0-9\\.\\-]+\\." + "([a-zA-Z]{2,4})(:\\d+)?"
                        + "(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";

        // The second alternative needs no scheme, so words joined by a dot, such as a file name,
        // can also be returned as a link.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(url.toString());
        if (m.find()) {
            ret = m.group(0);
            ret = m.group(0);
        }
        return ret;
    }
}
