/*
 * Declares read-only accessors for a playable video: identifiers, title, per-type URLs, ad slot
 * numbers, purchase, preview and download settings, and attached cloud Video and CoverConfig
 * objects; it declares no setters.
 */
package com.lecloud.sdk.api.md.entity.vod;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;

import java.util.LinkedHashMap;

public interface VideoHolder {
    String getPa();

    String getAutoPlay();

    String getDefaultVtype();

    String getVideoId();

    String getTitle();

    /**
     * Because the map is a LinkedHashMap, iterating it gives the types in a fixed order.
     */
    LinkedHashMap<String, String> getVtypes();

    String getUrl(String vtype);

    String getUserId();

    String getUU();

    String getVU();

    String getPid();

    String getArk();

    String getCid();

    String getBusinessline();

    boolean isPano();

    int getSspid();

    int getNeedbuy();

    boolean isDownload();

    int getPreSlotid();

    int getPauseSlotid();

    String getVideoDuration();

    /**
     * 试看时长
     */
    int getTryLookTime();

    Video getCloudVideo();

    int getMowner();

    CoverConfig getCoverConfig();
}
