/*
 * Book channel codes 1 to 4, held as public static non-final ints.
 */
package com.norlavio.reader.baselib.bean;

public class BookConstant {
    
    public static int CHANNEL_MAN = 1;
    public static int CHANNEL_WOMAN = 2;
    public static int CHANNEL_PUBLISHING = 3;
    public static int CHANNEL_LISTEN = 4;
}
