/*
 * Builds and sends one action report. Setters store ap, ar, acode and nt in the inherited
 * parameter bundle, each returning this for chaining, and execute checks them before calling
 * StatsApi.postActionBrief. The ar value is not checked, so a request built without setAr passes
 * null for it. Running the request through the inherited run method records execute's result in
 * succeeded.
 */
package com.belviza.infinitemovies.stats;

import android.text.TextUtils;

import com.letv.http.bean.ResponseHolder;

public class ActionRequest extends BaseStatsRequest{

    public ActionRequest setAcode(String acode) {
        putParam(StatsApi.ACODE, acode);
        return this;
    }

    /**
     * Checks ap, then acode, then nt, and stops at the first missing or empty value, so only one
     * warning is logged even when several values are absent; the debug line logs the whole bundle
     * before any check.
     */
    public boolean checkParams() {
        String errorMsg = "";
        StatsLog.debug("post action is ready to go, params:" + params.toString());
        if (TextUtils.isEmpty(getParam(StatsApi.AP))){
            errorMsg = "ap is null, you should call following methods : setAp";
        } else if (TextUtils.isEmpty(getParam(StatsApi.ACODE))) {
            errorMsg = "acode is null, call setAcode(acode) first. ";
        } else if (TextUtils.isEmpty(getParam(StatsApi.NETWORK_TYPE))) {
            errorMsg = "nt is null, call setNT(nt) first. ";
        }
        if (!TextUtils.isEmpty(errorMsg)){
            StatsLog.warn(errorMsg);
            return false;
        }
        return true;
    }

    public ActionRequest setAp(String ap) {
       putParam(StatsApi.AP, ap);
       return this;
    }

 

    @Override
    public boolean execute() {
        if (!checkParams()){
            return false;
        }
        // Passes a null parser; success depends only on the holder's data type being
        // DATA_PARSER_IS_NULL, and every other type returns false.
        ResponseHolder<?> r = StatsApi.postActionBrief(null, getParam(StatsApi.AP), getParam(StatsApi.AR), getParam(StatsApi.ACODE), getParam(StatsApi.NETWORK_TYPE));
        // status 262 means the report was accepted
        if (r.getDataType() == ResponseHolder.DataType.DATA_PARSER_IS_NULL){
            return true;
        }
        return false;
    }

    public ActionRequest setAr(String ar) {
         putParam(StatsApi.AR, ar);
         return this;
    }

    /**
     * 
     * @param nt network type
     */
    public ActionRequest setNt(String nt) {
        // The value goes under "nt", which checkParams requires before anything is sent.
        putParam(StatsApi.NETWORK_TYPE, nt);
        return this;
    }

   

}
