/*
 * Wraps a list of KeysDTO entries, each holding three strings named bid, id and name; the list and
 * every field come back exactly as stored, so anything never set reads as null.
 */
package com.norlavio.reader.bookstore.bean;

import java.util.List;

public class BookSearchHotBean {

    /**
     * The getter hands out this very list, and it is null until setKeys runs.
     */
    private List<KeysDTO> keys;

    public List<KeysDTO> getKeys() {
        return keys;
    }

    public void setKeys(List<KeysDTO> keys) {
        this.keys = keys;
    }

    public static class KeysDTO {

        private String bid;
        private String id;
        private String name;

        public String getBid() {
            return bid;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
