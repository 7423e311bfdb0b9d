/*
 * Floating audio-player bubble that shows a spinning book cover with play/pause and close buttons,
 * can be dragged inside its parent, and snaps to the nearer side edge on release. While attached
 * it subscribes to EventBus, and each AudioEvent drives setIsPlaying, which swaps the button icon
 * and starts or pauses the cover rotation. User actions are only reported through IPlayerListener;
 * the view never changes playback state itself. Static fields keep the rotation angle and the last
 * resting position across instances, and a new rotation starts from the saved angle.
 */
package com.norlavio.reader.baselib.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.R;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.net.logger.Logger;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可拖动的悬浮音频播放
 */
public class DragPlayerView extends FrameLayout {
    /**
     * Last resting position, shared by every instance; it is written when a snap animation ends or
     * on a tap, and initView gives it defaults while it is still 0.
     */
    public static float mBeforeX;
    public static float mBeforeY;
    /**
     * The can_view value from the latest chapter event, handed to the start and stop callbacks;
     * loading events do not overwrite it.
     */
    String canView;
    /**
     * Current cover rotation in degrees, shared by every instance; the animator writes it each
     * frame and a new animator starts from it, so the cover does not jump back to 0.
     */
    public static float mAnimatedValue;
    /**
     * 标示是否可拖动/吸附
     */
    private boolean mIsDrug = true;
    /**
     * When false, releasing after a drag does not snap to an edge, and a tap is not reported from
     * onTouchEvent.
     */
    private boolean mCustomIsAttach = true;

