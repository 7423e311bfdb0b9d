/*
 * Holds TTS settings (speaker, speed, volume and mode) built through Builder: Builder.with sets
 * the mode, the setters chain, and build wraps the builder. Configuration keeps a reference to its
 * Builder rather than copying the fields. Each getter therefore reads the builder's current value,
 * so a setter called after build still changes what the built Configuration returns.
 */
package com.norlavio.reader.bookreader.tts;

import androidx.annotation.IntRange;

import com.baidu.tts.client.TtsMode;

/**
 * 配置信息
 */
public class Configuration {

    /**
     * 发音人
     */
    public String getSpeaker() {
        return builder.speaker;
    }

    /**
     * 语速，取值0-15，默认为5中语速
     */
    public int getSpeed() {
        return builder.speed;
    }

    /**
     * 模式
     */
    public TtsMode getTtsMode() {
        return builder.ttsMode;
    }

    public int getVolume() {
        return builder.volume;
    }

    private Configuration(Builder builder) {
        this.builder = builder;
    }

    private Builder builder;

    public static class Builder {
        /**
         * Defaults apply when a setter is skipped: speaker "0" matches SpeakerEnum.SPEAKER_1, and
         * speed and volume are both 5.
         */
        private String speaker = "0";
        private int speed = 5;
        private int volume = 5;
        private TtsMode ttsMode;

        public static Builder with(TtsMode ttsMode) {
            Builder builder = new Builder();
            builder.ttsMode = ttsMode;
            return builder;
        }

        public Configuration build() {
            return new Configuration(this);
        }

        /**
         * 设置发音人，默认为 "0"
         * @param speaker 发音人
         */
        public Builder setSpeakerEnum(String speaker) {
            this.speaker = speaker;
            return this;
        }

        /**
         * 设置语速
         */
        public Builder setSpeed(@IntRange(from = 0, to = 15) int speed) {
            this.speed = speed;
            return this;
        }

        public Builder setVolume(@IntRange(from = 0, to = 15) int volume) {
            this.volume = volume;
            return this;
        }

    }
}
