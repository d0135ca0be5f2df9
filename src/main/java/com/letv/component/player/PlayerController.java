/*
 * The contract callers use to drive playback without knowing the concrete view. Its listener
 * setters take MediaPlayer's listener types, and VideoViewBuilder.build returns an implementation.
 */
package com.letv.component.player;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 播放器控制接口：VideoViewBuilder 造出的播放器视图都实现它。
 */
public interface PlayerController {

    /**
     * The view to add to a layout. SystemVideoView returns itself.
     */
    View getView();

    void setVideoPath(String path);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener l);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener l);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l);

    void setOnErrorListener(MediaPlayer.OnErrorListener l);

    void setOnInfoListener(MediaPlayer.OnInfoListener l);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l);

    void start();

    void pause();

    boolean canPause();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    /**
     * The position is in milliseconds, like getDuration and getCurrentPosition.
     */
    void seekTo(int msec);

    /**
     * 停止播放并释放播放器
     */
    void release();
}
