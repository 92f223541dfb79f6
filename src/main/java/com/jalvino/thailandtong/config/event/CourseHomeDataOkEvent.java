package com.jalvino.thailandtong.config.event;

/**
 * The course home data has loaded.
 */
public class CourseHomeDataOkEvent {
}
