/*
 * Holds one downloaded video's record as an xUtils database entity that is also Serializable. Each
 * field with a @Column annotation maps to the column named in it; the field Labels uses the
 * lowercase column "labels", and code has no annotation. _id is the id column and is marked
 * autoGen. The getters and setters just read and write the fields, and toString prints every
 * field, including code.
 */
package com.belraro.ngsp.model;

import java.io.Serializable;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Table name used by the xUtils DbManager for this entity.
 */
@Table(name = "DownloadVideoModel")
public class DownloadVideoModel implements Serializable {

    /**
     * Marked as the id column with autoGen, so the library is asked to fill it in on insert; a
     * value set through set_id is part of the object too.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private String _id;
    @Column(name = "Uid")
    private String Uid;
    private int code;
    @Column(name = "fileID")
    private String fileID;
    @Column(name = "fileImage")
    private String fileImage;
    @Column(name = "downPath")
    private String downPath;
    @Column(name = "savePath")
    private String savePath;
    /**
     * process is a long, while fileSize and complete are doubles; nothing here ties one to
     * another.
     */
    @Column(name = "process")
    private long process;
    @Column(name = "fileName")
    private String fileName;
    /**
     * Public as well as having a getter and setter, so it can be changed directly without going
     * through setFileSize.
     */
    @Column(name = "fileSize")
    public double fileSize;
    @Column(name = "complete")
    private double complete;
    @Column(name = "shichang")
    private String shichang;
    /**
     * These counts are String columns, so no numeric check is made on them here.
     */
    @Column(name = "dianzanliang")
    private String dianzanliang;
    @Column(name = "bofangliang")
    private String bofangliang;
    @Column(name = "downState")
    private String downState;
    /**
     * A Date column; the object stores the Date reference itself.
     */
    @Column(name = "updateDate")
    private Date updateDate;
    @Column(name = "commentsNum")
    private String commentsNum;
    @Column(name = "sharesNum")
    private String sharesNum;
    @Column(name = "jianJie")
    private String jianJie;
    @Column(name = "category")
    private String category;
    @Column(name = "faBuTime")
    private String faBuTime;
    /**
     * The field name starts with a capital letter but the column name does not; the accessors are
     * getLabels and setLabels.
     */
    @Column(name = "labels")
    private String Labels;

    public String getLabels() {
        return Labels;
    }

    /**
     * String fields are wrapped in single quotes and numbers and the Date are not, so a null
     * string prints as 'null'.
     */
    @Override
    public String toString() {
        return "DownloadVideoModel{" +
                "_id='" + _id + '\'' +
                ", Uid='" + Uid + '\'' +
                ", code=" + code +
                ", fileID='" + fileID + '\'' +
                ", fileImage='" + fileImage + '\'' +
                ", downPath='" + downPath + '\'' +
                ", savePath='" + savePath + '\'' +
                ", process=" + process +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", complete=" + complete +
                ", shichang='" + shichang + '\'' +
                ", dianzanliang='" + dianzanliang + '\'' +
                ", bofangliang='" + bofangliang + '\'' +
                ", downState='" + downState + '\'' +
                ", updateDate=" + updateDate +
                ", commentsNum='" + commentsNum + '\'' +
                ", sharesNum='" + sharesNum + '\'' +
                ", jianJie='" + jianJie + '\'' +
                ", category='" + category + '\'' +
                ", faBuTime='" + faBuTime + '\'' +
                ", Labels='" + Labels + '\'' +
                '}';
    }

    public void setLabels(String labels) {
        Labels = labels;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFileImage() {
        return fileImage;
    }

    public void setFileImage(String fileImage) {
        this.fileImage = fileImage;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public double getComplete() {
        return complete;
    }

    public void setComplete(double complete) {
        this.complete = complete;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getDianzanliang() {
        return dianzanliang;
    }

    public void setDianzanliang(String dianzanliang) {
        this.dianzanliang = dianzanliang;
    }

    public String getBofangliang() {
        return bofangliang;
    }

    public void setBofangliang(String bofangliang) {
        this.bofangliang = bofangliang;
    }

    public String getDownState() {
        return downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this record.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Keeps the given Date reference without copying it.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getSharesNum() {
        return sharesNum;
    }

    public void setSharesNum(String sharesNum) {
        this.sharesNum = sharesNum;
    }

    public String getJianJie() {
        return jianJie;
    }

    public void setJianJie(String jianJie) {
        this.jianJie = jianJie;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFaBuTime() {
        return faBuTime;
    }

    public void setFaBuTime(String faBuTime) {
        this.faBuTime = faBuTime;
    }
}
