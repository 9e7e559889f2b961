/*
 * Formats a play error as readable multi-line text from a stats error bundle plus an optional
 * parameter bundle.
 */
package com.lecloud.sdk.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public final class PlayErrorFormatter {

    /**
     * 构建错误信息
     */
    public static String buildErrorMessage(Bundle statsErrorBundle, Bundle paramBundle) {
        String errorCode = statsErrorBundle.getString("error_code");
        String errorMsg = statsErrorBundle.getString("error_msg");
        String content = statsErrorBundle.getString("stats_content");
        StringBuilder sb = new StringBuilder("");
        // With params, a "param:" header comes first, then one " key=value" line for each key.
        if (paramBundle != null) {
            StringBuilder sbParam = new StringBuilder("");
            sbParam.append("param:" + "\n");
            Set<String> keys = paramBundle.keySet();
            for (String string : keys) {
                sbParam.append(" ").append(string).append("=").append(paramBundle.get(string)).append("\n");
            }
            sb.append(sbParam);
        }
        // Each of code, message and content is added only when non-empty; content gets no trailing
        // newline.
        if (!TextUtils.isEmpty(errorCode)) {
            sb.append(" errorCode:").append(errorCode).append("\n");
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append(" errorMsg:").append(errorMsg).append("\n");
        }
        if (!TextUtils.isEmpty(content)) {
            sb.append(" content:").append(content);
        }
        int errorWhat = statsErrorBundle.getInt("error_what", -1);
        String extra = statsErrorBundle.getString("error_extra", null);
        // The player frame part needs both error_what set to something other than the -1 default
        // and a non-null error_extra. Example: a bundle holding only error_code "500" yields "
        // errorCode:500\n".
        if (errorWhat != -1 && extra != null) {
            sb.append("\nPlayer frame error message:\n")
                    .append("what:")
                    .append(errorWhat)
                    .append(" extra:")
                    .append(extra);

        }

        return sb.toString();
    }

}
