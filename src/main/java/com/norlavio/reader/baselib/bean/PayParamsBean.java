/*
 * A plain holder with a getter and setter for each field. Every value, including the price and the
 * ids, is kept as text, so no number format is checked or converted here.
 */
package com.norlavio.reader.baselib.bean;

/**
 * What a cash purchase sends to getPayRequest, kept while the payment runs.
 */
public class PayParamsBean {
    private String source;
    private String price;
    private String book_id;
    private String chapter_id;
    private String sort;
    /**
     * Like the other fields, batch_id stays null until its setter is called; nothing here fills in
     * defaults.
     */
    private String batch_id;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }
}
