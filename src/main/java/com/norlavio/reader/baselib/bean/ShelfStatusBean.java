/*
 * Holds one operation's ret_status as a String, unlike LoginBean's int status field.
 */
package com.norlavio.reader.baselib.bean;

public class ShelfStatusBean {
    
    String ret_status;
    
    public String getRet_status() {
        
        return ret_status;
    }
    
    public void setRet_status(String ret_status) {
        this.ret_status = ret_status;
    }
}
