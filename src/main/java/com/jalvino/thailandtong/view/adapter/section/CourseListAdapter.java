/*
 * Shows courses as sections: each CourseBean becomes a section whose header shows its title above
 * a divider, and whose items are its chapters drawn by CourseListItem. Data arrives through
 * setData, which also stores a purchase flag and a course-detail flag and then refreshes the whole
 * list. Both flags are handed to each CourseListItem only when it is created, not when it is
 * bound. As a result, item views created before a later setData keep the values they were built
 * with.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ChapterBean;
import com.jalvino.thailandtong.model.bean.response.CourseBean;
import com.jalvino.thailandtong.view.widget.layout.CourseListItem;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends SectionedRecyclerViewAdapter<CourseListAdapter.CourseHeaderHolder, CourseListAdapter.CourseDescHolder, RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<CourseBean> beens = new ArrayList<>();
    int has_pay; // 0:未购买 // 1：购买
    boolean fromCourseDetail;

    /**
     * No data is set here, so the list shows no sections until setData is called.
     */
    public CourseListAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Replaces the list by reference and redraws everything; the two flags only reach item views
     * created after this call.
     */
    public void setData(List<CourseBean> beens,int has_pay,boolean fromCourseDetail){
        this.beens=beens;
        this.has_pay=has_pay;
        this.fromCourseDetail=fromCourseDetail;
        notifyDataSetChanged();
    }


    @Override
    protected int getSectionCount() {
        // A null list gives zero sections.
        return beens == null ? 0 : beens.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int num = 0;
        // A null chapter list, or any other failure here, is swallowed and counts as zero items,
        // so that course shows only its header.
        try {
            List<ChapterBean> chapterBeens=beens.get(section).getChapter();
            num = chapterBeens.size();
        } catch (Exception e) {

        }
        return num;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected CourseHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.header_view_title_course_list, parent, false);
        return new CourseHeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null; every section reports no footer.
        return null;
    }

    @Override
    protected CourseDescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The flags are read at creation time, so recycled item views are not updated by a later
        // setData.
        return new CourseDescHolder(new CourseListItem(mContext,has_pay,fromCourseDetail));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CourseHeaderHolder holder, int sectionPosition) {
        String title=beens.get(sectionPosition).getTitle();
        // A null or empty title hides both the title and the divider. Otherwise the divider height
        // depends on the section: position 0 gets dip2px of 0, position 1 gets 5dp, and any later
        // section gets 1dp. For example, the third course (position 2) gets a 1dp line.
        if(title!=null&&!title.equals("")){
            holder.tv_course_title.setVisibility(View.VISIBLE);
            holder.divider_view.setVisibility(View.VISIBLE);
            holder.tv_course_title.setText(title);
            if (sectionPosition==1){
                // New layout params are set on every bind because holders are recycled, and an old
                // height would otherwise carry over.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,5));
                holder.divider_view.setLayoutParams(lp);
            }else if (sectionPosition==0){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,0));
                holder.divider_view.setLayoutParams(lp);
            }else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,1));
                holder.divider_view.setLayoutParams(lp);
            }

        }else {
            // Both views are hidden explicitly so that a recycled header does not keep a previous
            // section's title.
            holder.divider_view.setVisibility(View.GONE);
            holder.tv_course_title.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(CourseDescHolder holder, int sectionPosition,final int itemPosition) {
        // Any exception while binding, such as a missing chapter list or an out-of-range position,
        // is printed and skipped; the holder then keeps whatever it showed before.
        try {
            CourseBean courseBean = beens.get(sectionPosition);
            // The album id stays an empty string when the course has no album info.
            String album_id="";
            if (courseBean.getAlbum_info()!=null){//当专辑信息为空的时候这个地方会得到空指针异常
                album_id=courseBean.getAlbum_info().getId();
            }
            holder.contentView.setData(courseBean.getChapter().get(itemPosition),album_id);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public class CourseDescHolder extends RecyclerView.ViewHolder {
        public CourseListItem contentView;

        public CourseDescHolder(CourseListItem view) {
            super(view);
            this.contentView = view;
        }
    }
    public class CourseHeaderHolder extends RecyclerView.ViewHolder {
        public TextView tv_course_title;
        public View divider_view;

        public CourseHeaderHolder(View view) {
            super(view);
            initView();
        }

        /**
         * The title and divider are looked up once per inflated header, so binding only calls
         * setters.
         */
        private void initView() {
            tv_course_title = (TextView) itemView.findViewById(R.id.tv_course_title);
            divider_view = itemView.findViewById(R.id.divider_view);

        }
    }
}
