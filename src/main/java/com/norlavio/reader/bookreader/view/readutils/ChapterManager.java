/*
 * Caches chapter detail records keyed by chapter position and answers questions about whichever
 * chapter is marked current. Callers store records with addData, pick one with
 * setCurrentChapterPos, then ask about locks, payment, ads, VIP and book fields. Each of those
 * queries looks up the map by the current position and falls back to false, an empty string or
 * null when the record or the nested object it needs is missing. The catalog list is held
 * separately and, when non-empty, decides the chapter count. removeOtherChapter and
 * removeAllChapter trim the cache, for example to drop chapters that are no longer near the
 * reading position.
 */
package com.norlavio.reader.bookreader.view.readutils;

import android.text.TextUtils;
import android.util.Log;

import com.norlavio.reader.baselib.bean.BookChapter;
import com.norlavio.reader.baselib.bean.BookChapterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 章节集合
 */
public class ChapterManager {
    //章节集合
    HashMap<Integer, BookChapterInfo> chapterInfoMap = new HashMap<>();
    /**
     * setCatalogList stores the caller's list itself rather than a copy, so later changes the
     * caller makes to that list show up here.
     */
    List<BookChapter> catalogList = new ArrayList<>(1);
    /**
     * Read by every current-chapter query below; it stays 0 until setCurrentChapterPos is called.
     */
    int currentChapterPos;

    public void addData(int chapterPosition, BookChapterInfo item) {
        chapterInfoMap.put(chapterPosition, item);
    }

