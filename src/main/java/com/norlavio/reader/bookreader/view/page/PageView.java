/*
 * Draws the reading page through one PageAnimation chosen from the loader's page mode, and turns
 * touches into page turns or taps. The animation moves pages through pageChangeListener, which
 * tells touchListener first and then asks the PageLoader to move. An animation can only be built
 * once the view has a size and a loader exists. So both onSizeChanged and getPageLoader call
 * setPageMode and prepareDisplay, and the later of the two does the work. A tap that did not move
 * goes to the loader's onTap first, then the middle third opens the menu, and anything else goes
 * to the animation.
 */
package com.norlavio.reader.bookreader.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.norlavio.reader.bookreader.view.animation.CoverPageAnim;
import com.norlavio.reader.bookreader.view.animation.NonePageAnim;
import com.norlavio.reader.bookreader.view.animation.PageAnimation;
import com.norlavio.reader.bookreader.view.animation.SimulationPageAnim;
import com.norlavio.reader.bookreader.view.animation.SlidePageAnim;

/**
 * 阅读页（仿真、覆盖、滑动、无动画模式）：画出当前页，触摸经当前翻页模式的动画翻页。
 * 中间区域点击呼出菜单，锁章、错误页和广告页上的按钮交给 PageLoader。
 */
public class PageView extends View {
    /**
     * Size from the last onSizeChanged; zero until the first layout, which setPageMode checks
     * before it builds an animation.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Position of ACTION_DOWN, compared with the touch slop to tell a drag from a tap.
     */
    private int startX, startY;
    private boolean isMove;
    /**
     * Set again on each ACTION_DOWN from touchListener.onTouch(), and it gates every later event
     * of that gesture.
     */
    private boolean canTouch = true;
    /**
     * Middle third of the view on both axes; a 1080x1920 view gives x 360..720 and y 640..1280. It
     * is null until the first size change.
     */
    private RectF centerRect;

    /**
     * Replaced on each setPageMode that has a size; the old animation is released before it is
     * overwritten.
     */
    private PageAnimation pageAnim;
    private PageLoader pageLoader;
    TouchListener touchListener;
    /**
     * Read through the wrapper listener at call time, so it can be set before or after the
     * animation is built.
     */
    private PageAnimation.OnRunningListener runningListener;

    /**
     * Returns false for prev or next when there is no loader; touchListener hears of each attempt
     * whether or not the loader can move.
     */
    private final PageAnimation.OnPageChangeListener pageChangeListener = new PageAnimation.OnPageChangeListener() {
        @Override
        public boolean hasPrev() {
            if (touchListener != null) {
                touchListener.prePage();
            }
            return pageLoader != null && pageLoader.prev();
        }

        @Override
        public boolean hasNext() {
            if (touchListener != null) {
                touchListener.nextPage();
            }
            return pageLoader != null && pageLoader.next();
        }

        @Override
        public void pageCancel() {
            if (touchListener != null) {
                touchListener.cancel();
            }
            if (pageLoader != null) {
                pageLoader.pageCancel();
            }
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Built here rather than in the constructor because the width and height are only known
        // now.
        centerRect = new RectF(w / 3f, h / 3f, w * 2 / 3f, h * 2 / 3f);
        // A loader created before the first layout had no size to use, so the animation and
        // display are set up now.
        if (pageLoader != null) {
            setPageMode(pageLoader.getPageMode());
            pageLoader.prepareDisplay(h);
        }
    }

    /**
     * 按翻页模式换动画；滚动模式不用动画
     */
    void setPageMode(PageMode mode) {
        // Before the first layout this returns without an animation, and onSizeChanged calls it
        // again once the size is known.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        if (pageAnim != null) {
            pageAnim.release();
        }
        switch (mode) {
            case COVER:
                pageAnim = new CoverPageAnim(viewWidth, viewHeight, this, pageChangeListener);
                break;
            case SLIDE:
                pageAnim = new SlidePageAnim(viewWidth, viewHeight, this, pageChangeListener);
                break;
            // Scroll mode shares the no-animation turn with NONE.
            case NONE:
            case SCROLL:
                pageAnim = new NonePageAnim(viewWidth, viewHeight, this, pageChangeListener);
                break;
            // SIMULATION and any mode not listed above get the simulation animation.
            default:
                pageAnim = new SimulationPageAnim(viewWidth, viewHeight, this, pageChangeListener);
                break;
        }
        // A new wrapper is set on each new animation, and it reads pageLoader and runningListener
        // when called, not when built.
        pageAnim.setOnRunningListener(new PageAnimation.OnRunningListener() {
            @Override
            public void run() {
                if (runningListener != null) {
                    runningListener.run();
                }
            }

            @Override
            public void stop() {
                // The loader finishes the turn before the outside listener hears that the
                // animation stopped.
                if (pageLoader != null) {
                    pageLoader.onTurnEnd();
                }
                if (runningListener != null) {
                    runningListener.stop();
                }
            }

            @Override
            public void release() {
                if (runningListener != null) {
                    runningListener.release();
                }
            }
        });
    }

