/*
 * Holds one video record as plain text fields plus query settings, with a nested type that repeats
 * the same record shape for each entry in a list. Every field is a String or a List and is read
 * and written only through its getter and setter pair; no method parses, checks or derives any
 * value. The outer object owns a list of RecommendsBean entries, and each entry carries a single
 * String in its own recommends slot, so the nesting is one level deep. Fields start as null and
 * stay null until a setter runs, so callers must expect null from every getter.
 */
package com.belraro.ngsp.beans;

import java.util.List;

/**
 * Mutable holder with the default no-argument constructor, so an instance can be created empty and
 * filled field by field in any order; no setter depends on another having been called first.
 */
public class VideoDetaBean {

    /**
     * Identifier values are kept as opaque text; nothing here checks their format or that the four
     * uuid fields differ from one another.
     */
    private String cvid01Uuid;
    private String cvid02Uuid;
    /**
     * Labels live in two independent fields, this single String and the labels list below. Setting
     * one never updates the other, so a caller that fills only one reads null from the other.
     */
    private String cvid01Labels;
    private String cvid03Uuid;
    private String cvid04Uuid   ;
    private String cvid01Title;
    private String cvid01Cover;
    private String cvid01Video;
    /**
     * Flag fields such as this one are Strings rather than booleans, so any text, including an
     * empty string, is accepted and the meaning of each value is left to the code that reads it.
     */
    private String cvid01IsRecommend;
    private String cvid01IsCarouselFigure;
    private String cvid01CarouselFigureCover;
    /**
     * Counters such as comments, shares and plays are stored as text, so no arithmetic happens
     * here and a non-numeric value is kept as given; a caller must parse it before comparing or
     * adding.
     */
    private String cvid01Comments;
    private String cvid01Shares;
    private String cvid01Plays;
    private String cvid01IsDelete;
    /**
     * Dates are kept as unparsed text with no format enforced, so sorting or comparing them as
     * times needs the caller to convert them first.
     */
    private String cvid01CreateDate;
    private String cvid01CreateBy;
    private String cvid01LastUpdateDate;
    private String cvid01LastUpdateBy;
    private String cvid01VideoDuration;
    private String cvid01VideoSummary;
    private String cvid01IsRelease;
    /**
     * Paging and sorting settings sit beside the record data in the same object. startIndex and
     * pageSize are text too, so a value such as "10" has to be converted to a number by whoever
     * reads it.
     */
    private String startIndex;
    private String pageSize;
    private String orderBy;
    /**
     * type and category are free text; no fixed set of values is checked here.
     */
    private String type;
    private String category;
    /**
     * Holds RecommendsBean entries; the setter keeps the caller's list reference, so later changes
     * to that list are visible through the getter and the other way round.
     */
    private List<RecommendsBean> recommends;
    /**
     * Separate from cvid01Labels above; the two are never synchronised.
     */
    private List<String> labels;
    /**
     * These two fields exist only on the outer type: RecommendsBean has no matching members, so
     * copying a VideoDetaBean field by field into an entry drops them.
     */
    private String cvid01SubSummary;
    private String cvid01Picture;

    public String getCvid01SubSummary() {
        return cvid01SubSummary;
    }

    public void setCvid01SubSummary(String cvid01SubSummary) {
        this.cvid01SubSummary = cvid01SubSummary;
    }

    public String getCvid01Picture() {
        return cvid01Picture;
    }

    public void setCvid01Picture(String cvid01Picture) {
        this.cvid01Picture = cvid01Picture;
    }

    public String getCvid01Uuid() {
        return cvid01Uuid;
    }

    /**
     * Stores the argument unchanged, including null or an empty string; every setter in this class
     * follows the same pattern.
     */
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

    public String getCvid01IsRecommend() {
        return cvid01IsRecommend;
    }

    public void setCvid01IsRecommend(String cvid01IsRecommend) {
        this.cvid01IsRecommend = cvid01IsRecommend;
    }

    public String getCvid01IsCarouselFigure() {
        return cvid01IsCarouselFigure;
    }

    public void setCvid01IsCarouselFigure(String cvid01IsCarouselFigure) {
        this.cvid01IsCarouselFigure = cvid01IsCarouselFigure;
    }

    public String getCvid01CarouselFigureCover() {
        return cvid01CarouselFigureCover;
    }

    public void setCvid01CarouselFigureCover(String cvid01CarouselFigureCover) {
        this.cvid01CarouselFigureCover = cvid01CarouselFigureCover;
    }

    public String getCvid01Comments() {
        return cvid01Comments;
    }

    public void setCvid01Comments(String cvid01Comments) {
        this.cvid01Comments = cvid01Comments;
    }

    public String getCvid01Shares() {
        return cvid01Shares;
    }

    public void setCvid01Shares(String cvid01Shares) {
        this.cvid01Shares = cvid01Shares;
    }

