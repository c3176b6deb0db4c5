/*
 * Mutable holder for the values sent when a coach uploads certification: name and ID details, up
 * to three proof images, a description, an organization, and the caller's uid, tok and ts. Each
 * private field is read and written only through its own getter and setter. These copy values in
 * and out with no validation or conversion, and there are no defaults beyond Java's, so callers
 * must fill every value before use.
 */
package com.lanvonia.lanvonia.bean;

/**
 * Relies on the implicit no-argument constructor, so a fresh instance has every String null and
 * uid 0 until the setters run.
 */
public class UpLoadCoachBean {
    //证件姓名
    private String coaidcnm;
    //老师认证时上传的证件照(身份证正面)
    private String coaidcftpu;
    //老师认证时上传的证件照(身份证)反面
    private String coaidcftpu1;
    private String coaacht;
    //老师的认证证件或证书或照片1
    private String coaasspuf;
    //老师的认证证件或证书或照片2
    private String coaasspus;
    //老师的认证证件或证书或照片3
    private String coaassput;
    private String coacorcers;
    //认证来源类型
    private String fromCard;
    //	其它证书名称
    private String coaothcorcer;
    private String coaachs;
    private String coaachf;
    //	老师的认证时长
    private String duration;
    //教练名字
    private String coafulnm;
    private String coabghpu;
    //会员id
    private long uid;
    //老师的说明书
    private String coadesc;
    private String coamn;
    /**
     * tok and ts are plain fields here rather than inherited from ReqCommonDto, which this class
     * does not extend, so they stay null unless setTok and setTs are called.
     */
    private String tok;
    private String ts;

    //老师参加的组织名字
    private String coaorg;

    private String coaga;

    /**
     * Duration is kept as text; nothing here parses or range-checks it.
     */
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

    /**
     * fromCard is free text; no set of allowed source types is enforced here.
     */
    public String getFromCard() {
        return fromCard;
    }

    public void setFromCard(String fromCard) {
        this.fromCard = fromCard;
    }

    /**
     * coaidcftpu1 is a separate field beside coaidcftpu; setting one never touches the other.
     */
    public String getCoaidcftpu1() {
        return coaidcftpu1;
    }

    public void setCoaidcftpu1(String coaidcftpu1) {
        this.coaidcftpu1 = coaidcftpu1;
    }

    public String getCoaothcorcer() {
        return coaothcorcer;
    }

    public void setCoaothcorcer(String coaothcorcer) {
        this.coaothcorcer = coaothcorcer;
    }

    /**
     * uid is a primitive long, so an instance whose setUid was never called reports 0 rather than
     * null.
     */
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

    /**
     * coaasspuf, coaasspus and coaassput are independent slots; leaving one unset just keeps it
     * null.
     */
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

    /**
     * ts is stored as given, with no check on its format.
     */
    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
