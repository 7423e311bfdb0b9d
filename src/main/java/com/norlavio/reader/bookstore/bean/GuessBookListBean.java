/*
 * Holds one page of items that reuse BookStoreConfigBean.ListDTO, so each entry has every field of
 * that class, including its nested lists and back link; total_page is a boxed Integer that stays
 * null when unset.
 */
package com.norlavio.reader.bookstore.bean;

import java.util.List;

public class GuessBookListBean {
    private Integer total_page;
    private List<BookStoreConfigBean.ListDTO> list;

    public List<BookStoreConfigBean.ListDTO> getList() {
        return list;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public void setList(List<BookStoreConfigBean.ListDTO> list) {
        this.list = list;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }
}
