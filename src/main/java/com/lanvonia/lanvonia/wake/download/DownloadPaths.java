/*
 * Maps download records and lesson, asana and audio entities to files under one app-private base
 * directory, and creates, sizes and clears that tree. Category files live at
 * base/resource/<category>/<aid>/<originId>/<filename>, except asana files, which leave out the
 * aid level. getDownloadFile and getDownloadDir choose the category from an int type. The nested
 * classes wrap those two methods for particular entity types and add existence checks and folder
 * deletion. initDirs creates the top-level folders up front.
 */
package com.lanvonia.lanvonia.wake.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.bean.lesson.AppVideo;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.StorageUtils;

import java.io.File;
import java.util.List;

public class DownloadPaths {

  private static final String RESOURCE_DIR = "resource";
  private static final String COMMON_LESSON_DIR = "common_lesson";
  private static final String NEW_COMMON_LESSON_DIR = "new_common_lesson";
  private static final String MEDITATION_LESSON_DIR = "meditation_lesson";
  private static final String COMPREHENSIVE_LESSON_DIR = "comprehensive_lesson";
  private static final String TRAINING_PLAN_DIR = "trainingplan";
  private static final String LECTURE_LESSON_DIR = "lecture_lesson";
  private static final String ASANA_DIR = "asana";
  private static final String IMAGES_DIR = "images";
  private static final String VIDEOS_DIR = "videos";
  private static final String APK_DIR = "apk";
  private static final String TEST_VIDEO_DIR = "test_video";
  private static final String MEDITATION_BGM_DIR = "meditation_bgm";

  /**
   * Creates the resource tree plus the images, videos, test-video and apk folders.
   * createOrExistsDir leaves folders that already exist alone.
   */
  public static void initDirs() {
    createResourceDirs();

    createImagesDir();

    createVideosDir();

    createTestVideoDir();

    FileUtils.createOrExistsDir(getApkDir());
  }

  private static void createImagesDir() {
    FileUtils.createOrExistsDir(getImagesDir());
  }

  private static void createVideosDir() {
    FileUtils.createOrExistsDir(getVideosDir());
  }

  private static void createTestVideoDir() {
    FileUtils.createOrExistsDir(getTestVideoDir());
  }

  public static void createResourceDirs() {
    String[] dirs = {
        NEW_COMMON_LESSON_DIR,
        MEDITATION_LESSON_DIR,
        COMPREHENSIVE_LESSON_DIR,
        TRAINING_PLAN_DIR,
        ASANA_DIR,
        LECTURE_LESSON_DIR,
        MEDITATION_BGM_DIR
    };

    // The parent is created before the loop so each child folder has somewhere to go.
    File resourceDir = getResourceDir();
    FileUtils.createOrExistsDir(resourceDir);
    for (String dir : dirs) {
      FileUtils.createOrExistsDir(resolveFile(resourceDir, dir));
    }
  }

  public static File getBaseDir() {
    Context app = Utils.getApp();
    // Uses the external app files dir when StorageUtils reports it available and the internal
    // files dir otherwise. This is evaluated on every call, so later paths follow any change in
    // storage availability.
    return StorageUtils.isExternalStorageAvailable() ? app.getExternalFilesDir(null) : app.getFilesDir();
  }

  public static File getImageFile(String filename) {
    return resolveFile(getImagesDir(), filename);
  }

  public static File getVideoFile(String filename) {
    return resolveFile(getVideosDir(), filename);
  }

  public static File getTestVideoFile(String filename) {
    return resolveFile(getTestVideoDir(), filename);
  }

  @NonNull
  public static File getApkDir() {
    return resolveFile(getBaseDir(), APK_DIR);
  }

  @NonNull
  private static File getImagesDir() {
    return resolveFile(getBaseDir(), IMAGES_DIR);
  }

  @NonNull
  private static File getVideosDir() {
    return resolveFile(getBaseDir(), VIDEOS_DIR);
  }

  @NonNull
  private static File getTestVideoDir() {
    return resolveFile(getBaseDir(), TEST_VIDEO_DIR);
  }

  @NonNull
  private static File getResourceDir() {
    return resolveFile(getBaseDir(), RESOURCE_DIR);
  }

  private static File getLessonDir(String dirName) {
    // Example: getLessonDir("asana") gives base/resource/asana.
    return resolveFile(getBaseDir(), RESOURCE_DIR, dirName);
  }

  public static File getCommonLessonDir() {
    return getLessonDir(COMMON_LESSON_DIR);
  }

  public static File getNewCommonLessonDir() {
    return getLessonDir(NEW_COMMON_LESSON_DIR);
  }

  public static File getMeditationLessonDir() {
    return getLessonDir(MEDITATION_LESSON_DIR);
  }

  public static File getMeditationBgmDir() {
    return getLessonDir(MEDITATION_BGM_DIR);
  }

