/*
 * Per-task state holder; its fields default to null and false.
 */
package com.letv.component.player.callback;

/**
 * 一次上报任务的状态：所属播放器、视频尺寸的回调与尺寸是否已取得。
 */
public class DownloadTask {

    /**
     * 视频尺寸变化的回调
     */
    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    String playerId;
    OnSizeChangedListener sizeListener;
    boolean sizeReady;
}
