package com.norlavio.reader.baselib.cache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * A disk cache in one folder: each key is a file holding its value as JSON. A missing or unreadable
 * entry reads as null.
 */
public class ACache {
    private static final Gson GSON = new Gson();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(File dir) {
        dir.mkdirs();
        return new ACache(dir);
    }

    public void putObject(String key, Object value) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), StandardCharsets.UTF_8)) {
            GSON.toJson(value, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public <T> T getObject(String key, Class<T> cls) {
        return read(key, cls);
    }

    /**
     * type is the list's full type, e.g. new TypeToken<List<X>>(){}.getType().
     */
    public <T> T getListObject(String key, Type type) {
        return read(key, type);
    }

    private <T> T read(String key, Type type) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
