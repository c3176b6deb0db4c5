/*
 * Lesson model whose fields are filled from outside and read through derived getters; a lesson can
 * hold child lessons in blessons and point to a parent through parent_id. Integer flags such as
 * canPlay, canBuy, expValid, hasNew, isNew and user_has are exposed as booleans that are true only
 * for the value 1. The pricing checks use the BigDecimal sale price, and the duration helpers sum
 * lesson_time_amount over blessons. Video handling searches videoVO.playInfoList by definition
 * code through getVideoIndex, and both getVideos and getDownloadFileInfo build their per-quality
 * entries from those matches. lesson_category selects the share URL, the download setup and the
 * adapter item type.
 */
package com.lanvonia.lanvonia.bean.lesson;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadInfoProvider;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedLesson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要有lessons,trainingplans,blessons
 */
public class AppLesson extends CustomizedLesson implements MultiItemEntity,DownloadInfoProvider,Serializable {
    /**
     * Values of lesson_category. They are also returned as adapter item types by getItemType and
     * choose the branch in getDownloadFileInfo and getShareBean.
     */
    public static final int CATEGORY_BASIC = 0;
    public static final int CATEGORY_MEDITATION = 2;//冥想课程
    public static final int CATEGORY_COMPREHENSIVE = 3;//综合课程(短期系列课)
    public static final int CATEGORY_PLAN = 4;//定制版(长期)
    public static final int CATEGORY_LECTURE = 5;
    public static final int CATEGORY_HEALTHMANAGER = 11;//健康管家

    //定制版
    public static final int CATEGORY_CUSTOMIZED = 10;//定制版_精进版
    public static final int CATEGORY_DAILY_LESSON = 12;//定制版_日修课

    public static final int CATEGORY_ASANAS = 100001;

    /**
     * Only 1 makes isExp true; the default 0 reads as false.
     */
    public int expValid;
    public long id,  parent_id;
    public String parent_name;
    public String lesson_name, lesson_short_intro, lesson_description, lesson_description_pic_size, lesson_description_pic, lessona_name, lessonb_ids, lesson_big_url, lesson_medium_url, lesson_small_url;

    public String lesson_share_thumb_url, lesson_share_title, lesson_share_intro, lesson_share_intro_weibo;
    public String  coach_share_thumb_url, coach_share_title, coach_share_intro, coach_share_intro_weibo, coach_icon_url, coach_fullname, coach_bighead_rectangle_pic_url, coach_personal_history, coach_specialty;
    public String coach_dailylife_pic_url_first;
    public int lesson_category, collected, isPractice;
    public int lesson_type;

    public boolean isShow;
    public int lesson_cls_amount_planon;//综合课程计划已上课的次数
    public long coach_user_id,coach_id; // 教练id
    public int lesson_description_type, lesson_status;//状态=0 下架 = 1 上架
    public List<AppLessonAction> lessonAcs;
    public List<AppLesson> blessons;
    public PageObject<AppLessonComment> lesson_comments;
    public String lesson_target_user, lesson_notice;
    /**
     * Read only through hasNew, where just 1 counts; it is separate from isNew, which isBNew
     * reads.
     */
    private int hasNew;
    /**
     * 1 means playable. setCanPlay(boolean) writes 1 or 2, so both the default 0 and 2 read as not
     * playable.
     */
    private int canPlay;
    public AliPlayInfo videoVO;
    private int canBuy;

