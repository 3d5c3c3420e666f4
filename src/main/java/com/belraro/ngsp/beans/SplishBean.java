/*
 * Pairs a String code with one nested ResobjBean record, each kept in a field behind a plain
 * getter and setter. The getter hands back the same ResobjBean reference that was set, so edits
 * made on the returned object are seen through this instance too.
 */
package com.belraro.ngsp.beans;

/**
 * 开屏页bean类
 */


public class SplishBean {


    /**
     * Null until setResobj runs, so callers must check it before reading any nested value.
     */
    private ResobjBean resobj;
    private String code;

    public ResobjBean getResobj() {
        return resobj;
    }

    public void setResobj(ResobjBean resobj) {
        this.resobj = resobj;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A static nested class, so it can be created and filled on its own without an enclosing
     * SplishBean instance.
     */
    public static class ResobjBean {

        private String cpUuid;
        private String cpSerialNumber;
        private String cpTitle;
        /**
         * cpLink, cpLastUpdateDate and cpLastUpdateBy are typed Object and accept any value, so
         * readers must check the runtime type before casting.
         */
        private Object cpLink;
        private String cpPicture;
        /**
         * cpType and cpIsDelete are ints with no range check, so any value is kept and unset ones
         * read as zero.
         */
        private int cpType;
        private int cpIsDelete;
        /**
         * Held as a long that defaults to zero, unlike the String date fields in SlideBannerBean,
         * so a zero reading may mean the value was never set.
         */
        private long cpCreateDate;
        private String cpCreateBy;
        private Object cpLastUpdateDate;
        private Object cpLastUpdateBy;

        public String getCpUuid() {
            return cpUuid;
        }

        public void setCpUuid(String cpUuid) {
            this.cpUuid = cpUuid;
        }

        public String getCpSerialNumber() {
            return cpSerialNumber;
        }

        public void setCpSerialNumber(String cpSerialNumber) {
            this.cpSerialNumber = cpSerialNumber;
        }

        public String getCpTitle() {
            return cpTitle;
        }

        public void setCpTitle(String cpTitle) {
            this.cpTitle = cpTitle;
        }

        public Object getCpLink() {
            return cpLink;
        }

        public void setCpLink(Object cpLink) {
            this.cpLink = cpLink;
        }

        public String getCpPicture() {
            return cpPicture;
        }

        public void setCpPicture(String cpPicture) {
            this.cpPicture = cpPicture;
        }

        public int getCpType() {
            return cpType;
        }

        public void setCpType(int cpType) {
            this.cpType = cpType;
        }

        public int getCpIsDelete() {
            return cpIsDelete;
        }

        public void setCpIsDelete(int cpIsDelete) {
            this.cpIsDelete = cpIsDelete;
        }

        public long getCpCreateDate() {
            return cpCreateDate;
        }

        public void setCpCreateDate(long cpCreateDate) {
            this.cpCreateDate = cpCreateDate;
        }

        public String getCpCreateBy() {
            return cpCreateBy;
        }

        public void setCpCreateBy(String cpCreateBy) {
            this.cpCreateBy = cpCreateBy;
        }

        public Object getCpLastUpdateDate() {
            return cpLastUpdateDate;
        }

        public void setCpLastUpdateDate(Object cpLastUpdateDate) {
            this.cpLastUpdateDate = cpLastUpdateDate;
        }

        public Object getCpLastUpdateBy() {
            return cpLastUpdateBy;
        }

        public void setCpLastUpdateBy(Object cpLastUpdateBy) {
            this.cpLastUpdateBy = cpLastUpdateBy;
        }
    }
}
