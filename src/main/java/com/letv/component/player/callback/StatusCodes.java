package com.letv.component.player.callback;

/**
 * 状态码
 */
public class StatusCodes {

    /**
     * 执行成功
     */
    public static final int SUCCESS = 1;

    /**
     * 执行失败
     */
    public static final int FAILURE = 0;

    /**
     * 参数未设置
     */
    public static final int UNSET = -0x1;

    /**
     * 启用状态标识
     */
    public static final int FLAG_ENABLED = 1;

    /**
     * 禁用状态标识
     */
    public static final int FLAG_DISABLED = 0;

    /**
     * 启用字符串
     */
    public static final String FLAG_ON_STRING = "1";


    /**
     * 禁用字符串
     */
    public static final String FLAG_OFF_STRING = "0";
}
