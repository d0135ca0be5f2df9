/*
 * Turns a connectivity broadcast into a network code for one of the two player screens: 0 for no
 * network, 1 for mobile, 2 for wifi and 4 for not handled. Code 4 covers a missing or empty
 * action, a null activity, any action other than CONNECTIVITY_ACTION, and a network kind that
 * matches no branch. The status argument is the previously returned code and suppresses repeated
 * toasts. On mobile, unless the activity's wifi-to-3G flag is set, playback is paused and a
 * traffic confirmation dialog is shown.
 */
package com.belviza.infinitemovies.ui.activity.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belviza.infinitemovies.R;
import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.util.DialogManager;
import com.belviza.infinitemovies.util.LogUtil;
import com.belviza.infinitemovies.util.NetworkUtils;
import com.belviza.infinitemovies.util.ToastUtil;

@SuppressLint("NewApi")
public class HandlerInterfaceImpl implements HandlerInterface {
    /**
     * log打印类名称
     */
    private static final String TAG = "HandlerInterfaceImpl";

    /**
     * 没有网
     */
    private final static int NO_NETWORK = 0;
    /**
     * 未处理的广播
     */
    private final static int NOT_HANDLED = 4;

    @Override
    public int checkNetwork(PlayActivityLive activity, Intent intent,
            PlayLiveController controller, DialogManager manager, int status) {
        // code starts as NO_NETWORK so the no-network branch returns 0; every other unmatched path
        // overwrites it with NOT_HANDLED.
        int code = NO_NETWORK;
        String action = intent.getAction();
        // The intent must not be null, since its action is read before the activity check.
        if (action == null || "".equals(action) || activity == null) {
            code = NOT_HANDLED;
        } else {
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int netType = NetworkUtils.getNetworkKind();
                LogUtil.error(TAG, "---------------netType-------------"
                        + netType);
                // 网络类型: 0无网络, 1 wifi, 2/3 移动网络
                if (netType == NetworkUtils.NETWORK_NONE) {
                    // Example: status 0 means no network was already reported, so no toast; a
                    // status of 1 or 2 shows the no-network toast once.
                    if (status != NO_NETWORK) {
                        // 没有网络可用
                        ToastUtil.showShortToast(MoviesApplication.getInstance(),
                                R.string.non_network_tip_del);
                    }
                    return code;
                } else if (NetworkUtils.NETWORK_MOBILE == netType
                        || NetworkUtils.NETWORK_MOBILE_4G == netType) {
                    // Mobile shows no toast; when the flag is true nothing is paused or shown, but
                    // 1 is still returned.
                    if (!activity.getWifiTo3GFlag()) {
                        // wifi到cmnet/cm3g
                        controller.isShow3GDialog = true;
                        controller.onPause();
                        manager.showLiveDialog(
                                controller,
                                false,
                                false,
                                R.string.use_traffic_net_playing_tip_confirm);
                    }
                    return 1;
                } else if (NetworkUtils.NETWORK_WIFI == netType) {
                    // Example: status 2 means wifi was already reported, so a repeated wifi
                    // broadcast shows no toast.
                    if (2 != status) {
                        ToastUtil.showShortToast(MoviesApplication.getInstance(),
                                R.string.connected_wifi);
                    }
                    return 2;
                }
            }
            // Reached for other actions and for a network kind outside the three branches.
            code = NOT_HANDLED;
        }
        return code;
    }

    @Override
    public int checkNetwork(PlayActivitySelfOwn activity, Intent intent,
            PlayMediaController controller, DialogManager manager, int status) {
        int code = NO_NETWORK;
        String action = intent.getAction();
        if (action == null || "".equals(action) || activity == null) {
            code = NOT_HANDLED;
        } else {
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int netType = NetworkUtils.getNetworkKind();
                LogUtil.error("HandlerInterfaceImpl",
                        "---------------netType-------------" + netType);
                // 网络类型: 0无网络, 1 wifi, 2/3 移动网络
                if (netType == NetworkUtils.NETWORK_NONE) {
                    if (status != NO_NETWORK) {
                        // 没有网络可用
                        ToastUtil.showShortToast(MoviesApplication.getInstance(),
                                R.string.non_network_tip_del);
                    }
                    return code;
                } else if (NetworkUtils.NETWORK_MOBILE == netType
                        || NetworkUtils.NETWORK_MOBILE_4G == netType) {
                    if (!activity.getWifiTo3GFlag()) {
                        // ismIsPause keeps an already paused controller from being paused again;
                        // the dialog is still shown either way.
                        if(!controller.ismIsPause()){
                        	controller.setmIsPause(true);
                        	controller.onPause();
                        }
                        manager.showMediaDialog(
                                controller,
                                false,
                                false,
                                R.string.use_traffic_net_playing_tip_confirm);
                    }
                    return 1;
                } else if (NetworkUtils.NETWORK_WIFI == netType) {
                    if (2 != status) {
                        ToastUtil.showShortToast(MoviesApplication.getInstance(),
                                R.string.connected_wifi);
                    }
                    return 2;
                }
            }
            code = NOT_HANDLED;
        }
        return code;
    }
}