  public static File getLectureLessonDir() {
    return getLessonDir(LECTURE_LESSON_DIR);
  }

  public static File getComprehensiveLessonDir() {
    return getLessonDir(COMPREHENSIVE_LESSON_DIR);
  }

  public static File getTrainingPlanDir() {
    return getLessonDir(TRAINING_PLAN_DIR);
  }

  public static File getAsanaDir() {
    return getLessonDir(ASANA_DIR);
  }


  /**
   * Appends each child in order, and a null parent makes the first child a relative path. Example:
   * resolveFile(null, "a", "b") gives a/b. With no children, the parent is returned as given,
   * possibly null.
   */
  public static File resolveFile(File parent, String... childs) {
    File file = parent;
    for (String child : childs) {
      file = file == null ? new File(child) : new File(file, child);
    }
    return file;
  }

  public static String getDownloadPath(DownloadFileInfo info) {
    // Returns an empty string, not null, when the file name is empty or the type has no mapped
    // folder; callers test the result with TextUtils.isEmpty.
    if (TextUtils.isEmpty(info.getFileName())) return "";

    File file = getDownloadFile(info.getType(), info.getAid(), info.getOriginId(), info.getFileName());
    if (file == null) return "";

    return file.getAbsolutePath();
  }

  public static String getResourceSize() {
    String[] resourceDir = {
        MEDITATION_LESSON_DIR,
        COMPREHENSIVE_LESSON_DIR,
        TRAINING_PLAN_DIR,
        ASANA_DIR
    };

    // Only these four category folders are summed; the new-common, lecture and bgm folders are not
    // counted.
    long length = 0;
    for (String dir : resourceDir) {
      File file = resolveFile(getResourceDir(), dir);
      length += FileUtils2.getFileSize(file);

    }
    return FileUtils2.formatSize(length);
  }

  public static void clearResources() {
    // Deletes everything under resource, then rebuilds the empty category folders so later paths
    // have their parents.
    FileUtils2.getInstance().clearDir(getResourceDir());
    createResourceDirs();
  }

  /**
   * Builds <categoryDir>/<aid>/<originId>/<filename>. Example: type 2, aid 12, originId 345 and
   * "a.mp3" give base/resource/meditation_lesson/12/345/a.mp3. Type 100001 ignores aid and gives
   * base/resource/asana/345/a.mp3. Any type not listed returns null.
   */
  @Nullable
  public static File getDownloadFile(int type, long aid, long originId, String filename) {
    String p1 = String.valueOf(aid);
    String p2 = String.valueOf(originId);
    File result = null;
    switch (type) {
      case 0:
        // 常规课, 存储目录结构和套课一样
        result = resolveFile(getNewCommonLessonDir(), p1, p2, filename);
        break;
      case 2:
        // 冥想音频
        result = resolveFile(getMeditationLessonDir(), p1, p2, filename);
        break;
      case 3:
        result = resolveFile(getComprehensiveLessonDir(), p1, p2, filename);
        break;
      case 4:
        // 训练计划
        result = resolveFile(getTrainingPlanDir(), p1, p2, filename);
        break;
      case 5:
        result = resolveFile(getLectureLessonDir(), p1, p2, filename);
        break;
      case 100001:
        // 体式
        result = resolveFile(getAsanaDir(), p2, filename);
        break;
    }
    return result;
  }

  /**
   * 所有存放在很多课头文件_子课头文件目录下的课程
   */
  @Nullable
  public static File getDownloadDir(int type, long aid, long originId) {
    // Same layout as getDownloadFile without the file name, so deleting this folder removes every
    // file of that item. Types not listed return null.
    String p1 = String.valueOf(aid);
    String p2 = String.valueOf(originId);

    File result = null;
    switch (type) {
      case 0:
        // 常规课文件存放目录和套课一致
        result = resolveFile(getNewCommonLessonDir(), p1, p2);
        break;
      case 2:
        result = resolveFile(getMeditationLessonDir(), p1, p2);
        break;
      case 3:
        result = resolveFile(getComprehensiveLessonDir(), p1, p2);
        break;
      case 4:
        result = resolveFile(getTrainingPlanDir(), p1, p2);
        break;
      case 5:
        result = resolveFile(getLectureLessonDir(), p1, p2);
        break;
      case 100001:
        // 瑜伽体式视频例外, 存放在以asanas_id为命名的目录下
        result = resolveFile(getAsanaDir(), p2);
        break;
    }
    return result;
  }


  /**
   * 课程
   */
  public static class LessonFiles {

    public static boolean isDownloaded(AppLesson lesson) {
      // True when any one of the lesson's videos exists on disk.
      return findLessonVideo(lesson) != null;
    }

