/*
 * Holds nine String values as a mutable bean. Only getters and setters touch them, nothing is
 * derived or checked, and each starts null.
 */
package com.belraro.ngsp.beans;

public class PingLunBean {

    private String commUuid;
    /**
     * The user uuid, name and head portrait are three separate fields, and nothing keeps them
     * matched; setting a new uuid leaves the old name and portrait in place.
     */
    private String cusrUserUuid;
    private String cusrUserName;
    private String cusrUserHeadPortrait;
    /**
     * commSourceUuid and commSourceType are stored apart, and neither setter looks at the other,
     * so keeping them paired is up to the caller.
     */
    private String commSourceUuid;
    private String commSourceType;
    private String commContent;
    /**
     * The delete flag and the create date are plain text with no format rule here; compare them
     * with equals, not ==, since == tests references.
     */
    private String commIsDelete;
    private String commCreateDate;

    public String getCommUuid() {
        return commUuid;
    }

    public void setCommUuid(String commUuid) {
        this.commUuid = commUuid;
    }

    public String getCusrUserUuid() {
        return cusrUserUuid;
    }

    public void setCusrUserUuid(String cusrUserUuid) {
        this.cusrUserUuid = cusrUserUuid;
    }

    public String getCusrUserName() {
        return cusrUserName;
    }

    public void setCusrUserName(String cusrUserName) {
        this.cusrUserName = cusrUserName;
    }

    public String getCusrUserHeadPortrait() {
        return cusrUserHeadPortrait;
    }

    public void setCusrUserHeadPortrait(String cusrUserHeadPortrait) {
        this.cusrUserHeadPortrait = cusrUserHeadPortrait;
    }

    public String getCommSourceUuid() {
        return commSourceUuid;
    }

    public void setCommSourceUuid(String commSourceUuid) {
        this.commSourceUuid = commSourceUuid;
    }

    public String getCommSourceType() {
        return commSourceType;
    }

    public void setCommSourceType(String commSourceType) {
        this.commSourceType = commSourceType;
    }

    public String getCommContent() {
        return commContent;
    }

    public void setCommContent(String commContent) {
        this.commContent = commContent;
    }

    public String getCommIsDelete() {
        return commIsDelete;
    }

    public void setCommIsDelete(String commIsDelete) {
        this.commIsDelete = commIsDelete;
    }

    public String getCommCreateDate() {
        return commCreateDate;
    }

    public void setCommCreateDate(String commCreateDate) {
        this.commCreateDate = commCreateDate;
    }
}