    Bitmap getCurBitmap() {
        // Null until an animation exists, that is, before a loader and a size are both known.
        return pageAnim == null ? null : pageAnim.getCurBitmap();
    }

    Bitmap getNextBitmap() {
        return pageAnim == null ? null : pageAnim.getNextBitmap();
    }

    boolean isRunning() {
        return pageAnim != null && pageAnim.isRunning();
    }

    void abortAnimation() {
        if (pageAnim != null) {
            pageAnim.abortAnim();
        }
    }

    /**
     * 带动画翻一页，如广告关闭后
     */
    boolean autoTurn(boolean next) {
        // Returns false with no animation; otherwise it returns the animation's own result for
        // NEXT or PRE.
        return pageAnim != null && pageAnim.autoTurn(next ? PageAnimation.Direction.NEXT : PageAnimation.Direction.PRE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageAnim != null) {
            pageAnim.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (pageAnim != null) {
            // The animation advances its motion here, during drawing, before the View's own scroll
            // handling.
            pageAnim.scrollAnim();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is ignored and every path returns true, so this view keeps getting the
        // whole gesture.
        super.onTouchEvent(event);
        if (pageAnim == null || pageLoader == null) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                isMove = false;
                // With no listener every gesture is allowed; a false from onTouch() drops all
                // events until the next ACTION_DOWN.
                canTouch = touchListener == null || touchListener.onTouch();
                if (canTouch) {
                    pageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) {
                    return true;
                }
                if (!isMove) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // Checked only while still false, so once the finger leaves the slop the
                    // gesture stays a drag; with a slop of 16, a move of 10 in x and 20 in y
                    // counts.
                    isMove = Math.abs(startX - x) > slop || Math.abs(startY - y) > slop;
                }
                // Moves inside the slop are not forwarded, so a tap never starts a drag in the
                // animation.
                if (isMove) {
                    pageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canTouch) {
                    return true;
                }
                if (!isMove) {
                    // A cancelled touch that never moved is neither a tap nor a page turn.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    // Buttons the loader draws on the page take priority over the middle-area
                    // menu.
                    if (pageLoader.onTap(x, y)) {
                        return true;
                    }
                    if (centerRect != null && centerRect.contains(x, y)) {
                        if (touchListener != null) {
                            touchListener.center();
                        }
                        return true;
                    }
                }
                // Gets the up of a drag, and any tap that neither the loader nor the middle area
                // took.
                pageAnim.onTouchEvent(event);
                break;
        }
        return true;
    }

    /**
     * 建立（换书时重建）本页的加载器
     */
    public PageLoader getPageLoader(String bookId, RelativeLayout scrollRoot) {
        if (pageLoader != null) {
            // The previous book is closed before its loader is dropped.
            pageLoader.closeBook();
        }
        pageLoader = new NetPageLoader(this, bookId, scrollRoot);
        setPageMode(pageLoader.getPageMode());
        // With no size yet, prepareDisplay is left to onSizeChanged.
        if (viewHeight > 0) {
            pageLoader.prepareDisplay(viewHeight);
        }
        return pageLoader;
    }

    public void setTouchListener(TouchListener mTouchListener) {
        this.touchListener = mTouchListener;
    }

    public void setOnRunningListener(PageAnimation.OnRunningListener runningListener) {
        this.runningListener = runningListener;
    }

    public interface TouchListener {
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();

        void payUnLock(int chapterPos);

        void payBookExitUnLock(int chapterPos);

        void unLock(int chapterPos);

        void toggleReadMode(int chapterPos);

        void autoPay(int chapterPos);

        void goVipBuy();

        void multipleBuy(int chapterPos);

        void retry(int chapterPos);

        void freeAd();
    }
}
