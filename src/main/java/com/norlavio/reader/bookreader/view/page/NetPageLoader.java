/*
 * Loads book chapters through pageChangeListener rather than locally. Each page-turn hook first
 * runs the PageLoader logic and then checks pageStatus. When it is 1, the hook asks for the
 * current chapter or for a pay unlock. Otherwise it prefetches nearby chapters. requestChapters
 * clamps the range and asks only for chapters chapterData does not hold yet. The listener's result
 * comes back through setChapterContent, which turns the text markup into plain text and stores it.
 */
package com.norlavio.reader.bookreader.view.page;

import android.util.Log;
import android.widget.RelativeLayout;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.BookChapterInfo;

import java.util.ArrayList;
import java.util.List;

public class NetPageLoader extends PageLoader {
    private static final String TAG = "PageFactory";

    public NetPageLoader(PageView pageView, String bookId, RelativeLayout parent) {
        super(pageView, bookId, parent);
    }

    @Override
    public void loadCurrentChapter() {
        if (pageChangeListener != null) {
            pageChangeListener.requestChapters(getChapterPos());
        }
    }

    /**
     * Covers the current chapter and the two chapters before it. For example, position 5 gives
     * 3..5, and position 1 gives 0..1.
     */
    private void loadPrevChapter() {
        if (pageChangeListener != null) {
            int begin = getChapterPos() - 2;
            begin = begin < 0 ? 0 : begin;
            int end = getChapterPos();

            requestChapters(begin, end);
        }
    }

    /**
     * 加载后几章
     */
    private void loadNextChapter() {
        if (pageChangeListener != null) {

            // Covers only the single chapter after the current one, plus one more index that
            // requestChapters trims. If the current chapter is the last one, the method returns
            // without requesting anything.
            int begin = getChapterPos() + 1;
            int end = begin + 1;
            if (begin >= chapterData.getTotalChapter()) {
                return;
            }

            // With 10 chapters and position 8, begin is 9 and end is 10. Since 10 is not greater
            // than 10, end stays 10, and requestChapters then clamps it to 9.
            end = end > chapterData.getTotalChapter() ? chapterData.getTotalChapter() - 1 : end;

            requestChapters(begin, end);
        }
    }

    @Override
    public void setChapterContent(int chapterId, BookChapterInfo bookChapterInfo) {
        // Tags the chapter with status 2 before it is cached.
        bookChapterInfo.setStatus(2);
        BookChapterInfo.ChapterInfoDTO chapterInfo = bookChapterInfo.getChapter_info();
        if (chapterInfo != null) {
            chapterInfo.setContent(chapterInfo.getContent().replace("<text class='p'>", "　　")
                    .replace("<textclass='p'>", "　　").replace("</text>　　</text>", "\n").replace("</text>", "\n"));
        }
        if (bookChapterInfo.getCoin_info() != null) {
            // The chapter response also refreshes the global coin balance.
            AppApplication.totalCoin = bookChapterInfo.getCoin_info().getCoin_balance();
        }
        chapterData.addData(chapterId, bookChapterInfo);
    }

    /**
     * 请求加载的章节
     */
    private void requestChapters(int begin, int end) {
        begin = begin < 0 ? 0 : begin;
        // Clamping here lets callers pass ranges that run past the last chapter.
        end = end >= chapterData.getTotalChapter() ? chapterData.getTotalChapter() - 1 : end;

        List<Integer> requestChapters = new ArrayList<>();

        // Only chapters with no cached info are requested, so chapters that are already loaded are
        // never fetched again.
        for (int i = begin; i <= end; ++i) {
            if (chapterData.getChapterInfo(i) == null) {
                requestChapters.add(i);
            }
        }
        Log.e("requestChapters", requestChapters.toString());
        if (!requestChapters.isEmpty()) {
            pageChangeListener.requestChapters(requestChapters);
        }
    }

    @Override
    boolean onChapterChanged() {
        boolean isChange = super.onChapterChanged();
        if (pageStatus == 1) {
            // When pageStatus is 1, a chapter that needs payment goes to autoPayUnlock only if
            // autoPay is on. Otherwise the current chapter is requested again.
            if (AppApplication.autoPay && chapterData.chapterIsNeedPay()) {
                if (pageChangeListener != null) {
                    pageChangeListener.autoPayUnlock(getChapterPos());
                }
            } else {
                loadCurrentChapter();
            }
        } else {
            loadPrevChapter();
            loadNextChapter();
        }
        return isChange;
    }

    @Override
    boolean onNextPage() {
        boolean isNext = super.onNextPage();
        if (pageStatus == 2) {
            loadNextChapter();
        } else if (pageStatus == 1) {
            // Unlike onChapterChanged, this path calls autoPayUnlock without checking
            // AppApplication.autoPay.
            if (chapterData.chapterIsNeedPay()) {
                if (pageChangeListener != null) {
                    pageChangeListener.autoPayUnlock(getChapterPos());
                }
            } else {
                loadCurrentChapter();
            }
        }
        return isNext;
    }

    @Override
    boolean onPrevPage() {
        boolean isPre = super.onPrevPage();
        if (pageStatus == 2) {
            loadPrevChapter();
        } else if (pageStatus == 1) {
            loadCurrentChapter();
        }
        return isPre;
    }

    public String getChapterId() {
        return chapterData.getCid();
    }

    public String getCoinNeedAmount() {
        return chapterData.getCoinNeed();
    }

    public String getNextChapterId(int chapter) {
        int pos = chapter;
        // In scroll mode the given position is returned as is. Other modes look one chapter ahead,
        // so 4 yields the cid of chapter 5.
        if (pageMode != PageMode.SCROLL) {
            pos = pos + 1;
        }
        return chapterData.getCid(pos);
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

}
