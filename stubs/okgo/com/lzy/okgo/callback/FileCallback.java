// Stand-in for the OkGo 3.x HTTP library (not served by any registry), written for this app's calls.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the body to a file and delivers that File. The only constructor takes the file name;
 * for simplicity the folder is always the app-independent
 * Environment.getExternalStorageDirectory()/download (created if missing).
 * An existing file of that name is overwritten; a partial file is deleted on failure.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    /** Called on the main thread as the download advances; the last call has fraction 1. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    @SuppressWarnings("deprecation") // getExternalStorageDirectory: the folder chosen above
    public File convertResponse(okhttp3.Response response) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create folder " + folder);
        }
        File file = new File(folder, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        ResponseBody body = response.body();
        long total = body.contentLength();
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long written = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                if (total > 0) {
                    int percent = (int) (written * 100 / total);
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        postProgress(main, (float) written / total);
                    }
                }
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        postProgress(main, 1f);
        return file;
    }

    private void postProgress(Handler main, float fraction) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
