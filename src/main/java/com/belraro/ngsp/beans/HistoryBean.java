/*
 * Holds one record in two mutable layers: the outer object carries the scan fields (string
 * identifiers, two int codes and two long timestamps), and a nested ObjBean carries the content
 * fields plus paging and ordering values. Every field is private and has a plain getter and setter
 * pair with no validation or conversion. A fresh instance therefore has null references and zero
 * numbers until setters write them. Readers reach any content field through getObj, which yields
 * null until setObj has run.
 */
package com.belraro.ngsp.beans;

import java.util.List;

public class HistoryBean {
    /**
     * The nested content record stays null until setObj is called, so calling getObj() and then
     * any getter on the result throws NullPointerException on an instance that was never filled.
     */
    private ObjBean obj;
    private String scanUuid;
    private String cusrUserUuid;
    private String scanSourceUuid;
    /**
     * scanSourceType and scanIsDelete are plain int codes with no range check; when never set they
     * read as 0, which a caller cannot tell apart from an explicit 0.
     */
    private int scanSourceType;
    private int scanIsDelete;
    /**
     * Both timestamps are primitive longs, so an absent value reads as 0 rather than null; the
     * nested ObjBean keeps its own dates as strings, so the two layers need different handling.
     */
    private long scanCreateDate;
    private long scanLastUpdateDate;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Stores the reference as given, so later changes made through the caller's ObjBean show up
     * here too; passing null clears the nested record.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getScanUuid() {
        return scanUuid;
    }

    public void setScanUuid(String scanUuid) {
        this.scanUuid = scanUuid;
    }

    public String getCusrUserUuid() {
        return cusrUserUuid;
    }

    public void setCusrUserUuid(String cusrUserUuid) {
        this.cusrUserUuid = cusrUserUuid;
    }

    public String getScanSourceUuid() {
        return scanSourceUuid;
    }

    public void setScanSourceUuid(String scanSourceUuid) {
        this.scanSourceUuid = scanSourceUuid;
    }

    public int getScanSourceType() {
        return scanSourceType;
    }

    public void setScanSourceType(int scanSourceType) {
        this.scanSourceType = scanSourceType;
    }

    public int getScanIsDelete() {
        return scanIsDelete;
    }

    public void setScanIsDelete(int scanIsDelete) {
        this.scanIsDelete = scanIsDelete;
    }

    public long getScanCreateDate() {
        return scanCreateDate;
    }

    public void setScanCreateDate(long scanCreateDate) {
        this.scanCreateDate = scanCreateDate;
    }

    public long getScanLastUpdateDate() {
        return scanLastUpdateDate;
    }

    public void setScanLastUpdateDate(long scanLastUpdateDate) {
        this.scanLastUpdateDate = scanLastUpdateDate;
    }

    /**
     * Static nested class, so it can be created and filled without any HistoryBean instance; its
     * accessors map one to one onto its fields.
     */
    public static class ObjBean {
        private String cvid01Uuid;
        private String cvid02Uuid;
        private String category;
        private String cvid03Uuid;
        private String cvid04Uuid;
        private String cvid01Title;
        private String cvid01Cover;
        private String cvid01Video;
        /**
         * The Is-prefixed flags and the counters are ints rather than booleans, so any integer is
         * accepted; when unset they read as 0.
         */
        private int cvid01IsRecommend;
        private int cvid01IsCarouselFigure;
        /**
         * Typed as Object, so the stored value keeps whatever runtime type it was given and
         * callers must check or cast it; HomeBannerBean declares the same-named field as a String.
         */
        private Object cvid01CarouselFigureCover;
        private int cvid01Comments;
        private int cvid01Shares;
        private int cvid01Plays;
        private int cvid01IsDelete;
        /**
         * Create and last-update values are strings here, unlike the long timestamps on the outer
         * class; nothing in this class parses them.
         */
        private String cvid01CreateDate;
        private String cvid01CreateBy;
        private String cvid01LastUpdateDate;
        private String cvid01LastUpdateBy;
        private String cvid01VideoDuration;
        private String cvid01VideoSummary;
        /**
         * cvid01Labels is a single string, while labels below is a List<String>; the two are set
         * independently and nothing here keeps them in step.
         */
        private String cvid01Labels;
        private int cvid01IsRelease;
        /**
         * startIndex, pageSize, orderBy, type and recommends sit beside the content fields in the
         * same record; as ints, startIndex and pageSize default to 0 and are not checked for
         * negative values.
         */
        private int startIndex;
        private int pageSize;
        private Object orderBy;
        private int type;
        private Object recommends;
        /**
         * Holds whatever list reference was last set, or null if setLabels was never called.
         */
        private List<String> labels;

        public String getCvid01Uuid() {
            return cvid01Uuid;
        }

        public void setCvid01Uuid(String cvid01Uuid) {
            this.cvid01Uuid = cvid01Uuid;
        }

        public String getCvid02Uuid() {
            return cvid02Uuid;
        }

