/*
 * Creates a plain MusicPlayer, and callers must still call init before using it.
 */
package com.norlavio.reader.bookreader.player;

/**
 * <pre>
 *     desc   : 创建音乐播放器工厂
 * </pre>
 */

public final class MusicPlayerFactory {

    public static MusicPlayer createMusicPlayer(){
        return new MusicPlayer();
    }
}
