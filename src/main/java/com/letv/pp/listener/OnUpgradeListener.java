package com.letv.pp.listener;

/**
 * cde 升级过程侦听
 */
public abstract class OnUpgradeListener {

    /**
     * 升级结束
     *
     * @param isSuccess 是否升级成功
     */
    public abstract void completed(boolean isSuccess);

    /**
     * 升级文件的下载进度，侦听者按需覆盖
     *
     * @param percent 已下载的百分比
     */
    public void progress(int percent) {
    }
}
