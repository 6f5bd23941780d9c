/*
 * Holds one favorite video's title, channel, thumbnail and code, filled from the fields of one
 * stored JSON object. All fields are final and set once in the constructor, then read back through
 * getters.
 */
package com.ixnonor.crafts.others;

/**
 * One favorite video as stored in the "favoriteVideos" JSON array.
 */
public class VideoItem {

    private final String title;
    private final String channel;
    private final String thumbnail;
    private final String code;

    public VideoItem(String title, String channel, String thumbnail, String code) {
        this.title = title;
        this.channel = channel;
        this.thumbnail = thumbnail;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCode() {
        return code;
    }
}
