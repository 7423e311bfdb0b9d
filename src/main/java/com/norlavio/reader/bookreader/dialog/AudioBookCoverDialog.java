/*
 * Full audiobook player shown as an XPopup bottom popup. It starts or resumes playback through
 * AudioBookHelper, draws the cover, progress and controls, and handles locked chapters with either
 * a coin pay panel or a video/ad unlock panel. State arrives over EventBus: AudioEvent replaces
 * chapterInfo and picks the panel, while EventBean and CountDownEvent carry outside signals. The
 * presenter answers through the IAudioBookCoverView callbacks. Cash payment runs getPayRequest,
 * then the SDK pay callback, then repeated checkOrder polls keyed by tradeNo. Two java.util.Timer
 * instances refresh the top and bottom native ads off the UI thread and are rebuilt on every
 * chapter update.
 */
package com.norlavio.reader.bookreader.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.mob.shell.business.nativead.NativeAdRequestParams;
import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.rewardvideo.IRewardAdListener;
import com.norlavio.mob.shell.business.rewardvideo.RewardRequestParams;
import com.norlavio.mob.shell.business.rewardvideo.RewardVideoAd;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.bean.AudioBookChapterBean;
import com.norlavio.reader.baselib.bean.AudioBookChapterProgressBean;
import com.norlavio.reader.baselib.bean.BookChapter;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.PayParamsBean;
import com.norlavio.reader.baselib.db.ReadRecordEntity;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.GsonUtils;
import com.norlavio.reader.baselib.utils.HandlerUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.baselib.utils.visible.VisibleHelper;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.bookreader.activity.AdActivity;
import com.norlavio.reader.bookreader.adapter.AbstractBindingAdapter;
import com.norlavio.reader.bookreader.adapter.GuessLikeAdapter;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.bookreader.audiobook.AudioBookKV;
import com.norlavio.reader.bookreader.audiobook.AudioBookVoice;
import com.norlavio.reader.bookreader.audiobook.CountDownEvent;
import com.norlavio.reader.bookreader.audiobook.ServiceTypeEnum;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.BatchMsgBean;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.bean.UnLockBean;
import com.norlavio.reader.bookreader.contract.IAudioBookContract;
import com.norlavio.reader.bookreader.presenter.AudioBookCoverPresenter;
import com.norlavio.reader.bookreader.utils.DateUtils;
import com.norlavio.reader.bookreader.view.widget.BatchBuyDialog;
import com.norlavio.reader.bookreader.view.widget.TextDrawable;
import com.norlavio.reader.databinding.BookreaderAudioBookCoverDialogBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the player view for AudioBookCoverPresenter. EventBus registration and presenter
 * attachment both happen in onCreate, so every handler below can assume that binding and presenter
 * exist.
 */
public class AudioBookCoverDialog extends BottomPopupView implements IAudioBookContract.IAudioBookCoverView {
    private BookreaderAudioBookCoverDialogBinding binding;
    /**
     * Zero-based index of the chapter on screen. UPDATE_CHAPTER, PLAYING and the lock events
     * overwrite it, and statistics report it as chapterIndex + 1.
     */
    private int chapterIndex = 0;
    /**
     * Position inside the chapter. Only PLAYING events update it; the play button and the
     * read-original jump reuse it.
     */
    private int chapterOffset = 0;
    /**
     * Book currently shown, copied from UPDATE_CHAPTER events. It starts null, so the first event
     * that carries a non-null id counts as a book change and loads the guess list.
     */
    String bookId;
    /**
     * Last TTS status from any AudioEvent. It is handed to the catalog dialog whenever that dialog
     * is created or refreshed.
     */
    private TtsStatusEnum ttsStatus;
    private SimpleBottomListDialog timingDialog;
    private BasePopupView speedDialog;
    private SimpleBottomListDialog speakerDialog;
    /**
     * Timer menu entries, built lazily by clickTiming from a string array and then kept for the
     * popup's lifetime.
     */
    private List<AudioBookKV> timingItems;
    private List<AudioBookVoice> speakers;
    private AudioBookCoverPresenter presenter;
    private GuessLikeAdapter guessAdapter;
    private CatalogBottomDialog catalogDialog;
    /**
     * Cached catalog. While it is null, a list load is only stored; while it is set,
     * loadBookChapterListInfo also pushes the new list into the catalog dialog.
     */
    private BookChapterListInfo chapterListInfo;
    /**
     * Each ad slot has its own Timer and task. A task is created only when its field is null.
     * destroyTimerTask cancels and nulls all four, because a cancelled java.util.Timer rejects new
     * tasks and a fresh one has to be built.
     */
    private Timer topAdTimer;
    private Timer bottomAdTimer;
    /**
     * These are volatile because the Timer threads read the tasks and skip flags while the UI
     * thread changes them in onRestart, onAudioBookServiceEvent and destroyTimerTask.
     */
    private volatile TimerTask topAdTask;
    private volatile TimerTask bottomAdTask;
    private volatile boolean topAdSkip;
    private volatile boolean bottomAdSkip = false;
    private Activity activity;
    /**
     * Identifies the delayed top-ad removal posted in onNovelAdShow, so that onNovelAdClose can
     * cancel exactly that callback.
     */
    private volatile Object adTimeoutToken;
    BatchBuyBean batchBuyBean;
    /**
     * Constructor arguments, used once by initView's processSpeak call. Later requests arrive
     * through onNewIntent instead.
     */
    String initBookId;
    int initChapterIndex;
    int initChapterOffset;
    /**
     * Forwarded unchanged to every AudioBookHelper.speak call made from this popup. onNewIntent
     * replaces them.
     */
    String sourceTag;
    String sourceExtra;

    /**
     * Only stores the arguments. Views, presenter and event registration are set up later in
     * onCreate, when XPopup builds the content.
     */
    public AudioBookCoverDialog(@NonNull Activity activity, String bookId,
                                int chapterIndex, int offset, String source, String sourceTag, String sourceExtra) {
        super(activity);
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
        this.initBookId = bookId;
        this.activity = activity;
        this.initChapterIndex = chapterIndex;
        this.initChapterOffset = offset;
        this.source = source;
    }

    /**
     * Builds and shows the popup through XPopup. The cast relies on show() returning the custom
     * popup that was passed to asCustom.
     */
    public static AudioBookCoverDialog show(Activity activity, String bookId, int chapterIndex, int offset,
                                            String source, String sourceTag, String sourceExtra) {
        return (AudioBookCoverDialog) new XPopup.Builder(activity)
                .asCustom(new AudioBookCoverDialog(activity, bookId, chapterIndex, offset, source, sourceTag, sourceExtra))
                .show();
    }

    /**
     * Entry source for the "657" show statistic. uploadShow sends nothing while it is empty, for
     * example after a guess-list item calls onNewIntent with "".
     */
    private String source;

    /**
     * Latest chapter payload from AudioEvent. The lock, pay and statistic helpers all read it, and
     * most of them treat null as "not locked" or "no".
     */
    BookChapterInfo chapterInfo;
    /**
     * True while the user drags the seek bar. During that time PROGRESS events leave the bar
     * alone, so playback updates do not move the thumb under the finger.
     */
    private boolean seeking;
    /**
     * Unlock token taken from the chapter payload. startUnlock sends nothing while it is empty.
     */
    String unlockToken;
    BatchBuyDialog batchBuyDialog;

    /**
     * Fills the cover area from a chapter payload. It refreshes the title, cover, blurred
     * background, author line and mask colours, and in SERVER mode it also stretches the seek bar
     * when the chapter's known length grows. A null payload changes nothing.
     */
    private void setCoverContent(BookChapterInfo chapterInfo) {
        if (chapterInfo == null) {
            return;
        }
        if (chapterInfo.getBook_info() != null) {
            if (chapterInfo.getChapter_info() != null) {
                binding.chapterTitleText.setText(chapterInfo.getChapter_info().getCharpterName());
            }
            GlideUtils.getInstance().displayImageView(binding.coverImage, chapterInfo.getBook_info().getThumb(),
                    R.mipmap.icon_palceholder, R.mipmap.icon_palceholder);
            GlideUtils.getInstance().displayBlurImageView(binding.coverBgImage, chapterInfo.getBook_info().getThumb(), 25, 8);
            binding.bookAuthorText.setText(String.format("%s · %s",
                    chapterInfo.getBook_info().getAuthor(), chapterInfo.getBook_info().getType()));
            // The mask colour depends on the channel string: "1", "2" or anything else. The top
            // and bottom masks always get the same colour.
            if ("1".equals(chapterInfo.getBook_info().getChannel())) {
                binding.topMaskImage.setBackgroundColor(-13951164);
                binding.downMaskImage.setBackgroundColor(-13951164);
            } else if ("2".equals(chapterInfo.getBook_info().getChannel())) {
                binding.topMaskImage.setBackgroundColor(-10075830);
                binding.downMaskImage.setBackgroundColor(-10075830);
            } else {
                binding.topMaskImage.setBackgroundColor(-12370898);
                binding.downMaskImage.setBackgroundColor(-12370898);
            }
        }
        // The seek bar and jump icons are shown only for the SERVER service type. Every other type
        // hides them, and PROGRESS events are ignored for those types.
        if (AudioBookHelper.getInstance().serviceType() == ServiceTypeEnum.SERVER) {
            if (chapterInfo.getChapter_info() != null) {
                // A bar disabled by a locked chapter has max 0 (see UPDATE_CHAPTER). The isEnabled
                // check keeps such a bar out of the rescale below.
                if (binding.progressSeekBar.isEnabled()) {
                    AudioBookChapterBean voiceBean = chapterInfo.getChapter_info().getVoice();
                    if (voiceBean != null && voiceBean.getProgressList() != null) {
                        // 当有新章节的时候要动态更新进度条
                        AudioBookChapterProgressBean progressBean = (AudioBookChapterProgressBean) voiceBean.getProgressLists().get(voiceBean.getProgressLists().size() - 1);
                        // The length is the last progress entry's start time plus its duration,
                        // and the bar counts in hundredths of that. Example: currentTime 100 plus
                        // duration 20 gives 120, so max is 12000.
                        int duration = (int) (progressBean.getCurrentTime() + progressBean.getDuration());
                        int max = duration * 100;
                        if (max != binding.progressSeekBar.getMax()) {
                            // 更新进度
                            long progress = (long) binding.progressSeekBar.getProgress() * duration * 100 / binding.progressSeekBar.getMax();
                            // The thumb drawable is rebuilt from the progress and max as they
                            // stood before setMax and setProgress change them.
                            binding.progressSeekBar.setThumb(presenter.getThumb(getContext(), binding.progressSeekBar.getProgress(), binding.progressSeekBar.getMax()));
                            binding.progressSeekBar.setThumbOffset(0);
                            binding.progressSeekBar.setMax(max);
                            binding.progressSeekBar.setProgress((int) progress);
                        }
                    }
                }
            }
            binding.progressSeekBar.setVisibility(View.VISIBLE);
            binding.back15Icon.setVisibility(View.VISIBLE);
            binding.forward15Icon.setVisibility(View.VISIBLE);
        } else {
            binding.progressSeekBar.setVisibility(View.GONE);
            binding.back15Icon.setVisibility(View.GONE);
            binding.forward15Icon.setVisibility(View.GONE);
        }

        // Shows the speaker name only when AudioBookHelper returns one; otherwise the previous
        // label stays.
        AudioBookKV speaker = AudioBookHelper.getInstance().getCurrentSpeaker();
        if (speaker != null) binding.speakerText.setText(speaker.value);
    }

    /**
     * Starts or resumes playback for a request and then reloads the catalog. Examples with book A
     * playing chapter 5: request A/5 syncs and then speaks chapter 5; A/-1 only syncs; A/7 speaks
     * chapter 7; B/3 plays B from its saved record, or from 3 if there is none.
     */
    private void processSpeak(String bookId, int chapterIndex, int chapterOffset) {
        String requestBookId = bookId;
        // With no book id, it keeps whatever audiobook AudioBookHelper already has and only
        // resyncs the chapter info. requestBookId stays empty if there is no current record.
        if (TextUtils.isEmpty(requestBookId)) {
            ReadRecordEntity lastAudioBookRecord = AudioBookHelper.getInstance().getCurrentAudioBook();
            requestBookId = lastAudioBookRecord == null ? requestBookId : lastAudioBookRecord.getBookId();
            AudioBookHelper.getInstance().syncChapterInfo(getContext(), true);
        } else {
            if (AudioBookHelper.getInstance().isRunning()) {
                ReadRecordEntity lastAudioBookRecord = AudioBookHelper.getInstance().getCurrentAudioBook();
                if (lastAudioBookRecord == null) {
                    AudioBookHelper.getInstance().speak(activity, requestBookId, chapterIndex, chapterOffset, sourceTag, sourceExtra);
                } else {
                    if (TextUtils.equals(lastAudioBookRecord.getBookId(), requestBookId)) {
                        // For the book that is already playing, a matching or negative index
                        // triggers a resync. Any non-negative index is then spoken, so the same
                        // chapter is both synced and restarted.
                        if (lastAudioBookRecord.getChapterIndex() == chapterIndex || chapterIndex < 0) {
                            AudioBookHelper.getInstance().syncChapterInfo(getContext(), true);
                        }
                        if (chapterIndex >= 0) {
                            AudioBookHelper.getInstance().speak(activity, requestBookId,
                                    chapterIndex, chapterOffset, sourceTag, sourceExtra);
                        }
                    } else {
                        // Switching to another book always uses that book's saved position when a
                        // record exists, even if the caller passed an explicit chapter. Note that
                        // the saved record is looked up with bookId, which equals requestBookId in
                        // this branch.
                        ReadRecordEntity readRecordEntity = AudioBookHelper.getInstance().getAudioBook(bookId);
                        if (readRecordEntity != null) {
                            chapterIndex = readRecordEntity.getChapterIndex();
                            chapterOffset = readRecordEntity.getChapterOffset();
                        }
                        AudioBookHelper.getInstance().speak(activity, requestBookId, chapterIndex, chapterOffset, sourceTag, sourceExtra);
                    }
                }
            } else {
                // When nothing is running, a negative index means "resume": the saved position is
                // used if one exists. Otherwise the negative index goes to speak as given.
                if (chapterIndex < 0) {
                    ReadRecordEntity readRecordEntity = AudioBookHelper.getInstance().getAudioBook(bookId);
                    if (readRecordEntity != null) {
                        chapterIndex = readRecordEntity.getChapterIndex();
                        chapterOffset = readRecordEntity.getChapterOffset();
                    }
                }
                AudioBookHelper.getInstance().speak(activity, requestBookId, chapterIndex, chapterOffset, sourceTag, sourceExtra);
            }
        }
        // 每次都要刷新目录列表
        chapterListInfo = null;
        // The cached list is cleared before loading with "init". loadBookChapterListInfo therefore
        // only stores the result and does not refresh an open catalog with the previous book's
        // data.
        if (presenter != null) {
            presenter.loadListInfo(requestBookId, "init", chapterIndex);
        }
        // Reports the show statistic with the index after any saved-record substitution. An index
        // left at -1 is reported as order 0.
        uploadShow(requestBookId, chapterIndex);
    }

