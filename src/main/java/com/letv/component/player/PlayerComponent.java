/*
 * Holds one process-wide set of player identifiers. getInstance lazily creates the shared instance
 * under the class lock, and init overwrites all five fields on each call, so the latest call wins.
 */
package com.letv.component.player;

import android.content.Context;

/**
 * 播放组件的初始化：记下应用与设备的标识，供播放器上报时读取。
 */
public class PlayerComponent {

    private static PlayerComponent sInstance;

    private Context mContext;
    private String mAppKey;
    private String mAppType;
    private String mPartnerId;
    private String mDeviceId;

    private PlayerComponent() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PlayerComponent getInstance() {
        if (sInstance == null) {
            sInstance = new PlayerComponent();
        }
        return sInstance;
    }

    public void init(Context context, String appKey, String appType, String partnerId, String deviceId) {
        mContext = context;
        mAppKey = appKey;
        mAppType = appType;
        mPartnerId = partnerId;
        mDeviceId = deviceId;
    }
}