        public void setCvid02Uuid(String cvid02Uuid) {
            this.cvid02Uuid = cvid02Uuid;
        }

        public String getCvid01Labels() {
            return cvid01Labels;
        }

        public void setCvid01Labels(String cvid01Labels) {
            this.cvid01Labels = cvid01Labels;
        }

        public String getCvid03Uuid() {
            return cvid03Uuid;
        }

        public void setCvid03Uuid(String cvid03Uuid) {
            this.cvid03Uuid = cvid03Uuid;
        }

        public String getCvid04Uuid() {
            return cvid04Uuid;
        }

        public void setCvid04Uuid(String cvid04Uuid) {
            this.cvid04Uuid = cvid04Uuid;
        }

        public String getCvid01Title() {
            return cvid01Title;
        }

        public void setCvid01Title(String cvid01Title) {
            this.cvid01Title = cvid01Title;
        }

        public String getCvid01Cover() {
            return cvid01Cover;
        }

        public void setCvid01Cover(String cvid01Cover) {
            this.cvid01Cover = cvid01Cover;
        }

        public String getCvid01Video() {
            return cvid01Video;
        }

        public void setCvid01Video(String cvid01Video) {
            this.cvid01Video = cvid01Video;
        }

        public int getCvid01IsRecommend() {
            return cvid01IsRecommend;
        }

        public void setCvid01IsRecommend(int cvid01IsRecommend) {
            this.cvid01IsRecommend = cvid01IsRecommend;
        }

        public int getCvid01IsCarouselFigure() {
            return cvid01IsCarouselFigure;
        }

        public void setCvid01IsCarouselFigure(int cvid01IsCarouselFigure) {
            this.cvid01IsCarouselFigure = cvid01IsCarouselFigure;
        }

        /**
         * Returns the raw Object, so a caller expecting a String must check its type before
         * casting.
         */
        public Object getCvid01CarouselFigureCover() {
            return cvid01CarouselFigureCover;
        }

        public void setCvid01CarouselFigureCover(Object cvid01CarouselFigureCover) {
            this.cvid01CarouselFigureCover = cvid01CarouselFigureCover;
        }

        public int getCvid01Comments() {
            return cvid01Comments;
        }

        public void setCvid01Comments(int cvid01Comments) {
            this.cvid01Comments = cvid01Comments;
        }

        public int getCvid01Shares() {
            return cvid01Shares;
        }

        public void setCvid01Shares(int cvid01Shares) {
            this.cvid01Shares = cvid01Shares;
        }

        public int getCvid01Plays() {
            return cvid01Plays;
        }

        public void setCvid01Plays(int cvid01Plays) {
            this.cvid01Plays = cvid01Plays;
        }

        public int getCvid01IsDelete() {
            return cvid01IsDelete;
        }

        public void setCvid01IsDelete(int cvid01IsDelete) {
            this.cvid01IsDelete = cvid01IsDelete;
        }

        public String getCvid01CreateDate() {
            return cvid01CreateDate;
        }

        public void setCvid01CreateDate(String cvid01CreateDate) {
            this.cvid01CreateDate = cvid01CreateDate;
        }

        public String getCvid01CreateBy() {
            return cvid01CreateBy;
        }

        public void setCvid01CreateBy(String cvid01CreateBy) {
            this.cvid01CreateBy = cvid01CreateBy;
        }

        public String getCvid01LastUpdateDate() {
            return cvid01LastUpdateDate;
        }

        public void setCvid01LastUpdateDate(String cvid01LastUpdateDate) {
            this.cvid01LastUpdateDate = cvid01LastUpdateDate;
        }

        public String getCvid01LastUpdateBy() {
            return cvid01LastUpdateBy;
        }

        public void setCvid01LastUpdateBy(String cvid01LastUpdateBy) {
            this.cvid01LastUpdateBy = cvid01LastUpdateBy;
        }

        public String getCvid01VideoDuration() {
            return cvid01VideoDuration;
        }

        public void setCvid01VideoDuration(String cvid01VideoDuration) {
            this.cvid01VideoDuration = cvid01VideoDuration;
        }

        public String getCvid01VideoSummary() {
            return cvid01VideoSummary;
        }

        public void setCvid01VideoSummary(String cvid01VideoSummary) {
            this.cvid01VideoSummary = cvid01VideoSummary;
        }

        public int getCvid01IsRelease() {
            return cvid01IsRelease;
        }

        public void setCvid01IsRelease(int cvid01IsRelease) {
            this.cvid01IsRelease = cvid01IsRelease;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getRecommends() {
            return recommends;
        }

        public void setRecommends(Object recommends) {
            this.recommends = recommends;
        }

        /**
         * Returns the String as stored; the same-named field is an Object in HomeBannerBean, so
         * values moved between the two need a cast.
         */
        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's labels.
         */
        public List<String> getLabels() {
            return labels;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are visible through
         * getLabels.
         */
        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
