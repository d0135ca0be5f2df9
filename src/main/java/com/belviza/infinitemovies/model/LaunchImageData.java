/*
 * Carries the launch ad image data: city, default and extended images, ad URL, ad time, ad type,
 * platform type and three city-list strings. Each field has a plain getter and setter and starts
 * unset, and toString joins the values into one line.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

/**
 * 
 * @Description: 开机广告图获取的内容
 */

public class LaunchImageData implements LetvResponse {

    /**
     * Only Java serialization checks this fixed id, so it matters only if instances are
     * serialized.
     */
    private static final long serialVersionUID = 33314352051643892L;
    private String city;
    private String defaultImage;
    private String extendImage;
    private String adUrl;
    private String adTime;
    /**
     * adType is an int, so it reads 0 until it is set, while the String fields read null.
     */
    private int adType;
    private String platType;
    /**
     * The three city lists are kept as raw strings; this class neither splits them nor compares
     * them with city.
     */
    private String citiesBlack;
    private String citiesWhite;
    private String citiesExtra;

    public String getCity() {
        return city;
    }
    
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getExtendImage() {
        return extendImage;
    }

    public void setExtendImage(String extendImage) {
        this.extendImage = extendImage;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdTime() {
        return adTime;
    }

    public void setAdTime(String adTime) {
        this.adTime = adTime;
    }

    public int getAdType() {
        return adType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getPlatType() {
        return platType;
    }

    public void setCitiesBlack(String citiesBlack) {
        this.citiesBlack = citiesBlack;
    }

    public String getCitiesBlack() {
        return citiesBlack;
    }

    public void setCitiesWhite(String citiesWhite) {
        this.citiesWhite = citiesWhite;
    }

    public String getCitiesWhite() {
        return citiesWhite;
    }

    public void setCitiesExtra(String citiesExtra) {
        this.citiesExtra = citiesExtra;
    }

    public String getCitiesExtra() {
        return citiesExtra;
    }

    @Override
    public String toString() {
        // String concatenation prints each unset field as "null".
        return "LaunchImageData [city=" + city + ", defaultImage=" + defaultImage + ", extendImage=" + extendImage + ", adUrl="
                + adUrl + ", adTime=" + adTime + ", adType=" + adType + ", platType=" + platType + ", citiesBlack=" + citiesBlack
                + ", citiesWhite=" + citiesWhite + "]";
    }

    

}
