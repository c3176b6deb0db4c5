/*
 * Lists endpoint URLs for asana downloads, lesson and training-plan videos, and meditation and
 * lecture audio. Each is baseUrl plus a method name plus the version query.
 */
package com.lanvonia.lanvonia.config;

/**
 * Interface fields are implicitly public static final, so these act as constants.
 */
public interface VideoApiUrls {
    String asanaDownloadUrl = ApiEndpoints2.baseUrl + "lanvonia.app.asanas.downloadurl.get&v=" + ApiConstants.apiVersion;
    String comprehensiveLessonVideoUrl = ApiEndpoints2.baseUrl + "lanvonia.app.comprehensive2.lesson.vedio.get&v=" + ApiConstants.apiVersion;
    String trainingPlanVideoUrl = ApiEndpoints2.baseUrl + "lanvonia.app.trainingplan.vedio.get&v=" + ApiConstants.apiVersion;
    String meditationAudioUrl = ApiEndpoints2.baseUrl + "lanvonia.app.meditation.lesson.audio.get&v=" + ApiConstants.apiVersion;
    String lectureAudioUrl = ApiEndpoints2.baseUrl + "lanvonia.app.lecture.lesson.audio.get&v=" + ApiConstants.apiVersion;

}
