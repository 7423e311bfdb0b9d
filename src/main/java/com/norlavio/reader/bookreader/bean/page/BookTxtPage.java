/*
 * Holds one rendered page of a book for a multi-type list: its laid-out text lines, the word index
 * range it covers, its title and position data, and the chapter's unlock and purchase details held
 * as BookChapterInfo types. Nearly every member is a plain getter or setter. The only logic is
 * getItemType, which turns the isEndPage and isCustomView flags into one of three view types for
 * the adapter. Several fields are public or package-private, so code can set them directly as well
 * as through the setters, and both paths change the same state.
 */
package com.norlavio.reader.bookreader.bean.page;

import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.bookreader.bean.LineData;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BookTxtPage implements MultiItemEntity {


    /**
     * View type codes returned by getItemType; each must stay distinct so the adapter can tell
     * content, custom-view and end pages apart.
     */
    public static final int CONTENT = 1;

    public static final int AD = 2;
    public static final int END_PAGE = 3;


    private int position;
    /**
     * 段落在整本书籍中的position
     */
    private int chapterPosition;

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    /**
     * Public, and also reachable through setTitleLines and getTitleLines; all three touch this one
     * field.
     */
    public int titleLines;

    // 是否是自定义view
    public boolean isCustomView = false;

    private String title;
    /**
     * 页面所在段落的在整个文章中的第一个文字位置索引
     */
    int firstWordIndex;
    /**
     * 页面所在段落的在整个文章中的最后一个文字位置索引
     */
    int endWordIndex;
    /**
     * 当前页在所属章下的实际页数
     */
    public int visiblePosition;
    /**
     * setLines stores the caller's list reference and getLines hands back that same reference, so
     * edits made through either side are seen by the other.
     */
    public List<LineData> lines;


    public boolean isEndPage = false;

    private String unlock_btn_text;

    private String unlock_token;
    /**
     * Only stored and returned; no logic in this class reads status, totalPage or isRemove.
     */
    private int status;

    private int totalPage;



    List<BookChapterInfo.PositionOrderBean> position_order;
    /**
     * 需要花费的阅币
     */
    int price;
    /**
     * 章节是否解锁
     */
    boolean isUnlock;
    /**
     * 当前书籍是否VIP
     */
    int bookIsVip;

    private String can_view;

    private boolean isRemove;

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    /**
     * These chapter payment objects are package-private with getters and setters, so same-package
     * code may read or write them directly without going through the setters.
     */
    BookChapterInfo.BookVipStay mBookVipStay;

    BookChapterInfo.CoinInfo mCoinInfo;
    BookChapterInfo.UserVipBtn user_vip;
    /**
     * 多章购
     */
    BookChapterInfo.MultipleBuyBtn multiple_buy;


    public int getTitleLines() {
        return titleLines;
    }

    public int getFirstWordIndex() {
        return firstWordIndex;
    }

    public int getEndWordIndex() {
        return endWordIndex;
    }

    public List<LineData> getLines() {
        return this.lines;
    }


    @Override
    public int getItemType() {
        // End page wins over custom view: isEndPage true gives END_PAGE (3) whatever isCustomView
        // is; otherwise isCustomView true gives AD (2) and false gives CONTENT (1).
        if (isEndPage) {
            return END_PAGE;
        }
        return isCustomView ? AD : CONTENT;
    }

    public void setLines(List<LineData> lines) {
        this.lines = lines;
    }


    public int getVisiblePosition() {
        return visiblePosition;
    }

    public void setVisiblePosition(int visiblePosition) {
        this.visiblePosition = visiblePosition;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getTitle() {
        return this.title;
    }


    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setBookIsVip(int bookIsVip) {
        this.bookIsVip = bookIsVip;
    }

    public int getBookIsVip() {
        return bookIsVip;
    }


    public BookChapterInfo.BookVipStay getBookVipStay() {
        return mBookVipStay;
    }

    public void setBookVipStay(BookChapterInfo.BookVipStay bookVipStay) {
        this.mBookVipStay = bookVipStay;
    }

    public void setFirstWordIndex(int firstWordIndex) {
        this.firstWordIndex = firstWordIndex;
    }

    public void setEndWordIndex(int endWordIndex) {
        this.endWordIndex = endWordIndex;
    }

    public List<BookChapterInfo.PositionOrderBean> getPosition_order() {
        return position_order;
    }

    public void setPosition_order(List<BookChapterInfo.PositionOrderBean> position_order) {
        this.position_order = position_order;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUnlock_btn_text() {
        return unlock_btn_text;
    }

    public void setUnlock_btn_text(String unlock_btn_text) {
        this.unlock_btn_text = unlock_btn_text;
    }

    public String getUnlock_token() {
        return unlock_token;
    }

    public void setUnlock_token(String unlock_token) {
        this.unlock_token = unlock_token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getCan_view() {
        return can_view;
    }

    public void setCan_view(String can_view) {
        this.can_view = can_view;
    }

    public BookChapterInfo.CoinInfo getCoinInfo() {
        return mCoinInfo;
    }

    public void setCoinInfo(BookChapterInfo.CoinInfo coinInfo) {
        this.mCoinInfo = coinInfo;
    }

    public BookChapterInfo.UserVipBtn getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(BookChapterInfo.UserVipBtn user_vip) {
        this.user_vip = user_vip;
    }

    public BookChapterInfo.MultipleBuyBtn getMultiple_buy() {
        return multiple_buy;
    }

    public void setMultiple_buy(BookChapterInfo.MultipleBuyBtn multiple_buy) {
        this.multiple_buy = multiple_buy;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

}
