/*
 * Runs the floating icon's window calls on the looper of the thread that created this handler; the
 * no-argument Handler constructor needs that thread to have a looper. Message what codes 1 to 4
 * map to show, remove, make visible and hide. Any Exception or Error is logged rather than thrown,
 * so a failed window call does not end the looper.
 */
package com.qihoo.gamead;

import android.os.Handler;
import android.os.Message;

class FloatMessageHandler extends Handler
{
    FloatMessageHandler()
    {
        super();
    }

    public void handleMessage(Message msg)
    {
        try {
            switch (msg.what) {
                case 1:
                    FloatWindow.showFloatView(ForegroundMonitor.appContext);
                    break;

                case 2:
                    FloatWindow.removeFloatView();
                    break;

                case 3:
                    FloatWindow.setVisible();
                    break;

                case 4:
                    FloatWindow.setHidden();
                    break;
            }
        } catch (Exception e) {
            AdLogger.log("QSuspendSession", e);
        } catch (Error e) {
            AdLogger.log("QSuspendSession", e);
        }
    }
}
