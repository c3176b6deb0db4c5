/*
 * Mutable holder for the coach profile values sent when a coach's information is edited. It has
 * the same field set as UpLoadCoachBean minus coaidcftpu1, fromCard and duration. Fields are
 * private and reached through paired getters and setters that copy values straight in and out with
 * no checks, and uid, tok and ts must be set by the caller since nothing initializes them.
 */
package com.lanvonia.lanvonia.bean;

//修改教练的信息
public class UpdateCoachBean {
    //证件姓名
    private String coaidcnm;
    //老师参加的组织名字
    private String coaorg;
    //老师认证时上传的证件照
    private String coaidcftpu;
    private String coaga;
    private String coaacht;
    //老师的认证证件或证书或照片
    private String coaasspuf;
    private String coaasspus;
    private String coaassput;
    //	其它证书名称
    private String coaothcorcer;
    private String coaachs;
    private String coaachf;
    private String coacorcers;
    //教练名字
    private String coafulnm;
    private String coabghpu;
    //会员id
    private long uid;
    //老师的说明书
    private String coadesc;
    private String coamn;
    /**
     * tok is a plain field here with no link to ReqCommonDto, so it stays null until setTok runs.
     */
    private String tok;
    private String ts;

    public String getCoaothcorcer() {
        return coaothcorcer;
    }

    public void setCoaothcorcer(String coaothcorcer) {
        this.coaothcorcer = coaothcorcer;
    }

    /**
     * Primitive long, so an unset uid reads as 0, not null.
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

    /**
     * This class keeps a single coaidcftpu field, so an edit carries one ID photo value where
     * UpLoadCoachBean carries two.
     */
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

    /**
     * coacorcers is passed through unchanged; any structure inside the string is left to whoever
     * builds or reads it.
     */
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


    /**
     * coaachf, coaachs and coaacht are three separate fields with no ordering or check between
     * them.
     */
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

    /**
     * ts is a String like ReqCommonDto's, but nothing here fills it with the current time.
     */
    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
