/*
 * Groups a coach's profile fields with tok and ts into one mutable object, each private field
 * behind a getter and setter with no checks. It mirrors UpLoadCoachBean but has a single ID-card
 * photo field, coaidcftpu, and no duration or fromCard, so data copied from an upload bean drops
 * those three values. Unset strings remain null and uid remains 0.
 */
package com.lanvonia.lanvonia.bean.coach;

public class UpdateCoachBean {
    /**
     * A long defaulting to 0 when never set, so an unset id cannot be told apart from an explicit
     * 0.
     */
    private long uid;// 用户ID

    private String coafulnm;        //姓名
    private String coaidcnm;        //身份证号
    /**
     * Only one ID-card picture field exists here, unlike the front and back pair in
     * UpLoadCoachBean.
     */
    private String coaidcftpu;      //身份证正面照片
    private String coabghpu;        //大照
    private String coamn;           //手机号
    private String coadesc;         //介绍
    /**
     * Related-certificate text, separate from the coaothcorcer field further down.
     */
    private String coacorcers;      //相关证书
    private String coaga;           //特长
    private String coaorg;          //供职机构
    /**
     * Achievement slots one to three are independent; filling the third without the first is
     * allowed, since no setter checks the order.
     */
    private String coaachf;         //获得成就一
    private String coaachs;         //获得成就二
    private String coaacht;         //获得成就三
    /**
     * The three qualification-certificate slots follow the same independent pattern.
     */
    private String coaasspuf;       //资格证书一
    private String coaasspus;       //资格证书二
    private String coaassput;       //资格证书三
    private String coaothcorcer;    //其他证书
    /**
     * tok and ts have no comment or checks; getTok and getTs return exactly what the setters
     * stored.
     */
    private String tok;
    private String ts;

    /**
     * The coaothcorcer accessors come first, out of field order, but behave like the rest.
     */
    public String getCoaothcorcer() {
        return coaothcorcer;
    }

    public void setCoaothcorcer(String coaothcorcer) {
        this.coaothcorcer = coaothcorcer;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCoafulnm() {
        return coafulnm;
    }

    public void setCoafulnm(String coafulnm) {
        this.coafulnm = coafulnm;
    }

    public String getCoaidcnm() {
        return coaidcnm;
    }

    public void setCoaidcnm(String coaidcnm) {
        this.coaidcnm = coaidcnm;
    }

    public String getCoaidcftpu() {
        return coaidcftpu;
    }

    public void setCoaidcftpu(String coaidcftpu) {
        this.coaidcftpu = coaidcftpu;
    }

    public String getCoabghpu() {
        return coabghpu;
    }

    public void setCoabghpu(String coabghpu) {
        this.coabghpu = coabghpu;
    }

    public String getCoamn() {
        return coamn;
    }

    public void setCoamn(String coamn) {
        this.coamn = coamn;
    }

    public String getCoadesc() {
        return coadesc;
    }

    public void setCoadesc(String coadesc) {
        this.coadesc = coadesc;
    }

    public String getCoacorcers() {
        return coacorcers;
    }

    public void setCoacorcers(String coacorcers) {
        this.coacorcers = coacorcers;
    }

    public String getCoaga() {
        return coaga;
    }

    public void setCoaga(String coaga) {
        this.coaga = coaga;
    }

    public String getCoaorg() {
        return coaorg;
    }

    public void setCoaorg(String coaorg) {
        this.coaorg = coaorg;
    }

    public String getCoaachf() {
        return coaachf;
    }

    public void setCoaachf(String coaachf) {
        this.coaachf = coaachf;
    }

    public String getCoaachs() {
        return coaachs;
    }

    public void setCoaachs(String coaachs) {
        this.coaachs = coaachs;
    }

    public String getCoaacht() {
        return coaacht;
    }

    public void setCoaacht(String coaacht) {
        this.coaacht = coaacht;
    }

    public String getCoaasspuf() {
        return coaasspuf;
    }

    public void setCoaasspuf(String coaasspuf) {
        this.coaasspuf = coaasspuf;
    }

    public String getCoaasspus() {
        return coaasspus;
    }

    public void setCoaasspus(String coaasspus) {
        this.coaasspus = coaasspus;
    }

    public String getCoaassput() {
        return coaassput;
    }

    public void setCoaassput(String coaassput) {
        this.coaassput = coaassput;
    }

    public String getTok() {
        return tok;
    }

    public void setTok(String tok) {
        this.tok = tok;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
