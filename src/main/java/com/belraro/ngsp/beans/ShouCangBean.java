/*
 * Holds one record with an attached ObjBean, reached through getObj, that carries a second
 * record's values plus paging and filter fields. Data moves only through getters and setters, and
 * nothing is derived, copied or validated. The outer and nested objects are filled independently,
 * so obj stays null until setObj is called. The outer dates are longs while the nested dates are
 * Strings, so comparing them needs a conversion by the caller.
 */
package com.belraro.ngsp.beans;

import java.util.List;

public class ShouCangBean {

    private String collUuid;
    private String cusrUserUuid;
    private String collSourceUuid;
    /**
     * collSourceType and collIsDelete are ints with no allowed range. Both start at 0, so an unset
     * value reads the same as an explicit 0.
     */
    private int collSourceType;
    private int collIsDelete;
    /**
     * Dates here are longs starting at 0. Create and last-update are set separately, and nothing
     * keeps the second at or after the first.
     */
    private long collCreateDate;
    private long collLastUpdateDate;
    /**
     * Null by default, so a reader must check for null before calling getters on it.
     */
    private ObjBean obj;

    public String getCollUuid() {
        return collUuid;
    }

    public void setCollUuid(String collUuid) {
        this.collUuid = collUuid;
    }

    public String getCusrUserUuid() {
        return cusrUserUuid;
    }

    public void setCusrUserUuid(String cusrUserUuid) {
        this.cusrUserUuid = cusrUserUuid;
    }

    public String getCollSourceUuid() {
        return collSourceUuid;
    }

    public void setCollSourceUuid(String collSourceUuid) {
        this.collSourceUuid = collSourceUuid;
    }

    public int getCollSourceType() {
        return collSourceType;
    }

    public void setCollSourceType(int collSourceType) {
        this.collSourceType = collSourceType;
    }

    public int getCollIsDelete() {
        return collIsDelete;
    }

    public void setCollIsDelete(int collIsDelete) {
        this.collIsDelete = collIsDelete;
    }

    public long getCollCreateDate() {
        return collCreateDate;
    }

    public void setCollCreateDate(long collCreateDate) {
        this.collCreateDate = collCreateDate;
    }

    public long getCollLastUpdateDate() {
        return collLastUpdateDate;
    }

    public void setCollLastUpdateDate(long collLastUpdateDate) {
        this.collLastUpdateDate = collLastUpdateDate;
    }

    /**
     * Returns the held ObjBean itself, so setter calls on the returned object change this record.
     */
    public ObjBean getObj() {
        return obj;
    }

    /**
     * Stores the reference as given; one ObjBean set on two records is shared by both.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested class, created with new ShouCangBean.ObjBean() without an outer instance. Its
     * camelCase names differ from the underscore names in HuaTiInfoBean.RowsBean.ListBean, and the
     * two classes share no supertype, so moving data between them means copying each field by
     * hand.
     */
    public static class ObjBean {

        private String cvid01Uuid;
        private String cvid02Uuid;
        /**
         * The String cvid01Labels and the List labels are kept apart. No code here derives one
         * from the other, so they can disagree.
         */
        private String cvid01Labels;
        private String cvid03Uuid;
        private String cvid04Uuid;
        private String cvid01Title;
        private String cvid01Cover;
        private String cvid01Video;
        private int cvid01IsRecommend;
        private int cvid01IsCarouselFigure;
        /**
         * Typed Object, unlike the other cover fields, which are Strings; it accepts any value, so
         * a reader must check the type before casting.
         */
        private Object cvid01CarouselFigureCover;
        /**
         * Counts are ints: values over 2147483647 cannot be held, and negatives are not rejected.
         */
        private int cvid01Comments;
        private int cvid01Shares;
        private int cvid01Plays;
        private int cvid01IsDelete;
        /**
         * Create and update dates are Strings here, unlike the long dates of the outer class;
         * their format is whatever was set.
         */
        private String cvid01CreateDate;
        private String cvid01CreateBy;
        private String cvid01LastUpdateDate;
        private String cvid01LastUpdateBy;
        private String cvid01VideoDuration;
        private String cvid01VideoSummary;
        private int cvid01IsRelease;
        /**
         * startIndex and pageSize are ints starting at 0 with no checks, so a page size of 0 or a
         * negative start index is stored as is. Nothing here computes one from the other.
         */
        private int startIndex;
        private int pageSize;
        /**
         * orderBy and recommends are Object, so any value or null is accepted, and a reader must
         * check the type.
         */
        private Object orderBy;
        /**
         * type is an int with no defined set of values; 0 is both the default and a value a caller
         * can set.
         */
        private int type;
        private Object recommends;
        /**
         * Free text that nothing checks.
         */
        private String category;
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the held list, not a copy, so changes made through it show up in this bean; it
         * is null until setLabels is called.
         */
        public List<String> getLabels() {
            return labels;
        }

        /**
         * Keeps the caller's list by reference, so the caller's later edits to that list are seen
         * here.
         */
        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
