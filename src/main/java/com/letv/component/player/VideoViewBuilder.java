/*
 * A lazily created shared factory; build returns a new player view on every call.
 */
package com.letv.component.player;

import android.content.Context;

/**
 * 播放器加载工厂：VideoViewBuilder.getInstance() 取得工厂，build(context, type) 造出一个播放器视图。
 */
public class VideoViewBuilder {

    private static VideoViewBuilder sInstance;

    private VideoViewBuilder() {
    }

    /**
     * The factory holds no state, so sharing it between callers affects nothing.
     */
    public static synchronized VideoViewBuilder getInstance() {
        if (sInstance == null) {
            sInstance = new VideoViewBuilder();
        }
        return sInstance;
    }

    /**
     * 两种类型都由系统的 VideoView 播放；类型记在播放器上。
     */
    public PlayerController build(Context context, PlayerType type) {
        return new SystemVideoView(context, type);
    }
}
