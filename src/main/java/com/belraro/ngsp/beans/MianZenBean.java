/*
 * Mutable holder for seven values that are read and written only through getters and setters. Five
 * are Strings and two are Object, none is validated, and every field starts null and accepts null.
 */
package com.belraro.ngsp.beans;

public class MianZenBean {

    private String setUuid;
    /**
     * cusrUserUuid and setNickname are Object, so they accept any type; a reader expecting a
     * String must check with instanceof before casting.
     */
    private Object cusrUserUuid;
    private Object setNickname;
    private String setSubmitDate;
    private String setType;
    private String setIsDelete;
    private String setContent;

    public String getSetUuid() {
        return setUuid;
    }

    /**
     * Accessors are named set or get plus the field name, so setUuid gets setSetUuid and
     * getSetUuid. JavaBeans introspection therefore reports the property as setUuid.
     */
    public void setSetUuid(String setUuid) {
        this.setUuid = setUuid;
    }

    public Object getCusrUserUuid() {
        return cusrUserUuid;
    }

    public void setCusrUserUuid(Object cusrUserUuid) {
        this.cusrUserUuid = cusrUserUuid;
    }

    public Object getSetNickname() {
        return setNickname;
    }

    public void setSetNickname(Object setNickname) {
        this.setNickname = setNickname;
    }

    public String getSetSubmitDate() {
        return setSubmitDate;
    }

    public void setSetSubmitDate(String setSubmitDate) {
        this.setSubmitDate = setSubmitDate;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getSetIsDelete() {
        return setIsDelete;
    }

    public void setSetIsDelete(String setIsDelete) {
        this.setIsDelete = setIsDelete;
    }

    public String getSetContent() {
        return setContent;
    }

    public void setSetContent(String setContent) {
        this.setContent = setContent;
    }
}
