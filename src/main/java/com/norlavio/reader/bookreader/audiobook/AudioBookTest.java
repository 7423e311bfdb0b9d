/*
 * Loads a JSON asset of chapter voice data and returns one parsed entry. Static fields cache both
 * the raw text and the parsed object, so the asset is read and parsed only while those caches are
 * unset.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.AudioBookChapterBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AudioBookTest {
    // 测试
    public static String jsonCache;
    private static AudioBookChapterBean voiceObjCache;

    /**
     * Joins the lines with no separator. On an IOException it prints the trace and returns
     * whatever was read, possibly an empty string.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static class AudioBookVoiceList{
        @SerializedName("voice_list")
        private List<AudioBookChapterBean> voiceList;

        public List<AudioBookChapterBean> getVoiceList() {
            return voiceList;
        }

        public void setVoiceList(List<AudioBookChapterBean> voiceList) {
            this.voiceList = voiceList;
        }
    }

    /**
     * Returns the second voice_list element, so the asset needs at least two entries. The raw JSON
     * is loaded before the object cache is checked, and a non-empty jsonCache set elsewhere is
     * parsed instead of the asset.
     */
    public static AudioBookChapterBean getVoiceObj(){
        if (TextUtils.isEmpty(jsonCache)){
            jsonCache = getJson("test_voice_list.json", AppApplication.getApplication());
        }
        if (null != voiceObjCache){
            return voiceObjCache;
        }
        AudioBookVoiceList audioBookVoiceList = new Gson().fromJson(jsonCache, AudioBookVoiceList.class);
        AudioBookChapterBean audioBookChapterBean = audioBookVoiceList.getVoiceList().get(1);
        voiceObjCache = audioBookChapterBean;
        return audioBookChapterBean;
    }
}
