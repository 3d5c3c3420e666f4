/*
 * Carries nine String values through getters and setters with no logic between them. Every field,
 * including the flag-like and date-like ones, is a String, so nothing is parsed or range-checked
 * here, and each starts as null.
 */
package com.belraro.ngsp.beans;

public class MessageBean {

    private String newsUuid;
    private String cusr01Uuid;
    private String newsType;
    private String newsTitle;
    /**
     * The read and delete flags are Strings, so tests against them must use equals on the exact
     * text. == compares references, and a numeric comparison needs parsing first.
     */
    private String newsIsRead;
    private String newsIsDelete;
    private String newsRemark;
    /**
     * The create date is kept as text in whatever format the setter received. Sorting by it is
     * lexical, not chronological, unless the text happens to sort that way.
     */
    private String newsCreateDate;
    private String newsContent;

    public String getNewsUuid() {
        return newsUuid;
    }

    public void setNewsUuid(String newsUuid) {
        this.newsUuid = newsUuid;
    }

    public String getCusr01Uuid() {
        return cusr01Uuid;
    }

    public void setCusr01Uuid(String cusr01Uuid) {
        this.cusr01Uuid = cusr01Uuid;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsIsRead() {
        return newsIsRead;
    }

    public void setNewsIsRead(String newsIsRead) {
        this.newsIsRead = newsIsRead;
    }

    public String getNewsIsDelete() {
        return newsIsDelete;
    }

    public void setNewsIsDelete(String newsIsDelete) {
        this.newsIsDelete = newsIsDelete;
    }

    public String getNewsRemark() {
        return newsRemark;
    }

    public void setNewsRemark(String newsRemark) {
        this.newsRemark = newsRemark;
    }

    public String getNewsCreateDate() {
        return newsCreateDate;
    }

    public void setNewsCreateDate(String newsCreateDate) {
        this.newsCreateDate = newsCreateDate;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }
}
