/*
 * Chooses by intent action and turns each broadcast's extras into the listener's (plugged,
 * microphone) pair. The receiver keeps no state of its own, so each broadcast is handled on its
 * own.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * 耳机插拔、蓝牙耳机连接和音频输出即将断开（外放）的广播，转成 onHeadsetPlug(是否插入, microphone)：
 * 有线耳机带上 microphone 值，蓝牙耳机连上为 2，断开或外放为 0。
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private final HeadsetPlugListener listener;

    public HeadsetPlugReceiver(HeadsetPlugListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The wired-headset extra "state" is 1 when plugged; a missing extra reads as 0 and so
            // as unplugged.
            listener.onHeadsetPlug(intent.getIntExtra("state", 0) == 1, intent.getIntExtra("microphone", 0));
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // Connecting and disconnecting states make no call, so only settled states reach the
            // listener.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                listener.onHeadsetPlug(true, 2);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                listener.onHeadsetPlug(false, 0);
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // This broadcast comes when output is about to switch to the speaker; it is reported
            // as unplugged without saying which device went.
            listener.onHeadsetPlug(false, 0);
        }
    }

    public interface HeadsetPlugListener {
        void onHeadsetPlug(boolean plugged, int microphone);
    }
}
