/*
 * Immutable event holding a media type code and a local file path, both fixed at construction.
 */
package com.example.thecloudmanagement.event;

/**
 * 选好背景音乐后的视频：type 0 为视频，path 为本地文件路径
 */
public class VideoEvent {

    private final int type;
    private final String path;

    public VideoEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
