/*
 * Moves lesson and asana media from the legacy download folders to their new locations, records in
 * the downloaded cache whatever is then on disk, and reports progress to the splash screen.
 * syncLessons does the work on the background thread. It loads five bundled JSON assets in turn
 * and walks each group, moving every child lesson first and then checking whether to cache it.
 * Afterwards it clears DownloadFileManager and deletes the legacy folders. Progress climbs in
 * 15-point sections to 90 and ends at 100, and onPostExecute hands control back to the activity
 * through a weak reference.
 */
package com.lanvonia.lanvonia.upgrade;

import android.os.AsyncTask;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.upgrade.entity.LessonData;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.user.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;

public class LessonSyncTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Width of one progress section. The five asset groups plus the DownloadFileManager clear give
     * 6 × 15 = 90, and the last step jumps to 100.
     */
    public static final int PROGRESS_PER_SECTION = 15;

    // 旧的文件夹
    private static final String VIDEO_DIR = "video";
    private static final String ASANAS_VIDEO_DIR = "asanas_video";
    private static final String COMPREHENSIVE_VIDEO_DIR = "comprehensive_video";
    private static final String MEDITATION_VIDEO_DIR = "meditation_video";
    /**
     * All four legacy folder names. deleteOldFiles removes each one, and hasCachedVideos reports
     * whether any of them still exists.
     */
    private static String[] VIDEO_DIRS = new String[]{VIDEO_DIR, COMPREHENSIVE_VIDEO_DIR, MEDITATION_VIDEO_DIR, ASANAS_VIDEO_DIR};

    /**
     * Held weakly so the running task does not keep a finished splash activity alive. The
     * callbacks do nothing once it has been collected.
     */
    private WeakReference<SplashActivity> activityRef;

    public LessonSyncTask(SplashActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Routes a child lesson to the mover for its category. Category 0 moves a whole folder, and 2,
     * 3 and 4 move single files. Any other category moves nothing, but the caller still checks it
     * for caching.
     */
    private void dispatchLesson(AppLesson parentLesson, AppLesson lesson) {
        switch (lesson.lesson_category) {
            case 0:
                moveVideoLesson(parentLesson, lesson);
                break;
            case 2:
                moveMeditationLesson(parentLesson, lesson);
                break;
            case 3:
                moveComprehensiveLesson(parentLesson, lesson);
                break;
            case 4:
                moveComprehensiveHighLesson(parentLesson, lesson);
                break;
        }
    }

    /**
     * The assets hold a bare JSON value, so it is wrapped under jsonKey before parsing. For
     * example, key asanas turns [..] into {"asanas":[..]}, which fills the matching LessonData
     * field. A JsonSyntaxException gives null, and the caller then skips that group.
     */
    private LessonData loadLessonData(String assetFileName, String jsonKey) {
        LessonData lessonData = null;
        try {
            String data = readAsset(assetFileName);
            data = String.format("{\"%s\":%s}", jsonKey, data);
            lessonData = GsonHolder.GSON.fromJson(data, LessonData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return lessonData;
    }

    public void syncLessons() {

        LessonData lessonData = null;
        Logger.d("开始基础");
        lessonData = loadLessonData("commonLessons", "common_lessons");
        if (lessonData != null && lessonData.common_lessons != null) {
            // Each group fills its own 15 points from its section start. The publishProgress that
            // follows sets the section end even if the group was empty or could not be parsed.
            syncLessonGroup(lessonData.common_lessons, 0 * PROGRESS_PER_SECTION);
        }
        publishProgress(1 * PROGRESS_PER_SECTION);

        Logger.d("开始冥想");
        lessonData = loadLessonData("meditationLessons", "meditation_lessons");
        if (lessonData != null && lessonData.meditation_lessons != null) {
            syncLessonGroup(lessonData.meditation_lessons, 1 * PROGRESS_PER_SECTION);
        }
        publishProgress(2 * PROGRESS_PER_SECTION);

        Logger.d("开始名师");
        lessonData = loadLessonData("comprehensive2Lessons", "comprehensive2_lessons");
        if (lessonData != null && lessonData.comprehensive2_lessons != null) {
            syncLessonGroup(lessonData.comprehensive2_lessons, 2 * PROGRESS_PER_SECTION);
        }
        publishProgress(3 * PROGRESS_PER_SECTION);

        Logger.d("开始计划");
        lessonData = loadLessonData("trainingPlans", "trainingPlans");
        if (lessonData != null && lessonData.trainingPlans != null) {
            syncLessonGroup(lessonData.trainingPlans, 3 * PROGRESS_PER_SECTION);
        }
        publishProgress(4 * PROGRESS_PER_SECTION);

        Logger.d("开始体式库");
        lessonData = loadLessonData("asanas", "asanas");
        if (lessonData != null && lessonData.asanas != null) {
            syncAsanaGroup(lessonData.asanas, 4 * PROGRESS_PER_SECTION);
        }
        publishProgress(5 * PROGRESS_PER_SECTION);

        DownloadFileManager.clearAll();
        publishProgress(6 * PROGRESS_PER_SECTION);
        
        // Runs last, after every move, so anything still left in the legacy folders is removed
        // along with them.
        deleteOldFiles();
        publishProgress(100);
        
    }

    private void deleteOldFiles() {
        TaggedLog.debugDefault("删除旧文件夹");
        for (String VIDEO_DIR : VIDEO_DIRS) {
            File videoDir = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), VIDEO_DIR);
            TaggedLog.debugDefault("del dir :" + videoDir.getAbsolutePath());
            FileUtils.deleteDir(videoDir);
        }
    }

    /**
     * Returns true as soon as any one legacy folder exists under the download base directory. It
     * does not look at what the folder contains.
     */
    public static boolean hasCachedVideos() {
        boolean hasCache = false;
        for (String VIDEO_DIR : VIDEO_DIRS) {
            File videoDir = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), VIDEO_DIR);
            if (videoDir.exists()) {
                hasCache = true;
                break;
            }
        }
        return hasCache;
    }

    /**
     * Progress is spread across the child lessons of all parents together. For example, with 4
     * children and progressStart 15, the first child reports 15 + (int)(15 × 0.25) = 18 and the
     * last reports 30. Parents with a null or empty child list are skipped.
     */
    private void syncLessonGroup(List<AppLesson> lessons, int progressStart) {
        int lessonCount = countBlessons(lessons);
        if (lessonCount == 0) {
            return;
        }
        int index = 0;
        for (AppLesson lessonData : lessons) {
            List<AppLesson> list = lessonData.blessons;
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (AppLesson realLesson : list) {
                // Moving must come before caching, because cacheLessonDownload looks for the file
                // at its new location.
                dispatchLesson(lessonData, realLesson);
                cacheLessonDownload(lessonData, realLesson);
                index++;
                Integer progress = progressStart + (int) (PROGRESS_PER_SECTION * (1f * index / lessonCount));
                this.publishProgress(progress);
            }
        }
    }

    /**
     * Uses the same progress formula as syncLessonGroup, with one step per asana. The caller has
     * already checked that the list is not null.
     */
    private void syncAsanaGroup(List<AsanasEntity> asanas, int progressStart) {
        int asanaCount = asanas.size();
        if (asanaCount == 0) {
            return;
        }
        int index = 0;
        for (AsanasEntity asana : asanas) {
            moveAsanaVideo(asana);
            cacheAsanaInfo(asana);
            index++;
            Integer progress = progressStart + (int) (PROGRESS_PER_SECTION * (1f * index / asanaCount));
            this.publishProgress(progress);
        }
    }

    /**
     * Category 0 lessons sit in a folder named by lesson id under the legacy video folder. The
     * whole folder is moved to the new common lesson folder. If it is absent, the move is only
     * logged.
     */
    private void moveVideoLesson(AppLesson wlesson, AppLesson lesson) {
        // 基础课
        File oldLessonDir = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), VIDEO_DIR, String.valueOf(lesson.id));
        File newLessonDir = DownloadPaths.NewCommonLessonFiles.getNewCommonLessonDir(lesson);
        boolean sourceExists = oldLessonDir.exists();
        boolean moved = false;
        if (sourceExists) {
            moved = moveDirectory(oldLessonDir, newLessonDir);
        }
        logMove(lesson.parent_id, lesson.id, oldLessonDir, newLessonDir, sourceExists, moved);
    }

    private void moveComprehensiveLesson(AppLesson wlesson, AppLesson lesson) {
        File oldFile = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), COMPREHENSIVE_VIDEO_DIR, lesson.lesson_vedio_filename);
        File oldFileHigh = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), COMPREHENSIVE_VIDEO_DIR, lesson.lesson_vedio_high_filename);
        moveLessonFiles(oldFile, oldFileHigh, lesson);
    }

    private void moveMeditationLesson(AppLesson wlesson, AppLesson lesson) {
        // 冥想
        File oldFile = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), MEDITATION_VIDEO_DIR, lesson.lesson_audio_filename);
        File oldFileHigh = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), COMPREHENSIVE_VIDEO_DIR, lesson.lesson_audio_filename);
        moveLessonFiles(oldFile, oldFileHigh, lesson);
    }

    private void moveComprehensiveHighLesson(AppLesson wlesson, AppLesson lesson) {
        File oldFile = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), COMPREHENSIVE_VIDEO_DIR, lesson.lesson_vedio_filename);
        File oldFileHigh = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), COMPREHENSIVE_VIDEO_DIR, lesson.lesson_vedio_high_filename);
        moveLessonFiles(oldFile, oldFileHigh, lesson);
    }

    /**
     * Tries the standard file first and stops once it has been moved. The high-quality file is
     * tried only otherwise. Each destination keeps the source file name, inside the folder derived
     * from category, parent id and lesson id.
     */
    private void moveLessonFiles(File oldFile, File oldFileHigh, AppLesson lesson) {
        File dstFile = DownloadPaths.getDownloadFile(lesson.lesson_category, lesson.parent_id, lesson.id, oldFile.getName());
        boolean sourceExists = oldFile.exists();
        boolean moved = false;
        if (sourceExists) {
            moved = moveFile(oldFile, dstFile);
        }
        logMove(lesson.parent_id, lesson.id, oldFile, dstFile, sourceExists, moved);
        if (sourceExists && moved) {
            return;
        }

        // moved is always false when this point is reached, so a missing high file is logged as
        // not moved.
        boolean highFileExists = oldFileHigh.exists();
        dstFile = DownloadPaths.getDownloadFile(lesson.lesson_category, lesson.parent_id, lesson.id, oldFileHigh.getName());
        if (highFileExists) {
            moved = moveFile(oldFileHigh, dstFile);
        }
        logMove(lesson.parent_id, lesson.id, oldFileHigh, dstFile, highFileExists, moved);
    }

    private void moveAsanaVideo(AsanasEntity asana) {
        // 体式
        File oldFile = DownloadPaths.resolveFile(DownloadPaths.getBaseDir(), ASANAS_VIDEO_DIR, asana.asanas_vedio_filename);
        File newFile = DownloadPaths.AsanaFiles.getAsanaFile(asana);
        boolean sourceExists = oldFile.exists();
        boolean moved = false;
        if (sourceExists) {
            moved = moveFile(oldFile, newFile);
        }
        // Asanas have no parent, so 0 is logged in the parent id slot.
        logMove(0, asana.id, oldFile, newFile, sourceExists, moved);
    }

    /**
     * Registers the asana only if its file exists at the path computed from its download info,
     * which is where moveAsanaVideo put it.
     */
    private void cacheAsanaInfo(AsanasEntity asana) {
        DownloadFileInfo downloadInfo = asana.getDownloadFileInfo();
        String filePath = DownloadPaths.getDownloadPath(downloadInfo);
        File downloadFile = new File(filePath);
        boolean addCache = downloadFile.exists();
        if (addCache) {
            DownloadedCache.addDownload(downloadInfo);
        }
        TaggedLog.debugDefault(String.format("需要添加缓存:%s", addCache));
    }

    /**
     * Builds the lesson's download info, titled with the parent lesson's name, and adds it to
     * DownloadedCache only when the lesson is found on disk. Category 0 asks NewCommonLessonFiles.
     * Every other category checks the file at the info's download path.
     */
    public void cacheLessonDownload(AppLesson wlesson, AppLesson lesson) {
        DownloadFileInfo downloadInfo = lesson.getDownloadFileInfo();
        downloadInfo.setAname(wlesson.lesson_name);
        boolean addCache = false;
        switch (lesson.lesson_category) {
            case 0:
                addCache = DownloadPaths.NewCommonLessonFiles.isNewCommonLessonDownloaded(lesson);
                break;
            case 3:
            case 4:
                // For categories 3 and 4, the file name and size are swapped to match the chosen
                // quality: 1 is low, 2 standard, 3 high and 4 1080p. Any other value keeps the
                // defaults from getDownloadFileInfo.
                int quality = DownloadPaths.LessonFiles.getLessonQuality(lesson);
                switch (quality) {
                    case 1:
                        downloadInfo.setFileName(lesson.lesson_vedio_low_filename);
                        downloadInfo.setSize(lesson.lesson_vedio_low_totalsize);
                        break;
                    case 4:
                        downloadInfo.setFileName(lesson.lesson_vedio_high_1080p_filename);
                        downloadInfo.setSize(lesson.lesson_vedio_high_1080p_totalsize);
                        break;
                    case 3:
                        downloadInfo.setFileName(lesson.lesson_vedio_high_filename);
                        downloadInfo.setSize(lesson.lesson_vedio_high_totalsize);
                        break;
                    case 2:
                        downloadInfo.setFileName(lesson.lesson_vedio_filename);
                        downloadInfo.setSize(lesson.lesson_vedio_totalsize);
                        break;
                }
                // 选好清晰度后继续检查文件是否存在
            default:
                String filePath = DownloadPaths.getDownloadPath(downloadInfo);
                File downloadFile = new File(filePath);
                addCache = downloadFile.exists();
                break;
        }

        if (addCache) {
            DownloadedCache.addDownload(downloadInfo);
            TaggedLog.debugDefault(String.format("需要添加缓存:%s", lesson.id));
        }
    }

    private boolean moveDirectory(File src, File dst) {
        return FileUtils.moveDir(src, dst, LessonSyncTask::shouldNotStop);
    }


    private boolean moveFile(File src, File dst) {
        return FileUtils.moveFile(src, dst, LessonSyncTask::shouldNotCancel);
    }

    /**
     * Both callbacks passed to FileUtils return false on every call.
     */
    private static boolean shouldNotStop() {
        return false;
    }

    private static boolean shouldNotCancel() {
        return false;
    }

    private void logMove(long pid, long fid, File src, File dst, boolean sourceExists, boolean moveResult) {
        TaggedLog.debugDefault(String.format("开始移动：%s:%s:%s -> %s", pid, fid, src, dst));
        TaggedLog.debugDefault(String.format("源文件存在:%s, 移动结果：%s", sourceExists, moveResult));
    }

    /**
     * Reads a bundled asset as one string with the line breaks dropped. Any error is printed, and
     * an empty string is returned.
     */
    public String readAsset(String fileName) {
        String jsonString = "";
        try (InputStreamReader is = new InputStreamReader(Utils.getApp().getAssets().open(fileName));
             BufferedReader reader = new BufferedReader(is)) {
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            jsonString = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // After the sync, the thread waits 500 ms before finishing. An interrupt only cuts the
        // wait short, and the result is always true.
        this.syncLessons();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        SplashActivity activity = activityRef.get();
        if (activity != null) {
            // Runs on the main thread. Only the first value is used, since each publishProgress
            // call passes exactly one.
            activity.updateProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        SplashActivity activity = activityRef.get();
        if (activity != null) {
            // Called whatever happened during the sync, since the result is always true and is
            // never checked.
            activity.continueAfterUpgrade();
        }
    }

    /**
     * Counts children across all parents, treating a null child list as zero.
     */
    private int countBlessons(List<AppLesson> wlessons) {
        int count = 0;
        for (AppLesson wlesson : wlessons) {
            List<AppLesson> blessons = wlesson.blessons;
            if (blessons == null) {
                continue;
            }
            count += blessons.size();
        }
        return count;
    }

}