    public static void deleteLesson(AppLesson lesson) {
      // Category 4 maps to the training-plan folder and every other category to the comprehensive
      // folder; the <parent_id>/<id> folder beneath it is then deleted.
      FileUtils.deleteDir(DownloadPaths.resolveFile(
              lesson.lesson_category == 4 ? getTrainingPlanDir() : getComprehensiveLessonDir(),
              String.valueOf(lesson.parent_id),
              String.valueOf(lesson.id)
          )
      );
    }

    @Nullable
    public static File findLessonVideo(AppLesson lesson) {
      // Videos are checked in list order and the first existing file wins. An unmapped
      // lesson_category gives null paths, so nothing is found.
      for (AppVideo video : lesson.getVideos()) {
        File file = getDownloadFile(
            lesson.lesson_category,
            lesson.parent_id,
            lesson.id,
            video.getVedio_filename()
        );

        if (file != null && file.exists()) {
          return file;
        }
      }
      return null;
    }

    public static int getLessonQuality(AppLesson lesson) {

      final List<AppVideo> videos = lesson.getVideos();
      File file = LessonFiles.findLessonVideo(lesson);

      // Returns 0 when no video file exists or when no video's file name matches the found file.
      if(file == null) return 0;

      for (AppVideo video : videos) {
        // 找到视频的清晰度
        if (video.getVedio_filename().equals(file.getName())) {
          return video.getQualityType();
        }
      }
      return 0;
    }

  }

  public static class NewCommonLessonFiles {

    public static boolean isNewCommonLessonDownloaded(AppLesson lesson) {
      return findNewCommonLessonVideo(lesson) != null;
    }


    public static void deleteNewCommonLesson(AppLesson lesson) {
      FileUtils.deleteDir(getNewCommonLessonDir(lesson));
    }

    public static File getNewCommonLessonDir(AppLesson lesson) {
      // This is the same <parent_id>/<id> folder that getDownloadDir builds for type 0.
      return resolveFile(
          DownloadPaths.getNewCommonLessonDir(),
          String.valueOf(lesson.parent_id),
          String.valueOf(lesson.id));
    }

    @Nullable
    public static File findNewCommonLessonVideo(AppLesson lesson) {
      // Paths follow lesson.lesson_category, so the file is looked for under the new-common folder
      // only for category 0.
      for (AppVideo video : lesson.getVideos()) {
        File file = getDownloadFile(
            lesson.lesson_category,
            lesson.parent_id,
            lesson.id,
            video.getVedio_filename()
        );

        if (file != null && file.exists()) {
          return file;
        }
      }
      return null;
    }
  }

  public static class LectureFiles {

    public static boolean isLectureDownloaded(AppLesson lesson) {
      // Type 5 is always mapped and resolveFile returns a File whenever children are given, so
      // getLectureFile does not return null here.
      return getLectureFile(lesson).exists();
    }

    public static File getLectureFile(AppLesson lesson) {
      return getDownloadFile(
          5,
          lesson.parent_id,
          lesson.id,
          lesson.lesson_audio_filename
      );
    }

    public static void deleteLecture(AppLesson lesson) {
      // Deletes the whole <parent_id>/<id> folder that holds the audio file, not just the file.
      FileUtils.deleteDir(getLectureFile(lesson).getParentFile());
    }

  }

  public static class AsanaFiles {

    public static boolean isAsanaDownloaded(AsanasEntity asanasEntity) {
      return getAsanaFile(asanasEntity).exists();
    }

    public static void deleteAsana(long id) {
      // Matches the asana layout, base/resource/asana/<id>.
      FileUtils.deleteDir(resolveFile(getAsanaDir(), String.valueOf(id)));
    }

    public static File getActionFile(AppLessonAction action) {
      // Aid 0 is passed because type 100001 paths leave out the aid level.
      return getDownloadFile(
          100001,
          0L,
          action.asanas_id,
          action.asanas_vedio_filename
      );
    }

    public static File getAsanaFile(AsanasEntity entity) {
      return getDownloadFile(
          100001,
          0L,
          entity.id,
          entity.asanas_vedio_filename
      );
    }

  }

  public static class AudioFiles {

    public static boolean isAudioDownloaded(AppLesson lesson) {
      return getAudioFile(lesson).exists();
    }

    public static File getAudioFile(AppLesson lesson) {
      return DownloadPaths.getDownloadFile(
          2,
          lesson.parent_id,
          lesson.id,
          lesson.lesson_audio_filename
      );
    }


    public static void deleteAudio(AppLesson lesson) {
      // Deletes the parent <parent_id>/<id> folder of the meditation audio file.
      FileUtils.deleteDir(getAudioFile(lesson).getParentFile());
    }


    public static boolean isBgmDownloaded(String fileName) {
      // Background-music files sit directly in meditation_bgm, looked up only by file name.
      return resolveFile(getMeditationBgmDir(), fileName).exists();
    }

    public static File getBgmFile(String fileName) {
      return resolveFile(getMeditationBgmDir(), fileName);
    }

  }

}
