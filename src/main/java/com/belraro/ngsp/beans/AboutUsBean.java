/*
 * Plain data holder of fifteen String fields, each with a getter and setter and no other logic.
 * Every field is null until its setter is called. Setters store the given value without checking
 * it, so empty or malformed strings pass through unchanged. Each accessor pair follows its field's
 * name, so renaming either changes the JavaBeans property name that reflection-based tools see.
 */
package com.belraro.ngsp.beans;

public class AboutUsBean {

    /**
     * Kept as an opaque string. No format is checked.
     */
    private String auUuid;
    private String auLogo;
    private String auAddress;
    private String auStudioCamera;
    private String auEmail;
    private String auQq;
    private String auWebsite;
    private String auMicroblog;
    /**
     * Held as text, so any comparison is by characters: "10" sorts before "9" as a String.
     */
    private String auVersion;
    private String auZipCode;
    /**
     * Dates are kept as the strings given and are never parsed here, so their format is whatever
     * the setter received.
     */
    private String auCreateDate;
    private String auCreateBy;
    private String auLastUpdateDate;
    private String auLastUpdateBy;
    /**
     * The accessors carry this exact spelling, so the property name is auIntrodution.
     */
    private String auIntrodution;

    public String getAuUuid() {
        return auUuid;
    }

    public void setAuUuid(String auUuid) {
        this.auUuid = auUuid;
    }

    public String getAuLogo() {
        return auLogo;
    }

    public void setAuLogo(String auLogo) {
        this.auLogo = auLogo;
    }

    public String getAuAddress() {
        return auAddress;
    }

    public void setAuAddress(String auAddress) {
        this.auAddress = auAddress;
    }

    public String getAuStudioCamera() {
        return auStudioCamera;
    }

    public void setAuStudioCamera(String auStudioCamera) {
        this.auStudioCamera = auStudioCamera;
    }

    public String getAuEmail() {
        return auEmail;
    }

    public void setAuEmail(String auEmail) {
        this.auEmail = auEmail;
    }

    public String getAuQq() {
        return auQq;
    }

    public void setAuQq(String auQq) {
        this.auQq = auQq;
    }

    public String getAuWebsite() {
        return auWebsite;
    }

    public void setAuWebsite(String auWebsite) {
        this.auWebsite = auWebsite;
    }

    public String getAuMicroblog() {
        return auMicroblog;
    }

    public void setAuMicroblog(String auMicroblog) {
        this.auMicroblog = auMicroblog;
    }

    public String getAuVersion() {
        return auVersion;
    }

    public void setAuVersion(String auVersion) {
        this.auVersion = auVersion;
    }

    public String getAuZipCode() {
        return auZipCode;
    }

    public void setAuZipCode(String auZipCode) {
        this.auZipCode = auZipCode;
    }

    public String getAuCreateDate() {
        return auCreateDate;
    }

    public void setAuCreateDate(String auCreateDate) {
        this.auCreateDate = auCreateDate;
    }

    public String getAuCreateBy() {
        return auCreateBy;
    }

    public void setAuCreateBy(String auCreateBy) {
        this.auCreateBy = auCreateBy;
    }

    public String getAuLastUpdateDate() {
        return auLastUpdateDate;
    }

    public void setAuLastUpdateDate(String auLastUpdateDate) {
        this.auLastUpdateDate = auLastUpdateDate;
    }

    public String getAuLastUpdateBy() {
        return auLastUpdateBy;
    }

    public void setAuLastUpdateBy(String auLastUpdateBy) {
        this.auLastUpdateBy = auLastUpdateBy;
    }

    public String getAuIntrodution() {
        return auIntrodution;
    }

    public void setAuIntrodution(String auIntrodution) {
        this.auIntrodution = auIntrodution;
    }
}
