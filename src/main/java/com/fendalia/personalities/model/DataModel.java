/*
 * A plain holder of string fields, each with a getter and a setter, all null until set. Which
 * fields get filled depends on the kind of row. For example, a news item built by ServerConnection
 * gets only title and pubDate.
 */
package com.fendalia.personalities.model;

/**
 * One row of content: a heading and description, a quote, a video, or a news item.
 */
public class DataModel {

    private String heading;
    private String description;
    private String quotes;
    private String videoName;
    private String videoId;
    /**
     * title and pubDate are the two fields that ServerConnection sets for each news item; the
     * other fields stay null for those items.
     */
    private String title;
    private String pubDate;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuotes() {
        return quotes;
    }

    public void setQuotes(String quotes) {
        this.quotes = quotes;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
