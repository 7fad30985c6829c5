/*
 * Describes one file entry by its type, id, path, name, creation time, size and attribute. It can
 * also hold an Android Bitmap for that entry alongside those values.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import android.graphics.Bitmap;

public class DocVo {
    private int FType;
    private int FFileID;
    private String FPath;
    private String FName;
    private String FCreateTime;
    /**
     * FSize is a String, while the type, id and attribute fields are ints that read 0 until set.
     */
    private String FSize;
    private int FAttrib;

    /**
     * The only field with no F prefix. It stays null until setBitmap is called, so readers must
     * handle a missing image.
     */
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getFType() {
        return FType;
    }

    public void setFType(int FType) {
        this.FType = FType;
    }

    public int getFFileID() {
        return FFileID;
    }

    public void setFFileID(int FFileID) {
        this.FFileID = FFileID;
    }

    public String getFPath() {
        return FPath;
    }

    public void setFPath(String FPath) {
        this.FPath = FPath;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFCreateTime() {
        return FCreateTime;
    }

    public void setFCreateTime(String FCreateTime) {
        this.FCreateTime = FCreateTime;
    }

    public String getFSize() {
        return FSize;
    }

    public void setFSize(String FSize) {
        this.FSize = FSize;
    }

    public int getFAttrib() {
        return FAttrib;
    }

    public void setFAttrib(int FAttrib) {
        this.FAttrib = FAttrib;
    }
}
