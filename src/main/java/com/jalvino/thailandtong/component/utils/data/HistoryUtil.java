/*
 * Keeps a newest-first list of viewed course details, stored by SharedPreference under
 * "recent_click_course", and converts such details into HotCourseBean items. recordHistory moves a
 * re-viewed course to the front and caps the list at 20. The conversion methods are instance
 * methods that copy the fields one by one.
 */
package com.jalvino.thailandtong.component.utils.data;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.model.bean.response.TuanDetailBean;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录添加类
 */

public class HistoryUtil {
    /**
     * 浏览最近的课程点击
     *
     * @param bean
     */
    public static void recordHistory(Activity activity, TuanDetailBean bean) {
        List<TuanDetailBean> recentViewCourse = (List<TuanDetailBean>) SharedPreference.getObject(activity, "recent_click_course");
        if (recentViewCourse == null) {
            recentViewCourse = new ArrayList<>();
        }
        //找重复
        for (int i = 0; i < recentViewCourse.size(); i++) {
            TuanDetailBean temp = recentViewCourse.get(i);
            if (temp.getId().equals(bean.getId())) {
                recentViewCourse.remove(i);
                break;
            }
        }
        // 达到20个删除最后一个
        if (recentViewCourse.size() == 20) {
            TuanDetailBean temp = recentViewCourse.get(recentViewCourse.size() - 1);
            recentViewCourse.remove(temp);
        }
        //添加进历史
        recentViewCourse.add(0, bean);
        try {
            SharedPreference.saveObject(activity, recentViewCourse, "recent_click_course");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<HotCourseBean> detailToHotList(List<TuanDetailBean> list) {
        List<HotCourseBean> rv = new ArrayList<>();
        if (list == null) {
            return rv;
        }
        for (TuanDetailBean bean : list) {
            // Null beans and beans without an id are skipped, not converted.
            if (bean == null || StringUtils.isEmpty(bean.getId())) {
                continue;
            }
            rv.add(detailToHot(bean));
        }
        return rv;
    }

    public HotCourseBean detailToHot(TuanDetailBean bean) {
        HotCourseBean rv = new HotCourseBean();
        rv.setId(bean.getId());
        rv.setTitle(bean.getTitle());
        rv.setCover_img(bean.getCover_img());
        rv.setTags(bean.getTags());
        // The buyer total is turned into a string by concatenation.
        rv.setHistory_buyer_total(bean.getHistory_buyer_total() + "");
        rv.setAlbum_id(bean.getAlbum_id());
        rv.setHas_groupon(bean.getHas_groupon());
        rv.setShort_brief(bean.getShort_brief());
        rv.setPrice_type(bean.getPrice_type());
        return rv;
    }
}
