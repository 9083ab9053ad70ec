/*
 * Plain holder for one search result; each field stays null until its setter is called.
 */
package com.ixravik.appconverter.model;

/**
 * One video found by the search.
 */
public class Daily {

    /**
     * thumbnailUrl can be set but has no getter here, and setduration is the duration setter.
     */
    private String title, videoLink, thumbnailUrl, duration, videoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setduration(String duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
