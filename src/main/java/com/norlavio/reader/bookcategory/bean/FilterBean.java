package com.norlavio.reader.bookcategory.bean;

/**
 * One option of a filter row from /xcx4/booklist/getfilter. key and value are sent as a query
 * parameter of multiple_search; select is the option's state on screen.
 */
public class FilterBean {

    private String key;
    private String name;
    private String value;
    private boolean select;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
