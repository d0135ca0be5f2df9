/*
 * Handles the result of a hardware decode report: return code 0 marks the report done for the
 * owner's player id together with this callback's type, codes 1 to 3 only write a log line, and
 * any other code does nothing.
 */
package com.letv.component.player.callback;

import com.letv.component.net.request.RequestCallback;
import com.letv.component.player.utils.HardDecodeUtils;
import com.letv.component.player.utils.LogUtils;

class HardDecodeCallback implements RequestCallback {

    final DownloadTask owner;
    final int type;

    HardDecodeCallback(DownloadTask owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onResult(int returnCode, String func, Object obj) {
        if (returnCode == 0) {
            //硬解上报成功
            HardDecodeUtils.markReported(owner.playerId, type);
            LogUtils.log("硬解上报成功");
        } else if (returnCode == 1) {
            LogUtils.log("数据错误，硬解上报成功");
        } else if (returnCode == 2) {
            LogUtils.log("网咯连接错误，硬解上报失败");
        } else if (returnCode == 3) {
            LogUtils.log("无网络，硬解上报失败");
        }
    }
}
