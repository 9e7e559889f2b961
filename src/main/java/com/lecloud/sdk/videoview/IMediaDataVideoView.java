/*
 * Extends the basic video view with definition switching, bundle-based data sources, a custom id
 * and report parameters.
 */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

/**
 * 点播播放器
 */
public interface IMediaDataVideoView extends IVideoView {

    void setRate(String definition);

    void setDataSource(Bundle bundle);

    void setCustomId(String customer);

    Bundle getReportParams();
}