    /**
     * Uploads the "657" show event only when source is non-empty. listen_type is "online" for
     * BD_TTS and "cache" for every other service type.
     */
    private void uploadShow(String bookId, int pos) {
        if (!TextUtils.isEmpty(source)) {
            NovelStatisticBuilder builder = new NovelStatisticBuilder()
                    .setEid("657")
                    .addExtendParams("source", source);
            builder.addExtendParams("order", pos + 1)
                    .addExtendParams("bid", bookId)
                    .addExtendParams("listen_type", (AudioBookHelper.getInstance().serviceType() == ServiceTypeEnum.BD_TTS) ? "online" : "cache")
                    .upload();
        }
    }

    private void setBookInfoVisibility(int visibility) {
        try {
            // Only the cover's visibility is compared. The title and author are assumed to follow
            // it, so all three change together or not at all.
            if (binding.coverImage.getVisibility() != visibility) {
                binding.coverImage.setVisibility(visibility);
                binding.chapterTitleText.setVisibility(visibility);
                binding.bookAuthorText.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the count is shared by every instance. onCreate resets it to 0, which means the
     * limit applies per opened popup.
     */
    public static int mDetentionDialogTime = 0;
    /**
     * Set once the retention dialog has been dismissed. It stops a second retention dialog for the
     * same chapter and reveals the second pay button in processPayView. UPDATE_CHAPTER clears it.
     */
    boolean detentionShown = false;

    /**
     * Decides whether leaving should first show the retention dialog. Every path dismisses the
     * popup except the one that shows the dialog: a payload exists, the switch is on, the stay
     * status is 1, the count is below the limit, and the dialog has not been shown for this
     * chapter yet.
     */
    private void showDetentionDialog() {
        if (chapterInfo == null) {
            dismiss();
            return;
        }
        if (!AppConfigManager.detentionSwitch) {
            dismiss();
            return;
        }
        BookChapterInfo.BookVipStay bookVipStay = chapterInfo.getBook_vip_stay();
        if (bookVipStay == null) {
            dismiss();
        } else if (1 == bookVipStay.getStatus()) {
            // Example: with getNumber() equal to 2, the first two qualifying exits show the dialog
            // and raise the count to 1 and then 2. The third exit dismisses straight away.
            if (mDetentionDialogTime >= bookVipStay.getNumber()) {
                dismiss();
            } else {
                if (detentionShown) {
                    dismiss();
                    return;
                }
                mDetentionDialogTime++;
                DetentionDialog detentionDialog = new DetentionDialog(getContext());
                detentionDialog.setBookVipStay(bookVipStay);
                uploadStayTip();
                detentionDialog.setOnDetentionDialogListener(new DetentionDialog.OnDetentionDialogListener() {
                    @Override
                    public void giveUp() {
                    }

                    @Override
                    public void onEvent(String item) {
                        new NovelStatisticBuilder()
                                .setEid("738")
                                .setSrcEid("352")
                                .addExtendParams("item", item)
                                .addExtendParams("bid", bookId)
                                .addExtendParams("sort", chapterIndex + 1)
                                .addExtendParams("cid", getCid())
                                .upload();
                    }

                    @Override
                    public void openVideo() {
                        openRewardVideo(3);
                    }
                });
                // When the retention dialog closes, the flag is set and the pay panel is redrawn.
                // processPayView then shows the second position_order button it hid before.
                detentionDialog.setOnDismissListener(dialog -> {
                    AudioBookCoverDialog.this.detentionShown = true;
                    processPayView();
                });
                detentionDialog.show();
            }
        } else {
            dismiss();
        }
    }

    private void uploadStayTip() {
        presenter.uploadStayTip(bookId, chapterIndex);
    }

    /**
     * Wires every control once, from initView. Most handlers read the current fields (bookId,
     * chapterIndex, chapterInfo) when clicked, not the values at wiring time.
     */
    private void initClick() {
        binding.backImage.setOnClickListener(view -> {
            showDetentionDialog();
        });
        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Remembers the last reported progress so the start and stop tracking callbacks can
            // work with it.
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
                // A disabled bar still records the progress but skips the label updates.
                if (!seekBar.isEnabled()) {
                    return;
                }
                Drawable thumb = binding.progressSeekBar.getThumb();
                String progressText = presenter.getProgressText(progress, binding.progressSeekBar.getMax());
                if (thumb instanceof TextDrawable) {
                    ((TextDrawable) thumb).setText(progressText);
                }
                // The floating label is moved only during a drag; at other times only the thumb
                // text changes.
                if (seeking) {
                    setFloatProgress(progressText, thumb, seekBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                binding.progressText.setVisibility(View.VISIBLE);
                String progressText = presenter.getProgressText(progress, binding.progressSeekBar.getMax());
                Drawable thumb = binding.progressSeekBar.getThumb();
                setFloatProgress(progressText, thumb, seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek position is ten times the bar progress, so progress 3000 seeks to
                // 30000. Because max is duration*100, the end of the bar maps to duration*1000.
                AudioBookHelper.getInstance().seek(progress * 10);
                seeking = false;
                binding.progressText.setVisibility(View.GONE);
                presenter.sendUBT("658", "pull");
            }
        });
        binding.back15Icon.setOnClickListener(view -> {
            // Goes back 15000 seek units (1500 progress steps), clamped at 0. Example: progress
            // 2000 seeks to 5000; progress 1000 would give -5000 and becomes 0.
            int seek = Math.max((binding.progressSeekBar.getProgress() * 10) - 15000, 0);
            AudioBookHelper.getInstance().seek(seek);
            presenter.sendUBT("658", "before15");
        });
        binding.forward15Icon.setOnClickListener(view -> {
            // Goes forward 15000 seek units, capped at max*10. Example: with max 12000 the cap is
            // 120000, so progress 11000 (110000) seeks to 120000 instead of 125000.
            int seek = Math.min((binding.progressSeekBar.getProgress() * 10) + 15000, binding.progressSeekBar.getMax() * 10);
            AudioBookHelper.getInstance().seek(seek);
            presenter.sendUBT("658", "after15");
        });
        binding.addBookShelfText.setOnClickListener(view -> {
            // With no book known yet, the tap is still counted but no shelf request is sent.
            if (!TextUtils.isEmpty(bookId)) {
                presenter.addBookToShelf(bookId);
            }
            presenter.sendUBT("658", "bookshelf");
        });
        binding.playIcon.setOnClickListener(v -> {
            // While the helper runs, the button toggles pause and resume. Otherwise it starts the
            // current chapter at the last offset that PLAYING reported.
            if (AudioBookHelper.getInstance().isRunning()) {
                AudioBookHelper.getInstance().pauseAndResume(activity);
            } else {
                AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex,
                        chapterOffset, sourceTag, sourceExtra);
            }
        });
        binding.playNextIcon.setOnClickListener(v -> {
            AudioBookHelper.getInstance().speakNext(activity);
            presenter.sendUBT("658", "next_chapter");
        });
        binding.playPreIcon.setOnClickListener(v -> {
            AudioBookHelper.getInstance().speakPre(activity);
            presenter.sendUBT("658", "before_chapter");

        });
        binding.speakerText.setOnClickListener(view -> {
            clickSpeaker();
        });
        binding.speedText.setOnClickListener(view -> {
            // 弹出语速选择窗口
            clickSpeed();
        });
        binding.timingText.setOnClickListener(view -> {
            // 弹出定时停止播放窗口
            clickTiming();
        });
        binding.catalogText.setOnClickListener(view -> {
            clickCatalog();
        });
        // The lock-panel buttons carry their action key in the view tag. processPayView,
        // processVideoPayView and handleVideoLock set it from position_order, and handleClick
        // dispatches on it.
        binding.videoModelLayout.firstButton.setOnClickListener(v -> {
            handleClick(binding.videoModelLayout.firstButton.getTag());
        });
        binding.videoModelLayout.secondButton.setOnClickListener(v -> {
            handleClick(binding.videoModelLayout.secondButton.getTag());
        });

        binding.payLockLayout.firstButton.setOnClickListener(v -> {
            handleClick(binding.payLockLayout.firstButton.getTag());
        });
        binding.payLockLayout.secondButton.setOnClickListener(v -> {
            handleClick(binding.payLockLayout.secondButton.getTag());
        });
        binding.payLockLayout.autoPayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // processPayView calls setChecked with AppApplication.autoPay, which fires this
            // listener. The equality check drops those echoes. Otherwise the request asks for the
            // opposite of the current flag, and the flag flips only in setAutoPaySuccess.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 首先判断下状态是否是一样，保持一致就不要请求了
                if (AppApplication.autoPay == isChecked) {
                    return;
                }
                // 发起请求
                presenter.setAutoPay(AppApplication.autoPay ? 0 : 1);
            }
        });
        binding.readOriginalText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendUBT("658", "read");
                Log.e("chapterIndex", "chapterIndex" + chapterIndex);
                // Posts message 10009 with object 1 before leaving. onBookEvent returns early for
                // object 1, so this post is not counted as a lock-source change.
                EventBus.getDefault().post(new EventBean(10009, 1));
                // Opens the text reader at the chapter and offset last seen here. The popup itself
                // stays open.
                ARouter.getInstance().build("/bookreader/BookReaderActivity")
                        .withString("source", "notification")
                        .withString("top_source", "notification")
                        .withString("mBookId", bookId)
                        .withInt("offset", chapterOffset)
                        .withInt("lastChapter", chapterIndex)
                        .navigation();
            }
        });
        // Swaps in another batch of guess data from the presenter. loadGuessMoreBook hides this
        // button when there are three or fewer books.
        binding.changeGuessText.setOnClickListener(v -> {
            // 更换推荐
            guessAdapter.setData(presenter.changeGuessData());
            presenter.sendUBT("658", "refresh");
        });
        binding.listenMoreText.setOnClickListener(v -> {
            // 更多精品有声
            ARouter.getInstance().build("/main/MainActivity")
                    .withInt("position", 1)
                    .withInt("subPosition", 3)
                    .navigation();
            presenter.sendUBT("658", "more");
        });
        binding.payLockLayout.batchBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMultipleBuyDialog();
            }
        });

        // 用于监听VIP 入口设置的点击事件
        OnClickListener vipClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source sent to the VIP page defaults to "351". It becomes "449" only for a
                // video-locked chapter that is not in free-read pay mode, which is the same case
                // that logs the 450 click instead of 352.
                String srcEid = "351";
                if (isVideoLock()) {
                    boolean isFreeReadPayMode = isFreeReadPayMode();
                    String entrance = isFreeReadPayMode ? payLockSourceEid : freeLockSourceEid;
                    if (isFreeReadPayMode) {
                        StatisticUtils.uploadPayLockBookClick_352(payLockSourceEid, (isPayLock() ? "pay" : "free"),
                                "vip", isPayBookShowAd(), isPayBookShowBatch(),
                                isBookShowVip(), bookId, chapterIndex + 1, getCid(), "listen");

                    } else {
                        StatisticUtils.uploadLockBookClick_450(entrance, isFreeBookShowPay(),
                                isBookShowVip(),
                                "vip", bookId, chapterIndex + 1, getCid(), "listen");
                        srcEid = "449";
                    }
                } else {
                    StatisticUtils.uploadPayLockBookClick_352(payLockSourceEid, (isPayLock() ? "pay" : "free"),
                            "vip", isPayBookShowAd(), isPayBookShowBatch(),
                            isBookShowVip(), bookId, chapterIndex + 1, getCid(), "listen");
                }
                ARouter.getInstance().build("/mine/VipActivity")
                        .withString("srcEid", srcEid)
                        .withString("book_id", bookId)
                        .withString("sort", String.valueOf(chapterIndex + 1))
                        .withString("cid", getCid()).navigation();
            }
        };
        // One listener serves all three VIP entries, so the routing and statistics above apply to
        // both lock panels.
        binding.payLockLayout.vipText.setOnClickListener(vipClickListener);
        binding.payLockLayout.vipButtonText.setOnClickListener(vipClickListener);
        binding.videoModelLayout.vipText.setOnClickListener(vipClickListener);
    }

    /**
     * Dispatches a lock-panel button by its tag. A video-locked VIP chapter is handled first and
     * always returns. Every other case, including a null tag, falls through to the coin-purchase
     * branch, which acts only when coin_need is set.
     */
    private void handleClick(Object tag) {
        if (chapterInfo == null) {
            return;
        }
        boolean isVip = false;
        if (tag != null) {
            // 判断是否是VIP章节
            BookChapterInfo.BookInfoDTO bookInfoDTO = chapterInfo.getBook_info();
            // Book vip values 0 and 1 both count as VIP here; any other value goes to the coin
            // branch.
            if (bookInfoDTO.getVip() == 1 || bookInfoDTO.getVip() == 0) {
                isVip = true;
            }
            // 视频付费
            if (chapterInfo.getChapter_info() != null && chapterInfo.getChapter_info().getVip() == 1 && isVip) {
                // "unlock" either buys with coins (free-read pay mode) or plays a reward video
                // with request code 1. "mode_witch" switches reading mode. Any other tag does
                // nothing.
                String key = tag.toString();
                if ("unlock".equals(key)) {
                    // 解锁
                    if (isFreeReadPayMode()) {
                        StatisticUtils.uploadPayLockBookClick_352(payLockSourceEid, "free", "ad", isPayBookShowAd(),
                                isPayBookShowBatch(),
                                isBookShowVip(), bookId, chapterIndex + 1, getCid(), "listen");
                        payUnLock();
                    } else {
                        StatisticUtils.uploadLockBookClick_450(freeLockSourceEid, isFreeBookShowPay(),
                                isBookShowVip(),
                                "ad", bookId, chapterIndex + 1, getCid(), "listen");
                        openRewardVideo(1);
                    }
                } else if ("mode_witch".equals(key)) {
                    // 切换阅读模式
                    if (isFreeReadPayMode()) {
                        StatisticUtils.uploadPayLockBookClick_352(payLockSourceEid, "free", "ad", isPayBookShowAd(),
                                isPayBookShowBatch(),
                                isBookShowVip(), bookId, chapterIndex + 1, getCid(), "listen");
                    } else {
                        StatisticUtils.uploadLockBookClick_450(freeLockSourceEid, isFreeBookShowPay(),
                                isBookShowVip(),
                                "pay", bookId, chapterIndex + 1, getCid(), "listen");
                    }
                    // Sends "0" when the chapter is in free-read pay mode and "1" otherwise.
                    // switchReadModeSuccess plays a reward video for "0" unless the server reports
                    // a first switch.
                    presenter.switchReadMode(bookId, isFreeReadPayMode() ? "0" : "1",
                            chapterIndex);
                }
                return;
            }
        }
        // 金币阅读
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        // Only chapters with a non-empty coin_need reach the purchase path. A "stay" tag plays a
        // reward video with request code 3; anything else tries to pay.
        if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need())) {
            if (tag != null) {
                String key = tag.toString();
                if ("stay".equals(key)) {
                    // 挽留弹窗的广告
                    openRewardVideo(3);
                    return;
                }
            }
            // 解锁
            StatisticUtils.uploadPayLockBookClick_352(payLockSourceEid, "pay", "pay", isPayBookShowAd(),
                    isPayBookShowBatch(),
                    isBookShowVip(), bookId, chapterIndex + 1, getCid(), "listen");
            payUnLock();
        }
    }

    /**
     * Buys the current chapter with coins or sends the user to recharge. Missing payload, coin
     * info or coin_need does nothing, and an empty chapter id stops before either action.
     */
    private void payUnLock() {
        if (chapterInfo == null) {
            return;
        }
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        if (coinInfo == null) {
            return;
        }
        String coinNeed = coinInfo.getCoin_need();
        if (!TextUtils.isEmpty(coinNeed)) {
            // A coin_need of "?" is not a price. The button is relabelled "跳到下一章" and simply plays
            // the next chapter from offset 0.
            if ("?".equals(coinNeed)) {
                // 跳到下个章节
                AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex + 1, 0, sourceTag, sourceExtra);
            } else {
                // Any other coin_need must be a decimal integer; Integer.parseInt throws
                // NumberFormatException on anything else.
                int coin = Integer.parseInt(coinNeed);
                String chapterId = chapterInfo.getChapter_info().getCid();
                if (!TextUtils.isEmpty(chapterId)) {
                    Map<String, String> params = new HashMap<>();
                    // Example: coin_need "30" with a balance of 50 starts the purchase; with a
                    // balance of 20 it opens recharge and pauses playback instead.
                    if (AppApplication.totalCoin >= coin) {
                        params.put("item", "buy");
                        // 支付
                        presenter.startBuyChapter(bookId, chapterId, chapterIndex);
                    } else {
                        // 去充值
                        params.put("item", "charge");
                        ARouter.getInstance().build("/mine/RechargeActivity")
                                .withString("source", "2")
                                .withString("srcEid", "351")
                                .withString("sort", String.valueOf(chapterIndex + 1))
                                .withString("bookType", (isPayLock() ? "pay" : "free"))
                                .withString("book_id", bookId)
                                .withString("chapter_id", chapterId)
                                .navigation();
                        AudioBookHelper.getInstance().pause(activity);
                    }
                    // Logged for both outcomes, with item "buy" or "charge".
                    StatisticUtils.umengEvent("lock_page_click", params);
                }
            }
        }
    }

    /**
     * Entry sources for the lock statistics. The lock events and onBookEvent update them, and the
     * click statistics reuse them.
     */
    private String freeLockSourceEid = "";
    private String payLockSourceEid = "";

    /**
     * Forces payCheckCount to 11, above the retry limit of 10. If the user taps refresh in the
     * error dialog and the order is still unpaid, checkOrderSuccess shows the error again at once
     * instead of polling.
     */
    @Override
    public void checkOrderFailed() {
        // 检测订单失败，提示用户
        payCheckCount = 11;
        showEndPayError();
    }

    /**
     * Counts the unpaid order checks for the current tradeNo. startWxPay, the batch charge path
     * and a successful check reset it to 0.
     */
    int payCheckCount = 0;

    /**
     * Handles a checkOrder answer. Status 1 means paid: the batch dialog closes, the list reloads
     * with "unlock" and the chapter replays from offset 0. Any other status polls again until the
     * count passes 10. Starting from 0 that allows 11 polls before the error dialog, with count 11
     * triggering it.
     */
    @Override
    public void checkOrderSuccess(OrderCheckBean orderCheckBean) {
        // 订单检测成功
        if (1 == orderCheckBean.getStatus()) {
            // 支付成功
            NovelStatisticBuilder builder = new NovelStatisticBuilder()
                    .setEid("361")
                    .setSrcEid("692")
                    .addExtendParams("result", "success");
            builder.addExtendParams("pay_amount", payParams == null ? "" : payParams.getPrice());
            builder.addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterIndex + 1)
                    .addExtendParams("cid", getCid()).upload();
            // Clearing tradeNo makes any later orderCheck a no-op until a new order is created.
            payCheckCount = 0;
            tradeNo = "";
            if (batchBuyDialog != null && batchBuyDialog.isShow()) {
                batchBuyDialog.dismiss();
            }
            ToastUtils.showToastShort("支付成功！");
            Log.e("checkOrderSuccess", "checkOrderSuccess----" + chapterIndex);
            // 需要刷新整体数据
            if (presenter != null) {
                presenter.loadListInfo(bookId, "unlock", chapterIndex);
            }
            // Playback restarts from offset 0 of the same chapter, whatever offset was playing
            // before.
            AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        } else {
            if (payCheckCount > 10) {
                showEndPayError();
            } else {
                // 继续去查询
                orderCheck();
            }
            payCheckCount++;
        }
    }

    /**
     * Handles the batch-purchase answer. The statistic is always sent and any message is toasted,
     * but only ret_code 1 closes the dialogs and resumes playback.
     */
    @Override
    public void batchBuySuccess(BatchMsgBean bean, int chapterIndex) {
        // 整体购买成功
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("660")
                .setSrcEid("692")
                .addExtendParams("result", "success");
        builder.addExtendParams("unlock_form", "hand")
                .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", this.chapterIndex + 1)
                .addExtendParams("cid", getCid()).upload();
        if (!TextUtils.isEmpty(bean.getRet_msg())) {
            ToastUtils.showToastShort(bean.getRet_msg());
        }
        if (bean.getRet_code() == 1) {
            if (batchBuyDialog != null && batchBuyDialog.isShow()) {
                batchBuyDialog.dismiss();
            }
            binding.videoModelLayout.getRoot().setVisibility(View.GONE);
            binding.payLockLayout.getRoot().setVisibility(View.GONE);
            if (presenter != null) {
                // The argument is treated as one above the zero-based index, matching the
                // chapterIndex + 1 that showMultipleBuyDialog and startBatchBuy send. Example: a
                // purchase made from index 4 arrives as 5, and chapter 4 is reloaded and spoken.
                presenter.loadListInfo(bookId, "unlock", chapterIndex - 1);
            }
            AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex - 1, 0, sourceTag, sourceExtra);
        }
    }

    @Override
    public void batchBuyFail() {
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("660")
                .setSrcEid("692")
                .addExtendParams("result", "fail");
        builder.addExtendParams("unlock_form", "hand")
                .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", chapterIndex + 1)
                .addExtendParams("cid", getCid()).upload();
    }

    @Override
    public void buyChapterSuccess(LockBean bean, int chapterIndex) {
        // 通知更新解锁状态
        isPayLock();
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("660")
                .setSrcEid("351")
                .addExtendParams("result", "success");
        builder.addExtendParams("unlock_form", AppApplication.autoPay ? "auto" : "hand")
                .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", this.chapterIndex + 1)
                .addExtendParams("cid", getCid()).upload();
        // The server's balance replaces the cached total, so the next payUnLock comparison uses
        // it.
        AppApplication.totalCoin = bean.getCoin_balance();
        // With auto pay on, purchases happen without a tap, so the success toast is suppressed.
        if (!AppApplication.autoPay) {
            ToastUtils.showToastShort(bean.getRet_msg());
        }
        // Playback of the bought chapter starts before the list reload so the user hears it
        // without waiting for the catalog.
        AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        // 需要刷新整体数据
        if (presenter != null) {
            presenter.loadListInfo(bookId, "payUnlock", chapterIndex);
        }
    }

    @Override
    public void buyChapterFailed(int chapterIndex) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("660")
                .setSrcEid("351")
                .addExtendParams("result", "fail");
        builder.addExtendParams("unlock_form", AppApplication.autoPay ? "auto" : "hand")
                .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", this.chapterIndex + 1)
                .addExtendParams("cid", getCid()).upload();
    }

    /**
     * The local flag flips only after the server confirms. A failed request leaves it alone, and
     * the checkbox listener compares against it.
     */
    @Override
    public void setAutoPaySuccess() {
        // 切换状态成功
        AppApplication.autoPay = !AppApplication.autoPay;
    }

    /*
     * 处理只要是支付相关的业务
     * */

    PayParamsBean payParams;

    /**
     * Turns a server order into a PayReq and hands it to WxSDKUtil. The trade number is kept for
     * later orderCheck calls. A null order, or any exception while building or sending, shows the
     * retry dialog.
     */
    @Override
    public void getPayRequestSuccess(OrderBean orderBean) {
        // 去支付
        if (orderBean != null) {
            try {
                tradeNo = orderBean.getTrade_no();
                PayReq req = new PayReq();
                req.appId = "WECHAT_APP_ID_PLACEHOLDER";
                req.partnerId = orderBean.getPartnerid();
                req.prepayId = orderBean.getPrepayid();
                req.packageValue = orderBean.getPackageName();
                req.nonceStr = orderBean.getNoncestr();
                req.timeStamp = orderBean.getTimestamp();
                req.sign = orderBean.getSign();
                // The SDK result comes back through getRespCode and then handleWxPayEvent.
                WxSDKUtil.getInstance().pay(req, new WxSDKUtil.OnPayCallBack() {
                    @Override
                    public void getRespCode(int respCode) {
                        handleWxPayEvent(respCode);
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

    /**
     * Returns "" rather than null when there is no chapter payload, so statistics can always
     * include a cid.
     */
    public String getCid() {
        if (chapterInfo == null || chapterInfo.getChapter_info() == null) {
            return "";
        }
        return chapterInfo.getChapter_info().getCid();
    }

    /**
     * Trade number of the pending cash order. Empty means there is nothing to poll.
     */
    String tradeNo;

    /**
     * Logs event 360 for every outcome. Success starts order polling; cancellation reopens the
     * retry dialog; any other code only toasts.
     */
    public void handleWxPayEvent(int respCode) {
        // 支付回调消息：0 成功，-2 用户取消
        if (respCode == 0) {
            // 支付成功
            NovelStatisticBuilder builder = new NovelStatisticBuilder()
                    .setEid("360")
                    .setSrcEid("692")
                    .addExtendParams("result", "success");
            builder.addExtendParams("pay_amount", payParams == null ? "" : payParams.getPrice())
                    .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterIndex + 1)
                    .addExtendParams("cid", getCid()).upload();
            // A zero code starts the checkOrder loop. The purchase counts as done only when the
            // server confirms the order.
            orderCheck();
        } else if (respCode == -2) {
            NovelStatisticBuilder builder = new NovelStatisticBuilder()
                    .setEid("360")
                    .setSrcEid("692")
                    .addExtendParams("result", "fail");
            builder.addExtendParams("pay_amount", payParams == null ? "" : payParams.getPrice())
                    .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterIndex + 1)
                    .addExtendParams("cid", getCid()).upload();
            // The retry dialog is posted 50 ms later on the main looper instead of being built
            // directly in the SDK callback.
            new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStartPayError();
                }
            }, 50);
        } else {
            NovelStatisticBuilder builder = new NovelStatisticBuilder()
                    .setEid("360")
                    .setSrcEid("692")
                    .addExtendParams("result", "fail");
            builder.addExtendParams("pay_amount", payParams == null ? "" : payParams.getPrice())
                    .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterIndex + 1)
                    .addExtendParams("cid", getCid()).upload();
            ToastUtils.showToastShort("支付失败");
            // 提示支付失败
        }
    }

    @Override
    public void getPayRequestFailed() {
        // 获取支付信息失败了
        showStartPayError();
    }

    /**
     * Dialog for a failed order creation or a cancelled payment. The right button repeats the
     * whole flow with the same payParams.
     */
    private void showStartPayError() {
        BTDialog dialog = new BTDialog(getContext());
        dialog.setCancelable(true);
        dialog.setDialogTitle("支付失败");
        dialog.setLeftStr("取消");
        dialog.setRightStr("重新支付");
        dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // startWxPay ignores a null payParams, so a retry does nothing if no cash purchase
                // was prepared.
                startWxPay(payParams);
            }
        });
        dialog.show();
    }

    /*
     *
     * 支付确认过程中失败了应该如何做
     * */
    private void showEndPayError() {
        // Shown when confirming an already-paid order fails. It logs event 361 as fail, and its
        // buttons open the contact page or poll the same tradeNo again.
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("361")
                .setSrcEid("692")
                .addExtendParams("result", "fail");
        builder.addExtendParams("pay_amount", payParams == null ? "" : payParams.getPrice())
                .addExtendParams("book_pay_type", isPayLock() ? "pay" : "free")
                .addExtendParams("bid", bookId)
                .addExtendParams("sort", chapterIndex + 1)
                .addExtendParams("cid", getCid()).upload();
        BTDialog dialog = new BTDialog(getContext());
        dialog.setCancelable(true);
        dialog.setDialogTitle("充值失败");
        dialog.setLeftStr("联系客服");
        dialog.setRightStr("结果刷新");
        dialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
            @Override
            public void leftClick() {
                ARouter.getInstance().build("/mine/LinkUsActivity").navigation();
            }

            @Override
            public void rightClick() {
                ToastUtils.showToastShort("刷新中...");
                // Re-polls with the existing tradeNo and does not create a new order.
                orderCheck();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing when tradeNo is empty, for example after a success cleared it or before any
     * order exists.
     */
    private void orderCheck() {
        if (!TextUtils.isEmpty(tradeNo)) {
            presenter.checkOrder(tradeNo);
        }
    }

    /**
     * Starts the top ad timer when both config switches allow it. Otherwise it makes sure the
     * cover info is visible.
     */
    private void initTopAd() {
        try {
            if (AppConfigManager.audioPlaySwitch && AppConfigManager.getInstance().isShowPlayerTopAd()) {
                startTopAdRequest();
            } else {
                setBookInfoVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom counterpart of initTopAd. When ads are off, the bottom container is hidden rather
     * than emptied.
     */
    private void initBottomAd() {
        try {
            if (AppConfigManager.audioBottomSwitch && AppConfigManager.getInstance().isShowPlayerBottomAd()) {
                startBottomAdRequest();
            } else {
                try {
                    binding.adBottomContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the bottom ad request to run at once and then every audioBottomStopInterval
     * seconds on the Timer thread. java.util.Timer rejects a non-positive period, and
     * initBottomAd's catch absorbs that exception.
     */
    private void startBottomAdRequest() {
        if (bottomAdTask == null) {
            bottomAdTimer = new Timer();
            bottomAdTask = new TimerTask() {
                @Override
                public void run() {
                    // onRestart sets the skip flag, and it stays set until the next UPDATE_CHAPTER
                    // clears it. While it is set, timer runs send no request.
                    if (!bottomAdSkip) {
                        requestAd(10005, binding.adBottomContainer, "10018",
                                getContext().getString(R.string.gdt_listen_bottom_code),
                                getContext().getString(R.string.toutiao_listen_bottom_code));
                        bottomAdSkip = false;
                    }
                }
            };
        }
        if (bottomAdTimer != null && bottomAdTask != null) {
            bottomAdTimer.schedule(bottomAdTask, 0, AppConfigManager.audioBottomStopInterval * 1000);
        }
    }

    /**
     * Top ad refresh task. Each run either requests an ad or, if the page was entered less than
     * audioPlayLastInterval seconds ago, clears the slot and shows the cover info.
     */
    private void startTopAdRequest() {
        if (topAdTask == null) {
            topAdTimer = new Timer();
            topAdTask = new TimerTask() {
                @Override
                public void run() {
                    long lastIntoTime = SharedPreUtils.getInstance().getLong("into_audio_page", 0);
                    // The timestamp is shared through preferences, so a reopened player inside the
                    // interval shows no top ad. Example: an interval of 60 and a stored time 30
                    // seconds old clears the slot.
                    if (Math.abs((System.currentTimeMillis() - lastIntoTime)) < (AppConfigManager.audioPlayLastInterval * 1000)) {
                        binding.topAdContainer.post(() -> setBookInfoVisibility(View.VISIBLE));
                        if (binding.topAdContainer.getChildCount() > 0) {
                            binding.topAdContainer.post(() -> binding.topAdContainer.removeAllViews());
                        }
                        return;
                    }
                    // The time is stored only when an ad is about to be requested. Runs that were
                    // throttled do not extend the window.
                    SharedPreUtils.getInstance().putLong("into_audio_page", System.currentTimeMillis());
                    if (!topAdSkip) {
                        requestAd(10004, binding.topAdContainer, "10017",
                                getContext().getString(R.string.gdt_listen_top_code),
                                getContext().getString(R.string.toutiao_listen_top_code));
                        topAdSkip = false;
                    }
                }
            };
        }
        if (topAdTimer != null && topAdTask != null) {
            // Period audioPlayStopInterval seconds with no initial delay. The same
            // non-positive-period rule as the bottom timer applies.
            topAdTimer.schedule(topAdTask, 0, AppConfigManager.audioPlayStopInterval * 1000);
        }
    }

    /**
     * Loads one native ad into the given container. Code 10004 is the top slot (listen_page_1) and
     * anything else the bottom slot (listen_page_2). Only the top slot hides the cover info while
     * an ad is shown and restores it on close, failure or timeout. Changes to the views are posted
     * to the container because the call comes from a Timer thread.
     */
    public void requestAd(int adStyleCode, FrameLayout adContainer, String adSenseId,
                          String gdtCodeId, String toutiaoCodeId) {
        if (chapterInfo != null) {
            // A chapter that is viewable and has a price, or one with coin info but an empty
            // coin_need, gets no ad. The slot is cleared and the cover info restored.
            if ("1".equals(chapterInfo.getChapter_info().getCan_view()) && chapterInfo.getChapter_info().getPrice() > 0) {
                adContainer.post(adContainer::removeAllViews);
                adContainer.post(() -> setBookInfoVisibility(View.VISIBLE));
                return;
            } else if (chapterInfo.getCoin_info() != null) {
                // 金币付费
                if (TextUtils.isEmpty(chapterInfo.getCoin_info().getCoin_need())) {
                    adContainer.post(adContainer::removeAllViews);
                    adContainer.post(() -> setBookInfoVisibility(View.VISIBLE));
                    return;
                }
            }
        }
        String novelNatviePage = adStyleCode == 10004 ? "listen_page_1" : "listen_page_2";
        NovelStatisticBuilder.upLoadAdRequest(novelNatviePage);
        NativeAdRequestParams.Builder nativeParamsBuilder = new NativeAdRequestParams.Builder()
                .setAdGdtCodeId(gdtCodeId)
                .setAdSenseId(adSenseId)
                .setAdStyleCodeId(adStyleCode);
        NovelNativeAd novelNativeAd = new NovelNativeAd();
        novelNativeAd.loadNovelNativeAd(activity, nativeParamsBuilder.build(), new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdLoaded(INovelNativeAdData novelNativeAdData) {
                View adView = novelNativeAdData.getAdView();
                if (adView != null) {
                    // The old ad view is replaced inside one posted block, so the container never
                    // holds two ads.
                    adContainer.post(() -> {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        if (adStyleCode == 10004) {
                            setBookInfoVisibility(View.INVISIBLE);
                        }
                    });
                }
                NovelStatisticBuilder.upLoadAdResult(novelNatviePage, "success", "");
            }

            @Override
            public void onNovelAdClick() {
                NovelStatisticBuilder.upLoadAdClick(novelNatviePage);
            }

            @Override
            public void onNovelAdClose() {
                NovelStatisticBuilder.upLoadAdClose(novelNatviePage);
                // Closing the top ad cancels its pending timeout, so the removal callback cannot
                // run again later.
                if (adStyleCode == 10004) {
                    if (adTimeoutToken != null) {
                        HandlerUtils.getInstance().removeMessageAndCallBack(adTimeoutToken);
                    }
                    if (adContainer != null) {
                        adContainer.post(adContainer::removeAllViews);
                    }
                    setBookInfoVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNovelAdFailed(String novelAdError) {
                NovelStatisticBuilder.upLoadAdResult(novelNatviePage, "fail", "");
                if (adStyleCode == 10004) {
                    binding.topAdContainer.post(() -> setBookInfoVisibility(View.VISIBLE));
                }
            }

            @Override
            public void onNovelAdShow() {
                NovelStatisticBuilder.upLoadAdShow(novelNatviePage);
                if (adStyleCode == 10004) {
                    // A fresh token per impression lets onNovelAdClose cancel only this timeout.
                    // The ad is removed audioPlayMaxTime seconds after it is shown.
                    adTimeoutToken = new Object();
                    HandlerUtils.getInstance().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                                setBookInfoVisibility(View.VISIBLE);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, adTimeoutToken, SystemClock.uptimeMillis() + AppConfigManager.audioPlayMaxTime * 1000);
                }
            }
        });
    }

    /**
     * Restarts both ad slots. It must follow destroyTimerTask, because scheduling a task that is
     * already scheduled throws IllegalStateException.
     */
    private void resumeTimerTask() {
        initTopAd();
        initBottomAd();
    }

    /**
     * Cancels and nulls both timers and tasks. UPDATE_CHAPTER, onStop and onDestroy all call it.
     */
    private void destroyTimerTask() {
        if (topAdTask != null) {
            topAdTask.cancel();
            topAdTask = null;
        }
        if (topAdTimer != null) {
            topAdTimer.cancel();
            topAdTimer = null;
        }
        if (bottomAdTimer != null) {
            bottomAdTimer.cancel();
            bottomAdTimer = null;
        }
        if (bottomAdTask != null) {
            bottomAdTask.cancel();
            bottomAdTask = null;
        }
    }

    /**
     * Video lock means can_view "0", chapter vip 1 and book vip 0 or 1. A missing payload, book
     * info or chapter info gives false.
     */
    public boolean isVideoLock() {
        if (chapterInfo == null) return false;
        if (chapterInfo.getBook_info() == null) return false;
        BookChapterInfo.BookInfoDTO bookInfoDTO = chapterInfo.getBook_info();
        BookChapterInfo.ChapterInfoDTO chapterInfoDTO = chapterInfo.getChapter_info();
        boolean isVip = false;
        if (bookInfoDTO != null) {
            if (bookInfoDTO.getVip() == 1 || bookInfoDTO.getVip() == 0) {
                isVip = true;
            }
        }
        return (chapterInfoDTO != null) && "0".equals(chapterInfoDTO.getCan_view())
                && chapterInfoDTO.getVip() == 1 && isVip;
    }

    /**
     * True when the chapter has a coin price and is not marked free. For any chapter with a
     * non-empty coin_need, exactly one of this and isFreeReadPayMode is true.
     */
    public boolean isPayLock() {
        if (chapterInfo == null) return false;
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        return (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free() == false);
    }


    /**
     * Same test as isFreeReadPayMode: a coin price on a chapter marked free.
     */
    public boolean isFreeBookPayMode() {
        if (chapterInfo == null) return false;
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        return (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free() == true);
    }

    public boolean isFreeReadPayMode() {
        if (chapterInfo == null) return false;
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        return (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free() == true);
    }

    /**
     * Shows the batch-buy row and the VIP button row on the pay panel. Batch buy appears only when
     * is_multiple_buy is 1. The VIP button needs isVip, a user_vip block and non-empty button
     * text. A null payload leaves both rows unchanged.
     */
    private void setVipbtn(boolean isVip) {
        if (chapterInfo != null) {
            BookChapterInfo.MultipleBuyBtn buy = chapterInfo.getMultiple_buy();
            BookChapterInfo.UserVipBtn vip = chapterInfo.getUser_vip();
            // A discount label is shown only when the server sends non-empty discount text.
            if (buy != null && buy.getIs_multiple_buy() == 1) {
                binding.payLockLayout.batchBuyLayout.setVisibility(View.VISIBLE);
                String buttonText = buy.getButton();
                if (isVip && vip != null) {
                    TextUtils.isEmpty(vip.getUser_vip_button());
                }
                binding.payLockLayout.batchBuyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                binding.payLockLayout.batchBuyText.setText(buttonText);
                if (!TextUtils.isEmpty(buy.getDiscount())) {
                    binding.payLockLayout.discountText.setVisibility(View.VISIBLE);
                    String discount = buy.getDiscount();
                    binding.payLockLayout.discountText.setText(discount);
                } else {
                    binding.payLockLayout.discountText.setVisibility(View.GONE);
                }
            } else {
                binding.payLockLayout.batchBuyLayout.setVisibility(View.GONE);
            }
            if (isVip && vip != null) {
                if (!TextUtils.isEmpty(vip.getUser_vip_button())) {
                    String vip_button_text = vip.getUser_vip_button();
                    binding.payLockLayout.vipButtonText.setVisibility(View.VISIBLE);
                    binding.payLockLayout.vipButtonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    binding.payLockLayout.vipButtonText.setText(vip_button_text);
                } else {
                    binding.payLockLayout.vipButtonText.setVisibility(View.GONE);
                }
            } else {
                binding.payLockLayout.vipButtonText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders the coin pay panel. It syncs the auto-pay box, shows price and balance, builds the
     * buttons from position_order and then applies the VIP or regular pricing. If position_order
     * is missing or empty, it returns before the pricing and batch rows are touched.
     */
    private void processPayView() {
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        // Setting the checkbox here fires its listener, which ignores the change because the value
        // equals AppApplication.autoPay.
        binding.payLockLayout.autoPayCheck.setChecked(AppApplication.autoPay);
        boolean isVipUser = false;
        if (coinInfo != null) {
            String coinNeed = coinInfo.getCoin_need();
            binding.payLockLayout.priceText.setText(coinNeed);
            AppApplication.totalCoin = coinInfo.getCoin_balance();
            binding.payLockLayout.balanceText.setText(String.valueOf(AppApplication.totalCoin));
            List<BookChapterInfo.PositionOrderBean> positionOrderList = chapterInfo.getPosition_order();
            if (positionOrderList == null || positionOrderList.size() <= 0) {
                return;
            }
            BookChapterInfo.PositionOrderBean bean1 = positionOrderList.get(0);
            String buttonType = bean1.getButton_type();
            String title = bean1.getContent();
            String key = bean1.getKey();
            binding.payLockLayout.firstButton.setText(title);
            binding.payLockLayout.firstButton.setTag(key);
            setBtnStyle(buttonType, key, binding.payLockLayout.firstButton, false);
            // The label is set before and after this check. Only a "?" price with an "unlock" key
            // ends with "跳到下一章".
            if ("?".equals(coinNeed)) {
                if (TextUtils.equals("unlock", bean1.getKey())) {
                    title = "跳到下一章";
                }
            }
            binding.payLockLayout.firstButton.setText(title);

            BookChapterInfo.BookVipStay book_vip_stay = chapterInfo.getBook_vip_stay();//1允许展示 2不允许展示
            Integer integer = book_vip_stay == null ? 0 : book_vip_stay.getStatus();
            // The second button appears only when the stay status is 2 or the retention dialog was
            // already dismissed, and only when position_order has exactly two entries. Before the
            // retention dialog, only the first button is offered.
            if (integer == 2 || detentionShown) {
                if (positionOrderList.size() == 2) {
                    BookChapterInfo.PositionOrderBean bean2 = positionOrderList.get(1);
                    String buttonTypeTwo = bean2.getButton_type();
                    String titleButtonTwo = bean2.getContent();
                    String keyButtonTwo = bean2.getKey();
                    binding.payLockLayout.secondButton.setVisibility(View.VISIBLE);
                    binding.payLockLayout.secondButton.setText(titleButtonTwo);
                    binding.payLockLayout.secondButton.setTag(keyButtonTwo);
                    String titleButtonTwoValue = titleButtonTwo;
                    if ("?".equals(coinNeed)) {
                        if (TextUtils.equals("unlock", bean2.getKey())) {
                            titleButtonTwoValue = "跳到下一章";
                        }
                    }
                    setBtnStyle(buttonTypeTwo, keyButtonTwo, binding.payLockLayout.secondButton, false);
                    binding.payLockLayout.secondButton.setText(titleButtonTwoValue);
                    binding.payLockLayout.secondButton.setVisibility(View.VISIBLE);
                } else {
                    binding.payLockLayout.secondButton.setVisibility(View.GONE);
                }
            } else {
                binding.payLockLayout.secondButton.setVisibility(View.GONE);
            }
        }
        if (chapterInfo.getUser_vip() != null) {
            if (chapterInfo.getUser_vip().getIs_user_vip() == 1) {
                isVipUser = true;
            }
        }
        // A VIP user sees vip_coin_need as the price and the normal price struck through. Others
        // see the normal price and the VIP upsell text.
        if (isVipUser) {
            binding.payLockLayout.priceText.setText(coinInfo.getVip_coin_need());
            binding.payLockLayout.priceLabelText.setText("VIP价格：");
            binding.payLockLayout.priceTagView.setVisibility(View.INVISIBLE);
            String coinNeed = coinInfo.getCoin_need();
            binding.payLockLayout.originalPriceText.setVisibility(View.VISIBLE);
            binding.payLockLayout.vipText.setVisibility(View.GONE);
            binding.payLockLayout.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.payLockLayout.originalPriceText.setText(coinNeed);
        } else {
            binding.payLockLayout.priceLabelText.setText("价格：");
            binding.payLockLayout.priceTagView.setVisibility(View.GONE);
            binding.payLockLayout.originalPriceText.setVisibility(View.GONE);
            binding.payLockLayout.vipText.setVisibility(View.VISIBLE);
            String buttonText = chapterInfo.getUser_vip().getUser_vip_button();
            binding.payLockLayout.vipText.setText(buttonText);
        }
        setVipbtn(isVipUser);
    }

    /**
     * Pay panel for free-mode chapters. It shows the same price and balance fields as
     * processPayView, but always uses video button styling, never gates the second button on the
     * retention state, and always allows the VIP button row.
     */
    private void processVideoPayView() {
        BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
        binding.payLockLayout.autoPayCheck.setChecked(AppApplication.autoPay);
        if (coinInfo != null) {
            String coinNeed = coinInfo.getCoin_need();
            binding.payLockLayout.priceText.setText(coinNeed);
            AppApplication.totalCoin = coinInfo.getCoin_balance();
            binding.payLockLayout.balanceText.setText(String.valueOf(AppApplication.totalCoin));
            if (chapterInfo.getChapter_info() != null) {
                List<BookChapterInfo.PositionOrderBean> positionOrderList = chapterInfo.getPosition_order();
                if (positionOrderList == null || positionOrderList.size() <= 0) {
                    return;
                }
                BookChapterInfo.PositionOrderBean bean1 = positionOrderList.get(0);
                String buttonType = bean1.getButton_type();
                String title = bean1.getContent();
                String key = bean1.getKey();
                binding.payLockLayout.firstButton.setText(title);
                binding.payLockLayout.firstButton.setTag(key);
                setBtnStyle(buttonType, key, binding.payLockLayout.firstButton, true);

                // A single-entry list leaves the second button as it was; it is not hidden.
                if (positionOrderList.size() == 2) {
                    BookChapterInfo.PositionOrderBean bean2 = positionOrderList.get(1);
                    String buttonTypeTwo = bean2.getButton_type();
                    String titleButtonTwo = bean2.getContent();
                    String keyButtonTwo = bean2.getKey();
                    binding.payLockLayout.secondButton.setVisibility(View.VISIBLE);
                    binding.payLockLayout.secondButton.setText(titleButtonTwo);
                    binding.payLockLayout.secondButton.setTag(keyButtonTwo);
                    setBtnStyle(buttonTypeTwo, keyButtonTwo, binding.payLockLayout.secondButton, true);
                }
            }
            // Runs only when coin info exists. A null coin_info leaves the whole panel untouched.
            setVipbtn(true);
        }
    }

    /**
     * Colours and outlines a lock button. The colour defaults to color_ff2146. For video panels it
     * depends on the key and free-read pay mode; for coin panels the "stay" key turns it
     * color_00a0da. "hollow" draws a 0.5dp stroke, "solid" fills the background with white text,
     * and any other style is only made transparent.
     */
    private void setBtnStyle(String styleTag, String keyTag, MsgView text, boolean isVideo) {
        // 不同的style 同按钮的文字颜色是不一样的
        int textColor = getContext().getResources().getColor(R.color.color_ff2146);
        // In video panels, "unlock" stays color_ff2146 in free-read pay mode and becomes
        // color_00a0da otherwise. "mode_witch" becomes color_00a0da only in free-read pay mode.
        if (isVideo) {
            if ("unlock".equals(keyTag)) {
                if (isFreeReadPayMode()) {
                    textColor = getContext().getResources().getColor(R.color.color_ff2146);
                } else {
                    textColor = getContext().getResources().getColor(R.color.color_00a0da);
                }
            } else if ("mode_witch".equals(keyTag)) {
                // 蓝色
                if (isFreeReadPayMode()) {
                    // 需要是蓝色
                    textColor = getContext().getResources().getColor(R.color.color_00a0da);
                }
            }
        } else {
            if ("stay".equals(keyTag)) {
                // 挽留可显示蓝色
                textColor = getContext().getResources().getColor(R.color.color_00a0da);
            }

        }
        if (TextUtils.equals("hollow", styleTag)) {
            text.setStrokeWidth(ScreenUtils.dip2px(AppApplication.getApplication(), 0.5));
            text.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            text.setStrokeColor(textColor);
            text.setTextColor(textColor);
        } else if (TextUtils.equals("solid", styleTag)) {
            text.setBackgroundColor(textColor);
            text.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            text.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Fills the video unlock panel from position_order and stores the unlock token. The VIP link
     * is set even when the position list is empty, because the early return only leaves the
     * chapter-info block.
     */
    private void handleVideoLock() {
        if (chapterInfo.getChapter_info() != null) {
            List<BookChapterInfo.PositionOrderBean> positionOrderList = chapterInfo.getPosition_order();
            if (positionOrderList == null || positionOrderList.size() <= 0) {
                return;
            }
            BookChapterInfo.PositionOrderBean bean1 = positionOrderList.get(0);
            String buttonType = bean1.getButton_type();
            // Video buttons use listen_content, while the coin panel uses content.
            String title = bean1.getListen_content();
            String key = bean1.getKey();
            binding.videoModelLayout.firstButton.setText(title);
            binding.videoModelLayout.firstButton.setTag(key);
            setBtnStyle(buttonType, key, binding.videoModelLayout.firstButton, true);

            if (positionOrderList.size() == 2) {
                BookChapterInfo.PositionOrderBean bean2 = positionOrderList.get(1);
                String buttonTypeTwo = bean2.getButton_type();
                String titleButtonTwo = bean2.getListen_content();
                String keyButtonTwo = bean2.getKey();
                binding.videoModelLayout.secondButton.setVisibility(View.VISIBLE);
                binding.videoModelLayout.secondButton.setText(titleButtonTwo);
                binding.videoModelLayout.secondButton.setTag(keyButtonTwo);
                setBtnStyle(buttonTypeTwo, keyButtonTwo, binding.videoModelLayout.secondButton, true);

            }
            // This token is what startUnlock later sends.
            unlockToken = chapterInfo.getChapter_info().getUnlock_token();
        }
        BookChapterInfo.UserVipBtn vip = chapterInfo.getUser_vip();
        if (vip != null) {
            binding.videoModelLayout.vipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.videoModelLayout.vipText.setText(vip.getUser_vip_button());
        }
    }

    /**
     * Main state handler for playback events. It runs on the poster's thread (ThreadMode.POSTING).
     * UPDATE_CHAPTER rebuilds the whole screen; the lock events switch panels and log show
     * statistics; the remaining statuses only touch the play icon or the seek bar.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAudioBookServiceEvent(AudioEvent event) {
        // Every event updates the status handed to the catalog dialog, including statuses that
        // change nothing else.
        ttsStatus = event.ttsStatus;

        if (event.status == AudioBookEventEnum.UPDATE_CHAPTER) {
            // A new chapter makes the retention dialog available again.
            detentionShown = false;
            chapterInfo = event.chapterInfo;
            setCoverContent(chapterInfo);
            // Status 2 hides both lock panels and re-enables the SERVER controls. Status 1 shows
            // the pay panel. Any other value shows the video panel.
            int status = presenter.getBookViewStatus(chapterInfo);
            if (status == 2) {
                binding.videoModelLayout.getRoot().setVisibility(View.GONE);
                binding.payLockLayout.getRoot().setVisibility(View.GONE);
                if (AudioBookHelper.getInstance().serviceType() == ServiceTypeEnum.SERVER) {
                    binding.progressSeekBar.setEnabled(true);
                    binding.forward15Icon.setEnabled(true);
                    binding.back15Icon.setEnabled(true);
                    binding.speedText.setEnabled(true);
                    binding.speakerText.setEnabled(true);
                }
            } else {
                // 处理所有的状态更新，每次状态更新都要恢复进度信息
                if (AudioBookHelper.getInstance().serviceType() == ServiceTypeEnum.SERVER) {
                    // For a locked chapter the bar is reset to max 0 and disabled. Disabling it
                    // stops both setCoverContent's rescale and PROGRESS updates until an unlocked
                    // chapter re-enables it.
                    binding.progressSeekBar.setMax(0);
                    binding.progressSeekBar.setThumb(presenter.getThumb(getContext(), 0, 0));
                    binding.progressSeekBar.setThumbOffset(0);
                    binding.progressSeekBar.setEnabled(false);
                    binding.progressSeekBar.setProgress(0);
                    binding.forward15Icon.setEnabled(false);
                    binding.back15Icon.setEnabled(false);
                    binding.speedText.setEnabled(false);
                    binding.speakerText.setEnabled(false);
                }
                if (status == 1) {
                    BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
                    // Same condition as isFreeReadPayMode. Free chapters with a coin price get the
                    // video-style pay panel.
                    if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && coinInfo.isIs_free()) {
                        // 处理视频付费的情况
                        processVideoPayView();
                    } else {
                        // 处理购买渲染
                        processPayView();
                    }
                    binding.payLockLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.videoModelLayout.getRoot().setVisibility(View.GONE);
                } else {
                    // The first button's text comes from unlock_btn_text here. handleVideoLock
                    // then replaces it with listen_content when position_order is non-empty.
                    BookChapterInfo.ChapterInfoDTO dto = chapterInfo.getChapter_info();
                    if (dto != null) {
                        binding.videoModelLayout.firstButton.setText(dto.getUnlock_btn_text());
                        unlockToken = chapterInfo.getChapter_info().getUnlock_token();
                    }
                    // 处理VIP章节的情况
                    handleVideoLock();
                    binding.payLockLayout.getRoot().setVisibility(View.GONE);
                    binding.videoModelLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }
            // The guess list is reloaded only when the book changes, using the new book's channel.
            if (!TextUtils.equals(bookId, event.chapterInfo.getBook_info().getId())) {
                // 更新推荐图书
                presenter.getGuessBookList(event.chapterInfo.getBook_info().getId(),
                        event.chapterInfo.getBook_info().getChannel());
            }
            bookId = event.chapterInfo.getBook_info().getId();
            chapterIndex = event.chapterIndex;
            // event.paused drives whether the previous-chapter button is enabled and event.playing
            // the next-chapter button. A disabled button is drawn at alpha 0.2.
            if (event.paused) {
                binding.playPreIcon.setEnabled(true);
                binding.playPreIcon.setAlpha(1.0f);
            } else {
                binding.playPreIcon.setEnabled(false);
                binding.playPreIcon.setAlpha(0.2f);
            }
            if (event.playing) {
                binding.playNextIcon.setEnabled(true);
                binding.playNextIcon.setAlpha(1.0f);
            } else {
                binding.playNextIcon.setEnabled(false);
                binding.playNextIcon.setAlpha(0.2f);
            }
            if (event.ttsStatus == TtsStatusEnum.PLAYING) {
                binding.playIcon.setImageResource(R.mipmap.bookreader_pause);
            } else {
                binding.playIcon.setImageResource(R.mipmap.bookreader_play);
            }
            // The ad timers are always torn down here. They restart only for an unlocked chapter
            // whose show_ad is 1, with both skip flags cleared first.
            topAdSkip = false;
            bottomAdSkip = false;
            destroyTimerTask();
            BookChapterInfo.ChapterInfoDTO dto = chapterInfo.getChapter_info();
            if (dto != null && dto.getShow_ad() == 1 && status == 2) {
                resumeTimerTask();
            }
        } else if (event.status == AudioBookEventEnum.PLAYING) {
            // PLAYING is the only event that updates chapterOffset.
            chapterInfo = event.chapterInfo;
            chapterIndex = event.chapterIndex;
            chapterOffset = event.chapterOffset;
            binding.playIcon.setImageResource(R.mipmap.bookreader_pause);
        } else if (event.status == AudioBookEventEnum.FINISH) {
            binding.playIcon.setImageResource(R.mipmap.bookreader_play);
        } else if (event.status == AudioBookEventEnum.PAUSE) {
            binding.playIcon.setImageResource(R.mipmap.bookreader_play);
        } else if (event.status == AudioBookEventEnum.RESUME) {
            binding.playIcon.setImageResource(R.mipmap.bookreader_pause);
        } else if (event.status == AudioBookEventEnum.STOP) {
            binding.playIcon.setImageResource(R.mipmap.bookreader_play);
        } else if (event.status == AudioBookEventEnum.CLOSE) {
            binding.playIcon.setImageResource(R.mipmap.bookreader_play);
        } else if (event.status == AudioBookEventEnum.PROGRESS) {
            if (AudioBookHelper.getInstance().serviceType() == ServiceTypeEnum.SERVER) {
                if (!seeking) {
                    if (binding.progressSeekBar.isEnabled()) {
                        // The event's progress is scaled by the current max. Example: 0.5 on a bar
                        // with max 12000 sets 6000.
                        int progress = (int) (event.progress * (binding.progressSeekBar.getMax()));
                        binding.progressSeekBar.setProgress(progress);
                    }
                }
            }
        } else if (event.status == AudioBookEventEnum.VIDEO_LOCK) {
            // Video lock: switches to the video panel, drops the top ad, shows the expiring-coin
            // dialog if there is one, and logs show event 449.
            Log.e("onAudioBookServiceEvent", "VIDEO_LOCK");
            chapterInfo = event.chapterInfo;
            setCoverContent(chapterInfo);
            binding.videoModelLayout.getRoot().setVisibility(View.VISIBLE);
            binding.payLockLayout.getRoot().setVisibility(View.GONE);
            binding.topAdContainer.removeAllViews();
            chapterIndex = event.chapterIndex;
            handleVideoLock();
            // The first video lock leaves the source empty and so logs "449". Any later one logs
            // "351" because the field is no longer empty.
            freeLockSourceEid = TextUtils.isEmpty(freeLockSourceEid) ? "449" : "351";
            payLockSourceEid = "449";

            StatisticUtils.uploadLockBookShow_449(freeLockSourceEid, isFreeBookShowPay(),
                    isBookShowVip(),
                    bookId, "read", chapterIndex + 1, getCid());
            showCoinPastDialog();
        } else if (event.status == AudioBookEventEnum.VIDEO_PAY_LOCK) {
            // Free-mode pay lock: shows the pay panel with video styling, clears both ad slots and
            // restores the cover info.
            Log.e("onAudioBookServiceEvent", "VIDEO_PAY_LOCK");
            chapterInfo = event.chapterInfo;
            setCoverContent(chapterInfo);
            binding.videoModelLayout.getRoot().setVisibility(View.GONE);
            binding.payLockLayout.getRoot().setVisibility(View.VISIBLE);
            binding.topAdContainer.removeAllViews();
            binding.adBottomContainer.removeAllViews();
            setBookInfoVisibility(View.VISIBLE);
            chapterIndex = event.chapterIndex;
            // 处理购买渲染
            processVideoPayView();
            unlockToken = chapterInfo.getChapter_info().getUnlock_token();
            // Sources set by onBookEvent ("355", "694") or the entry value "657" are cleared
            // first. The next line then maps empty to "351" and anything else to "449". Example:
            // "355" becomes "" and then "351"; an existing "351" becomes "449".
            if (TextUtils.equals(payLockSourceEid, "657") ||
                    TextUtils.equals(payLockSourceEid, "355") ||
                    TextUtils.equals(payLockSourceEid, "694")) {
                payLockSourceEid = "";
            }
            payLockSourceEid = TextUtils.isEmpty(payLockSourceEid) ? "351" : "449";
            StatisticUtils.uploadPayLockBookShow_351(payLockSourceEid, "free", isPayBookShowAd(),
                    isPayBookShowBatch(), isBookShowVip(),
                    bookId, chapterIndex + 1, getCid(), "listen");
            showCoinPastDialog();
        } else if (event.status == AudioBookEventEnum.PAY_LOCK) {
            // Coin pay lock: same panel switch as VIDEO_PAY_LOCK but with processPayView and a
            // "pay" show statistic. No expiring-coin dialog is shown here.
            Log.e("onAudioBookServiceEvent", "PAY_LOCK" + AppApplication.autoPay);
            chapterInfo = event.chapterInfo;
            setCoverContent(chapterInfo);
            binding.videoModelLayout.getRoot().setVisibility(View.GONE);
            binding.payLockLayout.getRoot().setVisibility(View.VISIBLE);
            binding.topAdContainer.removeAllViews();
            binding.adBottomContainer.removeAllViews();
            setBookInfoVisibility(View.VISIBLE);
            chapterIndex = event.chapterIndex;
            // 处理购买渲染
            processPayView();

            if (TextUtils.equals(payLockSourceEid, "657") ||
                    TextUtils.equals(payLockSourceEid, "355") ||
                    TextUtils.equals(payLockSourceEid, "694")) {
                payLockSourceEid = "";
            }
            payLockSourceEid = TextUtils.isEmpty(payLockSourceEid) ? "351" : "449";
            StatisticUtils.uploadPayLockBookShow_351(payLockSourceEid, "pay", isPayBookShowAd(),
                    isPayBookShowBatch(), isBookShowVip(),
                    bookId, chapterIndex + 1, getCid(), "listen");
        } else if (event.status == AudioBookEventEnum.LOCK_SUCCESS) {
            // 每次解锁成功，都需要更新服务器状态
            if (presenter != null) {
                // After any unlock, the chapter list is reloaded with "unlock", which refreshes an
                // open catalog without reopening it.
                presenter.loadListInfo(bookId, "unlock", event.chapterIndex);
            }
        } else if (event.status == AudioBookEventEnum.BOOK_DOWN) {
            BookDownWarnDialog.show(activity);
        }
    }

    /**
     * "yes" when position_order has exactly two entries, meaning both unlock choices are offered;
     * otherwise "no".
     */
    public String isPayBookShowAd() {
        if (chapterInfo == null || chapterInfo.getPosition_order() == null) {
            return "no";
        }
        if (chapterInfo.getPosition_order().size() == 2) {
            return "yes";
        }
        return "no";
    }

    /**
     * Offers to spend expiring bonus coins when the payload reports more than zero. Accepting
     * calls userExpireCoin, whose success replays the chapter. Both choices and the show itself
     * are logged.
     */
    private void showCoinPastDialog() {
        BookChapterInfo.ExpireCoinBean expireCoinBean = chapterInfo.getExpire_coin();
        if (expireCoinBean != null && expireCoinBean.getCoin() > 0) {
            BTDialog btDialog = new BTDialog(getContext());
            btDialog.setDialogTitle("您有" + expireCoinBean.getCoin() + "赠币即将过期");
            btDialog.setIsPast(true);
            btDialog.setSubTitleStr(expireCoinBean.getContent());
            btDialog.setLeftStr(expireCoinBean.getCancelText());
            btDialog.setRightStr(expireCoinBean.getOkText());
            btDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {
                @Override
                public void leftClick() {
                    new NovelStatisticBuilder()
                            .setEid("778")
                            .addExtendParams("item", "no")
                            .upload();
                }

                @Override
                public void rightClick() {
                    new NovelStatisticBuilder()
                            .setEid("778")
                            .addExtendParams("item", "yes")
                            .upload();
                    presenter.userExpireCoin(bookId, chapterIndex);
                }
            });
            btDialog.show();
            new NovelStatisticBuilder()
                    .setEid("777")
                    .upload();
        }
    }

    /**
     * "yes" whenever a user_vip block exists, whether or not the user is already VIP.
     */
    public String isBookShowVip() {
        if (chapterInfo == null) {
            return "no";
        } else if (chapterInfo.getUser_vip() == null) {
            return "no";
        } else {
            return "yes";
        }
    }

    /**
     * Same rule as isPayBookShowAd, reported under the free-book statistic.
     */
    public String isFreeBookShowPay() {
        if (chapterInfo == null || chapterInfo.getPosition_order() == null) {
            return "no";
        }
        if (chapterInfo.getPosition_order().size() == 2) {
            return "yes";
        }
        return "no";
    }

    /**
     * "yes" whenever a multiple_buy block exists, even if is_multiple_buy is not 1.
     */
    public String isPayBookShowBatch() {
        if (chapterInfo == null || chapterInfo.getMultiple_buy() == null) {
            return "no";
        }
        return "yes";
    }

    /**
     * Reacts to message 10009 by re-logging the lock show statistic with a new entry source.
     * Object 2 maps to "355" and object 3 to "694"; any other object except 1 leaves the source
     * "". Object 1 is this popup's own post and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBookEvent(EventBean eventBean) {
        if (eventBean != null && eventBean.getMessage() == 10009) {
            // 有声书弹框关闭状态
            String srcEid = "";
            Log.e("onBookEvent-li", "" + String.valueOf(eventBean.getObject()));
            // The object is cast to int. A post of 10009 with a non-Integer object would throw
            // ClassCastException here.
            if ((int) eventBean.getObject() == 1) {
                return;
            } else if ((int) eventBean.getObject() == 2) {
                srcEid = "355";
            } else if ((int) eventBean.getObject() == 3) {
                srcEid = "694";
            }
            Log.e("isVideoLock", "isVideoLock-pos-" + chapterIndex);
            // A video-locked chapter updates the pay source in free-read pay mode and the free
            // source otherwise. A coin pay lock updates the pay source. An unlocked chapter logs
            // nothing.
            if (isVideoLock()) {
                boolean isFreeReadPayMode = isFreeReadPayMode();
                Log.e("isVideoLock", "isVideoLock-freeBookPayMode-" + isFreeReadPayMode);
                if (isFreeReadPayMode) {
                    payLockSourceEid = srcEid;
                    StatisticUtils.uploadPayLockBookShow_351(payLockSourceEid, "free", isPayBookShowAd(),
                            isPayBookShowBatch(), isBookShowVip(),
                            bookId, chapterIndex + 1, getCid(), "listen");
                } else {
                    freeLockSourceEid = srcEid;
                    StatisticUtils.uploadLockBookShow_449(freeLockSourceEid, isFreeBookShowPay(),
                            isBookShowVip(),
                            bookId, "listen", chapterIndex + 1, getCid());
                }
            } else if (isPayLock()) {
                payLockSourceEid = srcEid;
                StatisticUtils.uploadPayLockBookShow_351(payLockSourceEid, "pay", isPayBookShowAd(),
                        isPayBookShowBatch(), isBookShowVip(),
                        bookId, chapterIndex + 1, getCid(), "listen");
            }
        }
    }


    /**
     * Centres the floating label over the thumb and keeps it inside the bar. Example: thumb centre
     * 20 and label width 80 give -20, clamped to 0; on a 1000-wide bar, centre 980 gives 940, and
     * since 940+80 is more than 1000 it becomes 920.
     */
    private void setFloatProgress(String progressText, Drawable thumb, SeekBar seekBar) {
        binding.progressText.setText(progressText);
        float x = thumb.getBounds().exactCenterX() - (float) binding.progressText.getWidth() / 2;
        if (x < 0) {
            x = 0;
        } else {
            if (x + binding.progressText.getWidth() > seekBar.getWidth()) {
                x = seekBar.getWidth() - binding.progressText.getWidth();
            }
        }
        binding.progressText.setX(x);
    }

    /**
     * 点击章节目录
     */
    private void clickCatalog() {
        // Logs the tap even when no book is known yet.
        presenter.sendUBT("658", "content");
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // With nothing cached, the tap only requests the list and loadBookChapterListInfo stores
        // it. With a cached list, the catalog opens at the current chapter.
        if (chapterListInfo == null) {
            if (presenter != null) {
                presenter.loadListInfo(bookId, "init", chapterIndex);
            }
        } else {
            // 建立窗口
            processCatalogDialog(chapterListInfo, "init", chapterIndex);
        }
    }

    /**
     * "unlock" and "payUnlock" only refresh an existing catalog and never open one. Other flags
     * create the catalog on first use, or refresh it and show it at the given index.
     */
    private void processCatalogDialog(BookChapterListInfo chapterListInfo, String flag, int index) {
        if ("unlock".equals(flag) || "payUnlock".equals(flag)) {
            // 更新内容窗口
            if (catalogDialog != null) {
                catalogDialog.updateData(chapterListInfo, ttsStatus);
            }
        } else {
            if (catalogDialog == null) {
                // Picking an entry plays that chapter from offset 0 with the current book and
                // source tags.
                catalogDialog = CatalogBottomDialog.show(activity, chapterListInfo, index, ttsStatus, new CatalogBottomDialog.ICatalogItemClickListener() {
                    @Override
                    public void onItemClick(int position, BookChapter chapter) {
                        // 更换章节
                        AudioBookHelper.getInstance().speak(activity, bookId, position, 0,
                                sourceTag, sourceExtra);
                    }
                });
            } else {
                catalogDialog.updateData(chapterListInfo, ttsStatus);
                catalogDialog.show(index);
            }
        }
    }

    /**
     * Opens the voice picker. It does nothing unless the helper is running and returns a speaker
     * list, and it reuses one dialog after the first time.
     */
    private void clickSpeaker() {
        presenter.sendUBT("658", "voice");
        if (!AudioBookHelper.getInstance().isRunning()) {
            return;
        }
        speakers = AudioBookHelper.getInstance().getAllSpeaker();
        if (speakers == null) {
            return;
        }
        // The current speaker's key becomes the preselected entry. An empty key is used when there
        // is none.
        AudioBookKV speaker = AudioBookHelper.getInstance().updateSpeaker(speakers);
        String kv = "";
        if (speaker != null) {
            kv = speaker.key;
        }
        if (speakerDialog != null) {
            speakerDialog.changeData(kv, speakers);
            speakerDialog.show();
        } else {
            speakerDialog = SimpleBottomListDialog.show(activity, "声音设置", speakers, kv, new OnDialogSelectListener<AudioBookKV>() {
                @Override
                public void onSelect(int position, AudioBookKV item) {
                    // Only AudioBookVoice entries are applied and saved as JSON under
                    // "speaker_obj". The label changes for any picked entry.
                    if (item instanceof AudioBookVoice) {
                        AudioBookHelper.getInstance().setSpeaker(activity, (AudioBookVoice) item);
                        // 保存当前发音人，下次可直接使用
                        SharedPreUtils.getInstance().putString("speaker_obj", GsonUtils.getInstance().gsonString((AudioBookVoice) item));
                    }
                    binding.speakerText.setText(item.value);

                    if (speakerDialog != null) {
                        speakerDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Opens the speed picker. The dialog is built once, preselected from the saved "speaker_speed"
     * (default "1"), and reused after that.
     */
    private void clickSpeed() {
        presenter.sendUBT("658", "speed");
        if (speedDialog != null) {
            speedDialog.show();
        } else {
            String speedStr = SharedPreUtils.getInstance().getString("speaker_speed", "1");
            // The selected key is parsed as a float speed, so every speed entry key must be
            // numeric. The key is saved so initView can restore the label next time.
            speedDialog = SimpleBottomListDialog.show(activity, "语速设置", AudioBookHelper.getInstance().getAllSpeed(), speedStr, (position, item) -> {
                AudioBookHelper.getInstance().setSpeed(activity, Float.parseFloat(item.key));
                // 保存当前语速，下回可直接使用
                SharedPreUtils.getInstance().putString("speaker_speed", item.key);
                binding.speedText.setText(item.value);

                if (speedDialog != null) {
                    speedDialog.dismiss();
                }

            });
        }
    }

    /**
     * Opens the stop-timer menu. The entries come from strings split on "_", and the dialog is
     * built once and reused.
     */
    private void clickTiming() {
        presenter.sendUBT("658", "timer");
        if (timingDialog != null) {
            timingDialog.show();
        } else {
            if (timingItems == null) {
                timingItems = new ArrayList<>();
                // Each array string must contain "_". A string without it leaves split with one
                // element, and split[1] throws ArrayIndexOutOfBoundsException.
                String[] timingStr = getResources().getStringArray(R.array.bookreader_all_timing);
                for (String str : timingStr) {
                    String[] split = str.split("_");
                    timingItems.add(new AudioBookKV(split[1], split[0]));
                }
            }
            // Any positive remaining count is passed as "-3" for the preselected key, so a running
            // countdown selects the entry keyed -3 instead of one matching the exact time left.
            long timingVal = AudioBookHelper.getInstance().getTimeCount();
            if (timingVal > 0) {
                timingVal = -3;
            }
            timingDialog = SimpleBottomListDialog.show(activity, "定时停止播放", timingItems, timingVal + "", new OnDialogSelectListener<AudioBookKV>() {
                @Override
                public void onSelect(int position, AudioBookKV item) {
                    // The last entry opens the custom timing dialog. Every other entry's key is
                    // parsed as a long count for setTimeCount.
                    if (position == timingItems.size() - 1) {
                        TimingBottomDialog.show(activity);
                    } else {
                        AudioBookHelper.getInstance().setTimeCount(activity, Long.parseLong(item.key));
                    }
                    if (timingDialog != null) {
                        timingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * EventBean handler that runs alongside onBookEvent for every EventBean post. Message 10004
     * retries the coin purchase when the balance now covers it. Message 10008 reloads and replays
     * the chapter for a non-VIP user and reopens the batch dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRechargeSuccessEvent(EventBean event) {
        if (event != null && event.getMessage() == 10004) {
            if (chapterInfo == null) {
                return;
            }
            BookChapterInfo.CoinInfo coinInfo = chapterInfo.getCoin_info();
            if (coinInfo == null) {
                return;
            }
            String coinNeed = coinInfo.getCoin_need();
            if (!TextUtils.isEmpty(coinNeed)) {
                // As in payUnLock, "?" means "skip to the next chapter" rather than a price.
                if ("?".equals(coinNeed)) {
                    // 跳到下个章节
                    AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex + 1, 0, sourceTag, sourceExtra);
                } else {
                    int coin = Integer.parseInt(coinNeed);
                    String chapterId = chapterInfo.getChapter_info().getCid();
                    if (!TextUtils.isEmpty(chapterId)) {
                        Map<String, String> params = new HashMap<>();
                        // There is no recharge fallback here. If the balance is still short, only
                        // the statistic with an empty item is sent.
                        if (AppApplication.totalCoin >= coin) {
                            params.put("item", "buy");
                            // 支付
                            presenter.startBuyChapter(bookId, chapterId, chapterIndex);
                        }
                        StatisticUtils.umengEvent("lock_page_click", params);
                    }
                }
            }
        }
        // Checked for every EventBean regardless of the 10004 branch above.
        if (event.getMessage() == 10008) {
            // 判断是否VIP
            if (chapterInfo != null) {
                BookChapterInfo.UserVipBtn vip = chapterInfo.getUser_vip();
                // The reload and replay happen only when a user_vip block exists and is_user_vip
                // is not 1.
                if (vip != null && vip.getIs_user_vip() != 1) {
                    if (presenter != null) {
                        presenter.loadListInfo(bookId, "unlock", chapterIndex);
                    }
                    AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0,
                            sourceTag, sourceExtra);
                }
            }
            // 刷新整本购买
            if (batchBuyDialog != null && batchBuyDialog.isShow()) {
                // An open batch dialog is closed and rebuilt only for coin pay locks, so it shows
                // fresh prices.
                batchBuyDialog.dismiss();
                if (isPayLock()) {
                    showMultipleBuyDialog();
                }
            }
        }
    }

    /**
     * Updates the timer label from the countdown. -2 shows "听完本章节", zero or below resets it to
     * "定时" and moves the menu selection, and positive values are formatted by DateUtils.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAudioBookEvent(CountDownEvent event) {
        if (event.remainingTime == -2) {
            binding.timingText.setText("听完本章节");
        } else if (event.remainingTime <= 0) {
            binding.timingText.setText("定时");
            if (timingDialog != null) {
                timingDialog.setSelect((int) event.remainingTime);
            }
        } else {
            binding.timingText.setText(DateUtils.conversionCountdown(event.remainingTime, 1));
        }
    }

    /**
     * XPopup calls this after inflating getImplLayoutId's layout. Binding, presenter and initView
     * must run in this order because initView uses both.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Resets the shared retention counter for each newly created popup.
        this.mDetentionDialogTime = 0;
        binding = (BookreaderAudioBookCoverDialogBinding) DataBindingUtil.bind(getPopupImplView());
        presenter = new AudioBookCoverPresenter();
        presenter.attach(this);
        initView();
        GlideUtils.getInstance().displayBlurImageView(binding.coverBgImage,
                R.mipmap.bookreader_cover_placeholder, 25, 8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bookreader_audio_book_cover_dialog;
    }

    /**
     * Registers for events, lays out the content, starts playback of the requested book and
     * restores the voice and speed labels. The back-press callback is installed last.
     */
    public void initView() {
        // Registration comes before processSpeak so that events triggered by that first speak call
        // reach this popup.
        EventBus.getDefault().register(this);
        // 留出状态栏的位置
        binding.contentContainer.setPadding(binding.contentContainer.getPaddingStart(),
                binding.contentContainer.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                binding.contentContainer.getPaddingEnd(),
                binding.contentContainer.getPaddingBottom());
        guessAdapter = new GuessLikeAdapter(activity);
        binding.guessLikeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.guessLikeList.setAdapter(guessAdapter);
        guessAdapter.setItemClickListener(new AbstractBindingAdapter.OnItemClickListener<BookStoreConfigBean.ListDTO>() {
            @Override
            public void onItemClick(int pos, BookStoreConfigBean.ListDTO item) {
                // A recommended book starts at chapter -1, so processSpeak resumes from that
                // book's saved record and reports an empty source.
                onNewIntent(item.getId(), -1, 0, "", "", "");
                presenter.sendUBT("658", "recommend");
            }
        });
        // The first playback request. Later ones come from onNewIntent or the controls.
        processSpeak(this.initBookId, this.initChapterIndex, this.initChapterOffset);
        initClick();
        AudioBookKV speakerKV = AudioBookHelper.getInstance().updateSpeaker(AudioBookHelper.getInstance().getAllSpeaker());
        if (speakerKV != null) {
            binding.speakerText.setText(speakerKV.value);
        }
        setBottomPadding();
        String speedStr = SharedPreUtils.getInstance().getString("speaker_speed");
        AudioBookKV speedKV = AudioBookHelper.getInstance().getSpeed(speedStr);
        if (speedKV != null) {
            binding.speedText.setText(speedKV.value);
        }
        // 封面随滚动上移
        binding.audioScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.coverContainer.getLayoutParams();
                // The cover container is pulled up by the scroll distance. Example: a scroll of
                // 200 sets a top margin of -200.
                lp.topMargin = -scrollY;
                binding.coverContainer.setLayoutParams(lp);
            }
        });
        // While a coin pay lock is shown, back opens the retention flow and consumes the press.
        // Otherwise the default back handling runs.
        popupInfo.r = new SimpleCallback() {
            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                if (isPayLock()) {
                    // 购买页
                    AudioBookCoverDialog.this.showDetentionDialog();
                    return true;
                }
                return super.onBackPressed(popupView);
            }
        };
    }

    /**
     * Keeps the root frame clear of the navigation bar. It sets an initial margin when a bar
     * exists and then recomputes the margin on every window-insets change.
     */
    private void setBottomPadding() {
        final int navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
        if (ImmersionBar.hasNavigationBar(activity)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.rootFrame.getLayoutParams();
            lp.bottomMargin = navigationBarHeight;
            binding.rootFrame.setLayoutParams(lp);
            ImmersionBar.with(activity).navigationBarColor(R.color.white).init();
        }
        // 当底部导航栏消失或显示时，也动态更新上下间距
        binding.rootFrame.setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                boolean hasBarBottom = false;
                if (insets != null) {
                    int bottom = insets.getSystemWindowInsetBottom();
                    boolean isMIUIGestureNavi = false;
                    // A bottom inset above 0 but smaller than the bar height sets
                    // isMIUIGestureNavi. Example: with a bar height of 126, an inset of 40 sets
                    // it, so no margin is applied; an inset of 126 gives a margin of 126; an inset
                    // of 0 gives 0.
                    if (bottom > 0 && bottom < navigationBarHeight) {
                        isMIUIGestureNavi = true;
                    }
                    hasBarBottom = !isMIUIGestureNavi && bottom > 0;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.rootFrame.getLayoutParams();
                // The top margin is forced to 0 on every insets pass, and only the bottom margin
                // depends on the inset.
                lp.topMargin = 0;
                if (hasBarBottom) {
                    lp.bottomMargin = navigationBarHeight;
                } else {
                    lp.bottomMargin = 0;
                }
                binding.rootFrame.setLayoutParams(lp);
                return insets;
            }
        });
    }

    /**
     * 关闭弹窗
     */
    @Override
    protected void onDismiss() {
        // Posts message 10009 with object 1, which onBookEvent ignores.
        super.onDismiss();
        EventBus.getDefault().post(new EventBean(10009, 1));
        // Closing the popup also finishes the hosting activity.
        activity.finish();
    }

    /**
     * Unregisters from EventBus and stops both ad timers before detaching the presenter, so no
     * late event or timer run reaches a detached view.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        destroyTimerTask();
        if (presenter != null) {
            presenter.deAttach();
        }
    }

    @Override
    public VisibleHelper getVisibleHelper() {
        return null;
    }

    /**
     * Plays a reward video. Request code 1 unlocks the chapter with the stored token, and code 3
     * uses the retention unlock. Playback is stopped first and paused again when the ad shows.
     */
    public void openRewardVideo(int requestCode) {
        AudioBookHelper.getInstance().stop(activity);
        NovelStatisticBuilder.upLoadAdRequest("listen_unlock_motivate");
        RewardRequestParams.RewardParamsBuilder paramsBuilder = new RewardRequestParams.RewardParamsBuilder()
                .setAdSenseId("10008")
                .setToutiaoAdCodeId(getContext().getString(R.string.toutiao_reward_video_code))
                .setGdtAdCodeId(getContext().getString(R.string.gdt_reward_video_code));
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        ToastUtils.showToastShort("视频加载中...");
        rewardVideoAd.openRewardVideo(activity,
                paramsBuilder.build(), new IRewardAdListener() {
                    @Override
                    public void onRewardAdClick() {
                        Log.e("rewardAd", "onRewardAdClick");
                        NovelStatisticBuilder.upLoadAdClick("listen_unlock_motivate");
                    }

                    @Override
                    public void onRewardAdClose() {
                        Log.e("rewardAd", "onRewardAdClose");
                        NovelStatisticBuilder.upLoadAdClose("listen_unlock_motivate");
                        // The follow-up runs when the ad closes. Any other request code only logs
                        // the close.
                        if (1 == requestCode) {
                            startUnlock(false);
                        } else if (3 == requestCode) {
                            presenter.unlockStay(bookId, chapterIndex);
                        }
                    }

                    @Override
                    public void onRewardAdFail() {
                        NovelStatisticBuilder.upLoadAdResult("listen_unlock_motivate",
                                "fail", "");
                        Log.e("rewardAd", "onRewardAdFail");
                        // On failure, AdActivity is opened for a result: request 2 for code 3 and
                        // request 1 otherwise. onActivityResult maps result 10000 back to the same
                        // two unlocks.
                        int action = requestCode == 3 ? 2 : 1;
                        AudioBookCoverDialog.this.activity.startActivityForResult(new Intent(AudioBookCoverDialog.this.activity,
                                AdActivity.class), action);
                    }

                    @Override
                    public void onRewardAdLoaded() {
                        Log.e("rewardAd", "onRewardAdLoaded");
                        NovelStatisticBuilder.upLoadAdResult("listen_unlock_motivate",
                                "success", "");
                    }

                    @Override
                    public void onRewardAdShow() {
                        Log.e("rewardAd", "onRewardAdShow");
                        NovelStatisticBuilder.upLoadAdShow("listen_unlock_motivate");
                        // Cancels the "视频加载中..." toast shown before loading.
                        ToastUtils.cancel();
                        // 暂停有声书播放
                        AudioBookHelper.getInstance().pause(activity);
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
                                .addExtendParams("result", "skip")
                                .addExtendParams("ad_position_name", "listen_unlock_motivate")
                                .upload();
                    }

                    @Override
                    public void onRewardVideoAdFinish() {
                        Log.e("rewardAd", "onRewardVideoAdFinish");
                        new NovelStatisticBuilder()
                                .setEid("237")
                                .addExtendParams("result", "full")
                                .addExtendParams("ad_position_name", "listen_unlock_motivate")
                                .upload();
                    }
                });
    }

    /**
     * Sends the ad unlock for the current chapter with the stored token. It does nothing when no
     * token was received. needUpdateData is true only on the AdActivity result path.
     */
    private void startUnlock(boolean needUpdateData) {
        String unlockToken = this.unlockToken;
        int pos = chapterIndex;
        DebugLog.e("startUnlock", "chapterPos" + pos);
        if (!TextUtils.isEmpty(unlockToken)) {
            presenter.unLockChapter(unlockToken, bookId, pos, needUpdateData);
        }
    }

    /**
     * Presenter callback for a catalog load. A list that was cached before the call is pushed into
     * the catalog according to the flag. The new list is always cached and drives the shelf
     * button.
     */
    @Override
    public void loadBookChapterListInfo(BookChapterListInfo listInfo, String from, int index) {
        // The check runs before the assignment. The first load after processSpeak cleared the
        // cache therefore never touches the catalog dialog.
        if (chapterListInfo != null) {
            processCatalogDialog(listInfo, from, index);
        }
        chapterListInfo = listInfo;
        // 0 means the book is not on the listening shelf: the button is enabled. Any other value
        // shows "已加书架" disabled at alpha 0.2.
        if (listInfo.getBook_info().getIsBookshelfListen() == 0) {
            binding.addBookShelfText.setText("加书架");
            binding.addBookShelfText.setAlpha(1.0f);
            binding.addBookShelfText.setEnabled(true);
        } else {
            binding.addBookShelfText.setText("已加书架");
            binding.addBookShelfText.setAlpha(0.2f);
            binding.addBookShelfText.setEnabled(false);
        }
    }

    @Override
    public void loadBookChapterListInfoFailed() {

    }

    @Override
    public void loadDataError(int code) {

    }

    @Override
    public void addBookShelfSuccess() {
        binding.addBookShelfText.setEnabled(false);
        binding.addBookShelfText.setAlpha(0.2f);
        binding.addBookShelfText.setText("已加书架");
    }

    @Override
    public void loadGuessMoreBook(GuessBookListBean bookListBean) {
        if (bookListBean != null && bookListBean.getList() != null) {
            // The refresh button is hidden when the list holds three or fewer books.
            binding.changeGuessText.setVisibility(bookListBean.getList().size() <= 3 ? View.GONE : View.VISIBLE);
            guessAdapter.setData(presenter.changeGuessData());
        }
    }

    @Override
    public void onLoadGuessMoreFailed() {

    }


    /**
     * is_first plays the chapter directly. Otherwise book type "0" (sent for free-read pay mode)
     * plays a reward video with request code 1, and any other type plays the chapter.
     */
    @Override
    public void switchReadModeSuccess(String bookType, int chapterIndex, SwitchModeBean switchModeBean) {
        if (switchModeBean != null && switchModeBean.isIs_first()) {
            // 播放当前章节
            AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        } else if ("0".equals(bookType)) {
            // 解锁当前章节
            openRewardVideo(1);
        } else {
            AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        }
    }

    /*广告解锁*/
    @Override
    public void unLockSuccess(UnLockBean unLockBean, int chapterIndex, boolean hasAd) {
        // 解锁成功
        if (chapterInfo != null && chapterInfo.getChapter_info() != null) {
            // The pattern is "bigcard_pic" when hasAd is true and "motivational" otherwise.
            new NovelStatisticBuilder()
                    .setEid("453")
                    .addExtendParams("result", "success")
                    .addExtendParams("position", "reader_unlock")
                    .addExtendParams("pattern", hasAd ? "bigcard_pic" : "motivational")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterIndex + 1)
                    .addExtendParams("cid", chapterInfo.getChapter_info().getCid())
                    .upload();
        }
        if (unLockBean != null) {
            ToastUtils.showToastShort(unLockBean.getUnlock_msg());
        }
        // 关闭解锁按钮
        binding.videoModelLayout.getRoot().setVisibility(View.GONE);
        // Hides both lock panels, plays the unlocked chapter from offset 0 and reloads the list
        // with "unlock".
        binding.payLockLayout.getRoot().setVisibility(View.GONE);
        // 更新目录，准备播放
        AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        if (presenter != null) {
            presenter.loadListInfo(bookId, "unlock", chapterIndex);
        }
    }

    @Override
    public void unLockFailed() {
        ToastUtils.showToastShort("解锁失败，请重试！");
        if (chapterInfo != null && chapterInfo.getChapter_info() != null) {
            // 解锁失败
            new NovelStatisticBuilder()
                    .setEid("453")
                    .addExtendParams("result", "fail")
                    .addExtendParams("position", "reader_unlock")
                    .addExtendParams("pattern", "motivational")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("sort", chapterIndex + 1)
                    .addExtendParams("cid", chapterInfo.getChapter_info().getCid())
                    .upload();
        }
    }

    /**
     * Completes reward unlocks that fell back to AdActivity. Only result 10000 counts; request 1
     * runs startUnlock(true) and request 2 the retention unlock.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == 10000) {
            startUnlock(true);
        }
        if (requestCode == 2 && resultCode == 10000) {
            presenter.unlockStay(bookId, chapterIndex);
        }
    }

    /**
     * Same close-play-reload sequence as unLockSuccess, without statistics.
     */
    @Override
    public void unlockStaySuccess() {
        // 关闭解锁按钮
        binding.videoModelLayout.getRoot().setVisibility(View.GONE);
        binding.payLockLayout.getRoot().setVisibility(View.GONE);
        // 更新目录，准备播放
        AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        if (presenter != null) {
            presenter.loadListInfo(bookId, "unlock", chapterIndex);
        }
    }

    /**
     * Spending expiring coins unlocks the chapter, so the same close-play-reload sequence runs.
     */
    @Override
    public void userExpireCoinSuccess() {
        // 关闭解锁按钮
        binding.videoModelLayout.getRoot().setVisibility(View.GONE);
        binding.payLockLayout.getRoot().setVisibility(View.GONE);
        // 更新目录，准备播放
        AudioBookHelper.getInstance().speak(activity, bookId, chapterIndex, 0, sourceTag, sourceExtra);
        if (presenter != null) {
            presenter.loadListInfo(bookId, "unlock", chapterIndex);
        }
    }

    /**
     * Handles a new playback request while the popup stays open. It replaces the statistic
     * sources, runs processSpeak and scrolls back to the top.
     */
    public void onNewIntent(String bookId, int chapterIndex, int chapterOffset, String source, String sourceTag, String sourceExtra) {
        // 有声书开始播放
        this.source = source;
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
        processSpeak(bookId, chapterIndex, chapterOffset);
        binding.audioScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Stops ad refreshing while the host is stopped. The timers restart only on the next
     * UPDATE_CHAPTER with ads allowed.
     */
    public void onStop() {
        destroyTimerTask();
    }

    /**
     * Sets both skip flags, which stay set until the next UPDATE_CHAPTER clears them. Until then,
     * timer runs send no ad request.
     */
    public void onRestart() {
        topAdSkip = true;
        bottomAdSkip = true;
    }

    /**
     * Logs the batch click and asks for batch prices starting at the chapter's one-based position.
     * The dialog itself opens in getBatchBuyListSuccess.
     */
    private void showMultipleBuyDialog() {
        StatisticUtils.uploadPayLockBookClick_352(payLockSourceEid, isPayLock() ? "pay" : "free",
                "batch", isPayBookShowAd(),
                isPayBookShowBatch(),
                isBookShowVip(), bookId, chapterIndex + 1, getCid(), "read");
        String channel = chapterInfo.getBook_info().getChannel();
        presenter.getBatchBuyList(bookId, chapterIndex + 1, channel);
    }

    /**
     * Opens the batch purchase dialog for the offer list. A purchase with enough coins buys
     * directly. A shortfall starts a cash order with source "4" and this batch id, which then
     * follows the pay and checkOrder flow.
     */
    @Override
    public void getBatchBuyListSuccess(BatchBuyBean bean) {
        if (chapterInfo == null) {
            return;
        }
        String chapterId = chapterInfo.getChapter_info().getCid();
        batchBuyBean = bean;
        StatisticUtils.uploadBatchBuyDialogShow_692(isPayLock() ? "pay" : "free",
                TextUtils.isEmpty(bean.getVip_button_text()) ? "no_vip" : "vip",
                bookId, chapterIndex + 1, getCid(), "listen");
        batchBuyDialog = BatchBuyDialog.show(getContext(), bean, bookId);
        batchBuyDialog.setOnStartBuyClick(new BatchBuyDialog.OnStartBuyClick() {
            @Override
            public void startPay(BatchBuyBean.PriceListBean priceListBean) {
                // Tourist logins are sent to the login page before any purchase or payment
                // request.
                if (LoginManager.isTouristLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                String buyType = "";
                // Only the enough_payment value "1" pays with coins. Any other value uses the cash
                // price.
                if (TextUtils.equals(priceListBean.getEnough_payment(), "1")) {
                    buyType = "buy";
                    presenter.startBatchBuy(bookId, chapterIndex + 1, chapterId,
                            priceListBean.getId(), priceListBean.getPrice());
                } else {
                    buyType = "charge";
                    // A new cash payment resets tradeNo and the poll count. startWxPay resets them
                    // again before requesting the order.
                    tradeNo = "";
                    payCheckCount = 0;
                    payParams = new PayParamsBean();
                    payParams.setSource("4");
                    payParams.setPrice(priceListBean.getCash_payment());
                    payParams.setBook_id(bookId);
                    payParams.setChapter_id(chapterId);
                    payParams.setSort(String.valueOf(chapterIndex + 1));
                    payParams.setBatch_id(priceListBean.getId());
                    startWxPay(payParams);
                }
                StatisticUtils.uploadBatchBuyDialogClick_693(isPayLock() ? "pay" : "free",
                        "buy", buyType, bookId, chapterIndex + 1, getCid(), "listen");
            }

            @Override
            public void vipClick(BatchBuyBean.PriceListBean priceListBean) {
                String buyType = "";
                if (TextUtils.equals(priceListBean.getEnough_payment(), "1")) {
                    buyType = "buy";
                } else {
                    // 去充值
                    buyType = "charge";
                }
                StatisticUtils.uploadBatchBuyDialogClick_693(isPayLock() ? "pay" : "free",
                        "vip", buyType, bookId, chapterIndex + 1, getCid(), "listen");
                ARouter.getInstance().build("/mine/VipActivity")
                        .withString("book_id", bookId).navigation();
            }
        });
    }

    /**
     * Classifies the unlock choices: one "unlock" entry is "ad", one other entry is "pay", two or
     * more entries are "ad_pay", and a missing or empty list is "".
     */
    public String getVideoAdType() {
        if (chapterInfo == null) {
            return "";
        }
        List<BookChapterInfo.PositionOrderBean> positionOrderList = chapterInfo.getPosition_order();
        if (positionOrderList != null && positionOrderList.size() > 0) {
            if (positionOrderList.size() == 1) {
                if (TextUtils.equals("unlock", positionOrderList.get(0).getKey())) {
                    return "ad";
                } else {
                    return "pay";
                }
            } else {
                return "ad_pay";
            }
        }
        return "";
    }

    /**
     * Starts a cash order from prepared parameters. It clears the previous trade number and poll
     * count so the check loop starts fresh, and it does nothing when payParams is null.
     */
    private void startWxPay(PayParamsBean payParams) {
        if (payParams != null) {
            tradeNo = "";
            payCheckCount = 0;
            presenter.getPayRequest(payParams);
        }
    }
}
