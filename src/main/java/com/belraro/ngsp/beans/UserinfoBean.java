/*
 * Holds one user's values as six String fields, each stored and returned unchanged through a
 * getter and setter, and all null until set.
 */
package com.belraro.ngsp.beans;

/**
 * 用户信息：头像，手机号，账户姓名，用户id，是否新用户
 */
public class UserinfoBean {


    /**
     * Setters accept null or empty text without complaint, so a partly filled instance is
     * possible.
     */
    private String cusr01Account;
    private String cusr01HeadPortrait;
    private String cusr01PhoneNumber;
    private String cusr01Uuid;
    private String cusr01Name;
    /**
     * news is a String, not a boolean, so callers must compare its text. Null means it was never
     * set, and no value is checked or normalized here.
     */
    private String news;

    public String getCusr01Account() {
        return cusr01Account;
    }

    public void setCusr01Account(String cusr01Account) {
        this.cusr01Account = cusr01Account;
    }

    public String getCusr01PhoneNumber() {
        return cusr01PhoneNumber;
    }

    public void setCusr01PhoneNumber(String cusr01PhoneNumber) {
        this.cusr01PhoneNumber = cusr01PhoneNumber;
    }

    public String getCusr01HeadPortrait() {
        return cusr01HeadPortrait;
    }

    public void setCusr01HeadPortrait(String cusr01HeadPortrait) {
        this.cusr01HeadPortrait = cusr01HeadPortrait;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getCusr01Uuid() {
        return cusr01Uuid;
    }

    public void setCusr01Uuid(String cusr01Uuid) {
        this.cusr01Uuid = cusr01Uuid;
    }

    public String getCusr01Name() {
        return cusr01Name;
    }

    public void setCusr01Name(String cusr01Name) {
        this.cusr01Name = cusr01Name;
    }
}
