/*
 * Plain key and display-text pair used for the speed and voice option lists.
 */
package com.norlavio.reader.bookreader.audiobook;

public class AudioBookKV {
    public String key;
    public String value;

    public AudioBookKV(String key, String value){
        this.key = key;
        this.value = value;
    }
}
