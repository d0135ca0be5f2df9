/*
 * Sends an environment report with the device's current network class and blank longitude and
 * latitude, and treats DATA_PARSER_IS_NULL as success.
 */
package com.belviza.infinitemovies.stats;

import com.letv.http.bean.ResponseHolder;

public class NetworkRequest extends BaseStatsRequest {


    @Override
    public boolean execute() {
        String networkType = DeviceInfo.getNetworkClass(BigDataStats.getContext());
        // The network type is also stored in the bundle, but the post call takes it from the local
        // variable.
        putParam(StatsApi.NETWORK_TYPE, networkType);

        ResponseHolder<?> r = StatsApi.postEnv(null, networkType, "", "");
        // status 262 means the report was accepted
        if (r.getDataType() == ResponseHolder.DataType.DATA_PARSER_IS_NULL) {
            return true;
        }
        return false;
    }

}
