package com.belviza.infinitemovies.location;

/**
 * 定位结果回调
 */
public interface LocationListener {

    /**
     * 定位成功, 得到城市名
     */
    void onSuccess(String cityName);

    /**
     * 定位超时
     */
    void onTimeout();
}
