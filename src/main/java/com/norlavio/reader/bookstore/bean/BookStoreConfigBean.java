/*
 * Describes one configured module of a store page together with the items it shows. Each item
 * (ListDTO) can carry its own nested book_list and changeList of further items, so the data forms
 * a tree. Items also keep a link back to their owning BookStoreConfigBean through
 * setBookStoreConfigBean. Copies of an item are made with a shallow clone that shares those lists
 * and that link. All state is plain fields behind getters and setters; the only value produced
 * here is the lazily created changeList.
 */
package com.norlavio.reader.bookstore.bean;

import com.norlavio.reader.baselib.base.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because this implements Serializable, serializing an instance also writes every non-transient
 * field, including the whole list of items and everything those items reference.
 */
public class BookStoreConfigBean implements Serializable, INoProguard {


    private String id;
    private String name;
    private String types;
    private String sort;
    private String channel_type;
    private String app_id;
    private String status;
    private String style_id;
    private String alias;
    private String update_ts;
    private String create_ts;
    private String more_type;
    /**
     * This limit is kept as a String here, while ListDTO has an int styleBookLimit. Nothing in
     * this file converts one into the other, so code copying the limit onto items must parse it.
     */
    private String style_book_limit;
    /**
     * These are the module's items, returned as stored. The list is null until setList is called;
     * unlike ListDTO.getChangeList, nothing creates it on demand.
     */
    private List<ListDTO> list;
    /**
     * Unlike the snake_case fields, modulePosition is a primitive int. It reads 0 when never set,
     * which cannot be told apart from a real first position.
     */
    private String moduleName;
    private int modulePosition;

