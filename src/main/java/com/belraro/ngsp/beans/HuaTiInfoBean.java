/*
 * Holds one paged response as plain mutable state: paging numbers plus a two-level list, where
 * each RowsBean groups ListBean items under a name. Data moves only through the getters and
 * setters, which may be called in any order. Nothing here is computed, checked or copied. A new
 * instance has every int at 0 and every reference, including rows, at null, so a reader must
 * handle a null list before iterating.
 */
package com.belraro.ngsp.beans;

import java.util.List;

public class HuaTiInfoBean {

    /**
     * Starts at 0 and changes only through its setter; nothing compares it with the size of rows,
     * so the two can disagree.
     */
    private int currentPageSize;
    private int page;
    /**
     * result and message are typed Object, so any value, including null, is accepted; a reader has
     * to test the runtime type before casting, or a ClassCastException follows.
     */
    private Object result;
    private Object message;
    /**
     * total and records are independent ints. No rule ties them to each other or to page, and
     * neither one bounds the other.
     */
    private int total;
    private int records;
    /**
     * Null until setRows is called; an empty list and null are different states here.
     */
    private List<RowsBean> rows;

    public int getCurrentPageSize() {
        return currentPageSize;
    }

    public void setCurrentPageSize(int currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getRows.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so it can be created with new HuaTiInfoBean.RowsBean() without an outer
     * instance; it pairs a name with its own item list, and either may be null.
     */
    public static class RowsBean {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Like getRows, this returns the held list rather than a copy.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item record, also static so it is built on its own. Flag-like fields are plain ints
         * with no allowed range, the create date is a long, and the creator and updater fields are
         * Object, so values pass through unchanged and unchecked.
         */
        public static class ListBean {

            private int cvid01_is_carousel_figure;
            /**
             * Held as a long, unlike the Object-typed last update date below; code that compares
             * the two dates must convert the Object first.
             */
            private long cvid01_create_date;
            private String cvid04_uuid;
            /**
             * The String cvid01_labels and the List label are separate fields. Nothing here keeps
             * them in step, so setting one leaves the other as it was.
             */
            private String cvid01_labels;
            private Object cvid01_create_by;
            private Object cvid01_last_update_by;
            private String cvid02_uuid;
            private String cvid01_uuid;
            private int cvid01_is_delete;
            private String cvid01_cover;
            private String cvid01_title;
            private int cvid01_comments;
            private String cvid01_carousel_figure_cover;
            private int cvid01_is_recommend;
            /**
             * Plays, shares and comments are ints. Counts above 2147483647 cannot be stored, and
             * negative values are accepted.
             */
            private int cvid01_plays;
            private String cvid03_uuid;
            private String cvid01_video;
            private int cvid01_shares;
            private String cvid01_video_summary;
            /**
             * The duration is a String, not a number, so arithmetic on it needs parsing by the
             * caller, and nothing checks its format.
             */
            private String cvid01_video_duration;
            private int cvid01_is_release;
            private List<String> label;
            /**
             * Typed Object, so it may hold a number, a String or null, depending on what was set.
             */
            private Object cvid01_last_update_date;

            public Object getCvid01_last_update_date() {
                return cvid01_last_update_date;
            }

            public void setCvid01_last_update_date(Object cvid01_last_update_date) {
                this.cvid01_last_update_date = cvid01_last_update_date;
            }

            public String getCvid03_uuid() {
                return cvid03_uuid;
            }

            public void setCvid03_uuid(String cvid03_uuid) {
                this.cvid03_uuid = cvid03_uuid;
            }

            public String getCvid01_video_summary() {
                return cvid01_video_summary;
            }

            public void setCvid01_video_summary(String cvid01_video_summary) {
                this.cvid01_video_summary = cvid01_video_summary;
            }

            public int getCvid01_shares() {
                return cvid01_shares;
            }

            public void setCvid01_shares(int cvid01_shares) {
                this.cvid01_shares = cvid01_shares;
            }

            public int getCvid01_plays() {
                return cvid01_plays;
            }

            public void setCvid01_plays(int cvid01_plays) {
                this.cvid01_plays = cvid01_plays;
            }

            public int getCvid01_is_carousel_figure() {
                return cvid01_is_carousel_figure;
            }

            public void setCvid01_is_carousel_figure(int cvid01_is_carousel_figure) {
                this.cvid01_is_carousel_figure = cvid01_is_carousel_figure;
            }

            public int getCvid01_is_recommend() {
                return cvid01_is_recommend;
            }

            public void setCvid01_is_recommend(int cvid01_is_recommend) {
                this.cvid01_is_recommend = cvid01_is_recommend;
            }

            public String getCvid01_video() {
                return cvid01_video;
            }

            public void setCvid01_video(String cvid01_video) {
                this.cvid01_video = cvid01_video;
            }

            public String getCvid01_video_duration() {
                return cvid01_video_duration;
            }

            public void setCvid01_video_duration(String cvid01_video_duration) {
                this.cvid01_video_duration = cvid01_video_duration;
            }

            public long getCvid01_create_date() {
                return cvid01_create_date;
            }

            public void setCvid01_create_date(long cvid01_create_date) {
                this.cvid01_create_date = cvid01_create_date;
            }

            public String getCvid04_uuid() {
                return cvid04_uuid;
            }

            public void setCvid04_uuid(String cvid04_uuid) {
                this.cvid04_uuid = cvid04_uuid;
            }

            public int getCvid01_is_release() {
                return cvid01_is_release;
            }

            public void setCvid01_is_release(int cvid01_is_release) {
                this.cvid01_is_release = cvid01_is_release;
            }

            public Object getCvid01_last_update_by() {
                return cvid01_last_update_by;
            }

            public void setCvid01_last_update_by(Object cvid01_last_update_by) {
                this.cvid01_last_update_by = cvid01_last_update_by;
            }

            public String getCvid02_uuid() {
                return cvid02_uuid;
            }

            public void setCvid02_uuid(String cvid02_uuid) {
                this.cvid02_uuid = cvid02_uuid;
            }

            public String getCvid01_uuid() {
                return cvid01_uuid;
            }

            public void setCvid01_uuid(String cvid01_uuid) {
                this.cvid01_uuid = cvid01_uuid;
            }

            public String getCvid01_labels() {
                return cvid01_labels;
            }

            public void setCvid01_labels(String cvid01_labels) {
                this.cvid01_labels = cvid01_labels;
            }

            public int getCvid01_is_delete() {
                return cvid01_is_delete;
            }

            public void setCvid01_is_delete(int cvid01_is_delete) {
                this.cvid01_is_delete = cvid01_is_delete;
            }

            public String getCvid01_cover() {
                return cvid01_cover;
            }

            public void setCvid01_cover(String cvid01_cover) {
                this.cvid01_cover = cvid01_cover;
            }

            public Object getCvid01_create_by() {
                return cvid01_create_by;
            }

            public void setCvid01_create_by(Object cvid01_create_by) {
                this.cvid01_create_by = cvid01_create_by;
            }

            public int getCvid01_comments() {
                return cvid01_comments;
            }

            public void setCvid01_comments(int cvid01_comments) {
                this.cvid01_comments = cvid01_comments;
            }

            public String getCvid01_carousel_figure_cover() {
                return cvid01_carousel_figure_cover;
            }

            public void setCvid01_carousel_figure_cover(String cvid01_carousel_figure_cover) {
                this.cvid01_carousel_figure_cover = cvid01_carousel_figure_cover;
            }

            public String getCvid01_title() {
                return cvid01_title;
            }

            public void setCvid01_title(String cvid01_title) {
                this.cvid01_title = cvid01_title;
            }

            /**
             * Returns the held list reference, not a copy; it is null until setLabel is called.
             */
            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }
        }
    }
}
