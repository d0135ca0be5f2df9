package com.letv.component.player.b;

import android.content.Context;

/**
 * 播放组件的初始化：记下应用与设备的标识，供播放器上报时读取。
 */
public class d {

    private static d sInstance;

    private Context mContext;
    private String mAppKey;
    private String mAppType;
    private String mPartnerId;
    private String mDeviceId;

    private d() {
    }

    public static synchronized d a() {
        if (sInstance == null) {
            sInstance = new d();
        }
        return sInstance;
    }

    public void a(Context context, String appKey, String appType, String partnerId, String deviceId) {
        mContext = context;
        mAppKey = appKey;
        mAppType = appType;
        mPartnerId = partnerId;
        mDeviceId = deviceId;
    }
}
