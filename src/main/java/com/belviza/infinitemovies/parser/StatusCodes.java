/*
 * Integer status codes one through five. BaseParser compares against CODE_1 and CODE_4.
 */
package com.belviza.infinitemovies.parser;

public interface StatusCodes {

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;

}
