/*
 * Holds a paged result in three nested levels. The outer object carries page counters plus untyped
 * result and message values. Its rows list holds RowsBean groups, and each group pairs a datetime
 * string with a list of ListBean content records. Data is only stored and returned, and nothing
 * checks the counters against the number of rows or entries actually held. ListBean names its
 * fields with underscores, so its accessors read getCvid01_title rather than the camel-case names
 * used by the other beans.
 */
package com.belraro.ngsp.beans;

import java.util.List;

public class HomeListBean {

    /**
     * currentPageSize, page, total and records are independent ints filled from outside. None is
     * derived from rows, so rows.size() may differ from all of them.
     */
    private int currentPageSize;
    private int page;
    /**
     * result and message are plain Object, so their type is whatever was stored; toString shows
     * them through string concatenation, which renders null as the text null.
     */
    private Object result;
    private Object message;
    private int total;
    private int records;
    /**
     * Stays null until setRows is called, so code iterating it must check for null first.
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
     * Returns the stored list itself rather than a copy, so changes made through the result alter
     * this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Builds the text by concatenation, so null fields print as null instead of throwing. For
     * example, an otherwise unset bean with page 2, total 5 and an empty ArrayList for rows gives
     * HomeListBean{currentPageSize=0, page=2, result=null, message=null, total=5, records=0,
     * rows=[]}.
     */
    @Override
    public String toString() {
        return "HomeListBean{" +
                "currentPageSize=" + currentPageSize +
                ", page=" + page +
                ", result=" + result +
                ", message=" + message +
                ", total=" + total +
                ", records=" + records +
                ", rows=" + rows +
                '}';
    }

    /**
     * Static nested class, so a group can be created without an outer HomeListBean; each group
     * holds a datetime string and its own list of entries.
     */
    public static class RowsBean {

        /**
         * Kept as a String with no parsing, unlike the long dates inside ListBean.
         */
        private String datetime;
        private List<ListBean> list;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Only datetime is wrapped in single quotes. With both fields null it yields
         * RowsBean{datetime='null', list=null}, because concatenating a null String produces the
         * text null.
         */
        @Override
        public String toString() {
            return "RowsBean{" +
                    "datetime='" + datetime + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * Static nested inside RowsBean, so it is referred to as HomeListBean.RowsBean.ListBean.
         * It defines no toString, so printing an entry gives Object's default class-name-and-hash
         * text.
         */
        public static class ListBean {

            private String cvid01_uuid;
            private String cvid02_uuid;
            private String cvid01_labels;
            private String cvid03_uuid;
            private String cvid04_uuid;
            /**
             * Category is held under a cvid02 prefix here, while HistoryBean.ObjBean and
             * HomeBannerBean use an unprefixed category field, of differing types.
             */
            private String cvid02_category;
            private String cvid01_title;
            private String cvid01_cover;
            private String cvid01_video;
            /**
             * Flag-like values and counters are ints with no range check and read as 0 when unset.
             */
            private int cvid01_is_recommend;
            private int cvid01_is_carousel_figure;
            private String cvid01_carousel_figure_cover;
            private int cvid01_comments;
            private int cvid01_shares;
            private int cvid01_plays;
            private int cvid01_is_delete;
            private String cvid01_video_duration;
            private String cvid01_video_summary;
            private int cvid01_is_release;
            /**
             * Both dates are primitive longs, so a missing value reads as 0; the camel-case cvid01
             * dates in HistoryBean.ObjBean and HomeBannerBean are strings instead.
             */
            private long cvid01_last_update_date;
            private String cvid01_last_update_by;
            private long cvid01_create_date;
            private String cvid01_create_by;

            /**
             * Accessors follow the underscored field names but appear in a different order from
             * the fields; the order has no effect on behaviour.
             */
            public String getCvid01_create_by() {
                return cvid01_create_by;
            }

            public void setCvid01_create_by(String cvid01_create_by) {
                this.cvid01_create_by = cvid01_create_by;
            }

            public long getCvid01_create_date() {
                return cvid01_create_date;
            }

            public void setCvid01_create_date(long cvid01_create_date) {
                this.cvid01_create_date = cvid01_create_date;
            }

            public long getCvid01_last_update_date() {
                return cvid01_last_update_date;
            }

            public void setCvid01_last_update_date(long cvid01_last_update_date) {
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

            public String getCvid02_category() {
                return cvid02_category;
            }

            public void setCvid02_category(String cvid02_category) {
                this.cvid02_category = cvid02_category;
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

            public String getCvid01_last_update_by() {
                return cvid01_last_update_by;
            }

            public void setCvid01_last_update_by(String cvid01_last_update_by) {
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

            public int getCvid01_comments() {
                return cvid01_comments;
            }

            public void setCvid01_comments(int cvid01_comments) {
                this.cvid01_comments = cvid01_comments;
            }

            /**
             * Returns the stored String as is, or null when it was never set.
             */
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
        }
    }
}
