package com.norlavio.reader.bookreader.tts.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class OfflineResource implements IOfflineResourceConst {

    private AssetManager assetManager;

    private String textFilename;
    private String modelFilename;
    private String tmpDir;
    /**
     * Keyed by asset path. A missing entry or false means the copy overwrites, and only true keeps
     * an existing file; nothing in this class adds entries.
     */
    private static HashMap<String, Boolean> overwriteFlags = new HashMap<>();

    /**
     * 初始化离线资源，把文本文件和对应音库的模型文件从assets拷贝到本地临时目录
     *
     * @param context
     * @param voiceType 音库类型："M"、"F"、"X" 或 "Y"
     * @throws java.io.IOException
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        context = context.getApplicationContext();
        assetManager = context.getApplicationContext().getAssets();
        // tmpDir must be set before setOfflineVoiceType runs, because copyAssetsFile builds every
        // destination path from it.
        tmpDir = FileUtil.createTmpDir(context);
        setOfflineVoiceType(voiceType);
    }

    private String copyAssetsFile(String sourcePath) throws IOException {
        // The destination mirrors the asset path under tmpDir: asset "a.dat" with tmpDir "/x"
        // becomes "/x/a.dat".
        String file = tmpDir + "/" + sourcePath;
        Boolean isCover = overwriteFlags.get(sourcePath);
        boolean overwrite = isCover == null || !isCover;
        FileUtil.copyFromAssets(assetManager, sourcePath, file, overwrite);
        Log.i("ContentValues", "文件复制成功：" + file);
        return file;
    }

    /**
     * Only IOException is caught; an unknown voiceType still propagates as a RuntimeException.
     */
    public static OfflineResource createOfflineResource(Context context, String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(context, voiceType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return offlineResource;
    }

    public String getModelFilename() {
        return this.modelFilename;
    }

    public String getTextFilename() {
        return this.textFilename;
    }

    /**
     * 根据音库类型拷贝文本文件和对应的模型文件，类型不在列表中时抛出异常
     */

    public void setOfflineVoiceType(String type) throws IOException {
        String engineType;
        if ("M".equals(type)) {
            engineType = "bd_etts_common_speech_m15_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else if ("F".equals(type)) {
            engineType = "bd_etts_common_speech_f7_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else if ("X".equals(type)) {
            engineType = "bd_etts_common_speech_yyjw_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else if ("Y".equals(type)) {
            engineType = "bd_etts_common_speech_as_mand_eng_high_am-mgc_v3.6.0_20190117.dat";
        } else {
            // Thrown before any copy, so an existing instance keeps its previous filenames.
            throw new RuntimeException("voice type is not in list");
        }
        // The text file is copied on every call whatever the type; if this copy fails,
        // modelFilename is left unchanged.
        textFilename = copyAssetsFile("bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.2_20190710.dat");
        modelFilename = copyAssetsFile(engineType);

    }
}
