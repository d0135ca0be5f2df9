/*
 * Holds the advertisement data for one response: a city plus two parallel sets of image, URL and
 * type, one for the main ad and one for the layer ad. Every field is a plain string, set and read
 * through accessors with no checks, so any of them is null until its setter runs.
 */
package com.belviza.infinitemovies.model;

import com.letv.http.bean.LetvResponse;

public class AdDataBean implements LetvResponse {

    private static final long serialVersionUID = -7375018436060807116L;

    private String city;
    private String adImage;
    private String adUrl;
    private String adType;
    /**
     * The three layer fields form a second image, URL and type set parallel to the main three;
     * nothing ties the two sets together, so each field is set separately.
     */
    private String layerAdImage;
    private String layerAdUrl;
    private String layerAdType;

    
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getLayerAdImage() {
        return layerAdImage;
    }

    public void setLayerAdImage(String layerAdImage) {
        this.layerAdImage = layerAdImage;
    }

    public String getLayerAdUrl() {
        return layerAdUrl;
    }

    public void setLayerAdUrl(String layerAdUrl) {
        this.layerAdUrl = layerAdUrl;
    }

    public String getLayerAdType() {
        return layerAdType;
    }

    public void setLayerAdType(String layerAdType) {
        this.layerAdType = layerAdType;
    }

    @Override
    public String toString() {
        // Prints all seven fields by name; a null field appears as the text null through string
        // concatenation.
        return "AdDataBean [city=" + city + ", adImage="
                + adImage + ", adUrl=" + adUrl
                + ", adType=" + adType + ", layerAdImage="
                + layerAdImage + ", layerAdUrl=" + layerAdUrl
                + ", layerAdType=" + layerAdType + "]";
    }
}
