/*
 * Holds one record's values in plain mutable fields. Each field is reached through its own getter
 * and setter, with no validation, conversion or side effect. With no declared constructor, a new
 * instance starts with every String and Object field null and every int field zero until a setter
 * runs. No field depends on another, so setting one never changes or checks the rest. Callers
 * decide which values belong together and must null-check reference fields before use.
 */
package com.belraro.ngsp.beans;

/**
 * 轮播图bean类
 */

public class SlideBannerBean {


    /**
     * Identifier-like values are held as Strings, and a null or empty one is stored as given
     * because no setter checks its argument.
     */
    private String cvid01Uuid;
    private String cvid02Uuid;
    private String cvid01Labels;
    private String cvid03Uuid;
    private String cvid04Uuid;
    private String cvid01Title;
    private String cvid01Cover;
    private String cvid01Video;
    /**
     * Flag-like fields are ints rather than booleans, so any int value is accepted. An unset flag
     * reads as zero, which cannot be told apart from an explicitly stored zero.
     */
    private int cvid01IsRecommend;
    private int cvid01IsCarouselFigure;
    /**
     * Declared as Object, so any value can be stored here. Readers must test the runtime type with
     * instanceof before casting, or a ClassCastException can follow.
     */
    private Object cvid01CarouselFigureCover;
    /**
     * Counters are ints with no lower-bound check, so negative values are kept, and counts beyond
     * Integer.MAX_VALUE cannot be represented.
     */
    private int cvid01Comments;
    private int cvid01Shares;
    private int cvid01Plays;
    private int cvid01IsDelete;
    /**
     * Date fields are kept as Strings with no parsing, so their format is whatever the caller set.
     * Ordering them by String comparison follows characters, not time.
     */
    private String cvid01CreateDate;
    private String cvid01CreateBy;
    private String cvid01LastUpdateDate;
    private String cvid01LastUpdateBy;
    private String cvid01VideoDuration;
    private String cvid01VideoSummary;
    private int cvid01IsRelease;
    private String cvid01Picture;
    private String cvid01SidesPicture;
    /**
     * startIndex and pageSize are stored exactly as set. Nothing here checks that either is
     * non-negative or that pageSize is above zero, and both read as zero when never set.
     */
    private int startIndex;
    private int pageSize;
    /**
     * Like the other Object fields below, orderBy, recommends, labels and category accept any
     * type. Their shape is fixed only by the code that sets and reads them.
     */
    private Object orderBy;
    private int type;
    private Object recommends;
    /**
     * Separate from the String field cvid01Labels, so setting one leaves the other unchanged.
     */
    private Object labels;
    private Object category;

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
     * Returns the stored reference itself, so a mutable object set earlier can be changed through
     * the value returned here.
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

    public String getCvid01Picture() {
        return cvid01Picture;
    }

    public void setCvid01Picture(String cvid01Picture) {
        this.cvid01Picture = cvid01Picture;
    }

    public String getCvid01SidesPicture() {
        return cvid01SidesPicture;
    }

    public void setCvid01SidesPicture(String cvid01SidesPicture) {
        this.cvid01SidesPicture = cvid01SidesPicture;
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

    public Object getLabels() {
        return labels;
    }

    public void setLabels(Object labels) {
        this.labels = labels;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }
}
