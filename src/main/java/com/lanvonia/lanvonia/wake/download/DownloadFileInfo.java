/*
 * Describes one downloadable video as a LitePal row. Fields without @Column(ignore = true) are
 * stored in the DownloadFileInfo table, while progress, per-resolution file names and sizes, and
 * flags such as isComplete live only in memory. Instances are built through chained setters, then
 * saved, looked up and updated by DownloadFileManager, which identifies a row by originId plus
 * type and drives the status field. The nested VideoQuality enum ties each int kept in videoType
 * to a display label, and getVideoTypeString maps from that int back to the label. The class is
 * also Serializable, so ignored fields still travel when an instance is serialized; only the
 * database skips them.
 */
package com.lanvonia.lanvonia.wake.download;

import android.support.annotation.Keep;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

@Keep
public class DownloadFileInfo extends DataSupport implements Serializable {


    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2947187003056214478L;
    /**
     * Passed to update(...) by DownloadFileManager's mark methods, so it must match the stored row
     * before those calls.
     */
    private long id;
    private String picUrl;
    private String title;
    private String fileName;
    private String url;
    private int type;      //视频类型。
    /**
     * originId and type together identify a download: DownloadFileManager treats a second info
     * with the same pair as already downloaded.
     */
    private long originId;      //id。
    private long downloadId;    //下载的id。
    private long size;          //视频文件大小。
    /**
     * Holds a VideoQuality.type value; the default -1 matches no quality, so getVideoTypeString
     * returns an empty string until one is set.
     */
    private int videoType = -1;      //视频质量。

    private String videoId;

    @Column(ignore = true)
    private boolean isInDownloadTask = false;
    /**
     * Persisted state written by DownloadFileManager: markReady and saves write 1, markFailed 6,
     * markCanceled 7 and markPaused 11, while findActive also selects 4.
     */
    private int status;             //下载状态。
    @Column(ignore = true)
    private boolean isComplete = false;
    @Column(ignore = true)
    private boolean canPlay = false;


    private long aid;   //瑜伽体式 a id
    private String aname;   //瑜伽体式 a name
    /**
     * Live progress values kept only in memory; they are lost whenever the row is reloaded from
     * the database.
     */
    @Column(ignore = true)
    private int speed;  //下载速度
    @Column(ignore = true)
    private long sofar; //已经下载
    @Column(ignore = true)
    private long total; //视频总大小

    //瑜伽体式下载用到的字段
    @Column(ignore = true)
    private String videoFileName540;
    @Column(ignore = true)
    private String videoFileName720;
    /**
     * Per-resolution names and sizes, here and for 360 and 1080 below, are not stored, so after a
     * reload only the persisted url, fileName and size remain.
     */
    @Column(ignore = true)
    private long videoFileSize540;
    @Column(ignore = true)
    private long videoFileSize720;
    /**
     * These four strings are persisted columns, unlike the resolution fields around them.
     */
    private String asanasNameQuanpin;
    private String asanaCategoryNames;
    private String bLessonJson;
    private String asanalistPicUrl;

    @Column(ignore = true)
    private String videoFileName360;
    @Column(ignore = true)
    private String videoFileName1080;
    @Column(ignore = true)
    private long videoFileSize360;
    @Column(ignore = true)
    private long videoFileSize1080;

    @Column(ignore = true)
    private long downlownedTime;

