package com.norlavio.reader.bookreader.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.norlavio.mob.shell.business.interstitial.InterstitialAd;
import com.norlavio.mob.shell.business.interstitial.InterstitialAdListener;
import com.norlavio.mob.shell.business.interstitial.InterstitialAdRequestParams;
import com.norlavio.mob.shell.business.nativead.NativeAdRequestParams;
import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.rewardvideo.IRewardAdListener;
import com.norlavio.mob.shell.business.rewardvideo.RewardRequestParams;
import com.norlavio.mob.shell.business.rewardvideo.RewardVideoAd;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.InterstitialAdDialog;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.BookChapter;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.PayParamsBean;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.db.NovelDB;
import com.norlavio.reader.baselib.db.ReadRecordEntity;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.savestate.InstanceState;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.DialogIUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.baselib.widget.DragPlayerView;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.baselib.widget.WarningDialog;
import com.norlavio.reader.bookreader.adapter.BookChapterAdapter;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.BatchMsgBean;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.bean.UnLockBean;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;
import com.norlavio.reader.bookreader.dialog.DetentionDialog;
import com.norlavio.reader.bookreader.dialog.VipExpireDialog;
import com.norlavio.reader.bookreader.presenter.BookReaderPresenter;
import com.norlavio.reader.bookreader.utils.BrightnessUtils;
import com.norlavio.reader.bookreader.view.animation.PageAnimation;
import com.norlavio.reader.bookreader.view.page.NetPageLoader;
import com.norlavio.reader.bookreader.view.page.PageLoader;
import com.norlavio.reader.bookreader.view.page.PageMode;
import com.norlavio.reader.bookreader.view.page.PageStyle;
import com.norlavio.reader.bookreader.view.page.PageView;
import com.norlavio.reader.bookreader.view.page.ReadSettingDialog;
import com.norlavio.reader.bookreader.view.page.ReadSettingManager;
import com.norlavio.reader.bookreader.view.widget.AdFrameLayout;
import com.norlavio.reader.bookreader.view.widget.BatchBuyDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bookreader/BookReaderActivity")
public class BookReaderActivity
        extends BaseAppCompatActivity<IBookReaderContract.IBookReaderActivityView, BookReaderPresenter>
        implements IBookReaderContract.IBookReaderActivityView {


    private final static String LOG_TAG = "ReadActivity";

    /**
     * This field is static, so its value is shared by every instance of the screen. It holds the
     * 0-based chapter where the retention dialog was last shown, and -1 means none.
     * onChapterChange clears it, together with PageLoader.isDetentionShown, once the reader is on
     * another chapter. initView resets it for each opened book.
     */
    public static int isDetentionDialogPos = -1;
    /**
     * Counts how many retention dialogs have been shown since initView last ran. uploadTipsSuccess
     * increments it, and showDetentionDialog finishes straight away once it reaches
     * BookVipStay.getNumber().
     */
    public static int mDetentionDialogTime = 0;

    /**
     * Book id used by every presenter call and every analytics upload. onNewIntent replaces it
     * when the screen is reused for another book, and then reloadData rebuilds everything for the
     * new id.
     */
    @InstanceState
    @Autowired
    String bookId;
    /**
     * The 1-based chapter number to open. createPageLoader may overwrite it from narration or from
     * the read record (0-based index + 1), and prepareBook turns any value of 0 or below into -1
     * before it requests content.
     */
    @InstanceState
    @Autowired
    int chapterOffset;

    /**
     * Passed to startPageVoice and to the read-show upload. It is separate from the paySrcEid and
     * freeSrcEid fields that the lock-page events use.
     */
    @Autowired
    String srcEid;

    /**
     * Forwarded as is to startPageVoice and to the read-show upload (eid 664).
     */
    @Autowired
    String v6;
    /**
     * source and topSource are uploaded with eid 524 only the first time EventBus registration
     * happens in initView. A source equal to "nonstop" also uploads eid 473 on every successful
     * chapter load.
     */
    @Autowired
    String topSource;

    @Autowired
    String source;

    @Autowired
    String startPage;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;

    @BindView(R.id.read_pv_page)
    PageView mPvPage;

    @BindView(R.id.scrollLL)
    RelativeLayout mScrollRootLL;

    @BindView(R.id.left_ll)
    LinearLayout mLeftLl;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;

    @BindView(R.id.bottom_menu_ll)
    LinearLayout bottom_menu_ll;

    @BindView(R.id.listen_book_iv)
    ImageView mListenBookIv;

    @BindView(R.id.drawer_title_tv)
    TextView drawerTitleTv;

    @BindView(R.id.drawer_chapter_tv)
    TextView drawercCapterTv;

    /**
     * Prompt for restarting narration from the visible page. showOrHideReadPageTv decides when it
     * is visible, and hideReadPageTipTask hides it 1.5 s after some of the times it is shown.
     */
    @BindView(R.id.read_page_tv)
    MsgView mReadPageTv;

    @BindView(R.id.read_tip_ll)
    LinearLayout mTipChapterLL;
    @BindView(R.id.page_tip_tv)
    TextView mTipChapterTV;


    @BindView(R.id.add_book_iv)
    ImageView mAddBookIv;

    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;

    @BindView(R.id.read_tv_category)
    TextView mTvCategory;

    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;

    @BindView(R.id.read_tv_setting)
    TextView mTvSetting;

    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;

    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;

    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;

    @BindView(R.id.upDownRecyclerView)
    RecyclerView mUpDownRecyclerView;


    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.cata_tv)
    TextView mCataTv;
    @BindView(R.id.sequence_tv)
    TextView mSequenceTv;

    /**
     * Floating audio player. loadBookChapterListInfo shows it while the audio helper is running,
     * and playerListener handles its buttons.
     */
    @BindView(R.id.drag_view)
    DragPlayerView mPlayerView;

    //广告控件
    @BindView(R.id.real_ad_rl)
    AdFrameLayout mRealAdRl;

    /**
     * Set by initData, which createPageLoader calls only while no loader exists. initWidget and
     * toggleNightMode read it without a null check, so they must run after createPageLoader.
     */
    ReadSettingManager readSettingManager;

    /**
     * Renders pages and holds chapter, lock and ad state for the current book. It is null before
     * createPageLoader runs and after reloadData or destroyBook clear it. reloadData rebuilds it
     * through initView.
     */
    private NetPageLoader pageLoader;
    /**
     * The four menu animations are loaded lazily by initMenuAnim the first time toggleMenu runs.
     */
    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;
    /**
     * Settings popup that initWidget builds with the current loader. setSettingDialogNull
     * dismisses it and drops it; after that, the settings button and toggleNightMode skip it
     * because of their null checks.
     */
    private ReadSettingDialog readSettingDialog;
    /**
     * Adapter for the chapter list in the drawer. Its data list is reversed in place when the
     * order toggle is on, so index conversions elsewhere read the mSequenceTv tag.
     */
    private BookChapterAdapter chapterAdapter;
    /**
     * Screen-dim wake lock, created once in initWidget. onResume acquires it with a 10-minute
     * timeout, and onPause releases it while it is held.
     */
    private PowerManager.WakeLock wakeLock;

    @BindView(R.id.bottom_ad_ll)
    LinearLayout mBottomAdLl;

    /**
     * The latest chapter list from the presenter. It is null until loadBookChapterListInfo accepts
     * a non-empty list, and reloadData and destroyBook clear it again, so every reader checks it
     * for null first.
     */
    public BookChapterListInfo mBookChapterListInfo;
    private WarningDialog warningDialog;

    /**
     * Recommendation list. It is requested once per chapter-list load while still null, and the
     * loader reads it through getRecommendList.
     */
    List<RecListBean.DataBean> recommendList;

    /**
     * The three settings keys brightnessObserver watches. The third key is looked up by its string
     * name, because no Settings constant is used for it.
     */
    private final Uri brightnessModeUri = Settings.System.getUriFor(
            Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri brightnessUri = Settings.System.getUriFor(
            Settings.System.SCREEN_BRIGHTNESS);
    private final Uri brightnessAdjUri = Settings.System.getUriFor(
            "screen_auto_brightness_adj");
    /**
     * The pending 3-second retry of the bottom banner. It is disposed before a new retry starts,
     * on a successful load, in reloadData and in destroyBook, so at most one retry is pending at a
     * time.
     */
    private Disposable timerDisposable;

    /**
     * Set in onPause and cleared in onResume. While it is true, onAudioBookEvent still records
     * state but skips drawing, and a resume after a pause may rebuild the loader.
     */
    private boolean isPaused = false;

    /**
     * Set when listening starts from this screen or when the floating player opens the cover
     * screen. It is cleared before going to recharge, VIP or contact screens and before cash
     * payment. onResume reloads only while it is still true and this book is the one being
     * narrated.
     */
    boolean isPlayerActive = false;//记录播放器是否是活跃的


    /**
     * initWidget registers it for battery and minute-tick broadcasts, and destroyBook unregisters
     * it. It forwards the battery "level" extra (default 0) or a time tick to the loader's status
     * line, and ignores broadcasts that arrive before a loader exists.
     */
    private BroadcastReceiver batteryTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != pageLoader) {
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    int level = intent.getIntExtra("level", 0);
                    pageLoader.updateBattery(level);
                } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    pageLoader.updateTime();
                }
            }
        }
    };

    /**
     * Makes window brightness follow system brightness changes. The Handler is created while the
     * activity is being constructed, so notifications are delivered on that thread's looper.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument callback is sent on with a null uri. A null uri matches none of the
            // three keys, so it only reaches the final log branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Notifications caused by this observer's own changes are ignored.
            if (selfChange) {
                return;
            }
            // When the user set a reader-specific brightness in the popup, system changes must not
            // override it. With no popup at all, changes are still followed.
            if (readSettingDialog != null && !readSettingDialog.isBrightFollowSystem()) {
                return;
            }

            // A mode change alone is only logged. In manual mode, a new system value is copied
            // into the window. In automatic mode, an adjustment change resets the window to its
            // default brightness, so the system value applies again.
            if (brightnessModeUri.equals(uri)) {
                // 亮度模式改变
                Log.d(LOG_TAG, "亮度模式改变");
            } else if (brightnessUri.equals(uri) && !BrightnessUtils.isAutoBrightness(BookReaderActivity.this)) {
                Log.d(LOG_TAG, "亮度模式为手动模式 值改变");
                // 屏幕亮度改变
                BrightnessUtils.setBrightness(BookReaderActivity.this, BrightnessUtils.getScreenBrightness(BookReaderActivity.this));

            } else if (brightnessAdjUri.equals(uri) && BrightnessUtils.isAutoBrightness(BookReaderActivity.this)) {
                // 亮度模式为自动模式 值改变
                Log.d(LOG_TAG, "亮度模式为自动模式 值改变");
                BrightnessUtils.setDefaultBrightness(BookReaderActivity.this);
            } else {
                Log.d(LOG_TAG, "亮度调整 其他");
            }
        }
    };

    /**
     * In-memory night-mode flag. initData loads it from ReadSettingManager, the menu button flips
     * it, and choosing a background style in the popup sets it back to false.
     */
    private boolean isNightMode = false;
    /**
     * Keeps onStart and onStop from registering or unregistering the observer twice.
     */
    private boolean isBrightnessObserverRegistered = false;


    /**
     * True until the first bottom banner loads. While it is true, a failed or empty load schedules
     * another attempt 3 s later. Once it is false, later failures stay silent for the life of this
     * activity, because reloadData does not reset it.
     */
    private boolean retryBottomAd = true;

    /**
     * Remaining ad-free seconds computed by createPageLoader. It stays 0 when the period is not
     * active or has run out, and then no on-page countdown is started.
     */
    int freeCountdownSeconds = 0;//广告倒计时秒数

    /**
     * needClearScroll and isFirstSwitch are set by switchReadModeSuccess. The next
     * loadBookInfoSuccess then clears the scroll list or forces a jump to the chapter. Both flags
     * are reset on the next success or failure.
     */
    boolean needClearScroll = false;
    boolean isFirstSwitch = false;
    /**
     * Number of order-status polls made for tradeNo. checkOrderSuccess keeps polling until the
     * count passes 10. checkOrderFailed jumps it to 11, so any later refresh shows the error again
     * after at most one check.
     */
    int orderCheckCount = 0;
    /**
     * 0-based chapter recorded by onBookEvent, so that uploadChapterChangeEvent skips its own
     * lock-show upload once for that same chapter. -1 means no chapter is recorded.
     */
    int eventChapterPos = -1;

    /**
     * First decides whether the reward-video ad-free period is still running, then builds the
     * loader once. isShowPlayerBanner starts from the stored "isFreeMode" preference. Example:
     * free time 1800 s, unlocked 600 s ago gives mTime 1200, so freeCountdownSeconds = 1200.
     * Unlocked 1900 s ago gives mTime -100, which turns the flag off. When a loader already
     * exists, only the ad-free check runs.
     */
    private void createPageLoader() {
        //免广告模式是否有效
        AppConfigManager.isShowPlayerBanner = SharedPreUtils.getInstance().getBoolean("isFreeMode", false);
        if (AppConfigManager.getInstance().getFreeModeSwitch() && AppConfigManager.isShowPlayerBanner) {
            //免广告有效，则判断是否已经超过时间
            long unLockFreeMillTimes = SharedPreUtils.getInstance().getLong("unLockFreeTime", 0);
            // A stored time of 0 means no unlock time was saved. In that case the preference flag
            // is kept as is and no countdown is set.
            if (unLockFreeMillTimes > 0) {
                long currentTimes = System.currentTimeMillis();
                long diffTimes = currentTimes - unLockFreeMillTimes;
                int seconds = AppConfigManager.getInstance().getFreeTime();
                int diffSeconds = (int) (diffTimes / 1000);
                int mTime = seconds - diffSeconds;

                Log.e("timeee", mTime + "");
                if (mTime <= 0) {
                    AppConfigManager.isShowPlayerBanner = false;
                } else {
                    freeCountdownSeconds = mTime;
                }
            }
        }


        // Builds the loader only once. reloadData sets the loader to null first, so that a rebuild
        // comes through here again.
        if (this.pageLoader == null) {

            Log.e("initView", "init-pageload");
            // initData must run before the loader and before initWidget, so that
            // readSettingManager and isNightMode are ready.
            initData();
            mPvPage.setTouchListener(touchListener);

            this.pageLoader = (NetPageLoader) mPvPage.getPageLoader(bookId, mScrollRootLL);
            this.pageLoader.setBottomAdLL(mBottomAdLl);
            // A new intent already carries the chapter to open. Restoring from narration or from
            // the read record is therefore skipped, and the flag is cleared right after, so later
            // rebuilds restore as usual.
            if (!isNewIntent) {
                //判断是不是当前的书在播放
                if (voiceIsCurrentBook()) {
                    // Narration of this book wins over the saved read record. The reader opens
                    // where the voice is and highlights the text being spoken.
                    Log.e("currentAudioBook", "chapterOffset" + chapterOffset);
                    AudioEvent audioEvent = AudioBookHelper.getInstance().getAudioEvent();
                    if (null != audioEvent) {
                        int chapterIndex = audioEvent.chapterIndex;
                        // Audio events carry a 0-based chapter index while chapterOffset is
                        // 1-based, hence the + 1. Example: chapterIndex 4 opens chapter 5. The
                        // offset within the chapter and the spoken length let the loader start the
                        // highlight at the right text.
                        chapterOffset = chapterIndex + 1;
                        int currentOffsetInChapter = audioEvent.chapterOffset;
                        int speakLength = audioEvent.speakLength;
                        String bookId = audioEvent.bookId;
                        Log.e("currentAudioBook", "chapterOffset" + currentOffsetInChapter + "--" + speakLength + "--" + chapterOffset);
                        this.pageLoader.setStartTextIndex(bookId, chapterIndex, currentOffsetInChapter, speakLength);
                    } else {
                        // Without a live audio event, the helper's stored record supplies the same
                        // values. The 0-based index is recovered by undoing the + 1.
                        ReadRecordEntity currentAudioBook = AudioBookHelper.getInstance().getCurrentAudioBook();
                        if (null != currentAudioBook) {
                            chapterOffset = currentAudioBook.getChapterIndex() + 1;
                            int currentOffsetInChapter = currentAudioBook.getChapterOffset();
                            int speakLength = currentAudioBook.getSpeakLength();
                            String bookId = currentAudioBook.getBookId();
                            int chapterIndex = (chapterOffset - 1);
                            Log.e("currentAudioBook", "chapterOffset" + currentOffsetInChapter + "--" + speakLength);
                            this.pageLoader.setStartTextIndex(bookId, chapterIndex, currentOffsetInChapter, speakLength);
                        }
                    }
                } else {
                    // Nothing is narrating this book, so reading resumes from the locally stored
                    // record, if there is one. That record supplies both the chapter and the text
                    // offset inside it, and onPageChange writes it on every page turn.
                    ReadRecordEntity queryOnce = NovelDB.getInstance().getReadRecordDao().queryOnce(bookId);
                    if (queryOnce != null) {
                        chapterOffset = queryOnce.getChapterIndex() + 1;
                        int lastChapter = queryOnce.getChapterOffset();
                        Log.e("chapterOffset---", "chapterOffset-" + lastChapter + "-" + "lastChapter--" + chapterOffset);
                        this.pageLoader.setTextOffset(lastChapter);
                    }
                }
            }
            isNewIntent = false;

            // Starts the on-page ad-free countdown only when the check above found time left.
            if (freeCountdownSeconds > 0) this.pageLoader.timeCountDown(freeCountdownSeconds);


        }
    }

    /**
     * Handles the pay-to-unlock button for the chapter at pos. The loader is first moved to pos,
     * so the coin price and chapter id it returns belong to that chapter. The coin balance then
     * chooses between buying at once and opening the recharge screen. Example: price 30 with
     * balance 50 calls startBuyChapter, while balance 20 opens recharge.
     */
    private void goPayUnLock(int pos) {
        pageLoader.setCurrentChapterPos(pos);
        String coinNeedAmount = pageLoader.getCoinNeedAmount();
        if (!TextUtils.isEmpty(coinNeedAmount)) {
            // A "?" price is never parsed. The reader moves past the chapter instead: scroll mode
            // jumps by index, and page mode uses skipNextChapter.
            if ("?".equals(coinNeedAmount)) {
                // 跳到下一章节
                if (pageLoader.getPageMode() == PageMode.SCROLL)
                    pageLoader.skipToChapter(pos + 1);
                else pageLoader.skipNextChapter();
            } else {
                // Any price other than "?" must be a plain integer string for parseInt.
                int coinNeedAmountInt = Integer.parseInt(coinNeedAmount);
                String chapterId = pageLoader.getChapterId();
                if (!TextUtils.isEmpty(chapterId)) {
                    Map<String, String> map = new HashMap<>();
                    if (AppApplication.totalCoin >= coinNeedAmountInt) {
                        map.put("item", "buy");
                        showLoadDialog();
                        // The presenter takes 1-based chapter numbers, so 1 is added either to pos
                        // (scroll mode) or to the loader's current chapter.
                        mPresenter.startBuyChapter(bookId, chapterId, pageLoader.getPageMode() == PageMode.SCROLL ? pos + 1 : pageLoader.getChapterPos() + 1);
                    } else {
                        map.put("item", "charge");
                        // Shows the system bars and marks the player inactive before leaving.
                        // Coming back from recharge then does not trigger the narration reload in
                        // onResume.
                        showSystemBar();
                        isPlayerActive = false;
                        ARouter.getInstance().build("/mine/RechargeActivity")
                                .withString("source", "2")
                                .withString("srcEid", "351")
                                .withString("sort", String.valueOf(pageLoader.getChapterPos() + 1))
                                .withString("bookType", pageLoader.isPayLock() ? "pay" : "free")
                                .withString("book_id", bookId)
                                .withString("chapter_id", chapterId)
                                .navigation();
                    }
                    // Both branches log the same click event, and "item" records which branch was
                    // taken.
                    StatisticUtils.umengEvent("lock_page_click", map);
                }
            }
        }
    }

    /**
     * Hides the menus instantly with no animation. It is used before switching books and before
     * listening starts.
     */
    private void hideMenuNoAnim() {
        mAblTopMenu.setVisibility(View.GONE);
        mLlBottomMenu.setVisibility(View.GONE);
        mTipChapterLL.setVisibility(View.GONE);
        mAddBookIv.setVisibility(View.GONE);
        hideSystemBar();
    }

    /**
     * Hides only the status bar, leaving the navigation bar as it is. toggleMenu chooses between
     * this and hideSystemBar.
     */
    private void hideStatusBar() {
        //隐藏状态栏
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * Hides both the status bar and the navigation bar. It is used whenever the reading area takes
     * the whole screen again.
     */
    private void hideSystemBar() {
        //隐藏状态栏和导航栏
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * The back arrow always dismisses and drops the settings popup first. Then a pay-locked
     * chapter goes to the retention flow and any other chapter simply finishes.
     */
    private void initBar() {
        mToolBar.setNavigationIcon(R.mipmap.baselib_book_back);
        mToolBar.setNavigationOnClickListener(view -> {
            setSettingDialogNull();
            if (null != pageLoader && pageLoader.isPayLock()) {
                showDetentionDialog();
            } else {
                finish();
            }
        });
        setBottomMenuMargin();
    }

    /**
     * Loads a native banner into mBottomAdLl. While ad-free mode is on or the remote switch is
     * off, it hides the container and stops. When a banner is already attached it does nothing, so
     * the repeated calls from chapter changes do not reload it.
     */
    private void initBottomAd() {
        Log.e("ReadActivity", "initBottomAd");
        if (AppConfigManager.isShowPlayerBanner) {
            mBottomAdLl.setVisibility(View.GONE);
            return;
        }
        //广告开关
        if (!AppConfigManager.getInstance().getReadBottomSwitch()) {
            mBottomAdLl.setVisibility(View.GONE);
            return;
        }
        // A child view means a banner is already showing.
        if (mBottomAdLl.getChildCount() > 0) {
            return;
        }
        mBottomAdLl.setVisibility(View.VISIBLE);
        NativeAdRequestParams nativeAdRequestParams = new NativeAdRequestParams.Builder()
                .setAdGdtCodeId(getString(R.string.gdt_read_bottom_code))
                .setAdToutiaoCodeId(getString(R.string.toutiao_read_bottom_code))
                .setAdSenseId("10006")
                .setAdStyleCodeId(10002).build();

        NovelNativeAd ad = new NovelNativeAd();
        ad.loadNovelNativeAd(this, nativeAdRequestParams, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdClick() {
                Log.e("ReadActivity", "onNovelAdClick");
            }

            @Override
            public void onNovelAdClose() {

                Log.e("ReadActivity", "onNovelAdClose");
            }

            @Override
            public void onNovelAdFailed(String error) {
                Log.e("ReadActivity", "onNovelAdFailed" + retryBottomAd);
                if (retryBottomAd) {
                    // Only one retry timer is kept, so an earlier pending retry is cancelled.
                    if (null != timerDisposable) {
                        timerDisposable.dispose();
                    }
                    // interval combined with take(1) emits once after 3 s. onComplete then runs
                    // initBottomAd again on the main thread, which repeats the ad-free and switch
                    // checks before loading.
                    Observable.interval(3, TimeUnit.SECONDS)//计时
                            .subscribeOn(Schedulers.io())
                            .take(1)//计时次数
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    timerDisposable = d;
                                }

                                @Override
                                public void onNext(@NonNull Long aLong) {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {

                                }

                                @Override
                                public void onComplete() {
                                    Log.e("ReadActivity", "onComplete");
                                    initBottomAd();
                                }
                            });
                }

            }

            @Override
            public void onNovelAdShow() {
                Log.e("ReadActivity", "onNovelAdShow");
            }

            @Override
            public void onNovelAdLoaded(INovelNativeAdData iNovelNativeAdData) {

                // A result with no ad view is treated as a failure, so it goes through the same
                // retry path while retrying is still allowed.
                if (iNovelNativeAdData == null || iNovelNativeAdData.getAdView() == null) {
                    Log.e("ReadActivity", "view is null");
                    if (retryBottomAd) onNovelAdFailed("");
                } else {
                    // The first successful load turns retrying off for good and cancels any
                    // pending timer.
                    if (retryBottomAd) {
                        retryBottomAd = false;
                        if (null != timerDisposable) {
                            timerDisposable.dispose();
                        }
                    }
                    Log.e("ReadActivity", "onNovelAdLoaded");
                    // The container is emptied before adding, so it holds exactly one banner.
                    mBottomAdLl.removeAllViews();
                    mBottomAdLl.addView(iNovelNativeAdData.getAdView());
                }

            }
        });
    }

    private void initBottomMenu() {
        setBottomMenuMargin();
    }

    /**
     * Wires every listener that depends on pageLoader, so it must run after createPageLoader.
     * initView calls it after every rebuild, which attaches fresh listeners to the new loader and
     * replaces the view listeners set before.
     */
    private void initClick() {

        // Touches that the ad overlay intercepts are passed to the page view, so page turning
        // still works over the ad.
        mRealAdRl.setOnInterceptEventListener(new AdFrameLayout.OnInterceptEventListener() {
            @Override
            public void onMotionEvent(MotionEvent event) {
                //分发此事件
                mPvPage.onTouchEvent(event);
            }
        });

        // The loader calls this listener on chapter and page changes, when it needs chapter
        // content, for banner loading, for recommendations and for automatic purchase.
        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {

            @Override
            public void loadBottomAd() {
                initBottomAd();
            }

            @Override
            public List<RecListBean.DataBean> getRecommendList() {
                return recommendList;
            }

            // Automatic purchase of chapterPos. The loader supplies the chapter id for it, and the
            // presenter receives the 1-based number chapterPos + 1.
            @Override
            public void autoPayUnlock(int chapterPos) {
                showLoadDialog();
                String chapterId = pageLoader.getNextChapterId(chapterPos);
                if (!TextUtils.isEmpty(chapterId)) {
                    mPresenter.startBuyChapter(bookId, chapterId, chapterPos + 1);
                }
            }

            // Loader indexes are 0-based while getBookInfo takes 1-based chapter numbers. Example:
            // index 0 requests chapter 1. There is one request per index.
            @Override
            public void requestChapters(List<Integer> requestChapters) {
                for (int i = 0; i < requestChapters.size(); i++) {
                    int temp = requestChapters.get(i);
                    mPresenter.getBookInfo(bookId, temp + 1);
                }
            }

            @Override
            public void requestChapters(int requestChapters) {
                Log.e("requestChapters", "requestChapters--" + requestChapters);
                mPresenter.getBookInfo(bookId, requestChapters + 1);
            }

            // Runs on every chapter switch. It clears the retention marker when leaving its
            // chapter and sends reading progress to the server unless this book is being narrated.
            // It also uploads the chapter analytics, may show expiry dialogs, shows or removes the
            // banner, and syncs the chapter-list highlight, the buttons, the seek bar and the
            // listen controls.
            @Override
            public void onChapterChange(int pos) {
                DebugLog.e("onChapterChange--" + pos + "-->  " + isDetentionDialogPos);
                if (null == pageLoader) return;
                if (pos != isDetentionDialogPos) {
                    //说明上次的需要清理
                    PageLoader.isDetentionShown = false;
                    isDetentionDialogPos = -1;
                }
                if (!voiceIsCurrentBook()) {
                    //判断是否是锁章
                    boolean isLock = pageLoader.isChapterLock();
                    // The last argument is 0 for a locked chapter and 1 otherwise.
                    mPresenter.sendBookRecord(bookId, pos + 1, isLock ? 0 : 1);
                }
                uploadChapterChangeEvent(pos);
                showVipExpireDialog();
                //章节信息切换
                if (pageLoader.isBookShowAd()) {
                    initBottomAd();
                } else {
                    mBottomAdLl.removeAllViews();
                    mBottomAdLl.setVisibility(View.GONE);
                }
                if (null != chapterAdapter && chapterAdapter.getData() != null) {
                    int size = chapterAdapter.getData().size();
                    // The mSequenceTv tag holds the list order, and true means reversed. The
                    // adapter row is then size - 1 - pos. Example: 100 chapters, pos 5 gives row
                    // 94.
                    Boolean booleanTag = Boolean.parseBoolean(mSequenceTv.getTag().toString());
                    if (booleanTag) {
                        chapterAdapter.setChapter(size - 1 - pos);
                    } else {
                        chapterAdapter.setChapter(pos);
                    }
                    setChapterBtnColor(pos);
                }

                // Seek bar progress is the 0-based chapter index, and loadBookChapterListInfo sets
                // its max to the chapter count - 1.
                mSbChapterProgress.post(() -> mSbChapterProgress.setProgress(pos));
                showListenBtn();
                showOrHideReadPageTv();
            }

            // Every page turn first checks for an interstitial. When this book is not being
            // narrated and the page is not an ad page, it also stores a local read record with the
            // chapter index, the text offset and the cover and name. createPageLoader reads that
            // record back on the next open.
            @Override
            public void onPageChange(int pos) {
                Log.e("setOnPageChangeListener", "onPageChange");
                showInterstitialAd(pos);
                if (!voiceIsCurrentBook() && null != pageLoader && !pageLoader.pageIsAD()) {
                    //说明当前没语音在播放
                    int chapterPos = pageLoader.getChapterPos();
                    int readChapterOffset = pageLoader.getReadChapterOffset();
                    Log.e("onPageChange", "readChapterOffset--" + chapterPos + "---" + readChapterOffset);
                    ReadRecordEntity readRecordEntity = new ReadRecordEntity(bookId, chapterPos, readChapterOffset, 0, false);
                    BookChapterInfo.BookInfoDTO bookInfo = pageLoader.getBookInfo();
                    if (null != bookInfo) {
                        readRecordEntity.setCoverThumb(bookInfo.getThumb());
                        readRecordEntity.setBookName(bookInfo.getName());
                    }
                    NovelDB.getInstance().getReadRecordDao().addRecord(readRecordEntity);
                }

            }

            // Scroll changes only upload the read-mode analytics and the read-show event.
            @Override
            public void onPageScrollChange() {
                if (null != pageLoader && null != pageLoader.getPageMode()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("readmode", pageLoader.getPageMode().mode);
                    StatisticUtils.umengEvent("ReadPage_View", map);

                    uploadReadShow();
                }
            }

            @Override
            public void onPageCountChange(int count) {
            }
        });

        //从当前页开始播放
        mReadPageTv.setOnClickListener(new View.OnClickListener() {
            // Locked chapters cannot be narrated, so only a toast appears. Otherwise narration
            // restarts from the visible page, and the prompt is hidden 1.5 s later.
            @Override
            public void onClick(View view) {
                if (null != pageLoader && pageLoader.isChapterLock()) {
                    ToastUtils.showToastShort("本章为付费解锁章节，需解锁后才可继续畅听");
                } else {
                    mReadPageTv.postDelayed(hideReadPageTipTask, 1500);
                    pageLoader.startPageVoice(bookId, false, srcEid, v6);
                }
            }
        });

        // While a page animation runs during narration, the prompt is hidden. When the animation
        // stops, its visibility is worked out again for the new page.
        mPvPage.setOnRunningListener(new PageAnimation.OnRunningListener() {
            @Override
            public void run() {
                if (BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning() &&
                        mReadPageTv.getVisibility() == View.VISIBLE) {
                    mReadPageTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void stop() {
                showOrHideReadPageTv();
            }

            @Override
            public void release() {

            }
        });

        // Dragging previews the target chapter, and the jump happens only on release. The
        // percentage shown is (progress + 1) / chapter count. Example: progress 49 of 200 chapters
        // shows 25.00%.
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags while the bottom menu is visible update the preview. setProgress
                // calls from onChapterChange are ignored here.
                if (mLlBottomMenu.getVisibility() == View.VISIBLE && fromUser) {
                    if (chapterAdapter != null) {
                        mTipChapterLL.setVisibility(View.VISIBLE);
                        List<BookChapter> dataList = chapterAdapter.getData();
                        float mTemp = (float) (progress + 1) / (float) (dataList.size()) * 100f;
                        mTvPageTip.setText(new DecimalFormat("0.00").format(mTemp) + "%");
                        Log.e("onProgressChanged", "onProgressChanged--" + progress);
                        // The title lookup is skipped when progress is past the end of the
                        // adapter's list.
                        if (progress < dataList.size()) {
                            mTipChapterTV.setText(dataList.get(progress).getTitle());
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTipChapterLL.setVisibility(View.GONE);
                if (pageLoader != null) {
                    int p = mSbChapterProgress.getProgress();
                    // No jump is made when the thumb is released on the current chapter.
                    if (p != pageLoader.getChapterPos()) {
                        pageLoader.skipToChapter(p);
                    }
                    showOrHideReadPageTv();
                }
            }
        });

        // The drawer closes first. In reversed order the tapped row is mapped back to a chapter
        // index before the jump, and the adapter highlight is updated to that value.
        mLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDlSlide.closeDrawer(Gravity.START);
                Boolean booleanTag = Boolean.parseBoolean(mSequenceTv.getTag().toString());
                if (booleanTag) {
                    position = chapterAdapter.getData().size() - 1 - position;
                    chapterAdapter.setChapter(position);
                    pageLoader.skipToChapter(position);
                } else {
                    pageLoader.skipToChapter(position);
                }
            }
        });

        // Uploads analytics, then scrolls the list so the current chapter (mirrored when reversed)
        // sits a third of the screen height from the top. It hides the menus and opens the drawer,
        // which is otherwise locked closed.
        mTvCategory.setOnClickListener(v -> {
            StatisticUtils.umengEvent("ReadPage_Operate_catalog");
            NovelStatisticBuilder novelStatisticBuilder = new NovelStatisticBuilder();
            novelStatisticBuilder.setEid("286").setSrcEid("9")
                    .upload();
            if (null != chapterAdapter && chapterAdapter.getData() != null) {
                int selectRow = pageLoader.getChapterPos();
                if (Boolean.parseBoolean(mSequenceTv.getTag().toString())) {
                    selectRow = chapterAdapter.getData().size() - 1 - selectRow;
                }
                mLvCategory.setSelectionFromTop(selectRow, ScreenUtils.getScreenHeight() / 3);
            }
            toggleMenu(true);
            mDlSlide.openDrawer(Gravity.START);
        });

        // The button's tag records whether the settings popup is open. setSettingDrawable and this
        // click handler both read it.
        mTvSetting.setTag(false);
        mTvSetting.setOnClickListener(v -> {
            StatisticUtils.umengEvent("ReadPage_Operate_setting");
            if (Boolean.parseBoolean(mTvSetting.getTag().toString())) {
                dismissSettingDialog();
            } else {
                int[] location = new int[2];
                bottom_menu_ll.getLocationOnScreen(location);
                int x = location[0];
                if (null != readSettingDialog) {
                    DebugLog.e("showAtLocation", "showAtLocation" + x + "--" + location[1]);
                    // The popup is placed 230 dp above the bottom menu's top edge, in screen
                    // coordinates. The tag is set to open even when no popup exists.
                    readSettingDialog.showAtLocation(bottom_menu_ll, Gravity.NO_GRAVITY, x, location[1] - ScreenUtils.dip2px(this, 230));
                }
                mTvSetting.setTag(true);
                setSettingDrawable();
            }
        });

        mTvPreChapter.setOnClickListener(v -> {

            // Scroll mode jumps by index. Page mode uses skipPreChapter, and its boolean result
            // decides whether the list highlight is updated.
            if (pageLoader.getPageMode() == PageMode.SCROLL) {
                pageLoader.skipToChapter(pageLoader.getChapterPos() - 1);
                chapterAdapter.setChapter(pageLoader.getChapterPos());
            } else if (pageLoader.skipPreChapter()) {
                chapterAdapter.setChapter(pageLoader.getChapterPos());
            }
            // While this book is narrated, the prompt is shown so the user can restart narration
            // from the new chapter.
            if (voiceIsCurrentBook()) {
                mReadPageTv.setVisibility(View.VISIBLE);
            }
        });

        mTvNextChapter.setOnClickListener(v -> {
            if (pageLoader.getPageMode() == PageMode.SCROLL) {
                pageLoader.skipToChapter(pageLoader.getChapterPos() + 1);
                chapterAdapter.setChapter(pageLoader.getChapterPos());
            } else if (pageLoader.skipNextChapter()) {
                chapterAdapter.setChapter(pageLoader.getChapterPos());
            }
            if (voiceIsCurrentBook()) {
                mReadPageTv.setVisibility(View.VISIBLE);
            }
        });

        // Flips the night flag, applies it to the loader, shows the bars with the new
        // navigation-bar color, and recolors every menu view.
        mTvNightMode.setOnClickListener(v -> {

            StatisticUtils.umengEvent("ReadPage_Operate_nightmode");
            NovelStatisticBuilder novelStatisticBuilder = new NovelStatisticBuilder();
            novelStatisticBuilder.setEid("287").setSrcEid("9")
                    .upload();

            if (isNightMode) {
                isNightMode = false;
            } else {
                isNightMode = true;
            }
            pageLoader.setNightMode(isNightMode);
            showSystemBar();
            toggleNightMode();
        });


        // On success, addBookToShelfSuccess hides this button and records the shelf state.
        mAddBookIv.setOnClickListener(v -> {
            mPresenter.addBookToShelf(bookId);
            new NovelStatisticBuilder().setEid("656")
                    .addExtendParams("item", "bookshelf").upload();
        });

        // Starts narration from this book and shows the floating player with the cover, if the
        // chapter list has arrived. isPlayerActive makes onResume rebuild the loader at the spoken
        // position if narration is still on this book.
        mListenBookIv.setOnClickListener(v -> {
            hideMenuNoAnim();
            mPlayerView.setVisibility(View.VISIBLE);
            mPlayerView.setIsPlaying(true);
            if (null != mBookChapterListInfo && null != mBookChapterListInfo.getBook_info()) {
                String bookCoverImg = mBookChapterListInfo.getBook_info().getThumb();
                mPlayerView.setBookCoverImg(bookCoverImg);
            }
            mListenBookIv.setVisibility(View.GONE);
            isPlayerActive = true;//活动播放器状态为true
            pageLoader.startPageVoice(bookId, true, srcEid, v6);
            new NovelStatisticBuilder().setEid("656")
                    .addExtendParams("item", "book_listen").upload();
        });
    }

    /**
     * Picks the banner background: the night style's color when night mode is on, otherwise the
     * current page style's color.
     */
    private void initData() {
        readSettingManager = ReadSettingManager.getInstance();
        isNightMode = readSettingManager.isNightMode();
        int bgColor;
        if (isNightMode) {
            bgColor = Color.parseColor(PageStyle.NIGHT.getBgColor());
        } else {
            bgColor = Color.parseColor(readSettingManager.getPageStyle().getBgColor());
        }
        mBottomAdLl.setBackgroundColor(bgColor);
    }

    /**
     * Pushes the chapter-list title below a notch or the status bar, plus 10 px. The list starts
     * in normal order (tag false), and the order toggle is wired up. A notch height of 0 falls
     * back to the status bar height.
     */
    private void initDrawer() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCataTv.getLayoutParams();
        if (ImmersionBar.hasNotchScreen(this)) {
            int notchHeight = ImmersionBar.getNotchHeight(this);
            if (notchHeight > 0) {
                layoutParams.topMargin = notchHeight + 10;
            } else {
                layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this) + 10;
            }
        } else {
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this) + 10;
        }
        mCataTv.setLayoutParams(layoutParams);
        mSequenceTv.setTag(false);
        mSequenceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BookChapter> dataList = chapterAdapter.getData();
                // The list is reversed in place, so getData() is always in display order. Every
                // index conversion elsewhere relies on the tag matching this state.
                Collections.reverse(dataList);
                Boolean booleanTag = Boolean.parseBoolean(mSequenceTv.getTag().toString());
                if (booleanTag) {
                    Drawable drawable = ContextCompat.getDrawable(BookReaderActivity.this, R.mipmap.bookreader_order_fall);
                    mSequenceTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    mSequenceTv.setTag(false);
                    chapterAdapter.setChapter(pageLoader.getChapterPos());
                    mSequenceTv.setText("倒序");
                } else {
                    Drawable drawable = ContextCompat.getDrawable(BookReaderActivity.this, R.mipmap.bookreader_order_up);
                    mSequenceTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    mSequenceTv.setTag(true);
                    mSequenceTv.setText("正序");
                    chapterAdapter.setChapter(dataList.size() - 1 - pageLoader.getChapterPos());
                }
                // After reordering, the list jumps back to its first row.
                mLvCategory.setSelection(0);
            }
        });
    }


    /**
     * The null check makes every call after the first one do nothing. The two exit animations are
     * shortened to 200 ms.
     */
    private void initMenuAnim() {
        if (topInAnim != null) return;
        topInAnim = AnimationUtils.loadAnimation(this, R.anim.bookreader_slide_top_in);
        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.bookreader_slide_top_out);
        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.bookreader_slide_bottom_in);
        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.bookreader_slide_bottom_out);
        //退出的速度要快
        topOutAnim.setDuration(200);
        bottomOutAnim.setDuration(200);
    }

    /**
     * Adds the status bar height as top padding, so the toolbar is not covered in full-screen
     * mode.
     */
    private void initTopMenu() {
        mAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * Builds the settings popup on the current loader, then night mode, the catalogue adapter, the
     * battery and time receiver, the saved brightness and the wake lock. initView runs it on every
     * rebuild, so the popup and adapter are recreated for each new loader.
     */
    private void initWidget() {
        mPlayerView.setIsDrug(false);
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);

        readSettingDialog = new ReadSettingDialog(this, bookId, pageLoader);

        readSettingDialog.setOnBGChangeListener(new ReadSettingDialog.OnBGChangeListener() {
            @Override
            public void bgChange(PageStyle style) {
                //顶底部
                String color = style.getBgColor();
                mBottomLl.setBackgroundColor(Color.parseColor(color));
                mAblTopMenu.setBackgroundColor(Color.parseColor(color));
                // Choosing any background style leaves night mode and recolors the menus for the
                // chosen style.
                isNightMode = false;
                toggleNightMode();
            }
        });

        setUpAdapter();
        toggleNightMode();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);   //电量改变
        filter.addAction(Intent.ACTION_TIME_TICK);         //时间改变
        registerReceiver(batteryTimeReceiver, filter);

        // Either follows the system brightness or applies the reader's saved value.
        if (readSettingManager.isBrightnessAuto()) {
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, readSettingManager.getBrightness());
        }

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is created once and reused across rebuilds. onResume and onPause acquire
        // and release it.
        if (null == wakeLock) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ireader:keep bright");
        }
        initTopMenu();

    }

    /**
     * After any successful unlock, tells the audio helper the chapter is no longer locked.
     * Narration resumes only if the last known TTS state was auto-resume pause, idle, playing
     * error or complete.
     */
    private void notifyVoiceUnLock() {
        AudioBookHelper.getInstance().notifyLock(false);
        if (null != BookReaderActivity.this.ttsStatus) {
            if (BookReaderActivity.this.ttsStatus == TtsStatusEnum.PAUSE_AUTO_RESUME
                    || BookReaderActivity.this.ttsStatus == TtsStatusEnum.IDLE
                    || BookReaderActivity.this.ttsStatus == TtsStatusEnum.PLAYING_ERROR
                    || BookReaderActivity.this.ttsStatus == TtsStatusEnum.COMPLETE)
                BookReaderProviderRouter.getBookReaderProvider().resumeAudioBook();
        }
    }

    /**
     * Polls order status only when a trade number exists. startWxPay and a confirmed payment clear
     * tradeNo.
     */
    private void orderCheck() {
        if (!TextUtils.isEmpty(tradeNo)) {
            mPresenter.checkOrder(tradeNo);
        }
    }

    /**
     * Unregisters first, so the observer is never attached twice, then watches the three keys
     * without descendants. If anything throws, the flag stays false and the error is only printed.
     */
    private void registerBrightObserver() {
        try {
            if (brightnessObserver != null && !isBrightnessObserverRegistered) {
                final ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(brightnessObserver);
                resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
                resolver.registerContentObserver(brightnessAdjUri, false, brightnessObserver);
                isBrightnessObserverRegistered = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    /**
     * Drops the chapter list, the banner retry and the current loader (its scroll list, ads and
     * data). Then it runs initView again to rebuild everything from bookId and chapterOffset, so
     * callers set those two fields first.
     */
    private void reloadData() {
        mBookChapterListInfo = null;
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
        if (null != pageLoader) {
            pageLoader.clearScrollList();
            pageLoader.clearAllAd();
            pageLoader.clearData();
            pageLoader = null;
        }
        initView();
    }

    /**
     * Keeps the bottom menu clear of the navigation bar. With a bottom inset, the margin is the
     * navigation bar height unless the inset is smaller or that height is 0, in which case the
     * inset is used. Example: bar 126 with inset 84 gives 84; inset 0 gives margin 0.
     */
    private void setBottomMenuMargin() {
        if (mDlSlide != null) {
            int navBarHeight = ImmersionBar.getNavigationBarHeight(this);
            mDlSlide.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
                        int bottomInset = insets.getSystemWindowInsetBottom();
                        if (bottomInset > 0) {
                            layoutParams.bottomMargin = navBarHeight;
                            if (bottomInset < navBarHeight || navBarHeight == 0) {
                                layoutParams.bottomMargin = bottomInset;
                            }
                        } else {
                            layoutParams.bottomMargin = 0;
                        }
                        mLlBottomMenu.setLayoutParams(layoutParams);
                    }
                    return insets;
                }
            });

        }
    }

    /**
     * Dims "previous" on the first chapter and "next" on the last. Any other chapter shows both in
     * the normal color. With a single chapter, pos 0 matches the first branch, so only "previous"
     * is dimmed. Nothing changes until the chapter list is loaded.
     */
    private void setChapterBtnColor(int pos) {
        if (mBookChapterListInfo != null && mBookChapterListInfo.getList() != null) {
            if (pos == 0) {
                mTvPreChapter.setTextColor(ContextCompat.getColor(this, isNightMode
                        ? R.color.bookreader_color_2D2D31 : R.color.color_3337373B));
                mTvNextChapter.setTextColor(ContextCompat.getColor(this, isNightMode
                        ? R.color.color_57575F : R.color.color_37373B));
            } else if (pos == mBookChapterListInfo.getList().size() - 1) {
                mTvPreChapter.setTextColor(ContextCompat.getColor(this, isNightMode
                        ? R.color.color_57575F : R.color.color_37373B));
                mTvNextChapter.setTextColor(ContextCompat.getColor(this, isNightMode
                        ? R.color.bookreader_color_2D2D31 : R.color.color_3337373B));
            } else {
                mTvPreChapter.setTextColor(ContextCompat.getColor(this, isNightMode
                        ? R.color.color_57575F : R.color.color_37373B));
                mTvNextChapter.setTextColor(ContextCompat.getColor(this, isNightMode
                        ? R.color.color_57575F : R.color.color_37373B));
            }
        }
    }

    /**
     * Recolors the chapter list's fast-scroll thumb through reflection on AbsListView's private
     * field, whose name changed at Lollipop. Any reflection failure is printed and leaves the
     * default thumb.
     */
    private void setFastScroller() {
        try {
            Field mFastScrollerField;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mFastScrollerField = AbsListView.class.getDeclaredField("mFastScroll");
            } else {
                mFastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
            }
            mFastScrollerField.setAccessible(true);
            Object mFastScroller = mFastScrollerField.get(mLvCategory);
            Field mThumbImageField = mFastScrollerField.getType().getDeclaredField("mThumbImage");
            mThumbImageField.setAccessible(true);

            Drawable mThumbDrawable = ContextCompat.getDrawable(this, isNightMode
                    ? R.mipmap.bookreader_fast_thumb_night : R.mipmap.bookreader_fast_thumb);
            ImageView mThumbImage = (ImageView) mThumbImageField.get(mFastScroller);
            mThumbImage.setImageDrawable(mThumbDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the popup if it is showing and always drops the reference. Exceptions from dismiss
     * are printed and not rethrown.
     */
    private void setSettingDialogNull() {
        try {
            if (null != readSettingDialog && readSettingDialog.isShowing()) {
                readSettingDialog.dismiss();
            }
            readSettingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the selected icon while the popup is open (tag true) and the font icon otherwise, each
     * in a night or day variant.
     */
    private void setSettingDrawable() {

        // toggleNightMode runs this from initWidget before initClick sets the tag, so a missing
        // tag defaults to closed.
        if (null == mTvSetting.getTag()) {
            mTvSetting.setTag(false);
        }

        if (Boolean.parseBoolean(mTvSetting.getTag().toString())) {
            Drawable drawable = ContextCompat.getDrawable(this, isNightMode ?
                    R.mipmap.bookreader_setting_select_night : R.mipmap.bookreader_setting_select);
            mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, isNightMode ?
                    R.mipmap.bookreader_ic_read_menu_font_night : R.mipmap.bookreader_ic_read_menu_font);
            mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void setUpAdapter() {

        chapterAdapter = new BookChapterAdapter(this);
        mLvCategory.setAdapter(chapterAdapter);
        chapterAdapter.setNightMode(this.isNightMode);
    }

    /**
     * Decides whether leaving from a pay-locked chapter finishes at once or first sends the
     * stay-prompt request. That request's success, uploadTipsSuccess, shows the dialog. It
     * finishes when ads are off, there is no BookVipStay, its status is not 1, the count has
     * reached its number, or the dialog was already shown for this chapter. Example: number 2,
     * shown twice: finish.
     */
    private void showDetentionDialog() {

        if (!AppConfigManager.isShowAds) {
            finish();
            return;
        }
        BookChapterInfo.BookVipStay bookVipStay = pageLoader.getBookVipStay();
        if (null != bookVipStay) {
            if (1 == bookVipStay.getStatus()) {
                if (mDetentionDialogTime >= bookVipStay.getNumber()) finish();
                else {
                    if (PageLoader.isDetentionShown) {
                        finish();
                    } else {
                        uploadStayTip();
                    }
                }
            } else finish();
        } else finish();
    }

    /**
     * Shown when order polling gives up. The left button opens the contact screen and ends the
     * paying state. The right button polls again, and since orderCheckCount is already above 10,
     * one more unpaid response brings this dialog back.
     */
    private void showEndPayError() {//支付失败
        new NovelStatisticBuilder().setEid("361").setSrcEid("692")
                .addExtendParams("result", "fail")
                .addExtendParams("pay_amount", payParams != null ? payParams.getPrice() : "")
                .addExtendParams("book_pay_type", this.pageLoader.isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", this.pageLoader.getChapterPos() + 1)
                .addExtendParams("cid", this.pageLoader.getCid())
                .upload();
        BTDialog dialog = new BTDialog(this);
        dialog.setCancelable(true);
        dialog.setDialogTitle("充值失败");
        dialog.setLeftStr("联系客服");
        dialog.setRightStr("结果刷新");
        dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {
                isPaying = false;
                showSystemBar();
                isPlayerActive = false;
                ARouter.getInstance().build("/mine/LinkUsActivity")
                        .navigation();
            }

            @Override
            public void rightClick() {
                ToastUtils.showToastShort("刷新中...");
                orderCheck();
            }
        });
        dialog.show();
    }

    /**
     * NewbieGuide shows the guide layout for this label only once, because alwaysShow is false. A
     * tap anywhere closes it.
     */
    private void showGuideView() {
        NewbieGuide.with(this)
                .setLabel("guide1")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.bookreader_view_guide))
                .show();
    }

    /**
     * Interstitials show only for non-VIP users, outside ad-free mode, with no narration running,
     * on books with ads and on non-ad pages. They appear on every readInterPage-th page. Example:
     * readInterPage 5 shows on pos 4, 9 and 14. isShowReadInterAd adds a further frequency limit.
     */
    private void showInterstitialAd(int pos) {
        DebugLog.e("onChapterChange--onPageChange" + pos);
        if (LoginManager.isUserVip() || null == pageLoader || AppConfigManager.isShowPlayerBanner) {//会员不展示
            return;
        }
        if (BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning()) {
            //正在听书时不展示
            return;
        }

        if (pageLoader.isBookShowAd() && !pageLoader.pageIsAD()) {
            AppConfigManager instance = AppConfigManager.getInstance();
            if (instance.getReadInterAdSwitch() && (pos + 1) % AppConfigManager.readInterPage == 0) {
                //判断频次
                if (instance.isShowReadInterAd()) {
                    // Template ad request. With callback-view on, the ad view arrives in
                    // onInterstitialAdLoaded(View) and is hosted by this screen.
                    InterstitialAdRequestParams interstitialAdRequestParams = new InterstitialAdRequestParams.Builder()
                            .setAdSenseId("10012")
                            .setExpressAdTTCodeID(getString(R.string.toutiao_reader_interstitial_template_ad_code))
                            .setIsDelayClose(false)
                            .setIsCallBackView(true)
                            .build();
                    NovelStatisticBuilder.upLoadAdRequest("reader_insert");
                    InterstitialAd ad = new InterstitialAd();
                    ad.loadInterstitialAd(this, interstitialAdRequestParams, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialAdClick() {
                            Log.e("interstitial", "onInterstitialAdClick");
                            NovelStatisticBuilder.upLoadAdClick("reader_insert");
                        }

                        @Override
                        public void onInterstitialAdClose() {
                            Log.e("interstitial", "onInterstitialAdClose");
                            NovelStatisticBuilder.upLoadAdClose("reader_insert");
                            if (null != interstitialAdDialog) interstitialAdDialog.dismiss();
                        }

                        @Override
                        public void onInterstitialAdFailed(String code) {
                            Log.e("interstitial", "onInterstitialAdFailed:" + code);
                            NovelStatisticBuilder.upLoadAdResult("reader_insert", "fail", code);
                        }

                        @Override
                        public void onInterstitialAdLoaded() {
                            Log.e("interstitial", "onInterstitialAdLoaded");
                            NovelStatisticBuilder.upLoadAdResult("reader_insert", "success", "");

                        }

                        @Override
                        public void onInterstitialAdShow() {
                            Log.e("interstitial", "onInterstitialAdShow");
                            NovelStatisticBuilder.upLoadAdShow("reader_insert");

                        }

                        // The returned view is shown in a dialog fragment, and the ad's close
                        // callback dismisses that dialog.
                        @Override
                        public void onInterstitialAdLoaded(View view) {
                            if (view != null) {
                                interstitialAdDialog = new InterstitialAdDialog();
                                interstitialAdDialog.setAdView(view);
                                interstitialAdDialog.show(getSupportFragmentManager(), "InterstitialAd");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The listen button appears only when the book can be listened to, the chapter is not locked,
     * and this book is not already being narrated.
     */
    private void showListenBtn() {
        if (pageLoader.isCanListen()) {
            if (pageLoader.isChapterLock()) {
                mListenBookIv.setVisibility(View.GONE);
            } else {
                if (voiceIsCurrentBook()) {
                    mListenBookIv.setVisibility(View.GONE);
                } else {
                    mListenBookIv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mListenBookIv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a notice carried by the chapter data when it has a message. One dialog is reused
     * across calls, it cannot be cancelled, and its button routes to the main screen with position
     * 1. An empty message shows nothing.
     */
    private void showMsgDialog(BookChapterInfo.ShowMsg mShowMsg) {

        if (null != mShowMsg) {
            if (!TextUtils.isEmpty(mShowMsg.getMsg())) {
                if (null == warningDialog) {
                    warningDialog = new WarningDialog(this);
                    warningDialog.setCancelable(false);
                }

                warningDialog.setDialogTitle(mShowMsg.getTitle());
                warningDialog.setDialogContent(mShowMsg.getMsg());
                warningDialog.setDialogButtonTxt(mShowMsg.getButton());
                warningDialog.setOnButtonClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/main/MainActivity")
                                .withInt("position", 1)
                                .navigation();
                    }
                });
                warningDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes every key, back included, while the dialog is
                        // showing.
                        if (warningDialog.isShowing()) {
                            return true;
                        }
                        return false;
                    }
                });
                if (!warningDialog.isShowing()) {
                    warningDialog.show();
                }
            }
        }
    }

    /**
     * Asks for batch-buy prices starting at 1-based chapter pos + 1. The book's channel id comes
     * from the chapter list, so nothing happens before that list arrives. getBatchBuyListSuccess
     * shows the dialog.
     */
    private void showMultipleBuyDialog(int pos) {
        if (null != mBookChapterListInfo && null != mBookChapterListInfo.getBook_info()) {
            String channelId = mBookChapterListInfo.getBook_info().getChannel();
            mPresenter.getBatchBuyList(bookId, pos + 1, channelId);
        }
    }

    /**
     * Applies only while this book is narrated. In scroll mode, and on ad, end or locked pages,
     * the prompt is hidden. After that, the latest PROGRESS offset, or the stored narration
     * record, decides whether the voice is on the visible page.
     */
    private void showOrHideReadPageTv() {
        if (null != pageLoader && voiceIsCurrentBook()) {
            if (pageLoader.getPageMode() == PageMode.SCROLL) {
                mReadPageTv.setVisibility(View.GONE);
                return;
            }

            //根据是否显示广告和*滚动章节*判断
            if (pageLoader.pageIsAD() || pageLoader.pageIsEnd() || pageLoader.isChapterLock()) {
                mReadPageTv.setVisibility(View.GONE);
                return;
            }

            // audioProgress is the offset within the chapter from the latest PROGRESS event, and 0
            // means none has arrived. When the voice is on this page the prompt shows briefly.
            // When narration is elsewhere the prompt stays, with the pending hide cancelled.
            if (audioProgress > 0 && null != lastAudioEvent) {
                if (lastAudioEvent.chapterIndex == pageLoader.getChapterPos()) {
                    if (pageLoader.voiceISCurrentPage(audioProgress + 1)) {
                        mReadPageTv.setVisibility(View.VISIBLE);
                        mReadPageTv.postDelayed(hideReadPageTipTask, 1500);
                    } else {
                        mReadPageTv.removeCallbacks(hideReadPageTipTask);
                        mReadPageTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mReadPageTv.removeCallbacks(hideReadPageTipTask);
                    mReadPageTv.setVisibility(View.VISIBLE);
                }
            } else {
                // With no progress yet, the stored record decides: the prompt is hidden when the
                // spoken offset is on this page and shown otherwise.
                ReadRecordEntity currentAudioBook = AudioBookHelper.getInstance().getCurrentAudioBook();
                if (null != currentAudioBook) {
                    int chapterPos = currentAudioBook.getChapterIndex();
                    int chapterOffset = currentAudioBook.getChapterOffset();
                    if (chapterPos == pageLoader.getChapterPos()) {
                        if (pageLoader.voiceISCurrentPage(chapterOffset)) {
                            mReadPageTv.setVisibility(View.GONE);
                        } else {
                            mReadPageTv.removeCallbacks(hideReadPageTipTask);
                            mReadPageTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mReadPageTv.removeCallbacks(hideReadPageTipTask);
                        mReadPageTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shown when creating or launching a payment fails. Retry runs startWxPay again with the same
     * params. Every dismissal clears isPaying, so late SDK callbacks for the abandoned payment are
     * ignored.
     */
    private void showStartPayError() {
        BTDialog dialog = new BTDialog(this);
        dialog.setCancelable(true);
        dialog.setDialogTitle("支付失败");
        dialog.setLeftStr("取消");
        dialog.setRightStr("重新支付");
        dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void rightClick() {
                startWxPay(payParams);
            }

            @Override
            public void leftClick() {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isPaying = false;
            }
        });
        dialog.show();
    }

    /**
     * Shows both bars and gives the navigation bar the menu background color for the current mode.
     */
    private void showSystemBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(isNightMode ? R.color.bookreader_read_menu_bg_night : R.color.white)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Runs on each chapter change. VIP expiry text wins. Otherwise a coin-expiry dialog appears
     * only when the coin count is above 0, and confirming passes the 0-based current chapter to
     * userExpireCoin.
     */
    private void showVipExpireDialog() {
        String vipTips = pageLoader.getVipExpireText();
        if (!TextUtils.isEmpty(vipTips)) {
            VipExpireDialog dialog = new VipExpireDialog(this);
            dialog.setTips(vipTips);
            if (null != pageLoader) {
                dialog.setBookInfo(bookId, pageLoader.getChapterPos() + 1, pageLoader.getCid());
            }
            dialog.show();
        } else {
            BookChapterInfo.ExpireCoinBean coinExpireBean = pageLoader.getCoinExpireBean();
            if (null != coinExpireBean && coinExpireBean.getCoin() > 0) {
                BTDialog dialog = new BTDialog(this);
                dialog.setDialogTitle("您有" + coinExpireBean.getCoin() + "赠币即将过期");
                dialog.setIsPast(true);
                dialog.setSubTitleStr(coinExpireBean.getContent());
                dialog.setLeftStr(coinExpireBean.getCancelText());
                dialog.setRightStr(coinExpireBean.getOkText());
                dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
                    @Override
                    public void rightClick() {
                        new NovelStatisticBuilder().setEid("778")
                                .addExtendParams("item", "yes").upload();
                        if (pageLoader != null) {
                            mPresenter.userExpireCoin(bookId, pageLoader.getChapterPos());
                        }
                    }

                    @Override
                    public void leftClick() {
                        new NovelStatisticBuilder().setEid("778")
                                .addExtendParams("item", "no").upload();
                    }
                });
                dialog.show();
                new NovelStatisticBuilder().setEid("777").upload();
            }
        }
    }

    /**
     * Unlocks the current chapter with the token the loader holds, using the 1-based number.
     * Without a token no request is sent. isBigCard is true on the AdActivity fallback path and
     * false after a reward video.
     */
    private void startUnlock(boolean isBigCard) {
        if (null != pageLoader) {
            String unLockToken = pageLoader.getUnLockToken();
            int pos = pageLoader.getChapterPos() + 1;
            DebugLog.e("unLock", "chapterPos" + pos);
            if (!TextUtils.isEmpty(unLockToken)) {
                mPresenter.unLockChapter(unLockToken, bookId, pos, isBigCard);
            }
        }
    }

    /**
     * Resets the trade number and poll count before requesting a new order. Null params do
     * nothing.
     */
    private void startWxPay(PayParamsBean payParams) {
        if (null != payParams) {
            tradeNo = "";
            orderCheckCount = 0;
            mPresenter.getPayRequest(payParams);
        }
    }

    /**
     * Applies isNightMode to the popup, menus, prompt, buttons, chapter list, seek bar and order
     * toggle. It reads pageLoader's chapter for the button colors, so it needs a built loader.
     */
    private void toggleNightMode() {
        if (null != readSettingDialog) {
            readSettingDialog.setNightMode(isNightMode);
        }
        if (isNightMode) {
            mBottomLl.setBackgroundColor(ContextCompat.getColor(this, R.color.bookreader_read_menu_bg_night));
            mAblTopMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.bookreader_read_menu_bg_night));
            mLeftLl.setBackgroundColor(ContextCompat.getColor(this, R.color.bookreader_read_menu_bg_night));
        } else {
            String bgColor = readSettingManager.getPageStyle().getBgColor();
            mBottomLl.setBackgroundColor(Color.parseColor(bgColor));
            mAblTopMenu.setBackgroundColor(Color.parseColor(bgColor));
            mLeftLl.setBackgroundColor(Color.parseColor(bgColor));
        }
        mTvPageTip.setTextColor(ContextCompat.getColor(this, isNightMode ? R.color.color_A2A2A2 : R.color.white));
        mTipChapterTV.setTextColor(ContextCompat.getColor(this, !isNightMode ? R.color.white : R.color.color_A2A2A2));

        Drawable drawableLeft = ContextCompat.getDrawable(this, isNightMode
                ? R.mipmap.bookreader_start_play_night : R.mipmap.bookreader_start_play);
        mReadPageTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
        mReadPageTv.setBackgroundColor(ContextCompat.getColor(this, isNightMode ? R.color.bookreader_read_222227 : R.color.bookreader_read_6b6b6b));
        mReadPageTv.setTextColor(ContextCompat.getColor(this, isNightMode ? R.color.bookreader_read_font_night : R.color.white));
        mListenBookIv.setImageResource(isNightMode ? R.mipmap.bookreader_listen_night : R.mipmap.bookreader_listen);
        tv_title.setTextColor(ContextCompat.getColor(this, !isNightMode ? R.color.bookreader_read_text_default : R.color.bookreader_read_font_night));
        mTipChapterLL.setBackground(ContextCompat.getDrawable(this, isNightMode ? R.drawable.bookreader_shape_tips_night_bg : R.drawable.bookreader_shape_tips_bg));
        mAddBookIv.setImageResource(isNightMode ? R.mipmap.bookreader_add_book_night : R.mipmap.bookreader_add_book);

        // Before the chapter list arrives this changes nothing, because setChapterBtnColor checks
        // for the list.
        setChapterBtnColor(pageLoader.getChapterPos());
        mTvCategory.setTextColor(ContextCompat.getColor(this, isNightMode ? R.color.color_57575F : R.color.color_5D5D5D));
        mTvNightMode.setTextColor(ContextCompat.getColor(this, isNightMode ? R.color.color_57575F : R.color.color_5D5D5D));
        mTvSetting.setTextColor(ContextCompat.getColor(this, isNightMode ? R.color.color_57575F : R.color.color_5D5D5D));

        Drawable mCategoryDrawable = ContextCompat.getDrawable(this, isNightMode
                ? R.mipmap.bookreader_category_night : R.mipmap.bookreader_ic_read_menu_category);
        mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, mCategoryDrawable, null, null);
        Drawable mNightModeDrawable = ContextCompat.getDrawable(this, isNightMode
                ? R.mipmap.bookreader_ic_read_menu_morning : R.mipmap.bookreader_ic_read_menu_night);
        mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, mNightModeDrawable, null, null);

        mTvNightMode.setText(isNightMode ? "日间" : "夜间");

        // The progress drawable's bounds are saved before the swap and reapplied after it, so the
        // track keeps its current size.
        Rect mSeekBarRect = mSbChapterProgress.getProgressDrawable().getBounds();
        mSbChapterProgress.setThumb(ContextCompat.getDrawable(this, isNightMode
                ? R.drawable.bookreader_seekbar_thumb_night : R.drawable.bookreader_seekbar_thumb));
        mSbChapterProgress.setProgressDrawable(ContextCompat.getDrawable(this, isNightMode
                ? R.drawable.bookreader_seekbar_bg_night : R.drawable.bookreader_seekbar_bg));
        mSbChapterProgress.getProgressDrawable().setBounds(mSeekBarRect);
        setSettingDrawable();

        mCataTv.setTextColor(ContextCompat.getColor(this, isNightMode
                ? R.color.color_57575F : R.color.color_37373B));
        drawercCapterTv.setTextColor(ContextCompat.getColor(this, isNightMode
                ? R.color.color_57575F : R.color.color_949BAD));
        mSequenceTv.setTextColor(ContextCompat.getColor(this, isNightMode
                ? R.color.color_57575F : R.color.color_949BAD));
        // initWidget runs this before initDrawer sets the tag, so a missing tag defaults to normal
        // order.
        if (null == mSequenceTv.getTag()) {
            mSequenceTv.setTag(false);
        }
        if (Boolean.parseBoolean(mSequenceTv.getTag().toString())) {
            Drawable drawable = ContextCompat.getDrawable(this, isNightMode ? R.mipmap.bookreader_order_fall_night : R.mipmap.bookreader_order_fall);
            mSequenceTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        } else {
            Drawable drawable = ContextCompat.getDrawable(this, isNightMode ? R.mipmap.bookreader_order_up_night : R.mipmap.bookreader_order_up);
            mSequenceTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        if (null != chapterAdapter) {
            chapterAdapter.setNightMode(isNightMode);
        }
        setFastScroller();
    }

    /**
     * Removes the observer only when it was registered and clears the flag. Errors are printed.
     */
    private void unregisterBrightObserver() {
        try {
            if (brightnessObserver != null && isBrightnessObserverRegistered) {
                final ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(brightnessObserver);
                isBrightnessObserverRegistered = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Uploads chapter-change analytics and, for locked chapters, the lock-page show event with a
     * source id. If onBookEvent already uploaded a show for this same chapter with source 657, 355
     * or 694, this upload is skipped once. Moving to another chapter clears that source and
     * eventChapterPos.
     */
    private void uploadChapterChangeEvent(int chapterPos) {
        StatisticUtils.umengEvent("NewChapter");
        uploadReadShow();
        Log.e("ChangeEvent1", "mPayBookSrcEid--" + paySrcEid + "mFreeBookSrcEi--" + freeSrcEid);

        Log.e("mEventChapterPos", "mEventChapterPos" + eventChapterPos + "--" + chapterPos);

        // The pay source is checked before the free source, so only one of the two is cleared per
        // call.
        if (TextUtils.equals(paySrcEid, "657")
                || TextUtils.equals(paySrcEid, "355")
                || TextUtils.equals(paySrcEid, "694")) {
            if (eventChapterPos == chapterPos) {
                return;
            }
            paySrcEid = "";
        } else if (TextUtils.equals(freeSrcEid, "657")
                || TextUtils.equals(freeSrcEid, "355")
                || TextUtils.equals(freeSrcEid, "694")) {
            if (eventChapterPos == chapterPos) {
                return;
            }
            freeSrcEid = "";
        }
        eventChapterPos = -1;
        Log.e("ChangeEvent2", "mPayBookSrcEid--" + paySrcEid + "mFreeBookSrcEi--" + freeSrcEid);

        // The lock type chooses the upload. Video locks in free-read pay mode and plain pay locks
        // use the 351 upload. Other video locks use the 449 upload and set paySrcEid to "449". The
        // chosen ids are later reused by the click uploads in touchListener.
        if (pageLoader.isChapterLock()) {
            Log.e("isVideoLock", "isVideoLock-pos-" + chapterPos);
            boolean isVideoLock = pageLoader.isVideoLock();
            if (isVideoLock) {
                boolean freeBookPayMode = pageLoader.isFreeReadPayMode();
                Log.e("isVideoLock", "isVideoLock-freeBookPayMode-" + freeBookPayMode);
                if (freeBookPayMode) {
                    if (!TextUtils.isEmpty(paySrcEid)) {
                        paySrcEid = "449";
                    } else {
                        paySrcEid = "351";
                    }

                    StatisticUtils.uploadPayLockBookShow_351(paySrcEid, "free",
                            pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                            bookId, chapterPos + 1, pageLoader.getCid(), "read");
                } else {

                    if (TextUtils.isEmpty(freeSrcEid)) {
                        freeSrcEid = "449";
                    } else {
                        freeSrcEid = "351";
                    }
                    paySrcEid = "449";
                    StatisticUtils.uploadLockBookShow_449(freeSrcEid, pageLoader.isFreeBookShowPay(), pageLoader.isBookShowVip(), bookId, "read", chapterPos + 1, pageLoader.getCid());
                }
            } else if (pageLoader.isPayLock()) {
                if (!TextUtils.isEmpty(paySrcEid)) {
                    paySrcEid = "449";
                } else {
                    paySrcEid = "351";
                }
                StatisticUtils.uploadPayLockBookShow_351(paySrcEid, "pay",
                        pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                        bookId, chapterPos + 1, pageLoader.getCid(), "read");
            }
        }
    }

    /**
     * Uploads a read-show event only for unlocked chapters, with the font size, turn mode ("slide"
     * for scroll and "flip" otherwise), background color and chapter identifiers.
     */
    private void uploadReadShow() {
        if (null != pageLoader && !pageLoader.isChapterLock()) {
            ReadSettingManager instance = ReadSettingManager.getInstance();
            String style = "slide";
            if (instance.getPageMode() != PageMode.SCROLL) {
                style = "flip";
            }
            new NovelStatisticBuilder().setEid("664").setSrcEid(srcEid)
                    .addExtendParams("font", instance.getTextSize())
                    .addExtendParams("turn_mode", style)
                    .addExtendParams("bgcolor", instance.getPageStyle().getBgColor())
                    .addExtendParams("v6", v6)
                    .addExtendParams("type", "read")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("chid", pageLoader.getChapterPos() + 1)
                    .addExtendParams("sort", pageLoader.getCid())
                    .upload();
        }
    }

    /**
     * Uploads the stay-tip event and asks the presenter to record it. The dialog itself opens only
     * from uploadTipsSuccess.
     */
    private void uploadStayTip() {
        if (null != pageLoader) {
            new NovelStatisticBuilder().setEid("737").setSrcEid("352")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
            mPresenter.uploadStayTip(bookId, pageLoader.getChapterPos());
        }
    }

    /**
     * True only while narration is running and the helper's current record belongs to this bookId.
     * A missing record counts as false.
     */
    private boolean voiceIsCurrentBook() {
        if (AudioBookHelper.getInstance().isRunning()) {//说明有书在播放
            ReadRecordEntity currentAudioBook = AudioBookHelper.getInstance().getCurrentAudioBook();
            //判断是不是当前的书在播放
            return null != currentAudioBook && TextUtils.equals(bookId, currentAudioBook.getBookId());
        } else {
            return false;
        }
    }

    /**
     * isOnBookshelf = 1 keeps the add button hidden on later menu opens.
     */
    @Override
    public void addBookToShelfSuccess() {
        ToastUtils.showToastShort("加入书架成功");
        isOnBookshelf = 1;
        mAddBookIv.setVisibility(View.GONE);

    }

    @Override
    public void batchBuyFail() {
        new NovelStatisticBuilder().setEid("660").setSrcEid("692")
                .addExtendParams("result", "fail")
                .addExtendParams("unlock_form", "hand")
                .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                .addExtendParams("cid", pageLoader.getCid())
                .upload();
    }

    /**
     * Uploads the result, then shows any server message. Only ret_code 1 closes the batch dialog,
     * reloads the chapter list in "payUnlock" mode at chapterPos, and resumes narration that was
     * waiting on the lock.
     */
    @Override
    public void batchBuySuccess(BatchMsgBean order, int chapterPos) {
        new NovelStatisticBuilder().setEid("660").setSrcEid("692")
                .addExtendParams("result", "success")
                .addExtendParams("unlock_form", "hand")
                .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                .addExtendParams("cid", pageLoader.getCid())
                .upload();
        if (!TextUtils.isEmpty(order.getRet_msg())) {
            ToastUtils.showToastShort(order.getRet_msg());
        }
        if (order.getRet_code() == 1) {//成功
            if (null != batchBuyDialog && batchBuyDialog.isShow()) {
                batchBuyDialog.dismiss();
            }
            mPresenter.loadListInfo(bookId, "payUnlock", chapterPos);
            notifyVoiceUnLock();
        }
    }

    @Override
    public void buyChapterFailed(int chapterPos) {
        if (null != pageLoader) {
            new NovelStatisticBuilder().setEid("660").setSrcEid("351")
                    .addExtendParams("result", "fail")
                    .addExtendParams("unlock_form", AppApplication.autoPay ? "auto" : "hand")
                    .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterPos)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
        }
    }

    /**
     * Stores the new coin balance from the response before reloading, so later price checks see
     * it. The toast is skipped for automatic purchases, and "unlock_form" records auto or hand.
     */
    @Override
    public void buyChapterSuccess(LockBean bean, int chapterPos) {

        AppApplication.totalCoin = bean.getCoin_balance();
        if (!AppApplication.autoPay) {
            ToastUtils.showToastShort(bean.getRet_msg());
        }
        mPresenter.loadListInfo(bookId, "payUnlock", chapterPos);
        notifyVoiceUnLock();
        if (null != pageLoader) {
            new NovelStatisticBuilder().setEid("660").setSrcEid("351")
                    .addExtendParams("result", "success")
                    .addExtendParams("unlock_form", AppApplication.autoPay ? "auto" : "hand")
                    .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterPos)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
        }
    }

    /**
     * Setting the count to 11 puts it past the limit of 10. Any later refresh then shows this
     * error again after one unpaid response.
     */
    @Override
    public void checkOrderFailed() {
        orderCheckCount = 11;
        showEndPayError();
    }

    /**
     * Status 1 is the paid case: polling resets, the batch dialog closes and the chapter list
     * reloads at the current chapter + 1. Otherwise it polls again at once. Starting from 0,
     * responses seen at counts 0 to 10 each poll again, and the twelfth unpaid response shows the
     * error.
     */
    @Override
    public void checkOrderSuccess(OrderCheckBean body) {
        if (1 == body.getStatus()) {
            if (null != pageLoader) {
                new NovelStatisticBuilder().setEid("361").setSrcEid("692")
                        .addExtendParams("result", "success")
                        .addExtendParams("pay_amount", payParams != null ? payParams.getPrice() : "")
                        .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                        .addExtendParams("bid", bookId)
                        .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                        .addExtendParams("cid", pageLoader.getCid())
                        .upload();
            }
            orderCheckCount = 0;
            tradeNo = "";
            if (null != batchBuyDialog && batchBuyDialog.isShow()) {
                batchBuyDialog.dismiss();
            }
            ToastUtils.showToastShort("支付成功！");
            mPresenter.loadListInfo(bookId, "payUnlock", pageLoader.getChapterPos() + 1);
            notifyVoiceUnLock();
        } else {
            if (orderCheckCount > 10) {
                showEndPayError();
            } else orderCheck();
            orderCheckCount++;
        }
    }

    /**
     * Releases the receiver, the banner timer and the loader. The whole body is wrapped because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    public void destroyBook() {
        try {
            mBookChapterListInfo = null;
            setSettingDialogNull();
            if (null != batteryTimeReceiver) {
                unregisterReceiver(batteryTimeReceiver);
            }
            if (null != timerDisposable)
                timerDisposable.dispose();
            if (null != pageLoader) {
                pageLoader.closeBook();
                pageLoader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the popup only if it is showing and resets the button's tag and icon to match.
     */
    public void dismissSettingDialog() {
        if (null != readSettingDialog && readSettingDialog.isShowing()) {
            mTvSetting.setTag(false);
            setSettingDrawable();
            readSettingDialog.dismiss();
        }
    }

    /**
     * Stores the price list and shows the batch dialog. Buying as a tourist goes to login.
     * Enough_payment "1" buys with the balance directly. Otherwise a cash order is built with
     * source "4", the cash price, the chapter and batch id, and sent through startWxPay.
     */
    @Override
    public void getBatchBuyListSuccess(BatchBuyBean batchBuyBean) {
        if (null == batchBuyBean)
            return;
        if (null != pageLoader) {
            StatisticUtils.uploadBatchBuyDialogShow_692(pageLoader.isPayLock() ? "pay" : "free",
                    TextUtils.isEmpty(batchBuyBean.getVip_button_text()) ? "no_vip" : "vip",
                    bookId, pageLoader.getChapterPos() + 1, pageLoader.getCid(), "read");
        }
        this.batchBuyBean = batchBuyBean;
        batchBuyDialog = BatchBuyDialog.show(this, batchBuyBean, bookId);
        batchBuyDialog.setOnStartBuyClick(new BatchBuyDialog.OnStartBuyClick() {
            @Override
            public void startPay(BatchBuyBean.PriceListBean priceListBean) {
                if (LoginManager.isTouristLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity")
                            .navigation();
                    return;
                }
                String type;
                if (TextUtils.equals(priceListBean.getEnough_payment(), "1")) {
                    type = "buy";
                    //余额足够，直接购买
                    mPresenter.startBatchBuy(bookId, pageLoader.getChapterPos() + 1, pageLoader.getChapterId(),
                            priceListBean.getId(), priceListBean.getPrice());
                } else {
                    type = "charge";
                    //现金支付
                    tradeNo = "";
                    orderCheckCount = 0;
                    payParams = new PayParamsBean();
                    payParams.setSource("4");
                    payParams.setPrice(priceListBean.getCash_payment());
                    payParams.setBook_id(bookId);
                    payParams.setChapter_id(pageLoader.getChapterId());
                    payParams.setSort(String.valueOf(pageLoader.getChapterPos() + 1));
                    payParams.setBatch_id(priceListBean.getId());
                    isPlayerActive = false;
                    startWxPay(payParams);
                }
                String bookType = pageLoader.isPayLock() ? "pay" : "free";
                StatisticUtils.uploadBatchBuyDialogClick_693(bookType, "buy", type, bookId, pageLoader.getChapterPos() + 1, pageLoader.getCid(), "read");
            }

            // The VIP button only uploads its click and opens the VIP screen with srcEid 692 and
            // the current chapter.
            @Override
            public void vipClick(BatchBuyBean.PriceListBean priceListBean) {
                String type;
                if (TextUtils.equals(priceListBean.getEnough_payment(), "1")) {
                    type = "buy";
                } else {
                    type = "charge";
                }
                String bookType = pageLoader.isPayLock() ? "pay" : "free";
                StatisticUtils.uploadBatchBuyDialogClick_693(bookType, "vip", type, bookId, pageLoader.getChapterPos() + 1, pageLoader.getCid(), "read");
                showSystemBar();
                isPlayerActive = false;
                ARouter.getInstance().build("/mine/VipActivity")
                        .withString("srcEid", "692")
                        .withString("book_id", bookId)
                        .withString("sort", String.valueOf(pageLoader.getChapterPos() + 1))
                        .withString("cid", pageLoader.getCid())
                        .navigation();
            }
        });

    }


    /**
     * Receives every EventBean, just as onRechargeSuccessEvent does, but acts only on message
     * 10009. The Integer payload picks the source id and chapter: 1 uses the last audio event's
     * chapter, while 2 and 3 use the current chapter. The method moves the loader to that chapter,
     * records eventChapterPos and uploads the lock-show event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBookEvent(EventBean event) {
        if (null != event && event.getMessage() == 10009) {
            String srcEid = "";
            int sort = -1;
            String strObj = String.valueOf(event.getObject());
            Log.e("onBookEvent", "" + strObj);
            // The payload is cast to Integer, so a 10009 event must carry an Integer object.
            if (((Integer) event.getObject()) == 1) {
                if (null != lastAudioEvent) {
                    sort = lastAudioEvent.chapterIndex;
                }
                srcEid = "657";
            } else if (((Integer) event.getObject()) == 2) {
                sort = pageLoader.getChapterPos();
                srcEid = "355";
            } else if (((Integer) event.getObject()) == 3) {
                sort = pageLoader.getChapterPos();
                srcEid = "694";
            }
            eventChapterPos = sort;
            if (null != pageLoader) {
                // With no chapter from the event (type 1 before any audio event, or an unknown
                // type), it falls back to the current chapter. eventChapterPos keeps -1 in that
                // case.
                if (sort < 0) {
                    sort = pageLoader.getChapterPos();
                }
                pageLoader.setCurrentChapterPos(sort);
                if (pageLoader.isChapterLock()) {
                    Log.e("isVideoLock", "isVideoLock-pos-" + sort);

                    boolean isVideoLock = pageLoader.isVideoLock();
                    if (isVideoLock) {
                        boolean freeBookPayMode = pageLoader.isFreeReadPayMode();
                        Log.e("isVideoLock", "isVideoLock-freeBookPayMode-" + freeBookPayMode);
                        if (freeBookPayMode) {
                            paySrcEid = srcEid;
                            StatisticUtils.uploadPayLockBookShow_351(paySrcEid, "free",
                                    pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                                    bookId, sort + 1, pageLoader.getCid(), "read");
                        } else {
                            freeSrcEid = srcEid;
                            StatisticUtils.uploadLockBookShow_449(freeSrcEid, pageLoader.isFreeBookShowPay(), pageLoader.isBookShowVip(), bookId, "read", sort + 1, pageLoader.getCid());
                        }
                    } else if (pageLoader.isPayLock()) {
                        paySrcEid = srcEid;
                        StatisticUtils.uploadPayLockBookShow_351(paySrcEid, "pay",
                                pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                                bookId, sort + 1, pageLoader.getCid(), "read");
                    }
                }
            }
        }
    }

    @Override
    public void getPayRequestFailed() {
        showStartPayError();
    }


    /**
     * Marks a payment as in progress and saves the trade number for polling. It builds the PayReq
     * from the server order, and the SDK's result code comes back through handleWxPayEvent. A null
     * order or an exception while launching shows the retry dialog.
     */
    @Override
    public void getPayRequestSuccess(OrderBean orderBean) {
        if (orderBean != null) {
            try {
                isPaying = true;
                tradeNo = orderBean.getTrade_no();
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = orderBean.getPartnerid();
                request.prepayId = orderBean.getPrepayid();
                request.packageValue = orderBean.getPackageName();
                request.nonceStr = orderBean.getNoncestr();
                request.timeStamp = orderBean.getTimestamp();
                request.sign = orderBean.getSign();
                WxSDKUtil.getInstance().pay(request, new WxSDKUtil.OnPayCallBack() {
                    @Override
                    public void getRespCode(int code) {
                        handleWxPayEvent(code);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showStartPayError();
            }
        } else {
            showStartPayError();
        }
    }

    @Override
    public void getRecListSuccess(RecListBean recListBean) {
        recommendList = recListBean.getList();
    }

    /**
     * Does nothing unless a payment started here. Code 0 (success in the SDK's codes) polls the
     * order, because only the server confirms it. -2 (user cancel) uploads a failure and shows the
     * retry dialog 50 ms later on the main looper. Any other code uploads a failure and shows a
     * toast.
     */
    public void handleWxPayEvent(int code) {
        if (!isPaying) return;
        if (code == 0) {
            new NovelStatisticBuilder().setEid("360").setSrcEid("692")
                    .addExtendParams("result", "success")
                    .addExtendParams("pay_amount", payParams != null ? payParams.getPrice() : "")
                    .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
            orderCheck();
        } else if (code == -2) {
            new NovelStatisticBuilder().setEid("360").setSrcEid("692")
                    .addExtendParams("result", "fail")
                    .addExtendParams("pay_amount", payParams != null ? payParams.getPrice() : "")
                    .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStartPayError();
                }
            }, 50);
        } else {
            new NovelStatisticBuilder().setEid("360").setSrcEid("692")
                    .addExtendParams("result", "fail")
                    .addExtendParams("pay_amount", payParams != null ? payParams.getPrice() : "")
                    .addExtendParams("book_pay_type", pageLoader.isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
            ToastUtils.showToastShort("支付失败");
        }
    }

    /**
     * Always hides the system bars. It returns true only when the menus were visible and got
     * closed, and onTouch in touchListener uses that to swallow the tap.
     */
    public boolean hideReadMenu() {
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        return false;
    }

    /**
     * Setup order matters here. createPageLoader builds the loader first, then initWidget,
     * initDrawer, initBar and initClick use it. prepareBook then requests the first chapter and
     * loadListInfo the chapter list. reloadData runs all of this again, while the isRegistered
     * check keeps EventBus registration and the 524 upload to once.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            new NovelStatisticBuilder().setEid("524").addExtendParams("source", source)
                    .addExtendParams("top_source", topSource).upload();
        }

        ImmersionBar.with(this)
                .fullScreen(true)
                .init();
        // The retention-dialog counters restart for each opened book.
        mDetentionDialogTime = 0;
        isDetentionDialogPos = -1;

        Log.e("initView", "mBookId" + bookId);
        createPageLoader();
        initWidget();
        initDrawer();
        initBar();
        initClick();
        prepareBook(chapterOffset);
        showGuideView();
        mPresenter.loadListInfo(bookId, "init", -1);

        if (null != pageLoader.getPageMode()) {
            Map<String, String> map = new HashMap<>();
            map.put("readmode", pageLoader.getPageMode().mode);
            StatisticUtils.umengEvent("ReadPage_View", map);
        }
    }

    /**
     * Handles the chapter list. An empty list only shows a toast. Otherwise it updates the drawer,
     * title, seek-bar max, recommendations, adapter, floating player and listen button. "from"
     * picks the follow-up: "unlock" lets the loader refresh lock state, and "payUnlock" reloads
     * 1-based chapter pos.
     */
    @Override
    public void loadBookChapterListInfo(BookChapterListInfo bookChapterListInfo, String from, int pos) {
        if (bookChapterListInfo.getList().isEmpty()) {
            ToastUtils.showToastShort("获取章节目录失败，请重试！");
        } else {
            this.mBookChapterListInfo = bookChapterListInfo;
            drawerTitleTv.setText(mBookChapterListInfo.getBook_info().getName());
            StringBuilder info = new StringBuilder();
            info.append(TextUtils.equals(mBookChapterListInfo.getBook_info().getEnd(), "1") ? "完结 " : "连载 ");
            if (null != mBookChapterListInfo.getList()) {
                info.append("共");
                info.append(mBookChapterListInfo.getList().size());
                info.append("章");
                // The max is count - 1 and never below 0, so progress maps straight to a 0-based
                // chapter index.
                mSbChapterProgress.setMax(Math.max(0, mBookChapterListInfo.getList().size() - 1));
            }
            drawercCapterTv.setText(info);
            tv_title.setText(mBookChapterListInfo.getBook_info().getName());
            // Recommendations are fetched only while none are held, using the book's channel.
            if (null == recommendList) {
                String channelId = mBookChapterListInfo.getBook_info().getChannel();
                mPresenter.getRecList(channelId);
            }

            if (pageLoader != null) {
                List<BookChapter> bookChapters = bookChapterListInfo.getList();
                chapterAdapter.setList(bookChapters);
                int position = bookChapters.size();
                if (mSequenceTv.getTag() != null && Boolean.parseBoolean(mSequenceTv.getTag().toString())) {
                    chapterAdapter.setChapter(position - 1 - pageLoader.getChapterPos());
                } else {
                    chapterAdapter.setChapter(pageLoader.getChapterPos());
                }
            }

            //判断是不是已经有悬浮语音播放控制器显示
            if (AudioBookHelper.getInstance().isRunning()) {
                mPlayerView.setVisibility(View.VISIBLE);
            } else {
                mPlayerView.setVisibility(View.GONE);
            }
            mPlayerView.setPlayerListener(playerListener);
            showListenBtn();
            if ("unlock".equals(from)) {
                pageLoader.unLock(bookChapterListInfo);
            } else if ("payUnlock".equals(from)) {
                // After payment, scroll mode clears its list and fetches chapter pos again. Page
                // mode drops all cached chapters and jumps to 0-based pos - 1. Example: pos 12
                // goes to index 11.
                if (pageLoader.getPageMode() == PageMode.SCROLL) {
                    pageLoader.clearScrollList();
                    mPresenter.getBookInfo(bookId, pos);
                } else {
                    pageLoader.removeAllChapter();
                    pageLoader.skipToChapter(pos - 1);

                }
            }
        }
    }

    @Override
    public void loadBookChapterListInfoFailed() {
        ToastUtils.showToastShort("获取章节信息失败，请重试！");
        finish();
    }

    /**
     * chapterReadNum is 1-based. A value below 1, such as the -1 from prepareBook, means the
     * opening load failed, so the screen closes. Otherwise the loader marks 0-based chapterReadNum
     * - 1 as failed. The mode-switch flags are reset either way.
     */
    @Override
    public void loadBookInfoFailed(int chapterReadNum) {

        needClearScroll = false;
        isFirstSwitch = false;

        dismissLoadDialog();
        if (chapterReadNum < 1) {
            ToastUtils.showToastShort("获取章节信息失败\n请检查网络连接后重试！");
            finish();
            return;
        }

        pageLoader.chapterError(chapterReadNum - 1);
    }

    /**
     * Fills the loader with one chapter's content. A daily-gift chapter triggers a chapter-list
     * refresh, and any server notice is shown. Scroll mode resets, clears after a mode switch,
     * stores and refreshes the list. Page mode stores the content and jumps only in the cases
     * below.
     */
    @Override
    public void loadBookInfoSuccess(int chapterReadNum, BookChapterInfo bookChapterInfo) {

        dismissLoadDialog();
        if (null == bookChapterInfo) return;
        if (bookChapterInfo.isToday_give()) {//每日赠送
            mPresenter.loadListInfo(bookId, "refresh", -1);
        }
        if (TextUtils.equals(source, "nonstop")) {
            new NovelStatisticBuilder().setEid("473").upload();
        }
        showMsgDialog(bookChapterInfo.getShowMsg());
        BookChapterInfo.BookInfoDTO current_book_info = bookChapterInfo.getBook_info();
        if (null != pageLoader) {

            // Converts the 1-based chapter number to the loader's 0-based index.
            chapterReadNum--;
            if (pageLoader.getPageMode() == PageMode.SCROLL) {
                pageLoader.resetScrollState(chapterReadNum);

                if (needClearScroll) {
                    needClearScroll = false;
                    pageLoader.clearScrollList();
                }
                pageLoader.setChapterContent(chapterReadNum, bookChapterInfo);
                pageLoader.refreshRecycler(bookChapterInfo, chapterReadNum);
            } else {
                pageLoader.resetScrollState(chapterReadNum);
                pageLoader.setChapterContent(chapterReadNum, bookChapterInfo);

                // Only page status 1, an errored chapter or a pending mode switch make the loader
                // jump. Otherwise the content is stored without moving the view.
                if (pageLoader.getPageStatus() == 1 || pageLoader.isChapterError() || needClearScroll) {

                    needClearScroll = false;
                    pageLoader.setIsFirst(isFirstSwitch);
                    pageLoader.skipToChapter(chapterReadNum);
                    isFirstSwitch = false;

                }
            }
        }
        if (null != current_book_info) {
            isOnBookshelf = current_book_info.getIs_bookshelf();
        }
    }

    /**
     * Result of the AdActivity fallback started when a reward video fails. Request 1 with result
     * 10000 unlocks through startUnlock(true). Request 2 with result 10000 unlocks through
     * unlockStay at the current chapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 10000) {
            startUnlock(true);
        }
        if (requestCode == 2 && resultCode == 10000) {
            mPresenter.unlockStay(bookId, pageLoader.getChapterPos());
        }
    }

    /**
     * Cash-payment state: tradeNo is the order being polled, and payParams is reused by retry and
     * in the analytics uploads.
     */
    String tradeNo;
    PayParamsBean payParams;
    BatchBuyBean batchBuyBean;
    /**
     * lastAudioEvent and ttsStatus are updated by onAudioBookEvent. audioProgress is the latest
     * PROGRESS offset, and showOrHideReadPageTv reads it.
     */
    AudioEvent lastAudioEvent;
    TtsStatusEnum ttsStatus;
    InterstitialAdDialog interstitialAdDialog;
    BatchBuyDialog batchBuyDialog;
    int audioProgress;

    /**
     * Audio bookkeeping is updated for every event first, even without a loader, before loading
     * finishes, or while paused, so it stays current. After that, PLAYING draws the highlight and
     * PROGRESS lets the loader follow the voice. CLOSE clears the highlight and restores the
     * listen button, and FINISH clears the text index.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAudioBookEvent(AudioEvent audioBookEvent) {
        Log.e(LOG_TAG, "onAudioBookEvent----" + audioBookEvent.toString());

        // Play and chapter-update events count only when text was actually spoken (speakLength >
        // 0). Lock events always count, so type 1 in onBookEvent can read their chapter.
        if ((audioBookEvent.status == AudioBookEventEnum.PLAYING ||
                audioBookEvent.status == AudioBookEventEnum.UPDATE_CHAPTER) && (audioBookEvent.speakLength > 0)) {
            this.lastAudioEvent = audioBookEvent;
        }
        if (audioBookEvent.status == AudioBookEventEnum.VIDEO_LOCK ||
                audioBookEvent.status == AudioBookEventEnum.VIDEO_PAY_LOCK ||
                audioBookEvent.status == AudioBookEventEnum.PAY_LOCK) {
            this.lastAudioEvent = audioBookEvent;
        }

        if (audioBookEvent.status == AudioBookEventEnum.PROGRESS) {
            audioProgress = audioBookEvent.chapterOffset;
            Log.e("voiceISCurrentPage", "voiceISCurrentPage--" + audioProgress);
        }
        // Loading show and hide events are excluded, so they never overwrite the TTS state that
        // notifyVoiceUnLock and the video callbacks read.
        if (audioBookEvent.status != AudioBookEventEnum.DISMISS_LOADING &&
                audioBookEvent.status != AudioBookEventEnum.SHOW_LOADING) {
            this.ttsStatus = audioBookEvent.ttsStatus;
        }
        if (null == pageLoader) {
            return;
        }

        //如果没有加载完成，所有事件操作都不处理。
        if (pageLoader.getPageStatus() != 2) {
            // As the existing comment says, drawing waits until loading has finished; status 2 is
            // the only value that passes.
            return;
        }

        //页面不在前台时不处理
        if (isPaused) {
            return;
        }

        switch (audioBookEvent.status) {
            case PLAYING:
                Log.e("ghghghghg", "onAudioBookEvent===PLAYING" + audioBookEvent);
                lastAudioEvent = audioBookEvent;
                if (null != pageLoader) {
                    pageLoader.drawVoiceBg(audioBookEvent);
                }
                break;
            case PAUSE:
                Log.e(LOG_TAG, "onAudioBookEvent===PAUSE");
                break;
            case PROGRESS:
                Log.e("PROGRESS====>%s", audioBookEvent.toString());
                if (null != pageLoader) {
                    pageLoader.handleNext(audioBookEvent);
                }
                break;
            case CLOSE:
                Log.e(LOG_TAG, "onAudioBookEvent===CLOSE");
                if (null != pageLoader) {
                    pageLoader.drawCloseVoiceBg();
                }
                if (null != pageLoader) {
                    pageLoader.clearTextIndex();
                }
                mReadPageTv.setVisibility(View.GONE);


                if (pageLoader != null && pageLoader.isCanListen()) {
                    if (pageLoader.isChapterLock()) {
                        mListenBookIv.setVisibility(View.GONE);
                    } else {
                        mListenBookIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mListenBookIv.setVisibility(View.GONE);
                }
                break;
            case UPDATE_CHAPTER:
                Log.e("UPDATE_CHAPTER====>%s", audioBookEvent.toString());
                break;
            case STOP:
                Log.e(LOG_TAG, "onAudioBookEvent===STOP");
                break;
            case FINISH:
                Log.e(LOG_TAG, "onAudioBookEvent===FINISH");
                if (null != pageLoader) {
                    pageLoader.clearTextIndex();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back closes the menu or the drawer first, but that does not consume it. On a pay-locked
     * chapter the retention flow takes over in every branch. Otherwise the activity goes back as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            if (null != pageLoader && pageLoader.isPayLock()) {
                showDetentionDialog();
                return;
            }
        } else if (mDlSlide.isDrawerOpen(Gravity.START)) {
            mDlSlide.closeDrawer(Gravity.START);
            if (null != pageLoader && pageLoader.isPayLock()) {
                showDetentionDialog();
                return;
            }
        } else {
            if (null != pageLoader && pageLoader.isPayLock()) {
                showDetentionDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Receives every EventBean, just as onBookEvent does. After message 10004 it buys the current
     * chapter if the new balance covers its price. After message 10008 it reloads the book for
     * non-VIP users and reopens the batch dialog on pay-locked chapters.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRechargeSuccessEvent(EventBean eventBean) {
        if (null == eventBean) return;
        if (eventBean.getMessage() == 10004) {
            //充值成功
            String coinNeedAmount = pageLoader.getCoinNeedAmount();
            // "?" prices are skipped. Any other price must be an integer string for parseInt.
            if (!"?".equals(coinNeedAmount)) {
                int coinNeedAmountInt = Integer.parseInt(coinNeedAmount);
                if (AppApplication.totalCoin >= coinNeedAmountInt) {
                    String chapterId = pageLoader.getChapterId();
                    if (!TextUtils.isEmpty(chapterId)) {
                        mPresenter.startBuyChapter(bookId, chapterId, pageLoader.getChapterPos() + 1);
                    }
                }
            }
        }
        if (eventBean.getMessage() == 10008) {
            if (null != pageLoader && !pageLoader.isIsUservip()) {
                //不是会员时重新加载
                chapterOffset = pageLoader.getChapterPos() + 1;
                // chapterOffset was just set to the 1-based current chapter, so the rebuilt loader
                // reopens the same chapter.
                reloadData();
            }
            if (null != batchBuyDialog && batchBuyDialog.isShow()) {
                batchBuyDialog.dismiss();
                if (null != pageLoader && pageLoader.isPayLock())
                    showMultipleBuyDialog(pageLoader.getChapterPos());
            }

        }
    }

    /**
     * Unregisters from EventBus before tearing down the book, so no event reaches a released
     * loader.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        destroyBook();
        super.onDestroy();
    }

    /**
     * Volume keys turn pages when the setting is on and no audio book is running. While audio
     * runs, the keys fall through to normal handling. The loader's boolean result is returned as
     * the handled flag. Exceptions are printed and the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        try {
            if (BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning()) {
                return super.onKeyDown(keyCode, event);
            }
            boolean voice = ReadSettingManager.getInstance().isVolumeTurnPage();
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (voice && pageLoader != null) {
                        return pageLoader.skipToNextPage();
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (voice && pageLoader != null) {
                        return pageLoader.skipToPrePage();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by onNewIntent and cleared inside createPageLoader once it is read.
     */
    boolean isNewIntent = false;

    /**
     * Reuses the screen for another book. It reads the "mBookId" and "lastChapter" extras (a
     * default of 0 later becomes -1 in prepareBook) and sets isNewIntent, so createPageLoader
     * keeps this chapter instead of history. Then it rebuilds.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hideMenuNoAnim();
        String newBookId = intent.getStringExtra("mBookId");
        int newChapterOffset = intent.getIntExtra("lastChapter", 0);
        bookId = newBookId;
        chapterOffset = newChapterOffset;
        isNewIntent = true;
        reloadData();
    }

    /**
     * Marks the screen paused, so audio drawing stops, and releases the wake lock. The popup is
     * dropped only when the activity is finishing. Any error is ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        try {
            if (null != wakeLock && wakeLock.isHeld()) {
                wakeLock.release();
            }

            if (isFinishing()) {
                setSettingDialogNull();
            }
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Acquires the wake lock with a 10-minute timeout. After a pause, if listening started here
     * and this book is still narrated, the loader is rebuilt, and createPageLoader then opens it
     * at the current spoken position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ReadActivity", "onResume");
        if (null != wakeLock) {
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
        if (isPaused) {
            if (isPlayerActive && voiceIsCurrentBook()) {//判断当前在播放
                reloadData();
            }
            this.isPaused = false;
        }
        if (mAblTopMenu.getVisibility() != View.VISIBLE) {
            // While the menu is closed, the bars are hidden through a post on the page view
            // instead of directly inside onResume.
            mPvPage.post(() -> hideSystemBar());
        }
    }

    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The brightness observer is attached only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerBrightObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    /**
     * Reward video for unlocking. Type 1 unlocks the chapter with startUnlock(false) when the
     * video closes, and type 3 calls unlockStay for chapterPos. A load failure falls back to
     * AdActivity with request code 1 or 2, handled in onActivityResult. Showing the video pauses
     * narration that is playing or in playing error.
     */
    public void openRewardVideo(int type, int chapterPos) {

        NovelStatisticBuilder.upLoadAdRequest("read_motivate_unlock");
        RewardRequestParams rewardRequestParams = new RewardRequestParams.RewardParamsBuilder()
                .setAdSenseId("10008")
                .setToutiaoAdCodeId(getString(R.string.toutiao_reward_video_code))
                .setGdtAdCodeId(getString(R.string.gdt_reward_video_code))
                .build();

        RewardVideoAd ad = new RewardVideoAd();
        ToastUtils.showToastShort("视频加载中...");
        ad.openRewardVideo(this, rewardRequestParams, new IRewardAdListener() {
            @Override
            public void onRewardAdClick() {
                Log.e("rewardAd", "onRewardAdClick");
                NovelStatisticBuilder.upLoadAdClick("read_motivate_unlock");
            }

            @Override
            public void onRewardAdClose() {
                Log.e("rewardAd", "onRewardAdClose");
                NovelStatisticBuilder.upLoadAdClose("read_motivate_unlock");
                if (1 == type) startUnlock(false);
                else if (3 == type) {
                    mPresenter.unlockStay(bookId, chapterPos);
                }
            }

            @Override
            public void onRewardAdFail() {
                NovelStatisticBuilder.upLoadAdResult("read_motivate_unlock", "fail", "");
                Log.e("rewardAd", "onRewardAdFail");
                int requestCode = 1;
                if (3 == type) {
                    requestCode = 2;
                }
                startActivityForResult(new Intent(BookReaderActivity.this, AdActivity.class), requestCode);
            }

            @Override
            public void onRewardAdLoaded() {
                Log.e("rewardAd", "onRewardAdLoaded");
                NovelStatisticBuilder.upLoadAdResult("read_motivate_unlock", "success", "");

            }

            @Override
            public void onRewardAdShow() {
                Log.e("rewardAd", "onRewardAdShow");
                NovelStatisticBuilder.upLoadAdShow("read_motivate_unlock");
                ToastUtils.cancel();
                if (BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning()) {
                    if (null != ttsStatus) {
                        if (ttsStatus == TtsStatusEnum.PLAYING ||
                                ttsStatus == TtsStatusEnum.PLAYING_ERROR) {
                            BookReaderProviderRouter.getBookReaderProvider().pauseAudioBook();
                        }
                    }
                }
            }

            @Override
            public void onRewardAdSuccess() {
                Log.e("rewardAd", "onRewardAdSuccess");

            }

            @Override
            public void onRewardSkipAd() {
                Log.e("rewardAd", "onRewardSkipAd");
                new NovelStatisticBuilder()
                        .setEid("237")
                        .addExtendParams("action", "motivate_paly_result")
                        .addExtendParams("result", "skip")
                        .addExtendParams("ad_position_name", "read_unlock_motivate")
                        .upload();
            }

            @Override
            public void onRewardVideoAdFinish() {
                Log.e("rewardAd", "onRewardVideoAdFinish");
                new NovelStatisticBuilder()
                        .setEid("237")
                        .addExtendParams("action", "motivate_paly_result")
                        .addExtendParams("result", "full")
                        .addExtendParams("ad_position_name", "read_unlock_motivate")
                        .upload();
            }
        });

    }

    /**
     * Positions of 0 or below are sent as -1. Example: chapterOffset 0 requests -1, and a failure
     * of that request closes the screen in loadBookInfoFailed.
     */
    public void prepareBook(int pos) {
        if (pos <= 0) {
            pos = -1;
        }
        mPresenter.getBookInfo(bookId, pos);
    }

    /**
     * Flips the local auto-pay flag to match the request that touchListener.autoPay sent, then
     * redraws the lock page.
     */
    @Override
    public void setAutoPaySuccess() {
        AppApplication.autoPay = !AppApplication.autoPay;
        pageLoader.drawCurrentPage();
    }

    /**
     * Reward video that grants ad-free time when it closes. The toast shows getFreeTime() / 60
     * minutes, so 1800 s shows 30. Showing the video pauses narration unless it is already paused
     * or set to auto-resume.
     */
    public void showFreeVideoAd() {
        NovelStatisticBuilder.upLoadAdRequest("read_avoid_motivate");
        RewardRequestParams rewardRequestParams = new RewardRequestParams.RewardParamsBuilder()
                .setAdSenseId("10016")
                .setToutiaoAdCodeId(getString(R.string.toutiao_free_video_code))
                .setGdtAdCodeId(getString(R.string.gdt_free_video_code))
                .build();

        RewardVideoAd ad = new RewardVideoAd();
        ToastUtils.showToastShort("视频加载中...");
        ad.openRewardVideo(this, rewardRequestParams, new IRewardAdListener() {
            @Override
            public void onRewardAdClick() {
                Log.e("rewardAd", "onRewardAdClick");
                NovelStatisticBuilder.upLoadAdClick("read_avoid_motivate");
            }

            @Override
            public void onRewardAdClose() {
                Log.e("rewardAd", "onRewardAdClose");
                NovelStatisticBuilder.upLoadAdClose("read_avoid_motivate");
                if (null != pageLoader) {
                    ToastUtils.showToastShort("已为您免除" + (AppConfigManager.getInstance().getFreeTime() / (60)) + "分钟广告，可尽情畅读啦");
                    pageLoader.toFreeAd();
                }
            }

            @Override
            public void onRewardAdFail() {
                NovelStatisticBuilder.upLoadAdResult("read_avoid_motivate", "fail", "");
                Log.e("rewardAd", "onRewardAdFail");
            }

            @Override
            public void onRewardAdLoaded() {
                Log.e("rewardAd", "onRewardAdLoaded");
                NovelStatisticBuilder.upLoadAdResult("read_avoid_motivate", "success", "");
            }

            @Override
            public void onRewardAdShow() {
                NovelStatisticBuilder.upLoadAdShow("read_avoid_motivate");
                Log.e("rewardAd", "onRewardAdShow");
                ToastUtils.cancel();
                if (BookReaderProviderRouter.getBookReaderProvider().isAudioBookRunning()) {
                    if (ttsStatus != TtsStatusEnum.PAUSE && (ttsStatus != TtsStatusEnum.PAUSE_AUTO_RESUME)) {
                        BookReaderProviderRouter.getBookReaderProvider().pauseAudioBook();
                    }
                }
            }

            @Override
            public void onRewardAdSuccess() {
                Log.e("rewardAd", "onRewardAdSuccess");

            }

            @Override
            public void onRewardSkipAd() {
                Log.e("rewardAd", "onRewardSkipAd");
                new NovelStatisticBuilder()
                        .setEid("237")
                        .addExtendParams("action", "motivate_paly_result")
                        .addExtendParams("result", "skip")
                        .addExtendParams("ad_position_name", "read_avoid_motivate")
                        .upload();
            }

            @Override
            public void onRewardVideoAdFinish() {
                Log.e("rewardAd", "onRewardVideoAdFinish");
                new NovelStatisticBuilder()
                        .setEid("237")
                        .addExtendParams("action", "motivate_paly_result")
                        .addExtendParams("result", "full")
                        .addExtendParams("ad_position_name", "read_avoid_motivate")
                        .upload();
            }
        });
    }

    /**
     * A first switch, or a switch to mode "1", drops the cached chapters and fetches 1-based
     * position + 1 with needClearScroll set; isFirstSwitch is set only on the first switch.
     * Switching to mode "0" otherwise requires a type-1 reward video first.
     */
    @Override
    public void switchReadModeSuccess(String mChangeMode, int position, SwitchModeBean switchModeBean) {
        if (null != switchModeBean && switchModeBean.isIs_first()) {
            needClearScroll = true;
            isFirstSwitch = true;
            pageLoader.removeAllChapter();
            mPresenter.getBookInfo(bookId, position + 1);
        } else {
            if ("0".equals(mChangeMode)) {
                openRewardVideo(1, position);
            } else {
                needClearScroll = true;

                pageLoader.removeAllChapter();

                mPresenter.getBookInfo(bookId, position + 1);

            }
        }
    }

    /**
     * Toggles the menus from the top menu's visibility. When hiding, true hides both bars and
     * false only the status bar. Showing uploads eid 655, restores the bottom margin and shows the
     * add-to-shelf button only while the book is not on the shelf.
     */
    public void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            dismissSettingDialog();
            mAblTopMenu.startAnimation(topOutAnim);
            mLlBottomMenu.startAnimation(bottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTipChapterLL.setVisibility(View.GONE);
            mAddBookIv.setVisibility(View.GONE);
            if (hideStatusBar) {
                hideSystemBar();
            } else {
                hideStatusBar();
            }
        } else {
            StatisticUtils.umengEvent("ReadPage_Operate");
            // The 655 upload needs the loader and the chapter list. Before the list arrives, only
            // the umeng event is sent.
            if (null != pageLoader && null != mBookChapterListInfo && null != mBookChapterListInfo.getBook_info()) {
                //小说阅读操作事件统计
                BookChapterListInfo.BookInfoDTO book_info = mBookChapterListInfo.getBook_info();
                new NovelStatisticBuilder().setEid("655")
                        .addExtendParams("listen", 1 == book_info.getListen() ? "show" : "no_show")
                        .addExtendParams("order", pageLoader.getChapterPos() + 1)
                        .addExtendParams("bid", bookId)
                        .upload();
            }

            initBottomMenu();
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(topInAnim);
            mLlBottomMenu.startAnimation(bottomInAnim);
            if (isOnBookshelf == 0) mAddBookIv.setVisibility(View.VISIBLE);
            showSystemBar();
        }
    }

    /**
     * Clears the unlocking flag, shows a retry toast and uploads the 453 event.
     */
    @Override
    public void unLockFailed() {
        isUnlocking = false;
        ToastUtils.showToastShort("解锁失败，请重试！");
        if (null != pageLoader) {
            new NovelStatisticBuilder().setEid("453")
                    .addExtendParams("result", "success")
                    .addExtendParams("position", "reader_unlock")
                    .addExtendParams("pattern", "motivational")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", pageLoader.getChapterPos() + 1)
                    .addExtendParams("cid", pageLoader.getCid())
                    .upload();
        }
    }

    boolean isUnlocking = false;

    /**
     * On a response, shows its message, clears the audio lock and uploads the unlock event.
     * Narration resumes from the same four TTS states as notifyVoiceUnLock. The chapter list
     * always reloads in "unlock" mode, so the loader refreshes the lock state.
     */
    @Override
    public void unLockSuccess(UnLockBean bean, int pos, boolean isBigCard) {
        if (null != bean) {
            ToastUtils.showToastShort(bean.getUnlock_msg());
            AudioBookHelper.getInstance().notifyLock(false);
            if (null != pageLoader) {
                new NovelStatisticBuilder().setEid("453")
                        .addExtendParams("result", "success")
                        .addExtendParams("position", "reader_unlock")
                        .addExtendParams("pattern", isBigCard ? "bigcard_pic" : "motivational")
                        .addExtendParams("bid", bookId)
                        .addExtendParams("sort", pos)
                        .addExtendParams("cid", pageLoader.getCid())
                        .upload();
            }
        }
        if (null != this.ttsStatus) {
            if (this.ttsStatus == TtsStatusEnum.PAUSE_AUTO_RESUME
                    || this.ttsStatus == TtsStatusEnum.IDLE
                    || this.ttsStatus == TtsStatusEnum.PLAYING_ERROR
                    || this.ttsStatus == TtsStatusEnum.COMPLETE)
                BookReaderProviderRouter.getBookReaderProvider().resumeAudioBook();
        }
        mPresenter.loadListInfo(bookId, "unlock", pos);
    }

    /**
     * Reloads in "payUnlock" mode at pos and resumes narration, but only while a loader exists.
     */
    @Override
    public void unlockStaySuccess(int pos) {
        if (null != pageLoader) {
            mPresenter.loadListInfo(bookId, "payUnlock", pos);
            notifyVoiceUnLock();
        }
    }

    /**
     * The server accepted the stay prompt, so the counter goes up and this chapter is recorded
     * before the dialog opens. Its video option runs reward video type 3 for the current chapter.
     * Dismissing it marks the dialog as shown, drops cached chapters and reloads the current
     * chapter.
     */
    @Override
    public void uploadTipsSuccess() {

        mDetentionDialogTime++;
        isDetentionDialogPos = pageLoader.getChapterPos();
        BookChapterInfo.BookVipStay bookVipStay = pageLoader.getBookVipStay();
        DetentionDialog dialog = new DetentionDialog(this);
        dialog.setBookVipStay(bookVipStay);
        dialog.setOnDetentionDialogListener(new DetentionDialog.OnDetentionDialogListener() {
            @Override
            public void openVideo() {
                openRewardVideo(3, pageLoader.getChapterPos());
            }

            @Override
            public void giveUp() {

            }

            @Override
            public void onEvent(String type) {
                if (null != pageLoader) {
                    new NovelStatisticBuilder().setEid("738").setSrcEid("352")
                            .addExtendParams("item", type)
                            .addExtendParams("bid", bookId)
                            .addExtendParams("sort", pageLoader.getChapterPos())
                            .addExtendParams("cid", pageLoader.getCid())
                            .upload();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PageLoader.isDetentionShown = true;

                pageLoader.removeAllChapter();
                pageLoader.skipToChapter(pageLoader.getChapterPos());
            }
        });
        dialog.show();
    }

    /**
     * Reloads in "payUnlock" mode at pos after expiring coins were used, then resumes narration.
     */
    @Override
    public void userExpireCoinSuccess(int pos) {
        if (null != pageLoader) {
            mPresenter.loadListInfo(bookId, "payUnlock", pos);
            notifyVoiceUnLock();
        }
    }

    @Override
    public BookReaderPresenter createPresenter() {
        return new BookReaderPresenter();
    }

    /**
     * The loading dialog is created once and reused. It is not shown while the activity is
     * finishing. The DialogIUtils calls around show() adjust focus and hide the navigation bar on
     * the dialog's window.
     */
    @Override
    protected void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = DialogIUtils.showLoadingDialog(this);
        }
        if (!BookReaderActivity.this.isFinishing()) {
            DialogIUtils.focusNotAle(Objects.requireNonNull(loadDialog.getWindow()));
            loadDialog.show();
            DialogIUtils.hideNavigationBar(Objects.requireNonNull(loadDialog.getWindow()));
            DialogIUtils.clearFocusNotAle(Objects.requireNonNull(loadDialog.getWindow()));
        }
    }

    /**
     * 0 until the book is known to be on the shelf. Chapter data and a successful add update it,
     * and toggleMenu reads it.
     */
    int isOnBookshelf = 0;

    /**
     * Callbacks from the page view for taps and lock-page buttons. Positions passed in are 0-based
     * chapter indexes.
     */
    PageView.TouchListener touchListener = new PageView.TouchListener() {

        @Override
        public void center() {
            toggleMenu(true);
        }

        @Override
        public void prePage() {

        }

        @Override
        public void nextPage() {
        }

        @Override
        public void cancel() {
        }

        // Returns false when the tap only closed the menus, so the page view does not treat it as
        // a page tap.
        @Override
        public boolean onTouch() {
            return !hideReadMenu();
        }

        // Uploads a batch click with the current pay source, then asks for batch prices.
        @Override
        public void multipleBuy(int position) {
            if (null != pageLoader) {
                String bookType = pageLoader.isPayLock() ? "pay" : "free";
                StatisticUtils.uploadPayLockBookClick_352(paySrcEid, bookType, "batch",
                        pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                        bookId, position + 1, pageLoader.getCid(), "read");
            }
            showMultipleBuyDialog(position);
        }

        // Uploads the matching lock-page click, then opens the VIP screen. srcEid becomes 351 when
        // the lock is a video lock in free-read pay mode or a pay lock, and stays 449 otherwise.
        @Override
        public void goVipBuy() {
            if (null != pageLoader) {
                String srcEid = "449";
                if (pageLoader.isChapterLock()) {
                    boolean isVideoLock = pageLoader.isVideoLock();
                    if (isVideoLock) {

                        boolean freeBookPayMode = pageLoader.isFreeReadPayMode();
                        Log.e("isVideoLock", "isVideoLock-freeBookPayMode-" + freeBookPayMode);
                        if (freeBookPayMode) {
                            StatisticUtils.uploadPayLockBookClick_352(paySrcEid, pageLoader.isPayLock() ? "pay" : "free", "vip",
                                    pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                                    bookId, pageLoader.getChapterPos() + 1, pageLoader.getCid(), "read");
                            srcEid = "351";
                        } else {
                            String srcName = freeSrcEid;
                            StatisticUtils.uploadLockBookClick_450(srcName, pageLoader.isFreeBookShowPay(), pageLoader.isBookShowVip(), "vip", bookId, pageLoader.getChapterPos() + 1,
                                    pageLoader.getCid(), "read");
                        }
                    }
                    if (pageLoader.isPayLock()) {
                        String srcName = paySrcEid;
                        StatisticUtils.uploadPayLockBookClick_352(srcName, pageLoader.isPayLock() ? "pay" : "free", "vip",
                                pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                                bookId, pageLoader.getChapterPos() + 1, pageLoader.getCid(), "read");
                        srcEid = "351";
                    }
                }
                showSystemBar();
                isPlayerActive = false;
                ARouter.getInstance().build("/mine/VipActivity")
                        .withString("srcEid", srcEid)
                        .withString("book_id", bookId)
                        .withString("sort", String.valueOf(pageLoader.getChapterPos() + 1))
                        .withString("cid", pageLoader.getCid())
                        .navigation();
            }
        }

        @Override
        public void freeAd() {
            showFreeVideoAd();
        }

        // Resets the loader's error state, then requests 1-based chapterPos + 1 again.
        @Override
        public void retry(int chapterPos) {
            pageLoader.retry();
            mPresenter.getBookInfo(bookId, chapterPos + 1);
        }

        // Uploads a pay click, then runs the shared coin check in goPayUnLock.
        @Override
        public void payUnLock(int pos) {
            if (null != pageLoader) {
                StatisticUtils.uploadPayLockBookClick_352(paySrcEid, "pay", "pay",
                        pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                        bookId, pos + 1, pageLoader.getCid(), "read");
            }
            goPayUnLock(pos);
        }

        // Unlock for leaving from a paid book goes through reward video type 3, the same path the
        // retention dialog uses.
        @Override
        public void payBookExitUnLock(int pos) {
            openRewardVideo(3, pos);
        }

        // Free-read pay mode goes to the coin purchase path. Otherwise the chapter is unlocked
        // with reward video type 1.
        @Override
        public void unLock(int pos) {
            DebugLog.e("unLock", "unLock");
            if (null != pageLoader) {
                if (pageLoader.isFreeReadPayMode()) {//需要付费
                    StatisticUtils.uploadPayLockBookClick_352(paySrcEid, "free", "pay",
                            pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                            bookId, pos + 1, pageLoader.getCid(), "read");
                    goPayUnLock(pos);
                } else {
                    //免费模式看视频解锁
                    String srcName = freeSrcEid;
                    StatisticUtils.uploadLockBookClick_450(srcName, pageLoader.isFreeBookShowPay(), pageLoader.isBookShowVip(), "ad", bookId, pos + 1, pageLoader.getCid(), "read");
                    openRewardVideo(1, pos);
                }
            }
        }

        // Requests the opposite of the current setting (1 turns it on, 0 turns it off). The local
        // flag changes only in setAutoPaySuccess.
        @Override
        public void autoPay(int pos) {
            Map<String, String> map = new HashMap<>();
            map.put("item", "auto_buy");
            StatisticUtils.umengEvent("lock_page_click", map);

            mPresenter.setAutoPay(AppApplication.autoPay ? 0 : 1);
        }

        // Sends "0" when the book is in free-read pay mode and "1" otherwise, with the 1-based
        // chapter. switchReadModeSuccess handles the result.
        @Override
        public void toggleReadMode(int pos) {
            if (null != pageLoader) {
                boolean isFreeMode = pageLoader.isFreeReadPayMode();
                if (isFreeMode) {
                    StatisticUtils.uploadPayLockBookClick_352(paySrcEid, "free", "ad",
                            pageLoader.isPayBookShowAd(), pageLoader.isPayBookShowBatch(), pageLoader.isBookShowVip(),
                            bookId, pos + 1, pageLoader.getCid(), "read");
                } else {
                    String srcName = freeSrcEid;
                    StatisticUtils.uploadLockBookClick_450(srcName, pageLoader.isFreeBookShowPay(), pageLoader.isBookShowVip(), "pay", bookId, pos + 1, pageLoader.getCid(), "read");
                }
                mPresenter.switchReadMode(bookId, isFreeMode ? "0" : "1", pos + 1);
            }

        }
    };

    /**
     * Source ids for lock-page events. onBookEvent and uploadChapterChangeEvent set them, and the
     * click uploads in touchListener reuse them. Empty means no source yet.
     */
    String freeSrcEid = "";
    String paySrcEid = "";

    /**
     * Hides the narration prompt if it is still visible. Callers post it with a 1.5 s delay and
     * cancel it with removeCallbacks when the prompt must stay.
     */
    private Runnable hideReadPageTipTask = new Runnable() {
        @Override
        public void run() {
            if (mReadPageTv != null && mReadPageTv.getVisibility() == View.VISIBLE) {
                mReadPageTv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Floating player actions. stop and start both call pauseAndResume. close ends narration and
     * restores the listen button according to the chapter's lock state.
     */
    DragPlayerView.IPlayerListener playerListener = new DragPlayerView.IPlayerListener() {
        @Override
        public void stop(String bookId) {
            BookReaderProviderRouter.getBookReaderProvider().pauseAndResume();
        }

        @Override
        public void start(String bookId) {
            BookReaderProviderRouter.getBookReaderProvider().pauseAndResume();
        }

        @Override
        public void close() {
            BookReaderProviderRouter.getBookReaderProvider().closeAudioBook();
            if (pageLoader != null && pageLoader.isCanListen()) {
                if (pageLoader.isChapterLock()) {
                    mListenBookIv.setVisibility(View.GONE);
                } else {
                    mListenBookIv.setVisibility(View.VISIBLE);
                }

            } else {
                mListenBookIv.setVisibility(View.GONE);
            }
        }

        // Opening the cover screen sets isPlayerActive, so the loader is rebuilt at the spoken
        // position when the user returns.
        @Override
        public void click() {
            if (!TextUtils.isEmpty(mPlayerView.getBookId())) {
                isPlayerActive = true;//活动播放器状态为true
                AudioBookCoverActivity.launch(BookReaderActivity.this, mPlayerView.getBookId(), "play_float", "", "");
            }
        }
    };
    /**
     * True from launching a payment until the retry dialog is dismissed or the contact screen
     * opens. handleWxPayEvent ignores results while it is false.
     */
    boolean isPaying = false;

    @Override
    public boolean isShowDragView() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookreader_book_read;
    }
}
