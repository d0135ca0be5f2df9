/*
 * Reads whether the service is under repair. It returns null unless the status equals "200",
 * ignoring case. With a good status it returns a bean whose repair flag stays unset when
 * "isRepair" is missing.
 */
package com.belviza.infinitemovies.parser;

import com.belviza.infinitemovies.model.UpdateStreamBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是一个响应解析类，作用为获取修复中状态
 */
public class RepairStatusParser extends BaseParser<UpdateStreamBean> {
    private static String STATUS_KEY4 = "status";
    private static String IS_REPAIR_KEY = "isRepair";
    private static String SUCCESS_CODE = "200";

    @Override
    public UpdateStreamBean parse(JSONObject json) throws JSONException {
        UpdateStreamBean bean = null;
        if ((json != null) && json.has(STATUS_KEY4)
                && SUCCESS_CODE.equalsIgnoreCase(json.getString(STATUS_KEY4))) {
            bean = new UpdateStreamBean();
            if (json.has(IS_REPAIR_KEY)) {
                bean.setIsRepair(json.getString(IS_REPAIR_KEY));
            }
        }

        return bean;
    }

}
