package com.norlavio.reader.bookreader.tts.utils;

/**
 * 离线语音资源的常量（OfflineResource 目前直接写出文件名，未用到）
 */
public interface IOfflineResourceConst {
}
