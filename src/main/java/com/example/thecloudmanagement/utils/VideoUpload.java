/*
 * Uploads a video file, then a cover image, to the video server and hands back two full URLs.
 * upload posts the video; on success it saves the cover bitmap as a JPEG in the given directory
 * and posts that too. The callback receives the video URL with the cover URL, or with the video
 * URL again when no cover file could be made. frame supplies a cover from the video's start. Each
 * server reply is treated as a relative path and joined to VIDEO_API with a slash.
 */
package com.example.thecloudmanagement.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.example.thecloudmanagement.apiservice.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频和它的封面上传到视频服务器（POSTED_VIDEO_API 返回文件在视频服务器上的相对路径），
 * 发布视频案例（PostedImagActivity）和安装完工（WanGongActivity）共用
 */
public final class VideoUpload {

    /**
     * Results of upload, called from the OkGo response callbacks.
     */
    public interface Callback {
        /**
         * 视频地址和封面地址（没有封面时用视频地址）
         */
        void onUploaded(String video, String cover);

        void onError(String msg);
    }

    private VideoUpload() {
    }

    /**
     * 视频首帧作封面，取不到为 null
     */
    public static Bitmap frame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Asks for a frame at time 0; the retriever returns the nearest sync frame.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // release() declares IOException in recent SDKs, so it has to be caught.
                retriever.release();
            } catch (IOException ignored) {
                // 已释放
            }
        }
    }

    /**
     * 先上传视频，再把封面存成 jpg（放在 cacheDir）上传
     */
    public static void upload(File cacheDir, String videoPath, Bitmap cover, Callback callback) {
        OkGo.<String>post(Api.POSTED_VIDEO_API)
                .params("file", new File(videoPath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // trim drops whitespace such as a trailing newline from the reply before
                        // it joins the URL.
                        String video = Api.VIDEO_API + "/" + response.body().trim();
                        File coverFile = save(cacheDir, cover);
                        if (coverFile == null) {
                            // No cover file: the video URL doubles as the cover.
                            callback.onUploaded(video, video);
                            return;
                        }
                        // The cover is only sent after the video upload succeeded.
                        OkGo.<String>post(Api.POSTED_VIDEO_API)
                                .params("file", coverFile)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        callback.onUploaded(video, Api.VIDEO_API + "/" + response.body().trim());
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // Reports an error even though the video itself is already
                                        // on the server.
                                        callback.onError("封面上传失败");
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("视频上传失败");
                    }
                });
    }

    private static File save(File cacheDir, Bitmap cover) {
        if (cover == null) {
            return null;
        }
        // A millisecond timestamp keeps cover names apart between uploads; the file stays in
        // cacheDir.
        File file = new File(cacheDir, "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80.
            cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
