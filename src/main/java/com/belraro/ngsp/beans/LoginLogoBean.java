/*
 * Holds two Strings, an int and a long as a mutable bean, set and read directly with no checks. A
 * fresh instance has both Strings null and both numbers 0, so a 0 date or flag cannot be told
 * apart from one never set.
 */
package com.belraro.ngsp.beans;

public class LoginLogoBean {
    private String picUuid;
    private String picPicture;
    private int picIsDelete;
    private long picCreateDate;

    public String getPicUuid() {
        return picUuid;
    }

    public void setPicUuid(String picUuid) {
        this.picUuid = picUuid;
    }

    public String getPicPicture() {
        return picPicture;
    }

    public void setPicPicture(String picPicture) {
        this.picPicture = picPicture;
    }

    public int getPicIsDelete() {
        return picIsDelete;
    }

    public void setPicIsDelete(int picIsDelete) {
        this.picIsDelete = picIsDelete;
    }

    public long getPicCreateDate() {
        return picCreateDate;
    }

    public void setPicCreateDate(long picCreateDate) {
        this.picCreateDate = picCreateDate;
    }
}
