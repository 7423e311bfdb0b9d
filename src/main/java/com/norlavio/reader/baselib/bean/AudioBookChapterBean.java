/*
 * Holds one chapter's audio narration data: voice metadata mapped from snake_case keys, plus two
 * JSON strings, default_voice and progress_list, that are parsed into typed lists on demand. Each
 * parsing getter first returns its cached list if one exists. A null or empty source string gives
 * null. Otherwise the getter parses the string with Gson and stores the result, so each string is
 * decoded once per bean as long as the parse yields a list.
 */
package com.norlavio.reader.baselib.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AudioBookChapterBean {

    /**
     * The annotations bind JSON keys to the camelCase fields, so a field can be renamed freely,
     * while changing an annotation changes which key fills it; source and vcn carry none and bind
     * by their field names.
     */
    @SerializedName("default_voice")
    private String defaultVoice;
    @SerializedName("progress_list")
    private String progressList;
    private String source;
    private String vcn;
    @SerializedName("voice_gender")
    private int voiceGender;
    @SerializedName("voice_name")
    private String voiceName;
    @SerializedName("voice_type_id")
    private String voiceTypeId;
    @SerializedName("voice_url")
    private String voiceUrl;
    /*** 默认音色取出来的 */
    private List<AudioBookDefaultTextBean> defaultVoiceLists;
    /***
     * textProgress
     */
    private List<AudioBookChapterProgressBean> progressLists;

    public String getDefaultVoice() {
        return defaultVoice;
    }

    /**
     * A cached list is returned first. A null or "" string gives null and nothing is cached.
     * Otherwise Gson decodes the text as a JSON array. Once cached, the list is returned even if
     * setDefaultVoice later replaces the string, and malformed text makes Gson throw
     * JsonSyntaxException out of this getter.
     */
    public List<AudioBookDefaultTextBean> getDefaultVoiceLists() {
        if (defaultVoiceLists != null) {
            return defaultVoiceLists;
        }
        if (TextUtils.isEmpty(defaultVoice)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type at runtime; passing List.class
        // instead would leave Gson building maps rather than AudioBookDefaultTextBean objects.
        Type type = new TypeToken<List<AudioBookDefaultTextBean>>() {
        }.getType();
        defaultVoiceLists = new Gson().fromJson(defaultVoice, type);
        return defaultVoiceLists;
    }

    public String getProgressList() {
        return progressList;
    }

    /**
     * Same lazy, cached parse as getDefaultVoiceLists, applied to progressList; setProgressList
     * does not reset the cached list either.
     */
    public List<AudioBookChapterProgressBean> getProgressLists() {
        if (progressLists != null) {
            return progressLists;
        }
        if (TextUtils.isEmpty(progressList)) {
            return null;
        }
        Type type = new TypeToken<List<AudioBookChapterProgressBean>>() {
        }.getType();
        progressLists = new Gson().fromJson(progressList, type);
        return progressLists;
    }

    public String getSource() {
        return source;
    }

    public String getVcn() {
        return vcn;
    }

    public int getVoiceGender() {
        return voiceGender;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoiceTypeId() {
        return voiceTypeId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setDefaultVoice(String defaultVoice) {
        this.defaultVoice = defaultVoice;
    }

    public void setProgressList(String progressList) {
        this.progressList = progressList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVcn(String vcn) {
        this.vcn = vcn;
    }

    public void setVoiceGender(int voiceGender) {
        this.voiceGender = voiceGender;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceTypeId(String voiceTypeId) {
        this.voiceTypeId = voiceTypeId;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
