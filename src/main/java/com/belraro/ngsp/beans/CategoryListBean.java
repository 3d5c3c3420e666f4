/*
 * Plain data holder of three String fields with getters and setters. The values are stored
 * unchecked and are null until set.
 */
package com.belraro.ngsp.beans;

public class CategoryListBean {

    private String cvid02Uuid;
    private String cvid02Category;
    private String cvid02Picture;

    public String getCvid02Uuid() {
        return cvid02Uuid;
    }

    public void setCvid02Uuid(String cvid02Uuid) {
        this.cvid02Uuid = cvid02Uuid;
    }

    public String getCvid02Category() {
        return cvid02Category;
    }

    public void setCvid02Category(String cvid02Category) {
        this.cvid02Category = cvid02Category;
    }

    public String getCvid02Picture() {
        return cvid02Picture;
    }

    public void setCvid02Picture(String cvid02Picture) {
        this.cvid02Picture = cvid02Picture;
    }
}