    /**
     * True only when coin info exists, coin_need is non-empty and is_free is false.
     * isFreeReadPayMode needs the same fields with is_free true, so the two never both hold for
     * one record, and chapterIsNeedPay is true whenever either one is.
     */
    public boolean isPayLock() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null) {
            BookChapterInfo.CoinInfo coin_info = bookChapterInfo.getCoin_info();
            if (coin_info != null && !TextUtils.isEmpty(coin_info.getCoin_need())
                    && !coin_info.isIs_free()) {
                return true;
            }
        }
        return false;
    }

    public boolean isFreeReadPayMode() {
        BookChapterInfo chapterInfo = chapterInfoMap.get(currentChapterPos);
        if (chapterInfo != null) {
            BookChapterInfo.CoinInfo coin_info = chapterInfo.getCoin_info();
            if (coin_info != null && !TextUtils.isEmpty(coin_info.getCoin_need())
                    && coin_info.isIs_free()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Locked for video only when all of these hold: the book info is present, the chapter's
     * can_view is "0", the chapter's vip is 1 and the book's vip is 0 or 1. For example, a locked
     * VIP chapter in a book whose vip is 2 returns false.
     */
    public boolean isVideoLock() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getBook_info() != null) {
            boolean isBookVipOk =false;
            BookChapterInfo.BookInfoDTO book_info = bookChapterInfo.getBook_info();
            BookChapterInfo.ChapterInfoDTO chapter_info = bookChapterInfo.getChapter_info();
            if (book_info !=null && (book_info.getVip() ==1 || book_info.getVip()==0)) {
                isBookVipOk = true;
            }

            return chapter_info != null &&
                    "0".equals(chapter_info.getCan_view()) &&
                    chapter_info.getVip()==1 &&
                    isBookVipOk;
        } else {
            return false;
        }
    }


    /**
     * can_view is compared as a string with the constant on the left, so a null can_view gives
     * false instead of throwing.
     */
    public boolean isChapterLock() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getChapter_info() != null) {
            return "0".equals(bookChapterInfo.getChapter_info().getCan_view());
        } else {
            return false;
        }
    }

    /**
     * Only a show_ad value of exactly 1 enables ads; any other number, or missing chapter info,
     * means no ad.
     */
    public boolean isShowAd() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null) {
            BookChapterInfo.ChapterInfoDTO chapter_info = bookChapterInfo.getChapter_info();
            if (chapter_info != null && chapter_info.getShow_ad() == 1) {
                return true;
            }
        }
        return false;
    }

    public String getCid() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getChapter_info() != null) {
            return bookChapterInfo.getChapter_info().getCid();
        }
        return "";
    }

    /**
     * True for both paid and free-read chapters, because only the presence of a non-empty
     * coin_need is checked and is_free is ignored.
     */
    public boolean chapterIsNeedPay() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null) {
            BookChapterInfo.CoinInfo coinInfo = bookChapterInfo.getCoin_info();
            return coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need());
        } else {
            return false;
        }
    }

    public BookChapterInfo.ExpireCoinBean getCoinExpireBean() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getExpire_coin() != null) {
            return bookChapterInfo.getExpire_coin();
        }
        return null;
    }

    public String getVipExpireText() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getUser_vip() != null) {
            return bookChapterInfo.getUser_vip().getExpire_tip();
        }
        return "";
    }

    /**
     * A null or empty coin_need is normalised to "", so callers can test the result with isEmpty
     * alone.
     */
    public String getCoinNeed() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getCoin_info() != null) {
            String coinNeed = bookChapterInfo.getCoin_info().getCoin_need();
            if (!TextUtils.isEmpty(coinNeed)) {
                return coinNeed;
            }
        }
        return "";
    }

    public boolean isCanListen() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        return bookChapterInfo != null && bookChapterInfo.getBook_info() != null && bookChapterInfo.getBook_info().getListen() == 1;
    }

    /**
     * Looks up by the given position instead of the current one, and returns null if that chapter
     * was never added or has been removed.
     */
    public BookChapterInfo getChapterInfo(int index) {
        return chapterInfoMap.get(index);
    }

    public int getCurrentChapterPos() {
        return currentChapterPos;
    }

    /**
     * Logs every change at error level before storing the new position.
     */
    public void setCurrentChapterPos(int pos) {
        Log.e("setCurrentChapterPos","setCurrentChapterPos---"+pos);
        currentChapterPos = pos;
    }

    public String getChapterTitle() {
        String cName = "";
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getChapter_info() != null) {
            return bookChapterInfo.getChapter_info().getCharpterName();
        }
        return cName;
    }

    public BookChapterInfo.BookVipStay getBookVipStay() {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null) {
            return bookChapterInfo.getBook_vip_stay();
        }
        return null;
    }
    public String getBookIsEnd(){
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getBook_info() !=null) {
            return bookChapterInfo.getBook_info().getEnd();
        }

        return "";
    }

    public BookChapterInfo.BookInfoDTO getBookInfo(){
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null) {
            return bookChapterInfo.getBook_info();
        }
        return null;
    }

    /**
     * The catalog size wins whenever the catalog has entries. For example, a 120-entry catalog
     * gives 120 even if the book info says cnum is 150; with an empty catalog the same record
     * gives 150; with no record it gives 0.
     */
    public int getTotalChapter() {
        if (!catalogList.isEmpty()) {
            return catalogList.size();
        }
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(currentChapterPos);
        if (bookChapterInfo != null && bookChapterInfo.getBook_info() != null) {
            return bookChapterInfo.getBook_info().getCnum();
        } else {
            return 0;
        }
    }

    public void setCatalogList(List<BookChapter> catalogList) {
        this.catalogList = catalogList;
    }

    public List<BookChapter> getCatalogList() {
        return catalogList;
    }

    public void removeAllChapter() {
        chapterInfoMap.clear();
    }

    /**
     * Keeps only the entry at index. Removal goes through the iterator because removing from the
     * map inside the loop would throw ConcurrentModificationException. If index is not cached, the
     * map ends up empty.
     */
    public void removeOtherChapter(int index) {
        Iterator<Map.Entry<Integer, BookChapterInfo>> iterator = chapterInfoMap.entrySet().iterator();

        while (iterator.hasNext()) {
            // 获取下一个键值对
            Map.Entry<Integer, BookChapterInfo> entry = iterator.next();

            // 获取键
            int pos = entry.getKey();
            if (index != pos) {
                //移除
                iterator.remove();
            }
        }
    }

    /**
     * Same lookup as getCid() but by an explicit position, returning "" when that chapter or its
     * info is missing.
     */
    public String getCid(int index) {
        BookChapterInfo bookChapterInfo = chapterInfoMap.get(index);
        if (bookChapterInfo != null && bookChapterInfo.getChapter_info() != null) {
            return bookChapterInfo.getChapter_info().getCid();
        }
        return "";
    }

    /**
     * Returns the live map, so puts or removes by the caller change this cache directly.
     */
    public HashMap<Integer, BookChapterInfo> getChapterMap(){
      return chapterInfoMap;
    }
}
