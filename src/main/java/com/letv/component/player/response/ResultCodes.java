/*
 * Return codes compared with the code field of a JSON response; JsonResponse checks the success
 * and fallback codes.
 */
package com.letv.component.player.response;

public interface ResultCodes {

    /**
     * 返回码，成功，有数据
     */
    String CODE_SUCCESS = "A000000";

    /**
     * 返回码，错误，有数据
     */
    String CODE_PARTIAL = "A000001";

    /**
     * 返回码，稍后获取数据
     */
    String CODE_RETRY = "A000004";

    /**
     * A000014
     * 返回码，返回本地数据
     */
    String CODE_FALLBACK = "A000014";

    /**
     * E000000
     * 返回码，系统未知错误
     */
    String CODE_LOCAL_ERROR = "E000000";
}
