/*
 * Holds a course review (course id, score, title and text), filled through setters before sending.
 * The score is kept as text, and any field not set stays null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 课程评价
 */
public class AddCourseCommentRequest extends BaseRequestBean {

    private String id;
    private String score;
    private String content;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
