// Stand-in for Baidu TTS's SpeechError (com.baidu.tts.client).
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;
}
