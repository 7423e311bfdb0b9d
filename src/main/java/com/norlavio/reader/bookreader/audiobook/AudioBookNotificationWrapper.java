/*
 * Builds and posts the audiobook playback notification. getNotification fills a custom layout from
 * a NotificationParam: cover, chapter title, book name, playback status, and whether previous or
 * next is available. Its buttons get pending intents that start the playback service with
 * AudioBookHelper command codes. sendNotification posts under fixed id 1, so each call replaces
 * the previous one. On API 26 and later the constructor registers the channel the builder targets.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.event.TtsStatusEnum;
import com.norlavio.reader.baselib.router.provider.AppProviderRouter;
import com.norlavio.reader.baselib.utils.BitmapUtils;

public class AudioBookNotificationWrapper extends ContextWrapper {

    public static final String CHANNEL_ID = "audio_book";
    private static final String CHANNEL_NAME = "有声书";
    private static final String CHANNEL_DESCRIPTION = "示例应用有声书通知";
    private NotificationManager notificationManager;

    public AudioBookNotificationWrapper(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Low importance makes the channel post without sound, which suits frequent progress
        // updates.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        mChannel.setDescription(CHANNEL_DESCRIPTION);
        mChannel.enableLights(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setLightColor(Color.RED);
        mChannel.getGroup();
        mChannel.setBypassDnd(true);
        getManager().createNotificationChannel(mChannel);
    }

    private NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Must be called on a context that can reach the notification layout resources, since
     * RemoteViews uses this package name.
     */
    public NotificationCompat.Builder getNotification(NotificationParam param) {
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // Before API 26 there are no channels, so priority is set on the builder instead.
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        // Reposting with the same id then updates the view without alerting the user again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSmallIcon(R.mipmap.logo_app);
        notificationBuilder.setAutoCancel(false);

        Intent intent = AppProviderRouter.getAppProvider().getDeepLinkIntent(this);
        intent.putExtra("toAudioBook", true);
        // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 999, so the
        // tap always carries the newly built deep-link intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 999, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.bookreader_notification_audiobook);
        Bitmap cover = param.cover;
        if (null != cover){
            remoteViews.setImageViewBitmap(R.id.iv_novel_cover, cover);
        }
        remoteViews.setTextViewText(R.id.tv_chapter_title, param.chapterTitle);
        remoteViews.setTextViewText(R.id.tv_book_name, param.bookName);

        Intent startPause = AudioBookHelper.getInstance().getServiceIntent(this, AudioBookHelper.COMMAND_PLAY_PAUSE);
        // The four service intents differ only in extras, which PendingIntent matching ignores.
        // Distinct request codes 1000 to 1003 keep them apart; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite one button's command with another's.
        PendingIntent pendingIntentStartPause = PendingIntent.getService(this, 1000, startPause, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_start_pause, pendingIntentStartPause);
        // The play icon shows in every stopped-like state (paused, auto-resume pause, idle, error,
        // complete); any other status shows pause.
        if (param.ttsStatus == TtsStatusEnum.PAUSE || param.ttsStatus == TtsStatusEnum.PAUSE_AUTO_RESUME || param.ttsStatus == TtsStatusEnum.IDLE
                || param.ttsStatus == TtsStatusEnum.PLAYING_ERROR || param.ttsStatus == TtsStatusEnum.COMPLETE){
            remoteViews.setImageViewResource(R.id.iv_start_pause, R.mipmap.bookreader_play);
        }else {
            remoteViews.setImageViewResource(R.id.iv_start_pause, R.mipmap.bookreader_pause);
        }

        Drawable pre = ContextCompat.getDrawable(this, R.mipmap.bookreader_play_pre);
        // A disabled button gets no click intent and a tint alpha of 0x33, about 20% opacity,
        // instead of 0xff.
        if (param.hasPrev){
            Intent prev = AudioBookHelper.getInstance().getServiceIntent(this, AudioBookHelper.COMMAND_PREV);
            PendingIntent pendingIntentPre = PendingIntent.getService(this, 1001, prev, PendingIntent.FLAG_UPDATE_CURRENT);
            pre.setTint(0xff707070);
            // The tinted drawable is converted to a bitmap because RemoteViews takes a bitmap
            // here, not a drawable object.
            remoteViews.setImageViewBitmap(R.id.iv_pre, BitmapUtils.drawable2Bitmap(pre));
            remoteViews.setOnClickPendingIntent(R.id.iv_pre, pendingIntentPre);
        }else {
            pre.setTint(0x33707070);
            remoteViews.setImageViewBitmap(R.id.iv_pre, BitmapUtils.drawable2Bitmap(pre));
        }

        Drawable next = ContextCompat.getDrawable(this, R.mipmap.bookreader_play_next);
        if (param.hasNext){
            Intent nextIntent = AudioBookHelper.getInstance().getServiceIntent(this, AudioBookHelper.COMMAND_NEXT);
            PendingIntent pendingIntentNext = PendingIntent.getService(this, 1002, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_next, pendingIntentNext);
            next.setTint(0xff707070);
            remoteViews.setImageViewBitmap(R.id.iv_next, BitmapUtils.drawable2Bitmap(next));
        }else {
            next.setTint(0x33707070);
            remoteViews.setImageViewBitmap(R.id.iv_next, BitmapUtils.drawable2Bitmap(next));
        }

        Intent close = AudioBookHelper.getInstance().getServiceIntent(this, AudioBookHelper.COMMAND_CLOSE);
        PendingIntent pendingIntentClose = PendingIntent.getService(this, 1003, close, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, pendingIntentClose);

        notificationBuilder.setCustomContentView(remoteViews);

        return notificationBuilder;
    }

    public void sendNotification(NotificationParam param) {
        NotificationCompat.Builder notification = getNotification(param);
        getManager().notify(1, notification.build());
    }
}