    public String getVideoFileName360() {
        return videoFileName360;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * DownloadFileInfo().setTitle(t).setUrl(u).setType(3).
     */
    public DownloadFileInfo setVideoFileName360(String videoFileName360) {
        this.videoFileName360 = videoFileName360;
        return this;
    }

    public String getVideoFileName1080() {
        return videoFileName1080;
    }

    public DownloadFileInfo setVideoFileName1080(String videoFileName1080) {
        this.videoFileName1080 = videoFileName1080;
        return this;
    }

    public long getVideoFileSize360() {
        return videoFileSize360;
    }

    public DownloadFileInfo setVideoFileSize360(long videoFileSize360) {
        this.videoFileSize360 = videoFileSize360;
        return this;
    }

    public long getVideoFileSize1080() {
        return videoFileSize1080;
    }

    public DownloadFileInfo setVideoFileSize1080(long videoFileSize1080) {
        this.videoFileSize1080 = videoFileSize1080;
        return this;
    }

    /**
     * Each constant pairs the int stored in videoType with its display label; type values run 0 to
     * 3 in declaration order, while VideoTypePop lists them from V360 up to V1080.
     */
    public static enum VideoQuality {

        V540(0, "标清"),
        V720(1, "高清"),
        V360(2, "流畅"),
        V1080(3, "超清");

        /**
         * Public and non-final, so assigning these fields changes the code or label for every user
         * of that constant.
         */
        public int type;
        public String name;

        VideoQuality(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }


    public long getDownlownedTime() {
        return downlownedTime;
    }

    public DownloadFileInfo setDownlownedTime(long downlownedTime) {
        this.downlownedTime = downlownedTime;
        return this;
    }

    public String getAsanalistPicUrl() {
        return asanalistPicUrl;
    }

    public DownloadFileInfo setAsanalistPicUrl(String asanalistPicUrl) {
        this.asanalistPicUrl = asanalistPicUrl;
        return this;
    }

    public String getbLessonJson() {
        return bLessonJson;
    }

    public DownloadFileInfo setbLessonJson(String bLessonJson) {
        this.bLessonJson = bLessonJson;
        return this;
    }

    public String getAsanaCategoryNames() {
        return asanaCategoryNames;
    }

    public DownloadFileInfo setAsanaCategoryNames(String asanaCategoryNames) {
        this.asanaCategoryNames = asanaCategoryNames;
        return this;
    }

    public String getAsanasNameQuanpin() {
        return asanasNameQuanpin;
    }

    public DownloadFileInfo setAsanasNameQuanpin(String asanasNameQuanpin) {
        this.asanasNameQuanpin = asanasNameQuanpin;
        return this;
    }

    public long getAid() {
        return aid;
    }

    public DownloadFileInfo setAid(long aid) {
        this.aid = aid;
        return this;
    }

    public String getAname() {
        return aname;
    }

    public DownloadFileInfo setAname(String aname) {
        this.aname = aname;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public DownloadFileInfo setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public long getSofar() {
        return sofar;
    }

    public DownloadFileInfo setSofar(long sofar) {
        this.sofar = sofar;
        return this;
    }

    public long getTotal() {
        return total;
    }

    public DownloadFileInfo setTotal(long total) {
        this.total = total;
        return this;
    }

    public long getVideoFileSize540() {
        return videoFileSize540;
    }

    public DownloadFileInfo setVideoFileSize540(long videoFileSize540) {
        this.videoFileSize540 = videoFileSize540;
        return this;
    }

    public long getVideoFileSize720() {
        return videoFileSize720;
    }

    public DownloadFileInfo setVideoFileSize720(long videoFileSize720) {
        this.videoFileSize720 = videoFileSize720;
        return this;
    }

    public String getVideoFileName540() {
        return videoFileName540;
    }

    public DownloadFileInfo setVideoFileName540(String videoFileName540) {
        this.videoFileName540 = videoFileName540;
        return this;
    }

    public String getVideoFileName720() {
        return videoFileName720;
    }

    public DownloadFileInfo setVideoFileName720(String videoFileName720) {
        this.videoFileName720 = videoFileName720;
        return this;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public DownloadFileInfo setComplete(boolean complete) {
        isComplete = complete;
        return this;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public DownloadFileInfo setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        return this;
    }

    public long getSize() {
        return size;
    }

    public DownloadFileInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public boolean isInDownloadTask() {
        return isInDownloadTask;
    }

    public DownloadFileInfo setInDownloadTask(boolean inDownloadTask) {
        isInDownloadTask = inDownloadTask;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public DownloadFileInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getId() {
        return id;
    }

    public DownloadFileInfo setId(long id) {
        this.id = id;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public DownloadFileInfo setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DownloadFileInfo setTitle(String title) {
        this.title = title;
        return this;
    }


    public String getFileName() {
        return fileName;
    }

    public DownloadFileInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DownloadFileInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getOriginId() {
        return originId;
    }

    public DownloadFileInfo setOriginId(long originId) {
        this.originId = originId;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit in the middle of a chain.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public DownloadFileInfo setDownloadId(long downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    public int getType() {
        return type;
    }

    public DownloadFileInfo setType(int type) {
        this.type = type;
        return this;
    }

    public int getVideoType() {
        return videoType;
    }

    public DownloadFileInfo setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }

    /**
     * Maps the persisted type to a fixed label; codes not listed, such as 1, fall to the default
     * and give an empty string.
     */
    public String getTypeName() {
        switch (type) {
            case 0:
                return "练基础";
            case 2:
                return "去冥想";
            case 3:
                return "跟名师";
            case 4:
                return "定计划";
            case 100001:
                return "体式库";
            default:
                return "";
        }
    }

    /**
     * True only for types 3 and 4; every other type, including 0 and 100001, gives false.
     */
    public boolean hasVideoType() {
        return type == 3 || type == 4;
    }

    /**
     * Compares vt with each VideoQuality.type in turn, so vt = 2 matches V360 and returns its
     * label; anything outside 0 to 3, such as the default -1, returns an empty string.
     */
    public static String getVideoTypeString(int vt) {
        if (vt == VideoQuality.V540.type) {
            return "标清";
        } else if (vt == VideoQuality.V720.type) {
            return "高清";
        } else if (vt == VideoQuality.V360.type) {
            return "流畅";
        } else if (vt == VideoQuality.V1080.type) {
            return "超清";
        } else {
            return "";
        }
    }
}
