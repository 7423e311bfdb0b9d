/*
 * A floating round cover widget that the user can drag around inside its parent. It inflates a
 * layout holding a cover image and a close button. onTouchEvent moves the view on each ACTION_MOVE
 * by the raw finger delta, clamped to the parent bounds sampled at ACTION_DOWN. At ACTION_UP, a
 * gesture that never moved 2 pixels from the down point counts as a click and reaches the
 * IPlayerListener, while a real drag may snap to the nearer side edge when attaching is on.
 * Resting positions go into the static mBeforeX/mBeforeY, shared by all instances, and resetView
 * returns to the position seen at the last size change.
 */
package com.norlavio.reader.bookshelf.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;

/**
 * 自定义view实现悬浮球效果，可拖动
 */

public class BookShelfDragView extends FrameLayout {

    private final Context mContext;
    private ImageView mCircleImageView;
    private ImageView mPlayerClose;

    /**
     * 用于存放上一次滑动的坐标
     */
    private float mDownRawX;
    /**
     * Together with mDownRawX, the raw screen point of ACTION_DOWN. The click-versus-drag test
     * measures distance from here, not from the previous move.
     */
    private float mDownRawY;
    /**
     * Raw coordinates of the previous accepted event, used for each move's delta. When snapping at
     * ACTION_UP, mLastRawX is reused to hold the target x of the edge animation.
     */
    public float mLastRawX;
    public float mLastRawY;
    /**
     * 是否拖动 默认是 true
     */
    private boolean mIsDrug = true;
    /**
     * 是否贴边
     */
    private boolean mCustomIsAttach = false;
    /**
     * 用于存放view上一次停留的位置
     */
    public static float mBeforeX, mBeforeY;
    /**
     * 是否支持拖动
     */
    private boolean mCustomIsDrag = true;
    /**
     * 父布局
     */
    private int mRootMeasuredWidth = 0;
    /**
     * Parent size and its top y in the window, refreshed at every ACTION_DOWN. They stay 0 until
     * the first touch and bound both the accepted touch area and the clamped view position.
     */
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;

    public BookShelfDragView(Context context) {
        this(context, null);
    }

