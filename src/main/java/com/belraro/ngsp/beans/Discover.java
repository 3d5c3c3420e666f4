/*
 * Data holder for a record with cvid06 fields, paging fields and a list of nested Tvid03TopicBean
 * records. Each nested record has its own cvid03 fields, paging fields and a cvid06Uuid. Nothing
 * here links the two levels or checks any value. Setters store what they receive, int fields read
 * 0 until set, and String and list fields read null. The outer and inner classes repeat the
 * startIndex and pageSize pair independently.
 */
package com.belraro.ngsp.beans;

import java.util.List;

public class Discover {
    private String cvid06Name;
    /**
     * Stored as any int. It reads 0 when never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int cvid06IsRelease;
    private String cvid06CreateBy;
    /**
     * Read back unchanged. Nothing orders records by it or checks it for duplicates.
     */
    private int cvid06SerialNumber;
    private String cvid06CreateDate;
    private String cvid06Uuid;
    private int cvid06IsDelete;
    /**
     * startIndex and pageSize are independent ints with no enforced relation. Either can be 0 or
     * negative.
     */
    private int startIndex;
    private int pageSize;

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

    public String getCvid06Name() {
        return cvid06Name;
    }

    public void setCvid06Name(String cvid06Name) {
        this.cvid06Name = cvid06Name;
    }

    public int getCvid06IsRelease() {
        return cvid06IsRelease;
    }

    public void setCvid06IsRelease(int cvid06IsRelease) {
        this.cvid06IsRelease = cvid06IsRelease;
    }

    public String getCvid06CreateBy() {
        return cvid06CreateBy;
    }

    public void setCvid06CreateBy(String cvid06CreateBy) {
        this.cvid06CreateBy = cvid06CreateBy;
    }

    public int getCvid06SerialNumber() {
        return cvid06SerialNumber;
    }

    public void setCvid06SerialNumber(int cvid06SerialNumber) {
        this.cvid06SerialNumber = cvid06SerialNumber;
    }

    public String getCvid06CreateDate() {
        return cvid06CreateDate;
    }

    public void setCvid06CreateDate(String cvid06CreateDate) {
        this.cvid06CreateDate = cvid06CreateDate;
    }

    public String getCvid06Uuid() {
        return cvid06Uuid;
    }

    public void setCvid06Uuid(String cvid06Uuid) {
        this.cvid06Uuid = cvid06Uuid;
    }

    public int getCvid06IsDelete() {
        return cvid06IsDelete;
    }

    public void setCvid06IsDelete(int cvid06IsDelete) {
        this.cvid06IsDelete = cvid06IsDelete;
    }

    /**
     * The setter stores the list reference itself, so later changes the caller makes to that list
     * show through getTvid03Topic. The field is null until set.
     */
    private List<Tvid03TopicBean> tvid03Topic;

    public List<Tvid03TopicBean> getTvid03Topic() {
        return tvid03Topic;
    }

    public void setTvid03Topic(List<Tvid03TopicBean> tvid03Topic) {
        this.tvid03Topic = tvid03Topic;
    }

    /**
     * Static nested class, so instances hold no reference to a Discover and can be built on their
     * own.
     */
    public static class Tvid03TopicBean {
        private String cvid03LastUpdateBy;
        /**
         * Paging fields repeated at this level, separate from the outer Discover's pair.
         */
        private int startIndex;
        private String cvid03CreateBy;
        private int pageSize;

        private String cvid03Uuid;
        private String cvid03LastUpdateDate;
        private String cvid03CreateDate;
        private String cvid03Cover;
        /**
         * Shares a name with the outer cvid06Uuid, but the code never compares or fills them from
         * each other.
         */
        private String cvid06Uuid;
        /**
         * Int field that defaults to 0, with no range check. cvid03IsRelease behaves the same way.
         */
        private int cvid03IsDelete;
        /**
         * Held as given. No ordering or uniqueness among topics in the list is enforced.
         */
        private int cvid03SerialNumber;
        private int cvid03IsRelease;
        private String cvid03Name;

        public String getCvid03LastUpdateBy() {
            return cvid03LastUpdateBy;
        }

        public void setCvid03LastUpdateBy(String cvid03LastUpdateBy) {
            this.cvid03LastUpdateBy = cvid03LastUpdateBy;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public String getCvid03CreateBy() {
            return cvid03CreateBy;
        }

        public void setCvid03CreateBy(String cvid03CreateBy) {
            this.cvid03CreateBy = cvid03CreateBy;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getCvid03Uuid() {
            return cvid03Uuid;
        }

        public void setCvid03Uuid(String cvid03Uuid) {
            this.cvid03Uuid = cvid03Uuid;
        }

        public String getCvid03LastUpdateDate() {
            return cvid03LastUpdateDate;
        }

        public void setCvid03LastUpdateDate(String cvid03LastUpdateDate) {
            this.cvid03LastUpdateDate = cvid03LastUpdateDate;
        }

        public String getCvid03CreateDate() {
            return cvid03CreateDate;
        }

        public void setCvid03CreateDate(String cvid03CreateDate) {
            this.cvid03CreateDate = cvid03CreateDate;
        }

        public String getCvid03Cover() {
            return cvid03Cover;
        }

        public void setCvid03Cover(String cvid03Cover) {
            this.cvid03Cover = cvid03Cover;
        }

        public String getCvid06Uuid() {
            return cvid06Uuid;
        }

        public void setCvid06Uuid(String cvid06Uuid) {
            this.cvid06Uuid = cvid06Uuid;
        }

        public int getCvid03IsDelete() {
            return cvid03IsDelete;
        }

        public void setCvid03IsDelete(int cvid03IsDelete) {
            this.cvid03IsDelete = cvid03IsDelete;
        }

        public int getCvid03SerialNumber() {
            return cvid03SerialNumber;
        }

        public void setCvid03SerialNumber(int cvid03SerialNumber) {
            this.cvid03SerialNumber = cvid03SerialNumber;
        }

        public int getCvid03IsRelease() {
            return cvid03IsRelease;
        }

        public void setCvid03IsRelease(int cvid03IsRelease) {
            this.cvid03IsRelease = cvid03IsRelease;
        }

        public String getCvid03Name() {
            return cvid03Name;
        }

        public void setCvid03Name(String cvid03Name) {
            this.cvid03Name = cvid03Name;
        }
    }
}