    /**
     * Turning drag and snap off means onTouchEvent never reaches its tap branch, so a click
     * listener is put on the cover to keep reporting click(). Passing true later does not remove
     * that listener.
     */
    public void setIsDrug(boolean isDrug) {
        mCustomIsDrag = isDrug;
        mCustomIsAttach = isDrug;
        if (!mCustomIsAttach) {
            mCircleImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPlayerListener != null) {
                        mPlayerListener.click();
                    }
                }
            });
        }
    }

    /**
     * Gates all gesture handling in onTouchEvent; it is set only through setIsDrug.
     */
    private boolean mCustomIsDrag = true;
    /**
     * 内容的位置信息
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private final Context mContext;
    private int mRootTopY = 0;
    private float mDownRawX;
    private float mDownRawY;
    /**
     * 上次move的位置(X轴)
     */
    public float mLastRawX;
    /**
     * 上次move的位置(Y轴)
     */
    public float mLastRawY;
    private IPlayerListener mPlayerListener;
    private ImageView mPlayerClose;
    private ImageView mPlayOrStop;
    private CircleImageView mCircleImageView;
    /** 是否播放中 */
    private boolean mIsPlaying = false;
    private ObjectAnimator mObjectAnimator;
    String mBookId;

    public String getBookId() {
        return mBookId;
    }

    public void setPlayerListener(IPlayerListener mPlayerListener) {
        this.mPlayerListener = mPlayerListener;
    }

    public DragPlayerView(Context context) {
        this(context, null);
    }

    public DragPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * An exception from inflating or wiring is caught and printed, leaving the view partly set up
     * instead of failing construction.
     */
    public DragPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        try {
            initView();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true whatever the children did claims every gesture from its DOWN, so MOVE and
        // UP keep arriving here for dragging even when the touch began on a child.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering before the sync call means any event posted as a result can already reach
        // this view; the unregister in onDetachedFromWindow must stay paired with it.
        EventBus.getDefault().register(this);
        BookReaderProviderRouter.getBookReaderProvider().syncAudioBookInfo();
    }

    /**
     * POSTING delivers on the poster's thread, so the view updates below need events to be posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAudioBookEvent(AudioEvent mEvent) {
        // An empty bookId keeps the previous id instead of clearing it.
        if (!TextUtils.isEmpty(mEvent.bookId)) {
            mBookId = mEvent.bookId;
        }

        BookChapterInfo chapterInfo = mEvent.chapterInfo;
        if (chapterInfo != null && chapterInfo.getChapter_info() != null) {
            AudioBookEventEnum tts = mEvent.status;
            // Loading events are skipped so they cannot overwrite canView.
            if (tts != AudioBookEventEnum.DISMISS_LOADING && tts != AudioBookEventEnum.SHOW_LOADING){
                canView = mEvent.chapterInfo.getChapter_info().getCan_view();
                Log.e("canView","canView---"+canView);
            }

        }

        // Only these statuses change the view; a status with no case here only updates mBookId and
        // canView.
        switch (mEvent.status) {
            case STOP:
                setIsPlaying(false);
                break;
            case PAUSE:
                Logger.d("onAudioBookEvent","PAUSE");
                setIsPlaying(false);
                break;
            case RESUME:
                setIsPlaying(true);
                break;
            case PLAYING:
                Log.e("onAudioBookEvent---","PLAYING" + mEvent.toString());
                BookChapterInfo chapterInfo1 = mEvent.chapterInfo;
                if (chapterInfo1 != null && chapterInfo1.getBook_info() != null) {
                    String coverThumb = mEvent.chapterInfo.getBook_info().getThumb();
                    Log.e("coverThumb",String.valueOf(coverThumb));
                    setBookCoverImg(coverThumb);
                }
                setIsPlaying(true);
                break;

            case FINISH:
                Log.e("onAudioBookEvent---","FINISH");
                setIsPlaying(false);
                break;

            case CLOSE:
                Log.e("onAudioBookEvent","CLOSE");
                // CLOSE hides the bubble with GONE, but it stays registered for events until it is
                // detached.
                setVisibility(GONE);
                break;
            case UPDATE_CHAPTER:
                Logger.d("UPDATE_CHAPTER====>%s", mEvent.toString()+ "---" + this);
                BookChapterInfo chapterInfo2 = mEvent.chapterInfo;
                if (chapterInfo2 != null && chapterInfo2.getBook_info() != null) {
                    String coverThumb = mEvent.chapterInfo.getBook_info().getThumb();
                    Log.e("coverThumb",String.valueOf(coverThumb));
                    if (!TextUtils.isEmpty(coverThumb)){
                        setBookCoverImg(coverThumb);
                    }
                }
                TtsStatusEnum ttsStatus = mEvent.ttsStatus;
                // The shared angle is reapplied before setIsPlaying, so a paused or freshly
                // created cover shows the last rotation instead of 0.
                mCircleImageView.setRotation(mAnimatedValue);
                // Only a TTS status of PLAYING counts as playing; any other ttsStatus, including
                // null, shows the paused state.
                if (ttsStatus == TtsStatusEnum.PLAYING) {
                    setIsPlaying(true);
                } else {
                    setIsPlaying(false);
                }
                break;

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Cancelling and nulling the animator lets the next startAnimationRotate build a fresh one
        // from the saved mAnimatedValue.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mObjectAnimator = null;
        }
    }

    boolean isAnimationStart = false;

    private void initAnimation() {
        if (mCircleImageView != null) {
            if (mIsPlaying) {
                startAnimationRotate();
            } else {
                stopAnimationRotate();
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCustomIsDrag) {
            //event.getX()表示基于该View的坐标系的X坐标，注意和event.getRawX()区分开来。
            float nowX = event.getRawX();
            float nowY = event.getRawY();
            switch (event.getAction()) {
                // DOWN resets the drag flag and snapshots the parent's size and window Y, so MOVE
                // can keep the finger inside the parent area.
                case MotionEvent.ACTION_DOWN:
                    mIsDrug = false;
                    mDownRawX = nowX;
                    mDownRawY = nowY;
                    mLastRawX = nowX;
                    mLastRawY = nowY;
                    ViewGroup mRoot = ((ViewGroup) getParent());
                    if (mRoot != null) {
                        int[] location = new int[2];
                        mRoot.getLocationInWindow(location);
                        //height
                        mRootMeasuredHeight = mRoot.getMeasuredHeight();
                        //width
                        mRootMeasuredWidth = mRoot.getMeasuredWidth();
                        //getTop()不满足,getLocal也不满足
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Finger positions outside the parent are ignored, so the view stays put until
                    // the finger comes back in; the X test takes the parent's left edge to be at
                    // raw x 0.
                    if (nowX < 0 || nowX > mRootMeasuredWidth || nowY < mRootTopY || nowY > (mRootTopY + mRootMeasuredHeight)) {
                        //非拖动区域
                        break;
                    }
                    float x = nowX - mLastRawX;
                    float y = nowY - mLastRawY;
                    // Measured from the DOWN point; once it reaches 2 px, the gesture stays a drag
                    // until the next DOWN.
                    if (!mIsDrug) {
                        //每次判断如果滑动的距离大于2则视为拖动
                        float totalX = nowX - mDownRawX;
                        float totalY = nowY - mDownRawY;
                        // Example: DOWN at (100,100) then MOVE to (101,101) gives about 1.41,
                        // still a tap; a MOVE to (102,101) gives about 2.24, which makes it a
                        // drag.
                        mIsDrug = !(Math.sqrt(totalX * totalX + totalY * totalY) < 2);
                    }
                    // The view moves by the change since the last MOVE, not since DOWN, so being
                    // clamped at an edge does not build up an offset.
                    float translationX = getX() + x;
                    float translationY = getY() + y;
                    //x轴不可超过父布局
                    float maxWidth = mRootMeasuredWidth - getWidth();
                    // The vertical limit keeps 70dp clear above the parent's bottom. Example: a
                    // parent 1920px tall, a view 150px tall and 70dp = 210px at 3x density give
                    // maxHeight 1560.
                    float maxHeight = mRootMeasuredHeight - getHeight() - ScreenUtils.dip2px(mContext, 70);
                    if (translationX < 0) {
                        translationX = 0;
                    } else {
                        translationX = Math.min(translationX, maxWidth);
                    }

                    if (translationY < 0) {
                        translationY = 0;
                    } else {
                        translationY = Math.min(translationY, maxHeight);
                    }
                    setX(translationX);
                    setY(translationY);

                    mLastRawX = nowX;
                    mLastRawY = nowY;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mCustomIsAttach) {
                        if (mIsDrug) {
                            // The snap side comes from the last raw X against half the parent
                            // width: with a 1080px parent, releasing at x 500 (≤540) snaps left to
                            // 10dp, and releasing at 600 snaps to width minus view width minus
                            // 10dp.
                            if (mLastRawX <= (mRootMeasuredWidth >> 1)) {
                                //靠左吸附
                                mLastRawX = (ScreenUtils.dip2px(mContext, 10));
                            } else {
                                //靠右吸附
                                mLastRawX = (mRootMeasuredWidth - getWidth() - ScreenUtils.dip2px(mContext, 10));
                            }

                            // Only X is animated, over 500ms; Y stays where the drag left it, and
                            // the resting position is recorded once the animation ends.
                            animate().setInterpolator(new AccelerateInterpolator()).setDuration(500).
                                    x(mLastRawX).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mBeforeX = getX();
                                    mBeforeY = getY();
                                }
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }
                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                        } else {
                            //不是拖动就是点击了
                            Log.e("mIsDrug","click" + mIsDrug);
                            // A tap records the current position and reports click(); this branch
                            // runs only with both drag and snap enabled.
                            mBeforeX = getX();
                            mBeforeY = getY();
                            if (mPlayerListener != null) {
                                mPlayerListener.click();
                            }
                        }
                    Log.e("mIsDrug","mBeforeX--" + mBeforeX + "--mLastRawY---" + mLastRawY);

                    }
                    break;
                default:
                    break;
            }
        }

        // While dragging, the event is consumed here so the base View's click handling never sees
        // it; with dragging disabled the flag keeps its last value, which starts as true.
        if (mIsDrug) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    private void initView() {
        // Inflating with this as the root puts the layout's children directly under this
        // FrameLayout.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_drag_player_view, this);
        mPlayOrStop = rootView.findViewById(R.id.iv_player_play_stop);
        mPlayerClose = rootView.findViewById(R.id.iv_player_close);
        mCircleImageView = rootView.findViewById(R.id.circleImg_book_cover);

        mCircleImageView.setBorderColor(Color.parseColor("#e6e6e6"));
        if (mIsPlaying) {
            mPlayOrStop.setImageResource(R.mipmap.drag_player_stop);
        } else {
            mPlayOrStop.setImageResource(R.mipmap.drag_player_play);
        }
        // Defaults apply only while the shared position is still 0: 250dp above the screen bottom
        // and 10dp from the left.
        if (mBeforeY == 0) {
            mBeforeY = ScreenUtils.getScreenHeight() - ScreenUtils.dip2px(AppApplication.getApplication(), 250);
        }
        if (mBeforeX == 0) {
            mBeforeX = ScreenUtils.dip2px(AppApplication.getApplication(), 10);
        }
    }

    public void setBookCoverImg(String bookCoverImg) {
        if (mCircleImageView != null) {
            GlideUtils.getInstance().displayImageView(bookCoverImg, mCircleImageView);
        }
    }

    private void startAnimationRotate() {
        // The animator is created once per attach: 5000ms per turn, linear, repeating forever,
        // starting from the saved angle. Later calls only resume it when it is paused.
        if (mObjectAnimator == null) {
            Log.e("startAnimationRotate", "startAnimationRotate");
            mObjectAnimator = ObjectAnimator.ofFloat(mCircleImageView, "rotation", mAnimatedValue, mAnimatedValue + 360);
            mObjectAnimator.setDuration(5000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(-1);
            mObjectAnimator.start();

            // Each frame's angle is copied into the shared mAnimatedValue, so a later animator or
            // an UPDATE_CHAPTER event can carry on from it.
            mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mAnimatedValue = (float) valueAnimator.getAnimatedValue();
                }
            });
            isAnimationStart = true;
        } else {
            if (mObjectAnimator.isPaused()) {
                mObjectAnimator.resume();
            }
        }
    }

    private void stopAnimationRotate() {
        if (mObjectAnimator != null) {
            isAnimationStart = false;
            // pause() rather than cancel() keeps the animator and its current angle, so resume()
            // continues from the same spot.
            mObjectAnimator.pause();
        }
    }

    private void initListener() {
        if (mPlayerClose != null) {
            mPlayerClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlayerListener != null) {
                        mPlayerListener.close();
                    }
                }
            });
        }

        if (mPlayOrStop != null) {
            mPlayOrStop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only asks the listener to start or stop, passing canView; the
                    // icon changes only when a later event or setIsPlaying call reports the new
                    // state.
                    if (mIsPlaying) {
                        if (mPlayerListener != null) {
                            mPlayerListener.stop(canView);
                        }
                    } else {
                        if (mPlayerListener != null) {
                            mPlayerListener.start(canView);
                        }
                    }
                }
            });
        }

    }

    /**
     * 设置是否播放中
     */
    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        if (mPlayOrStop != null) {
            if (mIsPlaying) {
                mPlayOrStop.setImageResource(R.mipmap.drag_player_stop);
            } else {
                mPlayOrStop.setImageResource(R.mipmap.drag_player_play);
            }
        }

        // The rotation follows the flag: it starts or resumes while playing and pauses otherwise.
        initAnimation();

    }


    /**
     * Callbacks for user actions on the bubble; start and stop receive the latest can_view value,
     * which is null before any chapter event has set it.
     */
    public interface IPlayerListener {
        void close();
        void start(String canView);
        void stop(String canView);
        void click();

    }
}
