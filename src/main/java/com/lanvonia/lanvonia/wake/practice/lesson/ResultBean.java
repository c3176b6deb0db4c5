/*
 * Mutable bean of nine String fields, each with a getter and setter that read or replace the value
 * as is. Nothing validates or converts the values, and every field stays null until it is set.
 * @Keep keeps the class and its members from being removed or renamed by the shrinker, which
 * matters when instances are filled by reflection.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import android.support.annotation.Keep;

@Keep
public class ResultBean {
    private String acspra;
    private String cpl;
    private String lssi;
    private String prabream;
    private String praenevl;
    private String prapraam;
    /**
     * Held as text here, unlike the millisecond long that UpLoadDataFailedBean stores under the
     * same name.
     */
    private String uploadTime;
    private String code;

    /**
     * Like every other field, desc is returned exactly as stored, with no default, so callers must
     * handle null.
     */
    private String desc;

    public String getAcspra() {
        return acspra;
    }

    public void setAcspra(String acspra) {
        this.acspra = acspra;
    }

    public String getCpl() {
        return cpl;
    }

    public void setCpl(String cpl) {
        this.cpl = cpl;
    }

    public String getLssi() {
        return lssi;
    }

    public void setLssi(String lssi) {
        this.lssi = lssi;
    }

    public String getPrabream() {
        return prabream;
    }

    public void setPrabream(String prabream) {
        this.prabream = prabream;
    }

    public String getPraenevl() {
        return praenevl;
    }

    public void setPraenevl(String praenevl) {
        this.praenevl = praenevl;
    }

    public String getPrapraam() {
        return prapraam;
    }

    public void setPrapraam(String prapraam) {
        this.prapraam = prapraam;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
