/*
 * Hosts the audiobook cover screen by delegating its UI to an AudioBookCoverDialog and forwarding
 * lifecycle and activity-result calls to it. launch() builds the intent, and permission() reads
 * its extras once the permission request completes. On the first start that shows the dialog.
 * Later intents reorder the running activity to the front and hand the new values to the existing
 * dialog. Between registration in initView and unregistration in onDestroy, an EventBus subscriber
 * shows or hides a loading popup for audio events.
 */
package com.norlavio.reader.bookreader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norlavio.reader.baselib.BindingAppCompatActivity;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.net.logger.Logger;
import com.norlavio.reader.baselib.utils.CommonDialogUtils;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.bookreader.contract.IAudioBookContract;
import com.norlavio.reader.bookreader.dialog.AudioBookCoverDialog;
import com.norlavio.reader.bookreader.presenter.AudioBookCoverPresenter;
import com.norlavio.reader.databinding.BookreaderAudioBookCoverActivityBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import me.goldze.mvvmhabit.base.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioBookCoverActivity extends BindingAppCompatActivity<BookreaderAudioBookCoverActivityBinding, IAudioBookContract.IAudioBookCoverView,
        AudioBookCoverPresenter> {

    public static final String SP_SPEAKER = "speaker";
    public static final String SP_INTO_AUDIO_ACTIVITY = "into_audio_page";
    public static final String SP_SPEAKER_OBJ = "speaker_obj";
    public static final String SP_SPEAKER_SPEED = "speaker_speed";

    private AudioBookCoverDialog dialog;

    private BasePopupView loadingPopup;

    String srcEid;
    String startPage;

    private String source;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        permission(false);
    }

    /**
     * Held so onDestroy can dispose the permission request; reassigned on each call to
     * permission().
     */
    private Disposable permissionDisposable;
    private void permission(boolean newIntent) {
         // The callback runs whether or not the permissions were granted, since the result flag is
         // not read. Extras are read inside it, so they reflect the intent current at that moment,
         // which onNewIntent replaces first.
         permissionDisposable = new RxPermissions(this).request(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH).subscribe(aBoolean -> {
                String bookId = getIntent().getStringExtra("bookId");
                // -1 marks an absent chapter or offset, matching launch(), which leaves these
                // extras out for negative values.
                int chapterIdx = getIntent().getIntExtra("chapterIndex", -1);
                int offset = getIntent().getIntExtra("chapterOffset", -1);
                srcEid = getIntent().getStringExtra("srcEid");
                startPage = getIntent().getStringExtra("startPage");
                source = getIntent().getStringExtra("source");

                // On a new intent only an existing dialog is updated; if none has been created
                // yet, the new values are not shown.
                if (newIntent) {
                    if (dialog != null){
                        dialog.onNewIntent(bookId, chapterIdx, offset, source, srcEid, startPage);
                    }

                } else {
                    dialog = AudioBookCoverDialog.show(AudioBookCoverActivity.this,
                            bookId, chapterIdx, offset, source, srcEid, startPage);
                }
        });
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public AudioBookCoverPresenter createPresenter() {
        return new AudioBookCoverPresenter();
    }

    @Override
    public boolean isShowDragView() {
        return false;
    }

    /**
     * Opens the book without a chapter position; -1 for both means those extras are left out.
     */
    public static void launch(Context context, String bookId, String source, String srcEid, String startPage) {
        launch(context, bookId, -1, -1, source, srcEid, startPage);
    }

    public static void launch(Context context, String bookId, int chapterIdx, int charOffset,
                              String source, String srcEid, String startPage) {

        // A null context falls back to the current activity from AppManager; if that is also null,
        // nothing starts.
        if (context == null) {
            context = AppManager.getAppManager().getCurrentActivity();
        }

        if (context == null) {
            return;
        }

        // Only an Activity context starts the screen, since it is cast for
        // overridePendingTransition; any other context returns silently.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, AudioBookCoverActivity.class);
            if (bookId != null) {
                intent.putExtra("bookId", bookId);
            }
            // Negative or empty values are not put, so the receiver sees the defaults from
            // permission(), -1 or null. Example: chapterIdx -1 with charOffset 120 sends only
            // chapterOffset.
            if (chapterIdx >= 0) {
                intent.putExtra("chapterIndex", chapterIdx);
            }
            if (charOffset >= 0) {
                intent.putExtra("chapterOffset", charOffset);
            }
            if (!TextUtils.isEmpty(source)) {
                intent.putExtra("source", source);
            }
            if (!TextUtils.isEmpty(srcEid)) {
                intent.putExtra("srcEid", srcEid);
            }

            if (!TextUtils.isEmpty(startPage)) {
                intent.putExtra("startPage", startPage);
            }
            // Brings an existing instance to the front instead of creating another, and that
            // instance receives the intent through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }


    /**
     * POSTING mode runs this on whichever thread posted the event. The popup is created once and
     * shown again on later SHOW_LOADING events; DISMISS_LOADING before any show does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAudioBookServiceEvent(AudioEvent audioEvent) {
        if (audioEvent.status == AudioBookEventEnum.SHOW_LOADING) {
            Logger.e("MusicPlayer show loading");

            if (loadingPopup == null) {
                loadingPopup = CommonDialogUtils.showLoading(this);
            } else {
                loadingPopup.show();
            }

        } else if (audioEvent.status == AudioBookEventEnum.DISMISS_LOADING) {
            Logger.e("MusicPlayer dismiss loading");

            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }

        }
    }


    /**
     * Disables the exit animation, matching the zero transition used when launching.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes chapter info each time the screen returns to the foreground, with syncChapter
        // false.
        AudioBookHelper.getInstance().syncChapterInfo(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null){
            dialog.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        permissionDisposable.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog != null){
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must run before permission(true), which reads the extras from getIntent().
        setIntent(intent);
        permission(true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialog != null){
            dialog.onRestart();
        }
    }
}
