/*
 * Converts FM comment beans into CourseCommentBean so that FM comments can be shown with the
 * course comment type. Field values are copied one by one, and only the first reply of each
 * comment is kept.
 */
package com.jalvino.thailandtong.presenter.scenic;

import com.jalvino.thailandtong.model.bean.CourseCommentBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;

import java.util.ArrayList;
import java.util.List;

public class TransformBeanUtil {

    /**
     * A null list gives an empty list, not null. A null element inside the list causes a
     * NullPointerException in fmToCourse.
     */
    public List<CourseCommentBean> fmToCourseList(List<FmCommentItemBean> beans){

        List<CourseCommentBean> dataList = new ArrayList<>();
        if(beans == null){
            return dataList;
        }
        for(FmCommentItemBean bean : beans){
            dataList.add(fmToCourse(bean));
        }
        return dataList;
    }

    public CourseCommentBean fmToCourse(FmCommentItemBean bean){
        CourseCommentBean comment = new CourseCommentBean();
        comment.setContent(bean.getContent());
        // Two fields are renamed on the way across: headerimg becomes headimg and cdate becomes
        // mdate.
        comment.setHeadimg(bean.getHeaderimg());
        comment.setMdate(bean.getCdate());
        comment.setNickname(bean.getNickname());
        comment.setObj_id(bean.getObj_id());
        comment.setObj_title(bean.getObj_title());
        comment.setId(bean.getId());
        // Only the first reply is copied. With no replies, the reply fields keep their defaults.
        if(bean.getReplys() != null && bean.getReplys().size() > 0){
            comment.setReply_content(bean.getReplys().get(0).getContent());
            comment.setReply_user(bean.getReplys().get(0).getNickname());
            comment.setReply_user_id(bean.getReplys().get(0).getUser_id());
        }
        return comment;
    }
}
