package com.lanvonia.lanvonia.wake.everydayidea.event;

import com.lanvonia.lanvonia.wake.everydayidea.model.DayIdeaHolder;

/**
 * Posted by the daily tips player when its share button is tapped (missing class, written from
 * its caller); the detail screen's DayIdeaHolder handler opens the share dialog.
 */
public class ShareClickEvent extends DayIdeaHolder {
}
