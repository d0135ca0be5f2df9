/*
 * Mutable holder for one string, starting empty, that callers can fill in.
 */
package com.qihoo.gamead;

public class TextHolder
{

    public String text;

    public TextHolder()
    {
        text = "";
    }
}