    public String getCvid01Plays() {
        return cvid01Plays;
    }

    public void setCvid01Plays(String cvid01Plays) {
        this.cvid01Plays = cvid01Plays;
    }

    public String getCvid01IsDelete() {
        return cvid01IsDelete;
    }

    public void setCvid01IsDelete(String cvid01IsDelete) {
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

    public String getCvid01IsRelease() {
        return cvid01IsRelease;
    }

    public void setCvid01IsRelease(String cvid01IsRelease) {
        this.cvid01IsRelease = cvid01IsRelease;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when setRecommends was never
     * called, so callers should check before iterating.
     */
    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    /**
     * Stores the reference as given; passing null clears the field, and an empty list stays empty
     * rather than becoming null.
     */
    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Keeps the caller's list reference, so adding to that list afterwards changes what getLabels
     * returns.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Static, so entries can be built without an outer VideoDetaBean. It mirrors the outer record
     * fields except cvid01SubSummary and cvid01Picture, and its recommends field is a String, so
     * an entry cannot hold further entries.
     */
    public static class RecommendsBean {

        private String cvid01Uuid;
        private String cvid02Uuid;
        private String cvid01Labels;
        private String cvid03Uuid;
        private String cvid04Uuid;
        private String cvid01Title;
        private String cvid01Cover;
        private String cvid01Video;
        private String cvid01IsRecommend;
        private String cvid01IsCarouselFigure;
        private String cvid01CarouselFigureCover;
        private String cvid01Comments;
        private String cvid01Shares;
        private String cvid01Plays;
        private String cvid01IsDelete;
        private String cvid01CreateDate;
        private String cvid01CreateBy;
        private String cvid01LastUpdateDate;
        private String cvid01LastUpdateBy;
        private String cvid01VideoDuration;
        private String cvid01VideoSummary;
        private String cvid01IsRelease;

        /**
         * Entries carry their own paging and sorting fields; values set on the outer object are
         * not passed down to them.
         */
        private String startIndex;
        private String pageSize;
        private String orderBy;
        private String type;
        private String category;
        /**
         * This list belongs to the entry alone and is independent of both the outer labels list
         * and this entry's cvid01Labels string.
         */
        private List<String> labels;

        /**
         * Unlike the outer list of the same name, this is a single String, so code that walks both
         * levels must treat the two getRecommends results differently.
         */
        private String recommends;

        /**
         * Each entry getter returns exactly what its setter last stored, or null, with no fallback
         * to the outer object's value.
         */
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

        public String getCvid01IsRecommend() {
            return cvid01IsRecommend;
        }

        public void setCvid01IsRecommend(String cvid01IsRecommend) {
            this.cvid01IsRecommend = cvid01IsRecommend;
        }

        public String getCvid01IsCarouselFigure() {
            return cvid01IsCarouselFigure;
        }

        public void setCvid01IsCarouselFigure(String cvid01IsCarouselFigure) {
            this.cvid01IsCarouselFigure = cvid01IsCarouselFigure;
        }

        public String getCvid01CarouselFigureCover() {
            return cvid01CarouselFigureCover;
        }

        public void setCvid01CarouselFigureCover(String cvid01CarouselFigureCover) {
            this.cvid01CarouselFigureCover = cvid01CarouselFigureCover;
        }

        public String getCvid01Comments() {
            return cvid01Comments;
        }

        public void setCvid01Comments(String cvid01Comments) {
            this.cvid01Comments = cvid01Comments;
        }

        public String getCvid01Shares() {
            return cvid01Shares;
        }

        public void setCvid01Shares(String cvid01Shares) {
            this.cvid01Shares = cvid01Shares;
        }

        public String getCvid01Plays() {
            return cvid01Plays;
        }

        public void setCvid01Plays(String cvid01Plays) {
            this.cvid01Plays = cvid01Plays;
        }

        public String getCvid01IsDelete() {
            return cvid01IsDelete;
        }

        public void setCvid01IsDelete(String cvid01IsDelete) {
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

        public String getCvid01IsRelease() {
            return cvid01IsRelease;
        }

        public void setCvid01IsRelease(String cvid01IsRelease) {
            this.cvid01IsRelease = cvid01IsRelease;
        }

        public String getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(String startIndex) {
            this.startIndex = startIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Same name as the outer getRecommends but a different return type; the entry value is
         * just stored text.
         */
        public String getRecommends() {
            return recommends;
        }

        /**
         * Accepts any text or null and stores it as given; nothing here turns it into entries.
         */
        public void setRecommends(String recommends) {
            this.recommends = recommends;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the entry's own list reference, not a copy, or null if setLabels was never
         * called on this entry.
         */
        public List<String> getLabels() {
            return labels;
        }

        /**
         * Stores the reference without copying; null is accepted and is returned unchanged by
         * getLabels.
         */
        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