    public String getAlias() {
        return alias;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getId() {
        return id;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    public String getMore_type() {
        return more_type;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle_book_limit() {
        return style_book_limit;
    }

    public String getStyle_id() {
        return style_id;
    }

    public String getTypes() {
        return types;
    }

    public String getUpdate_ts() {
        return update_ts;
    }



    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public void setCreate_ts(String create_ts) {
        this.create_ts = create_ts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModulePosition(int modulePosition) {
        this.modulePosition = modulePosition;
    }

    public void setMore_type(String more_type) {
        this.more_type = more_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyle_book_limit(String style_book_limit) {
        this.style_book_limit = style_book_limit;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUpdate_ts(String update_ts) {
        this.update_ts = update_ts;
    }

    /**
     * One item of a module. It is Cloneable through the clone override below. It is also
     * Serializable, which matters because it references the outer bean through
     * mBookStoreConfigBean.
     */
    public static class ListDTO implements Cloneable, Serializable {

        private String book_id;
        private String name;
        private String author;
        private String end;
        private String label;
        private String listen;
        private String type;
        private String thumb;
        private String title;
        private String fnum;
        private String vip;
        private String cover_thumb_corner;
        /**
         * moduleEid and the other int fields (hot, styleBookLimit, changeStart,
         * moduleBookPosition, modulePosition) default to 0 when never set, while every String
         * field defaults to null.
         */
        private int moduleEid;
        private String moduleId;
        private String style_id;
        private String home_cate_name;
        private String home_cate_id;
        private String home_cate_icon;

        private String status;


        /**
         * This method reads the hot field, which is declared further down the class; Java allows
         * that. Several accessors here do the same with alias, moduleAlias, moduleName and
         * moreType.
         */
        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        private int hot;
        //头部的别名
        private String headerAlias;
        /**
         * Items may nest: each entry of book_list is itself a ListDTO with its own book_list and
         * changeList. Unlike getChangeList, getBook_list returns null when the list is unset.
         */
        private List<ListDTO> book_list;
        private int styleBookLimit;
        private List<ListDTO> changeList;
        private int changeStart;
        private int moduleBookPosition;
        /**
         * This field is separate from the outer bean's modulePosition. Setting one never updates
         * the other, so code that needs both must copy the value across itself.
         */
        private int modulePosition;





        public int getModuleEid() {
            return moduleEid;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getStyle_id() {
            return style_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getEnd() {
            return end;
        }

        public String getLabel() {
            return label;
        }

        public String getListen() {
            return listen;
        }

        public String getType() {
            return type;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getFnum() {
            return fnum;
        }

        public String getVip() {
            return vip;
        }

        public String getCover_thumb_corner() {
            return cover_thumb_corner;
        }

        private String id;


        private String book_desc;
        private String bgcolor;
        private String sub_title;
        private String card_name;
        private String img_url;


        public String getAlias() {
            return alias;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public String getBook_desc() {
            return book_desc;
        }

        public String getCard_name() {
            return card_name;
        }



        public String getSub_title() {
            return sub_title;
        }

        public String getStatus() {
            return status;

        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public void setBook_desc(String book_desc) {
            this.book_desc = book_desc;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }



        private String alias;



        /**
         * A package-private back link to the owning config bean, so classes in this package can
         * read it directly as well as through getBookStoreConfigBean. It is not transient, so
         * serializing an item also serializes its parent and, through the parent's list, its
         * sibling items. Java serialization records objects already written, so the cycle does not
         * loop.
         */
        BookStoreConfigBean mBookStoreConfigBean;



        /**
         * The first call creates and stores an empty ArrayList, so this never returns null and
         * later calls return that same list, which a caller may add to directly. After
         * setChangeList(null), the next call creates a fresh empty list.
         */
        public List<ListDTO> getChangeList() {
            if(changeList==null){
                changeList=new ArrayList<>();
            }
            return changeList;
        }

        public String getHeaderAlias() {
            return headerAlias;
        }

        public List<ListDTO> getBook_list() {
            return book_list;
        }

        public String getMoreType() {
            return moreType;
        }

        public String getModuleAlias() {
            return moduleAlias;
        }

        public int getChangeStart() {
            return changeStart;
        }

        public void setChangeList(List<ListDTO> changeList) {
            this.changeList = changeList;
        }

        public void setModuleAlias(String moduleAlias) {
            this.moduleAlias = moduleAlias;
        }

        public void setChangeStart(int changeStart) {
            this.changeStart = changeStart;
        }

        public BookStoreConfigBean getBookStoreConfigBean() {
            return mBookStoreConfigBean;
        }

        public int getStyleBookLimit() {
            return styleBookLimit;
        }

        public void setStyleBookLimit(int styleBookLimit) {
            this.styleBookLimit = styleBookLimit;
        }

        public int getModuleBookPosition() {
            return moduleBookPosition;
        }

        public void setModuleBookPosition(int moduleBookPosition) {
            this.moduleBookPosition = moduleBookPosition;
        }

        public int getModulePosition() {
            return modulePosition;
        }

        public void setModulePosition(int modulePosition) {
            this.modulePosition = modulePosition;
        }

        /**
         * Relies on Object.clone, which copies each field value but not the objects those fields
         * point to. The copy therefore shares book_list, mBookStoreConfigBean and any changeList
         * already created with the original, so adding to one copy's changeList changes both.
         * Since ListDTO implements Cloneable, CloneNotSupportedException is not thrown here and
         * the result is not null; only that catch path would return null.
         */
        @Override
        public Object clone() {
            ListDTO o = null;
            try {
                o = (ListDTO) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }

        public void setBook_list(List<ListDTO> book_list) {
            this.book_list = book_list;
        }

        public void setHeaderAlias(String headerAlias) {
            this.headerAlias = headerAlias;
        }

        /**
         * moduleAlias, moduleName and moreType are item-level fields with their own getters and
         * setters. moreType is distinct from the outer bean's more_type, and nothing here fills it
         * from that field.
         */
        private String moduleAlias;

        private String moduleName;
        private String moreType;

        public void setBookStoreConfigBean(BookStoreConfigBean mBookStoreConfigBean) {
            this.mBookStoreConfigBean = mBookStoreConfigBean;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getHome_cate_name() {
            return home_cate_name;
        }

        public String getHome_cate_id() {
            return home_cate_id;
        }

        public String getHome_cate_icon() {
            return home_cate_icon;
        }

        public void setModuleEid(int moduleEid) {
            this.moduleEid = moduleEid;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setHome_cate_name(String home_cate_name) {
            this.home_cate_name = home_cate_name;
        }

        public void setHome_cate_id(String home_cate_id) {
            this.home_cate_id = home_cate_id;
        }

        public void setHome_cate_icon(String home_cate_icon) {
            this.home_cate_icon = home_cate_icon;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFnum(String fnum) {
            this.fnum = fnum;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public void setCover_thumb_corner(String cover_thumb_corner) {
            this.cover_thumb_corner = cover_thumb_corner;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setStatus(String status) {

            this.status = status;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setMoreType(String moreType) {
            this.moreType = moreType;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getId() {
            return id;

        }


    }
}