    public boolean isCanBuy() {
        return canBuy == 1;
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    public AppLesson setCanBuy(int canBuy) {
        this.canBuy = canBuy;
        return this;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public boolean isExp() {
        return expValid == 1;
    }

    public boolean isCanPlay() {
        return canPlay == 1;
    }

    public void setCanPlay(int canPlay) {
        this.canPlay = canPlay;
    }

    /**
     * false stores 2, not 0. Any check must therefore go through isCanPlay rather than compare the
     * field with 0.
     */
    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay ? 1 : 2;
    }

    public int getCanPlay() {
        return canPlay;
    }

    public AppLesson() {
    }

    public AppLesson(int lesson_category) {
        this.lesson_category = lesson_category;
    }

    //需要背景音
    public boolean isNeedBackgroundMusic() {
        return lesson_need_background_music != 2;
    }

    @Deprecated
    public boolean hasComprehensivePermission() {
        return isCanPlay();
    }

    //检查是否有本定制课程的权限
    @Deprecated
    public boolean hasPlanPermission() {
        return isCanPlay();
    }

    /**
     * Gathers the ten small tidbit URLs in field order and drops the empty ones. List positions do
     * not match field numbers: if only fields 2 and 5 are set, the list has size 2 and field 5
     * sits at index 1.
     */
    public ArrayList<String> getTidbitPicsSmall() {
        ArrayList<String> list=new ArrayList<>();
        addToPics(list,lesson_tidbit_pic_url_1_small);
        addToPics(list,lesson_tidbit_pic_url_2_small);
        addToPics(list,lesson_tidbit_pic_url_3_small);
        addToPics(list,lesson_tidbit_pic_url_4_small);
        addToPics(list,lesson_tidbit_pic_url_5_small);
        addToPics(list,lesson_tidbit_pic_url_6_small);
        addToPics(list,lesson_tidbit_pic_url_7_small);
        addToPics(list,lesson_tidbit_pic_url_8_small);
        addToPics(list,lesson_tidbit_pic_url_9_small);
        addToPics(list,lesson_tidbit_pic_url_10_small);
        return list;
    }


    /**
     * Same gathering as getTidbitPicsSmall, applied to the full-size tidbit fields, so the two
     * lists can differ in length when some sizes are missing.
     */
    public ArrayList<String> getTidbitPics() {
        ArrayList<String> list=new ArrayList<>();
        addToPics(list,lesson_tidbit_pic_url_1);
        addToPics(list,lesson_tidbit_pic_url_2);
        addToPics(list,lesson_tidbit_pic_url_3);
        addToPics(list,lesson_tidbit_pic_url_4);
        addToPics(list,lesson_tidbit_pic_url_5);
        addToPics(list,lesson_tidbit_pic_url_6);
        addToPics(list,lesson_tidbit_pic_url_7);
        addToPics(list,lesson_tidbit_pic_url_8);
        addToPics(list,lesson_tidbit_pic_url_9);
        addToPics(list,lesson_tidbit_pic_url_10);
        return list;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both are skipped.
     */
    private static void addToPics(List<String> list, String picUrl) {
        if (!TextUtils.isEmpty(picUrl)) {
            list.add(picUrl);
        }
    }

    public boolean hasNew() {
        return hasNew == 1;
    }

    /**
     * Reads the private isNew field; isNew() delegates here.
     */
    public boolean isBNew() {
        return isNew == 1;
    }

    public boolean isUserHas() {
        return user_has == 1;
    }

    /**
     * Created less than seven days ago (lesson_create_at is in seconds).
     */
    public boolean isCreateAtIn7Day() {
        // The window is 7*24*60*60 = 604800 seconds. A lesson created exactly 604800 s ago gives
        // false, and a create time in the future gives a negative difference and so gives true.
        return System.currentTimeMillis() / 1000 - lesson_create_at < 7 * 24 * 60 * 60;
    }

    public boolean isNew() {
        return isBNew();
    }

    /**
     * A paid lesson, which SVIP members get as part of their membership.
     */
    public boolean isForVip() {
        // The plain negation of isFree, so a null or zero sale price makes this false.
        return !isFree();
    }

    /**
     * True unless some action has asanas_id 0, so an empty lessonAcs list gives true.
     */
    public boolean isAllHasAsanas() {
        for (AppLessonAction lessonAction : lessonAcs) {
            if (lessonAction.asanas_id == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as one action has a nonzero asanas_id; an empty list gives false.
     */
    public boolean hasVideo() {
        for (AppLessonAction lessonAction : lessonAcs) {
            if (lessonAction.asanas_id != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list holding only the actions with a nonzero asanas_id, in their original
     * order; lessonAcs itself is not changed.
     */
    public List<AppLessonAction> getVideoActions() {
        ArrayList<AppLessonAction> lessonAcList = new ArrayList<>();
        for (AppLessonAction lessonAction : lessonAcs) {
            if (lessonAction.asanas_id != 0) {
                lessonAcList.add(lessonAction);
            }
        }
        return lessonAcList;
    }

    /**
     * Builds a fresh CoachBean from the flat coach_* fields of this lesson. coach_icon_url goes
     * into u_icon_url; coach_user_id, coach_fullname's bighead picture, history and other coach
     * fields are not copied.
     */
    public CoachBean getCoachBean() {
        CoachBean coachBean = new CoachBean();
        coachBean.id=coach_id;
        coachBean.u_icon_url=coach_icon_url;
        coachBean.coach_dailylife_pic_url_first = coach_dailylife_pic_url_first;
        coachBean.coach_fullname=coach_fullname;
        coachBean.coach_share_intro = coach_share_intro;
        coachBean.coach_share_intro_weibo = coach_share_intro_weibo;
        coachBean.coach_share_thumb_url = coach_share_thumb_url;
        coachBean.coach_share_title = coach_share_title;
        coachBean.coach_specialty=coach_specialty;
        return coachBean;
    }

    /**
     * Picks the URL template by lesson_category, formats it with the lesson id, and then copies
     * the share text and pictures. For categories other than 0, 2, 3 and 4, url is never assigned
     * here.
     */
    public ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        switch (lesson_category) {
            case 0:
                shareBean.url = String.format(UrlConstants.lessonShareUrl, id);
                break;
            case 2:
                shareBean.url = String.format(UrlConstants.lessonCategoryTwoShareUrl, id);
                break;
            case 3:
                // Categories 3 and 4 share a link to the parent when there is one. For example,
                // parent_id 0 with id 42 formats "42", while parent_id 7 formats "7".
                shareBean.url = String.format(UrlConstants.mobileLessonPlanUrl, String.valueOf(parent_id == 0 ? id : parent_id));
                break;
            case 4:
                shareBean.url = String.format(UrlConstants.mobileLessonPlanUrl, String.valueOf(parent_id == 0 ? id : parent_id));
                break;
        }
        shareBean.title = lesson_share_title;
        shareBean.content = lesson_share_intro;
        shareBean.imageUrl = lesson_share_thumb_url;
        shareBean.picUrl =lesson_punchclock_default_pic_url_new;
        shareBean.weiboContent = lesson_share_intro_weibo;
        return shareBean;
    }

    /**
     * total is an int, so += casts after each addition and drops the fraction every step. For 10.6
     * and 10.6, total becomes (int)10.6 = 10, then (int)(10+10.6) = 20, not 21.
     */
    public int getBlessonsTotalTime() {
        int total = 0;
        for (AppLesson lesson : blessons) {
            total += lesson.lesson_time_amount;
        }
        return total;
    }

    /**
     * The category doubles as the multi-item view type, so adapters key their layouts on the
     * CATEGORY_ values.
     */
    @Override
    public int getItemType() {
        return lesson_category;
    }

    /**
     * 是否免费
     */
    public boolean isFree() {
        // compareTo ignores scale, so 0.00 counts as free even though BigDecimal.ZERO.equals(0.00)
        // would be false.
        return lesson_sale_price == null || BigDecimal.ZERO.compareTo(lesson_sale_price) == 0;
    }

    //计算每日修习时间(分钟)
    public int getPlanDurationPerDay() {
        if (blessons == null) {
            return 0;
        }
        double total = 0;
        for (AppLesson lesson : blessons) {
            total += lesson.lesson_time_amount;
        }
        // This is the average duration per child lesson, truncated. For example, 20, 25 and 30.5
        // sum to 75.5, and 75.5 / 3 ≈ 25.17 becomes 25.
        return (int) (total / blessons.size());
    }

    //综合课程
    public int getComprehensiveATimeMinites() {
        if (blessons == null) {
            return 0;
        }
        double total = 0;
        for (AppLesson lesson : blessons) {
            total += lesson.lesson_time_amount;
        }
        // Sums in double, then divides by 60 and truncates. For example, a sum of 150 gives 2.
        return (int) (total / 60);
    }

    //值有可能是就是数字，也有可能是综合课时的日修课的期数
    public String getBLessonSize() {
        if (blessons == null) {
            return "0";
        }
        return String.valueOf(blessons.size());
    }

    /**
     * True only when both the normal and the high filename are non-empty.
     */
    public boolean has2TypeVideo() {
        return !TextUtils.isEmpty(lesson_vedio_filename) && !TextUtils.isEmpty(lesson_vedio_high_filename);
    }

    /**
     * Prefers the normal filename and otherwise returns the high one, even if that one is null or
     * empty.
     */
    public String getExistVideoFileName() {
        if (!TextUtils.isEmpty(lesson_vedio_filename)) {
            return lesson_vedio_filename;
        }
        return lesson_vedio_high_filename;
    }

    /**
     * Tests only the argument, never this lesson's fields. Only "LD", "FD" and "SD" match, so "HD"
     * gives false.
     */
    public boolean isAnyVideoFileNameEqual(String fileName) {
        return fileName.equals("LD") || fileName.equals("FD") || fileName.equals("SD");
    }

    public int process;
    public long order_paid_at;
    public int user_has;
    public long ver;
    /**
     * Starts at 0 for every new instance.
     */
    public int state = 0;//下载的状态

    public long lesson_participate_amount;
    public List<AppLessonSubtitle> subtitles;
    public int lesson_level;
    public String lesson_practice_cycle;

    public long u_lesson_training_plan_start_at;
    /**
     * -1:默认值，非plan
     * >0:正常
     * =0:完成
     */
    public int planDayOfTheMonth;
    public String planDayOfTheWeek;
    public long planTimeInMillis;//+-1代表一天
    public long lesson_update_at;
    public long lesson_create_at;
    public String lesson_famous_teacher_desc;
    public String lesson_detail_list_pic_url;
    public int planPositionInBLessonList = 0;//如果不为0说明它是已修习的Lesson
    public boolean planCanPlay = false;//是否可上课

    public List<AppLesson> recommended;

    public String tag_aimat_ids;
    public String tag_effect_ids;

    public String lesson_vedio_filename;
    public int lesson_vedio_totalsize;
    public String lesson_stream_media_filename;//wowza流媒体文件名(高清)
    public String lesson_stream_media_low_filename;//wowza流媒体文件名(低质量)


    //(高清)
    public String lesson_vedio_high_filename;
    public int lesson_vedio_high_totalsize;
    public String lesson_stream_media_high_filename;
    public String lesson_stream_media_high_1080p_filename;//wowza流媒体文件名(超高清)
    //(低质量)
    public String lesson_vedio_low_filename;
    public int lesson_vedio_low_totalsize;


    public String lesson_vedio_high_1080p_filename;//超高清
    public int lesson_vedio_high_1080p_totalsize;

    public String lesson_audio_filename;
    public int lesson_audio_totalsize;


    public String lesson_tv_pic_url;

    public String lesson_sale_second_intro;//特殊销售第二副标题

    public int record_address_state;//0未拍过；1-4拍过，有确认的图片地址

    private int isNew;
    public BigDecimal lesson_price; //课程价格，不存在时为null
    /**
     * Drives isFree and, through it, isForVip.
     */
    public BigDecimal lesson_sale_price;
    public int lesson_pc_vedio_totalsize;
    public String lesson_pc_stream_media_filename;

    public String lesson_punchclock_default_pic_url_new;

    public String lesson_share_audio_url;
    public String lesson_share_vedio_url;

    public int lesson_cls_amount; //课程节数 精进
    /**
     * Summed over blessons by getBlessonsTotalTime, getPlanDurationPerDay and
     * getComprehensiveATimeMinites.
     */
    public double lesson_time_amount;//课程时长分钟

    public String lesson_sale_svip_encouragement_second_intro;//特殊课程第二副标题
    public String lesson_tidbit_pic_url_1;
    public String lesson_tidbit_pic_url_2;
    public String lesson_tidbit_pic_url_3;
    public String lesson_tidbit_pic_url_4;
    public String lesson_tidbit_pic_url_5;
    public String lesson_tidbit_pic_url_6;
    public String lesson_tidbit_pic_url_7;
    public String lesson_tidbit_pic_url_8;
    public String lesson_tidbit_pic_url_9;// 精进
    public String lesson_tidbit_pic_url_10;//精进
    public int lesson_need_background_music;//是否需要背景音
    public String lesson_list_square_pic_url;//课程列表页面图
    public String lesson_home_list_pic_url;// 课程首页图


    public String lesson_zip_url;//定制课的资料包
    public String lesson_tidbit_pic_url_1_small;
    public String lesson_tidbit_pic_url_2_small;
    public String lesson_tidbit_pic_url_3_small;
    public String lesson_tidbit_pic_url_4_small;
    public String lesson_tidbit_pic_url_5_small;
    public String lesson_tidbit_pic_url_6_small;
    public String lesson_tidbit_pic_url_7_small;
    public String lesson_tidbit_pic_url_8_small;
    public String lesson_tidbit_pic_url_9_small;
    public String lesson_tidbit_pic_url_10_small;

    public long lessonb_max_create_at;

    public long u_lesson_completed_amount;//已经完成
    public long u_lesson_lastcompleted_at;
    public int u_lesson_ac_practised_amount;
    public int u_lesson_paid;
    public int lesson_action_amount;
    public int lesson_breath_amount;

    public int restExpDays;//体验课剩余几天 (天）

    public long u_lesson_experience_expire_at;

    public int practiceTime;//冥想不足的分钟数


    /**
     * transient, so Java serialization skips this field and it comes back null after
     * deserialization.
     */
    public transient DownloadFileInfo lessonDownloadInfo;

    @Override
    public DownloadFileInfo getDownloadFileInfo() {
        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setOriginId(id).setType(lesson_category).setTitle(lesson_name).setPicUrl(lesson_big_url).setAid(parent_id);
        switch (lesson_category) {
            case CATEGORY_BASIC:
                // FD fills the 360 slot, LD the 540 slot, SD the 720 slot and HD the 1080 slot.
                // getVideoIndex returns -1 when videoVO or its list is null, so the size lookup
                // runs only after a match. Each present definition calls getVideoIndex twice,
                // scanning the list twice.
                if (getVideoIndex("FD") != -1) {
                    fileInfo.setVideoFileName360("FD");
                    fileInfo.setVideoFileSize360(videoVO.playInfoList.get(getVideoIndex("FD")).size);
                }
                if (getVideoIndex("LD") != -1) {
                    fileInfo.setVideoFileName540("LD");
                    fileInfo.setVideoFileSize540(videoVO.playInfoList.get(getVideoIndex("LD")).size);
                }
                if (getVideoIndex("SD") != -1) {
                    fileInfo.setVideoFileName720("SD");
                    fileInfo.setVideoFileSize720(videoVO.playInfoList.get(getVideoIndex("SD")).size);
                }
                if (getVideoIndex("HD") != -1) {
                    fileInfo.setVideoFileName1080("HD");
                    fileInfo.setVideoFileSize1080(videoVO.playInfoList.get(getVideoIndex("HD")).size);
                }
                // The video id is set only when videoBase exists, independent of whether any
                // definition matched.
                if (videoVO != null && videoVO.videoBase != null) {
                    fileInfo.setVideoId(videoVO.videoBase.videoId);
                }
                fileInfo.setCanPlay(true);
                break;
            case CATEGORY_MEDITATION:

                // Meditation lessons are downloaded as audio and are always marked playable.
                fileInfo.setFileName(lesson_audio_filename).setSize(lesson_audio_totalsize)
                        .setCanPlay(true);
                break;
            case CATEGORY_COMPREHENSIVE:
                if (getVideoIndex("FD") != -1) {
                    fileInfo.setVideoFileName360("FD");
                    fileInfo.setVideoFileSize360(videoVO.playInfoList.get(getVideoIndex("FD")).size);
                }
                if (getVideoIndex("LD") != -1) {
                    fileInfo.setVideoFileName540("LD");
                    fileInfo.setVideoFileSize540(videoVO.playInfoList.get(getVideoIndex("LD")).size);
                }
                if (getVideoIndex("SD") != -1) {
                    fileInfo.setVideoFileName720("SD");
                    fileInfo.setVideoFileSize720(videoVO.playInfoList.get(getVideoIndex("SD")).size);
                }
                if (getVideoIndex("HD") != -1) {
                    fileInfo.setVideoFileName1080("HD");
                    fileInfo.setVideoFileSize1080(videoVO.playInfoList.get(getVideoIndex("HD")).size);
                }
                if (videoVO != null && videoVO.videoBase != null) {
                    fileInfo.setVideoId(videoVO.videoBase.videoId);
                }
                fileInfo.setCanPlay(true);
                break;
            case CATEGORY_PLAN:
                // Plan lessons replace the picture with the medium one set at the start.
                fileInfo.setPicUrl(lesson_medium_url);
                if (getVideoIndex("FD") != -1) {
                    fileInfo.setVideoFileName360("FD");
                    fileInfo.setVideoFileSize360(videoVO.playInfoList.get(getVideoIndex("FD")).size);
                }
                if (getVideoIndex("LD") != -1) {
                    fileInfo.setVideoFileName540("LD");
                    fileInfo.setVideoFileSize540(videoVO.playInfoList.get(getVideoIndex("LD")).size);
                }
                if (getVideoIndex("SD") != -1) {
                    fileInfo.setVideoFileName720("SD");
                    fileInfo.setVideoFileSize720(videoVO.playInfoList.get(getVideoIndex("SD")).size);
                }
                if (getVideoIndex("HD") != -1) {
                    fileInfo.setVideoFileName1080("HD");
                    fileInfo.setVideoFileSize1080(videoVO.playInfoList.get(getVideoIndex("HD")).size);
                }
                if (videoVO != null && videoVO.videoBase != null) {
                    fileInfo.setVideoId(videoVO.videoBase.videoId);
                }
                // Unlike the other video categories, playability comes from planCanPlay, which
                // defaults to false.
                fileInfo.setCanPlay(planCanPlay);
                break;
            case CATEGORY_LECTURE:
                fileInfo.setFileName(lesson_audio_filename).setSize(lesson_audio_totalsize).setCanPlay(true);
                break;
            // Any other category, such as CATEGORY_CUSTOMIZED or CATEGORY_DAILY_LESSON, returns
            // only the base fields.
            default:
                break;
        }
        return fileInfo;
    }


    /**
     * Adds one AppVideo per definition found, in the order FD, LD, SD, HD with quality types 1 to
     * 4. The definition code is used as both the video and stream filename. If no definition
     * matches, the list is empty.
     */
    public List<AppVideo> getVideos() {
        List<AppVideo> list = new ArrayList<>();
        if (getVideoIndex("FD")!=-1) {
            AppVideo lv = new AppVideo();
            lv.setQualityName("FD").setQualityType(1).setVedio_filename("FD")
                    .setStream_media_filename("FD").setTotalsize(videoVO.playInfoList.get(getVideoIndex("FD")).size);
            list.add(lv);
        }
        if (getVideoIndex("LD")!=-1) {
            AppVideo lv = new AppVideo();
            lv.setQualityName("LD").setQualityType(2).setVedio_filename("LD")
                    .setStream_media_filename("LD").setTotalsize(videoVO.playInfoList.get(getVideoIndex("LD")).size);
            list.add(lv);
        }
        if (getVideoIndex("SD")!=-1) {
            AppVideo hv = new AppVideo();
            hv.setQualityName("SD").setQualityType(3).setVedio_filename("SD")
                    .setStream_media_filename("SD").setTotalsize(videoVO.playInfoList.get(getVideoIndex("SD")).size);
            list.add(hv);
        }
        if (getVideoIndex("HD")!=-1) {
            AppVideo hv = new AppVideo();
            hv.setQualityName("HD").setQualityType(4).setVedio_filename("HD")
                    .setStream_media_filename("HD").setTotalsize(videoVO.playInfoList.get(getVideoIndex("HD")).size);
            list.add(hv);
        }
        return list;
    }

    /**
     * Linear scan that returns the index of the first entry whose definition equals the code. A
     * null videoVO, a null list or no match gives -1; equals is called on the argument, so a null
     * definition in an entry simply does not match.
     */
    private int getVideoIndex(String HD) {
        if(videoVO==null||videoVO.playInfoList==null){
            return -1;
        }
        for (int i = 0; i < videoVO.playInfoList.size(); i++) {
            if (HD.equals(videoVO.playInfoList.get(i).definition)) {
                return i;
            }
        }
        return -1;
    }
}
