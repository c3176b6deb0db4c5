package com.lanvonia.lanvonia.bean.alilive;

public class AliLiveVideoInfo {

    /**
     * Status comes as the raw string from the video service, not as an enum.
     */
    public String status; //视频状态 Preparing等待中 NewUploading上传中 Uploading上传中 Upload
    // Fail上传失败。上传失败不会生成视频ID。 UploadSucc上传成功 Transcoding转码中 TranscodeFail
    // 转码失败 Checking审核中 CheckFail审核失败 Blocked屏蔽 Normal正常 Pending存储待迁移
    // Storaging迁移中 Copying存储复制中
    public String title;
    public String videoId;
    public String creationTime;
    public String duration;
    public String mediaType; //视频类型：video和audio两种
    public String coverURL;
}
