/*
 * Answers IP2PBinder calls by forwarding each one to the CdeHelper singleton and returning its
 * answer unchanged. Each method looks the helper up again on every call. When no helper exists,
 * the method returns a fixed fallback: null for strings, 0 for the port and upgrade percent, false
 * for isOpen, and -4 for the per-URL download state queries.
 */
package com.letv.pp.service;

import com.letv.pp.func.CdeHelper;

/**
 *
 * Binder that forwards remote calls to CdeHelper
 *
 */
class P2PBinder extends com.letv.pp.service.IP2PBinder.Stub {

    /**
     * Set once in the constructor to the CloudService that created this binder.
     */
    final CloudService service;

    P2PBinder(final CloudService service) {
        this.service = service;
    }

    @Override
    public String getCacheUrlWithData(final String url, final String type,
            final String backup_url, final String strExtraParam) {
        String result = null;
        // The helper is fetched on each call, not cached, and kept in a local so the null check
        // and the call use the same reference; when getInstance returns null, the default in result is
        // returned.
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getCacheUrlWithData(url, type, backup_url,
                    strExtraParam);
        }
        return result;
    }

    @Override
    public String getLinkshellUrl(final String url) {
        // A null result looks the same to the caller whether the helper is missing or the helper
        // itself returned null for the url.
        String result = null;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getLinkshellUrl(url);
        }
        return result;
    }

    @Override
    public long getServicePort() {
        // Zero is the port reported when no helper is available.
        long result = 0;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getServicePort();
        }
        return result;
    }

    @Override
    public String getServiceVersion() {
        // The version is null when no helper is present.
        String result = null;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getServiceVersion();
        }
        return result;
    }

    @Override
    public long getStateDownloadedDuration(final String url) {
        // -4 is the shared fallback for every per-URL state query, so a caller cannot tell a
        // missing helper from a helper that itself answers -4.
        long result = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getStateDownloadedDuration(url);
        }
        return result;
    }

    @Override
    public double getStateDownloadedPercent(final String url) {
        // This is the same -4 fallback, held in a double because this query returns a percent.
        double result = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getStateDownloadedPercent(url);
        }
        return result;
    }

    @Override
    public long getStateLastReceiveSpeed(final String url) {
        long result = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getStateLastReceiveSpeed(url);
        }
        return result;
    }

    @Override
    public long getStateTotalDuration(final String url) {
        long result = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getStateTotalDuration(url);
        }
        return result;
    }

    @Override
    public long getStateUrgentReceiveSpeed(final String url) {
        long result = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getStateUrgentReceiveSpeed(url);
        }
        return result;
    }

    @Override
    public int getUpgradePercent() {
        // With no helper, upgrade progress reads 0, which looks the same as no progress.
        int result = 0;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.getUpgradePercent();
        }
        return result;
    }

    @Override
    public boolean isOpen() {
        // isOpen reports the helper's isReady state, so the service counts as closed whenever no
        // helper exists.
        boolean result = false;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            result = helper.isReady();
        }
        return result;
    }
}