    public BookShelfDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Any exception from inflating or wiring listeners is printed and swallowed, so the view can
     * still be created with its image fields left null.
     */
    public BookShelfDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        try {
            initView();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close button sets isClose before notifying the listener. With no listener set, a tap
     * does nothing, and isClose stays false.
     */
    private void initListener() {
        if (mPlayerClose != null) {
            mPlayerClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPlayerListener != null) {
                        isClose = true;
                        mPlayerListener.close();
                    }
                }
            });
        }
    }

    /**
     * Set by the close button and cleared by resetView or setClose; callers read it through
     * isClose().
     */
    boolean isClose = false;

    private void initView() {
        // Passing this view as the root attaches the layout's children directly to this
        // FrameLayout, so the lookups below search those children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bookshelf_layout_drag, BookShelfDragView.this);
        mPlayerClose = view.findViewById(R.id.iv_player_close);
        mCircleImageView = view.findViewById(R.id.circleImg_book_cover);
    }

    /**
     * Always reports the event handled, whatever the children return, so this view keeps receiving
     * every later event of a gesture after ACTION_DOWN.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    float mStartX, mStartY;

    /**
     * Records getX/getY as the position resetView restores; this runs on every size change,
     * including the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mStartX = getX();
        mStartY = getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCustomIsDrag) {
            final float x = event.getRawX();
            final float y = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsDrug = false;
                    mDownRawX = x;
                    mDownRawY = y;
                    mLastRawX = x;
                    mLastRawY = y;
                    // The parent is sampled once per gesture so moves use its current size; with
                    // no parent the earlier values, initially 0, remain.
                    ViewGroup mViewGroup = (ViewGroup) getParent();
                    if (mViewGroup != null) {
                        int[] location = new int[2];
                        mViewGroup.getLocationInWindow(location);  //获取在当前窗口内的绝对坐标
                        mRootMeasuredHeight = mViewGroup.getMeasuredHeight();
                        mRootMeasuredWidth = mViewGroup.getMeasuredWidth();
                        mRootTopY = location[1];
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw x is checked against the parent width alone, while raw y is offset by
                    // mRootTopY; for example, with mRootTopY 200 and height 1000, raw y from 200
                    // to 1200 is accepted. A skipped event also leaves mLastRawX/Y unchanged, so
                    // the next accepted move applies the whole jump.
                    if (x < 0 || x > mRootMeasuredWidth || y < mRootTopY || y > (mRootMeasuredHeight + mRootTopY)) {
                        //如果move时超出了屏幕，则不处理
                        break;
                    }
                    //x方向偏移
                    final float dx = x - mLastRawX;
                    //y方向偏移
                    final float dy = y - mLastRawY;
                    // A total movement under 2 pixels keeps the gesture a click; for example, a 1
                    // by 1 pixel jitter gives about 1.41.
                    if (!mIsDrug) {
                        //滑动距离
                        final double distance = Math.hypot(x - mDownRawX, y - mDownRawY);
                        // Measured from the DOWN point. Once true, this stays true until the next
                        // ACTION_DOWN.
                        mIsDrug = distance >= 2;
                    }
                    //平移
                    float toX = getX() + dx;
                    float toY = getY() + dy;
                    // Largest x and y that keep the whole view inside the parent; for example, a
                    // parent 1080 wide and a view 150 wide allow x up to 930.
                    float distanceX = mRootMeasuredWidth - getWidth();
                    float distanceY = mRootMeasuredHeight - getHeight();
                    if (toX < 0) {
                        //x轴最左侧边界
                        toX = 0;
                    } else {
                        //x轴最右侧边界
                        toX = Math.min(toX, distanceX);
                    }

                    if (toY < 0) {
                        //y轴顶部边界
                        toY = 0;
                    } else {
                        //y轴底部边界
                        toY = Math.min(toY, distanceY);
                    }

                    setX(toX);
                    setY(toY);

                    mLastRawX = x;
                    mLastRawY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    //判断是否需要贴边
                    if (mCustomIsAttach) {
                        // With parent width 1080, a release at raw x 400 (not above 540) snaps to
                        // 10dp from the left, and one at 700 snaps to 1080 minus the view width
                        // minus 10dp. Only x is animated, so y stays where the drag left it.
                        if (mIsDrug) {
                            //移动动画
                            if (mLastRawX <= mRootMeasuredWidth >> 1) {
                                mLastRawX = ScreenUtils.dip2px(mContext, 10);
                            } else {
                                mLastRawX = mRootMeasuredWidth - getWidth() - ScreenUtils.dip2px(mContext, 10);
                            }
                            animate().setInterpolator(new AccelerateInterpolator()).setDuration(500).x(mLastRawX).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The resting position is stored only when the animation ends,
                                    // not when it is cancelled.
                                    mBeforeX = getX();
                                    mBeforeY = getY();

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();

                        } else {
                            Log.e("mIsDrug", "click" + mIsDrug);
                            //不滑动位置不变
                            mBeforeX = getX();
                            mBeforeY = getY();
                            if (mPlayerListener != null) {
                                mPlayerListener.click();
                            }
                        }
                        Log.e("mIsDrug", "mBeforeX--" + mBeforeX + "--mLastRawY---" + mLastRawY);

                    } else {
                        // Without edge attaching, the view stays where it was dropped, and a
                        // release that was not a drag still reports a click.
                        mBeforeX = getX();
                        mBeforeY = getY();
                        if (!mIsDrug) {
                            if (mPlayerListener != null) {
                                mPlayerListener.click();
                            }
                        }
                    }
                    break;
            }
        }
        // A drag returns true to consume the gesture; otherwise FrameLayout's default handling
        // decides. When dragging is disabled, mIsDrug keeps its last value, true initially, so
        // events are still reported as consumed.
        return mIsDrug || super.onTouchEvent(event);
    }

    /**
     * 重置view位置
     */
    public void resetView() {
        // Clears the closed flag and moves back to the position captured in onSizeChanged.
        isClose = false;
        setX(mStartX);
        setY(mStartY);
    }

    /**
     * 设置是否支持拖动
     * */
    public void setIsDrug(boolean isDrug) {
        // One flag drives both dragging and edge attaching. When it is off, onTouchEvent skips the
        // gesture logic, so a click listener on the cover image reports taps instead.
        mCustomIsDrag = isDrug;
        mCustomIsAttach = isDrug;
        if (!mCustomIsAttach) {
            mCircleImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlayerListener != null) {
                        mPlayerListener.click();
                    }
                }
            });
        }
    }

    /**
     * 设置圆形封面
     * */
    public void setBookCoverImg(String coverImgUrl) {
        if (mCircleImageView != null) {
            // Loading is handed to GlideUtils; a null image view, possible if the constructor's
            // inflation failed, is skipped.
            GlideUtils.getInstance().displayImageView(coverImgUrl, mCircleImageView);
        }
    }
    /**
     * 设置圆形封面
     * */
    public void setBookCoverImgRes() {
        // Hides the close button and shows a fixed local icon instead of a downloaded cover.
        mPlayerClose.setVisibility(GONE);
        mCircleImageView.setImageResource(R.mipmap.icon_go_video);
    }

    /**
     * May be null; each place that calls it checks for null first.
     */
    private IPlayerListener mPlayerListener;

    /**
     * 设置监听的接口
     */
    public void setPlayerListener(IPlayerListener listener) {
        mPlayerListener = listener;
    }

    /**
     * 点击回调
     */
    public interface IPlayerListener {
        void close();

        void click();
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}
