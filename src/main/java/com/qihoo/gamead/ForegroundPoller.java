/*
 * Background thread that, once a second, asks ForegroundMonitor to refresh the top activity and
 * turns changes into messages for eventHandler. It sends 1 when the target package comes to the
 * front and 2 when it leaves. When the top class is watched and the device is online it sends 3,
 * otherwise 4. The shared flags appForeground and floatHidden make each message fire only when the
 * state changes.
 */
package com.qihoo.gamead;

class ForegroundPoller extends Thread
{
    private final String targetPackage;

    ForegroundPoller(String packageName)
    {
        super();
        targetPackage = packageName;
    }

    public void run()
    {
        do {
            try {
                // The outer loop restarts polling after any caught exception, so the thread never
                // exits on its own.
                do {
                    sleep(1000L);
                    ForegroundMonitor.refreshTopActivity();
                    if (targetPackage.equals(ForegroundMonitor.topPackage)) {
                        if (!ForegroundMonitor.appForeground) {
                            ForegroundMonitor.appForeground = true;
                            ForegroundMonitor.eventHandler.sendEmptyMessage(1);
                        }
                        if (ForegroundMonitor.watchedClasses.contains(ForegroundMonitor.topClass)) {
                            if (NetworkUtils.isConnected(ForegroundMonitor.appContext)) {
                                if (!ForegroundMonitor.floatHidden) {
                                    ForegroundMonitor.floatHidden = true;
                                    ForegroundMonitor.eventHandler.sendEmptyMessage(3);
                                }
                            } else if (ForegroundMonitor.floatHidden) {
                                ForegroundMonitor.floatHidden = false;
                                ForegroundMonitor.eventHandler.sendEmptyMessage(4);
                            }
                        } else if (ForegroundMonitor.floatHidden) {
                            ForegroundMonitor.floatHidden = false;
                            ForegroundMonitor.eventHandler.sendEmptyMessage(4);
                        }
                    } else if (ForegroundMonitor.appForeground) {
                        ForegroundMonitor.appForeground = false;
                        // Resetting floatHidden when the package leaves lets message 3 fire again
                        // on its next return.
                        ForegroundMonitor.floatHidden = false;
                        ForegroundMonitor.eventHandler.sendEmptyMessage(2);
                    }
                } while (true);
            } catch (Exception e) {
                AdLogger.log("QSuspendSession", e);
            }
        } while (true);
    }
}
