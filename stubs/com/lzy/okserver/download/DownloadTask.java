// Stand-in for OkServer's DownloadTask (com.lzy.okserver.download): runs a GET on OkGo's OkHttpClient
// in OkDownload's thread pool, writes the body to folder/fileName (retrying as OkGo's retry count
// allows) and reports Progress to its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Each attempt downloads the whole body again from the first byte, where OkServer's DownloadTask
 * resumes a partial file; there is no pause or remove here, so onRemove is never called.
 */
public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Progress progress = new Progress();
    private String folder;
    private String fileName;

    /**
     * The tag is ignored here, while OkServer's DownloadTask keeps it in its Progress.
     */
    public DownloadTask(String tag, Request request) {
        this.request = request;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Tasks are not kept across runs here, so there is nothing to save. */
    public DownloadTask save() {
        // OkServer's save() writes the task's Progress to its download database.
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        OkDownload.getInstance().getThreadPool().execute(() -> {
            MAIN.post(() -> {
                for (DownloadListener l : listeners) l.onStart(progress);
            });
            for (int attempt = 0; ; attempt++) {
                try {
                    final File file = download();
                    MAIN.post(() -> {
                        for (DownloadListener l : listeners) l.onFinish(file, progress);
                    });
                    return;
                } catch (IOException e) {
                    if (attempt >= OkGo.getInstance().getRetryCount()) {
                        MAIN.post(() -> {
                            for (DownloadListener l : listeners) l.onError(progress);
                        });
                        return;
                    }
                }
            }
        });
    }

    private File download() throws IOException {
        File file = new File(folder, fileName);
        file.getParentFile().mkdirs();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    float fraction = total > 0 ? (float) done / total : 0f;
                    if ((int) (fraction * 100) != percent) {
                        percent = (int) (fraction * 100);
                        progress.fraction = fraction;
                        MAIN.post(() -> {
                            for (DownloadListener l : listeners) l.onProgress(progress);
                        });
                    }
                }
            }
        }
        progress.fraction = 1f;
        return file;
    }
}
