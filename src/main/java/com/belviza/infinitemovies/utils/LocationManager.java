/*
 * Turns the device's last known network location into a city name. The constructor reads the
 * position and starts a CityTask at once, which sends it to the server through MoviesHttpApi with
 * CityParser. On a result the city goes into MoviesApplication.sessionKey and listener.onSuccess;
 * a null result or a network, error or empty-data callback goes to listener.onTimeout.
 * stopLocation cancels the task.
 */
package com.belviza.infinitemovies.utils;

import android.content.Context;
import android.location.Location;

import com.belviza.infinitemovies.application.MoviesApplication;
import com.belviza.infinitemovies.location.LocationListener;
import com.belviza.infinitemovies.model.StringHolder;
import com.belviza.infinitemovies.network.api.MoviesHttpApi;
import com.belviza.infinitemovies.parser.CityParser;
import com.belviza.infinitemovies.request.AsyncRequestTask;
import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.ResponseHolder;

/**
 * 定位: 把设备最后已知的位置(纬度,经度; 没有时为空串)交给服务端换成城市名,
 * 城市名存进MoviesApplication.sessionKey供请求的city参数使用。
 * 成功回调onSuccess, 失败或没有结果回调onTimeout。
 */
public class LocationManager {

    private static final String TAG = "MyLocationManager";

    private final LocationListener listener;
    private CityTask task;

    public LocationManager(Context context, LocationListener listener) {
        this.listener = listener;
        task = new CityTask(context, getLastLocation(context));
        task.start();
    }

    private static String getLastLocation(Context context) {
        try {
            android.location.LocationManager lm = (android.location.LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider is read and no new fix is requested, so the position can
            // be old or missing.
            Location location = lm.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // Example: latitude 39.9 and longitude 116.4 give "39.9,116.4"; with no location
                // the server gets an empty string.
                return location.getLatitude() + "," + location.getLongitude();
            }
        } catch (Exception e) {
            // 没有定位权限或定位服务
            LogUtil.error(TAG, "no location " + e);
        }
        return "";
    }

    /**
     * 停止定位, 之后不再回调
     */
    public void stopLocation() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private class CityTask extends AsyncRequestTask<StringHolder> {
        private final String location;

        CityTask(Context context, String location) {
            super(context);
            this.location = location;
        }

        @Override
        public ResponseHolder<StringHolder> doInBackground() {
            return MoviesHttpApi.loadLocation(new CityParser(), location);
        }

        @Override
        public void onPostExecute(int responseCode, StringHolder result) {
            if (result == null) {
                listener.onTimeout();
                return;
            }
            // Stored before the listener is told, so code run from onSuccess already sees the new
            // city.
            MoviesApplication.sessionKey = result.getValue();
            listener.onSuccess(result.getValue());
        }

        @Override
        public void netNull() {
            // Each failure callback first lets the base class do its own handling, then reports
            // onTimeout, so the listener hears about failures only through that method.
            super.netNull();
            listener.onTimeout();
        }

        @Override
        public void netErr(int responseCode, String errorMessage) {
            super.netErr(responseCode, errorMessage);
            listener.onTimeout();
        }

        @Override
        public void dataNull(int responseCode, String errorMessage) {
            super.dataNull(responseCode, errorMessage);
            listener.onTimeout();
        }
    }
}
