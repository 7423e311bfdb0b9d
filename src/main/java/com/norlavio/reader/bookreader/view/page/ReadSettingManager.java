/*
 * Reads and writes the reader's settings in SharedPreUtils under fixed keys, and each getter
 * supplies its own default when a key is unset. One lazily built instance is shared through
 * double-checked locking. Page mode and style are stored as enum ordinals, so the order of the
 * PageMode and PageStyle constants is part of the saved data. Text size is stored in px, with a
 * default converted from 20 dp.
 */
package com.norlavio.reader.bookreader.view.page;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;

/**
 * 阅读设置：字号、翻页模式、背景样式、夜间模式、亮度，存于 SharedPreUtils
 */
public class ReadSettingManager {
    private static final String KEY_BRIGHTNESS = "read_brightness";
    private static final String KEY_AUTO_BRIGHTNESS = "read_auto_brightness";
    private static final String KEY_TEXT_SIZE = "read_text_size";
    private static final String KEY_PAGE_MODE = "read_page_mode";
    private static final String KEY_PAGE_STYLE = "read_page_style";
    private static final String KEY_NIGHT_MODE = "read_night_mode";
    private static final String KEY_VOLUME_TURN_PAGE = "read_volume_turn_page";
    private static final int DEFAULT_FONT_DP = 20;

    /**
     * volatile, so that another thread never sees a non-null but half-built instance through the
     * unlocked first check.
     */
    private static volatile ReadSettingManager instance;

    private final SharedPreUtils sp = SharedPreUtils.getInstance();

    public static ReadSettingManager getInstance() {
        if (instance == null) {
            synchronized (ReadSettingManager.class) {
                if (instance == null) {
                    instance = new ReadSettingManager();
                }
            }
        }
        return instance;
    }

    public int getBrightness() {
        // Defaults to 100 when never set; values are stored as given.
        return sp.getInt(KEY_BRIGHTNESS, 100);
    }

    public void setBrightness(int brightness) {
        sp.putInt(KEY_BRIGHTNESS, brightness);
    }

    public boolean isBrightnessAuto() {
        return sp.getBoolean(KEY_AUTO_BRIGHTNESS, true);
    }

    public void setAutoBrightness(boolean auto) {
        sp.putBoolean(KEY_AUTO_BRIGHTNESS, auto);
    }

    /**
     * 字号，单位 px
     */
    public int getTextSize() {
        // The default is converted again on each call, so it follows the current screen density.
        return sp.getInt(KEY_TEXT_SIZE, getDefaultTextSize());
    }

    public void setTextSize(int textSize) {
        sp.putInt(KEY_TEXT_SIZE, textSize);
    }

    public boolean isDefaultTextSize() {
        // True both when no size was saved and when the saved px value equals the current default.
        return getTextSize() == getDefaultTextSize();
    }

    private int getDefaultTextSize() {
        return ScreenUtils.dip2px(AppApplication.getApplication(), DEFAULT_FONT_DP);
    }

    public PageMode getPageMode() {
        // Stored as the ordinal; the default is SIMULATION, and a stored number must stay a valid
        // index into values().
        return PageMode.values()[sp.getInt(KEY_PAGE_MODE, PageMode.SIMULATION.ordinal())];
    }

    public void setPageMode(PageMode mode) {
        sp.putInt(KEY_PAGE_MODE, mode.ordinal());
    }

    /**
     * 白天的背景样式（夜间模式另用 PageStyle.NIGHT）
     */
    public PageStyle getPageStyle() {
        // Stored as the ordinal, with BG_0 when unset.
        return PageStyle.values()[sp.getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle style) {
        sp.putInt(KEY_PAGE_STYLE, style.ordinal());
    }

    public boolean isNightMode() {
        return sp.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        sp.putBoolean(KEY_NIGHT_MODE, nightMode);
    }

    public boolean isVolumeTurnPage() {
        // Defaults to false; this class only reads it.
        return sp.getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }
}
