/*
 * errorBeans starts as an empty list and is returned by its getter, so entries are added to it in
 * place and it is never null. shouldReport is kept as text, and nothing here reads the flag.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * The error report config: whether to report and the known errors.
 */
public class ErrorReport implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private ArrayList<ErrorBean> errorBeans = new ArrayList<ErrorBean>();
    private String errorCode;
    private String errorDetails;
    /**
     * A string flag. Its accepted values are not checked here.
     */
    private String shouldReport;

    public ArrayList<ErrorBean> getErrorBeans() {
        return errorBeans;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setShouldReport(String shouldReport) {
        this.shouldReport = shouldReport;
    }
}
