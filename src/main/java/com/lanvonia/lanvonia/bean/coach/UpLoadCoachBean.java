/*
 * Collects the fields of a coach submission in one mutable object: user id, identity and ID-card
 * photo fields, profile text, three achievement and three qualification-certificate slots, other
 * certificates, duration, fromCard, tok and ts. Every field is private behind a plain getter and
 * setter pair, with no validation, defaults or derived values, so unset strings stay null and uid
 * stays 0. Compared with UpdateCoachBean it adds coaidcftpu1, duration and fromCard.
 */
package com.lanvonia.lanvonia.bean.coach;

/**
 * 上传教练信息的bean
 */

public class UpLoadCoachBean {
    /**
     * Defaults to 0 until setUid is called; long here, unlike the int userId in
     * TeacherAuthenticationBean.
     */
    private long uid;                  //用户id
    private String coafulnm;        //姓名
    private String coaidcnm;        //身份证号
    /**
     * Its comment names the ID-card back photo, while coaidcftpu below holds the front; the two
     * names differ only by the trailing 1, so check which setter is called.
     */
    private String coaidcftpu1;     //身份证反面照片
    private String coaidcftpu;      // 身份证正面照片
    private String coabghpu;        //大照
    private String coamn;           //手机号
    private String coadesc;         //介绍
    private String coacorcers;      //相关证书
    private String coaga;           //特长
    private String coaorg;          //供职机构
    /**
     * Three achievement slots, first to third, filled independently; any of them may stay null.
     */
    private String coaachf;         //获得成就一
    private String coaachs;         //获得成就二
    private String coaacht;         //获得成就三
    /**
     * Three qualification-certificate picture slots, following the same first, second, third
     * pattern as the achievements.
     */
    private String coaasspuf;       //资格证书一
    private String coaasspus;       //资格证书二
    private String coaassput;       //资格证书三
    private String coaothcorcer;     //其他证书
    /**
     * duration, fromCard, tok and ts carry no comment; their getters return exactly the strings
     * the setters stored.
     */
    private String duration;
    private String fromCard;
    private String tok;
    private String ts;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCoacorcers() {
        return coacorcers;
    }

    public void setCoacorcers(String coacorcers) {
        this.coacorcers = coacorcers;
    }

    public String getFromCard() {
        return fromCard;
    }

    public void setFromCard(String fromCard) {
        this.fromCard = fromCard;
    }

    public String getCoaidcftpu1() {
        return coaidcftpu1;
    }

    /**
     * Stores the reference as given; passing null clears the photo field.
     */
    public void setCoaidcftpu1(String coaidcftpu1) {
        this.coaidcftpu1 = coaidcftpu1;
    }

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

    /**
     * tok and ts are set and read only through these accessors; nothing in the class links them to
     * the other fields.
     */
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
