package com.letv.component.player;

import android.content.Context;

/**
 * 播放器加载工厂：c_2.a() 取得工厂，a(context, type) 造出一个播放器视图。
 */
public class c_2 {

    private static c_2 sInstance;

    private c_2() {
    }

    public static synchronized c_2 a() {
        if (sInstance == null) {
            sInstance = new c_2();
        }
        return sInstance;
    }

    /**
     * 两种类型都由系统的 VideoView 播放；类型记在播放器上。
     */
    public PlayerController a(Context context, PlayerType type) {
        return new SystemVideoView(context, type);
    }
}
