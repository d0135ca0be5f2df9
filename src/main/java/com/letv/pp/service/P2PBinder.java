package com.letv.pp.service;

import com.letv.pp.func.CdeHelper;

/**
 *
 * Binder that forwards remote calls to CdeHelper
 *
 */
class P2PBinder extends com.letv.pp.service.IP2PBinder.Stub {

    final CloudService service;

    P2PBinder(final CloudService service) {
        this.service = service;
    }

    @Override
    public String getCacheUrlWithData(final String url, final String type,
            final String backup_url, final String strExtraParam) {
        String r = null;
        // The helper is fetched on each call, not cached, and kept in a local so the null check
        // and the call use the same reference; when getInstance returns null, the default in r is
        // returned.
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getCacheUrlWithData(url, type, backup_url,
                    strExtraParam);
        }
        return r;
    }

    @Override
    public String getLinkshellUrl(final String url) {
        String r = null;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getLinkshellUrl(url);
        }
        return r;
    }

    @Override
    public long getServicePort() {
        // A port of 0 means no helper was available.
        long r = 0;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getServicePort();
        }
        return r;
    }

    @Override
    public String getServiceVersion() {
        String r = null;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getServiceVersion();
        }
        return r;
    }

    @Override
    public long getStateDownloadedDuration(final String url) {
        // Every state query answers -4 when no helper exists, while the port and upgrade percent
        // answer 0 and the strings null; callers must check for these per method.
        long r = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getStateDownloadedDuration(url);
        }
        return r;
    }

    @Override
    public double getStateDownloadedPercent(final String url) {
        double r = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getStateDownloadedPercent(url);
        }
        return r;
    }

    @Override
    public long getStateLastReceiveSpeed(final String url) {
        long r = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getStateLastReceiveSpeed(url);
        }
        return r;
    }

    @Override
    public long getStateTotalDuration(final String url) {
        long r = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getStateTotalDuration(url);
        }
        return r;
    }

    @Override
    public long getStateUrgentReceiveSpeed(final String url) {
        long r = -4;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getStateUrgentReceiveSpeed(url);
        }
        return r;
    }

    @Override
    public int getUpgradePercent() {
        int r = 0;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.getUpgradePercent();
        }
        return r;
    }

    @Override
    public boolean isOpen() {
        // Open means a helper exists and reports ready; without a helper this is false.
        boolean r = false;
        final CdeHelper helper = CdeHelper.getInstance();
        if (helper != null) {
            r = helper.isReady();
        }
        return r;
    }
}
