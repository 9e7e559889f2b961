package com.lecloud.sdk.player;

public interface IMobileLivePlayer extends IMediaDataPlayer {

    /**
     * @param type 录制类型
     * @param param 录制保存路径
     * @return
     */
    public int startRecordStreamer(String type, String param);

    /**
     * Counterpart of startRecordStreamer; it also returns an int result.
     */
    public int stopRecordStreamer();
}
