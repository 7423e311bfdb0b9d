package com.norlavio.reader.bookreader.tts;

/**
 * Per-utterance events carry an utteranceId. The pause, resume and stop events carry none.
 */
public interface ITtsMessageCallback {

    /**
     * 初始化结果
     */
    void initResult(int errorCode, String message);

    /**
     * 音频数据回传的方法
     *
     * @param utteranceId 合成的语音消息有一个id
     * @param speech      当前回传的音频，二进制音频byte[]
     * @param progress    进度
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] speech, int progress);

    /**
     * 开始合成前回调
     */
    void onSynthesizeStart(String utteranceId);

    /**
     * 结束合成时回调
     */
    void onSynthesizeFinish(String utteranceId);

    /**
     * 开始播放时回调
     */
    void onSpeechStart(String utteranceId);

    /**
     * 语音播放进度
     */
    void onSpeechProgressChanged(String utteranceId, int percentage);

    /**
     * 播放结束时回调
     */
    void onSpeechFinish(String utteranceId);

    /**
     *  播放暂停时回调
     */
    void onSpeechPaused(boolean global);
    /**
     *  播放继续时回调
     */
    void onSpeechResumed();

    /**
     * 处理异常，code为异常码
     * @param code 错误码
     * @param message 说明
     */
    void onProcessError(String utteranceId, int code, String message);

    /**
     * 播放停止时回调
     */
    void onSpeechStop();
}
