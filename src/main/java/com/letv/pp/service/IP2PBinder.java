/*
 * Declares what a bound client can ask of the service: a rewritten play URL, port, version,
 * per-URL download state, upgrade percent and whether it is open. Stub is the Binder-side base
 * that implementations extend.
 */
package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * CloudService 对外提供的接口；Stub 是在本进程内绑定时交给客户端的 Binder。
 */
public interface IP2PBinder extends IInterface {

    String getCacheUrlWithData(String url, String type, String backup_url, String strExtraParam);

    String getLinkshellUrl(String url);

    long getServicePort();

    String getServiceVersion();

    long getStateDownloadedDuration(String url);

    double getStateDownloadedPercent(String url);

    long getStateLastReceiveSpeed(String url);

    long getStateTotalDuration(String url);

    long getStateUrgentReceiveSpeed(String url);

    int getUpgradePercent();

    boolean isOpen();

    abstract class Stub extends Binder implements IP2PBinder {

        public Stub() {
            // Registering this object under the interface's class name lets queryLocalInterface on
            // this binder return it directly inside the same process.
            attachInterface(this, IP2PBinder.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
