package com.brimeto.base.utils.helper;

/**
 * Shake detection, which the theater screen keeps a slot for but never starts, so there is no
 * sensor listener to stop.
 */
public class SensorManagerHelper {

    public void stop() {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
