/*
 * Mutable holder that pairs a string alias with a tag item and a book list entry, plus two display
 * flags. isTagShow starts false and isExpand starts true. Every field is reached only through
 * plain getters and setters, with no validation or defaults beyond those two flags.
 */
package com.norlavio.reader.bookcategory.bean;

public class BookCategoryDataBean {

    //alias
    private String alias;

    private boolean isTagShow = false;

    /**
     * Defaults to expanded, so a new holder is shown open until setExpand(false) is called.
     */
    private boolean isExpand = true;

    private BookCategoryTagBean.TagItemBean tag;

    private BookCategoryBookBean.ListDTO dto;

    public String getAlias() {
        return alias;
    }

    public BookCategoryBookBean.ListDTO getDto() {
        return dto;
    }

    public BookCategoryTagBean.TagItemBean getTag() {
        return tag;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isTagShow() {
        return isTagShow;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDto(BookCategoryBookBean.ListDTO dto) {
        this.dto = dto;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setTag(BookCategoryTagBean.TagItemBean tag) {
        this.tag = tag;
    }

    public void setTagShow(boolean tagShow) {
        isTagShow = tagShow;
    }
}
