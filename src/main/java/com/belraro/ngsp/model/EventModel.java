package com.belraro.ngsp.model;

/**
 * Download progress posted on EventBus: bytes done (current) of total for the video videoID.
 */
public class EventModel {
    private long total;
    private long current;
    private String videoID;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
