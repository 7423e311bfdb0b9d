/*
 * Describes an update check result: release text, download link, version string, button labels and
 * two int flags. Fields are package-private, with plain accessors that pass values through.
 */
package com.norlavio.reader.baselib.bean;

public class VersionInfoBean {
    
    String desc;
    String download_url;
    /**
     * Both flags are ints whose default 0 applies when a key is absent, so an absent is_constraint
     * reads the same as an explicit 0.
     */
    int is_constraint;
    int is_new_version;
    String neglect_button;
    String upgrade_button;
    /**
     * The version is text, so ordering two versions needs numeric parsing; plain string comparison
     * puts "1.10" before "1.9".
     */
    String version;
    
    public String getDesc() {
        
        return desc;
    }
    
    public String getDownload_url() {
        
        return download_url;
    }
    
    public int getIs_constraint() {
        
        return is_constraint;
    }
    
    public int getIs_new_version() {
        
        return is_new_version;
    }
    
    public String getNeglect_button() {
        
        return neglect_button;
    }
    
    public String getUpgrade_button() {
        
        return upgrade_button;
    }
    
    public String getVersion() {
        
        return version;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
    
    public void setIs_constraint(int is_constraint) {
        this.is_constraint = is_constraint;
    }
    
    public void setIs_new_version(int is_new_version) {
        this.is_new_version = is_new_version;
    }
    
    public void setNeglect_button(String neglect_button) {
        this.neglect_button = neglect_button;
    }
    
    public void setUpgrade_button(String upgrade_button) {
        this.upgrade_button = upgrade_button;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
}
