/*
 * Wraps the tag data; TagItemBean pairs a tag name from the response with a selection flag that
 * app code can change.
 */
package com.norlavio.reader.bookcategory.bean;

/**
 * Category tags; the adapters use only its TagItemBean.
 */
public class BookCategoryTagBean {

    public static class TagItemBean {

        private String tag_name;
        private boolean selected;

        public String getTag_name() {
            return tag_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
