/*
 * Mutable record of cvid03 fields plus paging and ordering values. Every field is held as a String
 * and exposed through a getter and setter pair that does no parsing, and unset fields are null.
 */
package com.belraro.ngsp.beans;

public class HuaTiBean {
    private String cvid03Uuid;
    private String cvid03Name;
    /**
     * The delete flag is a String here, whereas the other beans use ints for such flags, so
     * callers compare text rather than numbers.
     */
    private String cvid03IsDelete;
    private String cvid03CreateDate;
    private String cvid03CreateBy;
    private String cvid03LastUpdateDate;
    private String cvid03LastUpdateBy;
    /**
     * startIndex and pageSize are Strings, so they may be null or non-numeric; a caller needing
     * numbers must parse them and handle NumberFormatException itself.
     */
    private String startIndex;
    private String pageSize;
    private String orderBy;

    public String getCvid03Uuid() {
        return cvid03Uuid;
    }

    public void setCvid03Uuid(String cvid03Uuid) {
        this.cvid03Uuid = cvid03Uuid;
    }

    public String getCvid03Name() {
        return cvid03Name;
    }

    public void setCvid03Name(String cvid03Name) {
        this.cvid03Name = cvid03Name;
    }

    public String getCvid03IsDelete() {
        return cvid03IsDelete;
    }

    public void setCvid03IsDelete(String cvid03IsDelete) {
        this.cvid03IsDelete = cvid03IsDelete;
    }

    public String getCvid03CreateDate() {
        return cvid03CreateDate;
    }

    public void setCvid03CreateDate(String cvid03CreateDate) {
        this.cvid03CreateDate = cvid03CreateDate;
    }

    public String getCvid03CreateBy() {
        return cvid03CreateBy;
    }

    public void setCvid03CreateBy(String cvid03CreateBy) {
        this.cvid03CreateBy = cvid03CreateBy;
    }

    public String getCvid03LastUpdateDate() {
        return cvid03LastUpdateDate;
    }

    public void setCvid03LastUpdateDate(String cvid03LastUpdateDate) {
        this.cvid03LastUpdateDate = cvid03LastUpdateDate;
    }

    public String getCvid03LastUpdateBy() {
        return cvid03LastUpdateBy;
    }

    public void setCvid03LastUpdateBy(String cvid03LastUpdateBy) {
        this.cvid03LastUpdateBy = cvid03LastUpdateBy;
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

    /**
     * Returns the ordering value as stored text, unlike the Object-typed orderBy in the other
     * beans.
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
