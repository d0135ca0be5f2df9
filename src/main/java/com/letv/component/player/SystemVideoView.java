/*
 * Adapts VideoView to PlayerController. The constructor puts an internal prepared listener on
 * VideoView. It marks the stream prepared, hands the stored buffering and seek listeners to the
 * MediaPlayer, then calls the caller's prepared listener. The completion, error and info setters
 * fall through to VideoView's own methods. mPrepared is cleared by setVideoPath and release.
 */
package com.letv.component.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * 基于系统 VideoView 的播放器。VideoView 不直接提供缓冲与拖动完成的回调，
 * 这里在 onPrepared 时把它们挂到 MediaPlayer 上。
 */
class SystemVideoView extends VideoView implements PlayerController {

    /**
     * Stored for getType only; playback here does not read it.
     */
    private final PlayerType mType;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    private MediaPlayer.OnBufferingUpdateListener mBufferingListener;
    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
    private boolean mPrepared;

    SystemVideoView(Context context, PlayerType type) {
        super(context);
        mType = type;
        // Full size and centered, for a RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(lp);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mp != null) {
                    // These listeners are read only when a stream becomes prepared, so setting
                    // them later takes effect at the next prepare.
                    mp.setOnBufferingUpdateListener(mBufferingListener);
                    mp.setOnSeekCompleteListener(mSeekCompleteListener);
                }
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    PlayerType getType() {
        return mType;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // This does not call super, because super's slot holds the internal listener above;
        // replacing it would lose the buffering and seek hookup.
        mPreparedListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mBufferingListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mSeekCompleteListener = l;
    }

    @Override
    public void setVideoPath(String path) {
        // Cleared before loading, so canPause stays false until the new stream is prepared.
        mPrepared = false;
        super.setVideoPath(path);
    }

    /**
     * A prepared stream can be paused.
     */
    @Override
    public boolean canPause() {
        return mPrepared;
    }

    @Override
    public void release() {
        mPrepared = false;
        // stopPlayback stops the stream and releases VideoView's MediaPlayer.
        stopPlayback();
    }
}
