/*
 * Holds int style code constants and stores a reader background value through SpUtils.
 */
package com.norlavio.mob.shell.business.novel;

import android.text.TextUtils;

import com.norlavio.mob.shell.utils.NotProguard;
import com.norlavio.mob.shell.utils.SpUtils;

@NotProguard
public class NovelConfig {

    public static final int NOVEL_CHAPTER_CENTER_STYLE = 10001;
    public static final int NOVEL_CHAPTER_BOTTOM_BANNER_STYLE = 10002;
    public static final int NOVEL_CHAPTER_EXIT_DIALOG_STYLE = 10003;
    public static final int NOVEL_CHAPTER_PLAYER_TOP_STYLE = 10004;
    public static final int NOVEL_CHAPTER_PLAYER_BOTTOM_STYLE = 10005;

    public static void setNovelReaderBg(String bg) {
        // Null or empty values are ignored, so any background stored earlier stays in place;
        // otherwise the value is saved under the key current_reader_bg.
        if (TextUtils.isEmpty(bg)) {
            return;
        }
        SpUtils.setValue("current_reader_bg", bg);
    }

}
