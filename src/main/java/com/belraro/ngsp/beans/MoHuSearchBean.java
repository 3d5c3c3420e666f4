/*
 * Bundles record fields with paging values, all as Strings. Callers fill it through setters in any
 * order; nothing is computed, and every field starts as null.
 */
package com.belraro.ngsp.beans;

public class MoHuSearchBean {

    private String cvid05Uuid;

    private String cvid05SerialNumber;
    private String cvid05Name;
    private String cvid05CreateDate;

    /**
     * The delete and recommend flags are text, so a check must compare exact strings; "1" and " 1"
     * are different values.
     */
    private String cvid05IsDelete;
    private String cvid05IsRecommend;

    /**
     * The last-update date and the last-update user are separate Strings set independently;
     * setting one does not touch the other.
     */
    private String cvid05LastUpdateDate;
    private String cvid05LastUpdateBy;
    /**
     * startIndex and pageSize are Strings, so a caller that needs numbers must parse them. Nothing
     * here checks that they are numeric, non-negative or present, and Integer.parseInt on null or
     * "abc" throws NumberFormatException.
     */
    private String startIndex;

    private String pageSize;


    public String getCvid05CreateDate() {
        return cvid05CreateDate;
    }

    public void setCvid05CreateDate(String cvid05CreateDate) {
        this.cvid05CreateDate = cvid05CreateDate;
    }

    public String getCvid05IsDelete() {
        return cvid05IsDelete;
    }

    public void setCvid05IsDelete(String cvid05IsDelete) {
        this.cvid05IsDelete = cvid05IsDelete;
    }

    public String getCvid05IsRecommend() {
        return cvid05IsRecommend;
    }

    public void setCvid05IsRecommend(String cvid05IsRecommend) {
        this.cvid05IsRecommend = cvid05IsRecommend;
    }

    public String getCvid05LastUpdateBy() {
        return cvid05LastUpdateBy;
    }

    public void setCvid05LastUpdateBy(String cvid05LastUpdateBy) {
        this.cvid05LastUpdateBy = cvid05LastUpdateBy;
    }

    public String getCvid05LastUpdateDate() {
        return cvid05LastUpdateDate;
    }

    public void setCvid05LastUpdateDate(String cvid05LastUpdateDate) {
        this.cvid05LastUpdateDate = cvid05LastUpdateDate;
    }

    public String getCvid05Name() {
        return cvid05Name;
    }

    public void setCvid05Name(String cvid05Name) {
        this.cvid05Name = cvid05Name;
    }

    public String getCvid05SerialNumber() {
        return cvid05SerialNumber;
    }

    public void setCvid05SerialNumber(String cvid05SerialNumber) {
        this.cvid05SerialNumber = cvid05SerialNumber;
    }

    public String getCvid05Uuid() {
        return cvid05Uuid;
    }

    public void setCvid05Uuid(String cvid05Uuid) {
        this.cvid05Uuid = cvid05Uuid;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }
}
