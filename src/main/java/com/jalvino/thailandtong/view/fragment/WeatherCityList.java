/*
 * Shows city names grouped under header titles in an expandable list built in code, and returns
 * the tapped city to the calling activity. Every group is kept expanded, and taps on headers are
 * swallowed. The titles and contents lists are shared by the anonymous adapter and the child-click
 * listener, with titles.get(i) heading contents.get(i). setArgument swaps both lists and refreshes
 * the adapter, and the adapter re-expands all groups once eListView exists.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 国内热门
 * @des 海外热门
 */
public class WeatherCityList extends BaseFragment {

    public static final int INLAND = 1100;
    public static final int FOREIGN = 1101;

    private Context mContext;
    private int type;
    /**
     * Header labels, index-aligned with contents; each title needs a matching inner list, because
     * getChildrenCount reads contents at the same group index.
     */
    private List<String> titles = new ArrayList<>();
    private List<List<CityEntity>> contents = new ArrayList<>();

    /**
     * Pixel height shared by every header and city row, set once in onCreate by passing 42 to
     * DisplayUtil.dip2px; rows built before onCreate would get height 0.
     */
    private int textTvHeight;
    private ExpandableListView eListView;
    private DialogUtil mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is used as the Context for every view the list and adapter create,
        // so no view can be built before onCreate.
        mContext = getActivity();
        mDialog = new DialogUtil(mContext);
        textTvHeight = DisplayUtil.dip2px(mContext, 42);
    }

    /**
     * Must be called after onCreate; the adapter's notifyDataSetChanged expands groups on
     * eListView only once onCreateView has created it.
     */
    public void setArgument(List<String> titles, List<List<CityEntity>> contents) {
        // Both lists are stored by reference, and the adapter reads these fields on every call, so
        // later changes to the caller's lists show after the next refresh.
        this.titles = titles;
        this.contents = contents;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        eListView = new ExpandableListView(mContext);
        // No arrow is drawn because groups never collapse.
        eListView.setGroupIndicator(null);
        eListView.setDivider(null);
        eListView.setAdapter(adapter);
        // Expands the groups present when the view is made; groups supplied later by setArgument
        // are expanded by the adapter's notifyDataSetChanged instead.
        int size = adapter.getGroupCount();
        for (int i = 0; i < size; i++) {
            eListView.expandGroup(i);
        }
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header click, so the list never toggles a group.
                return true;
            }
        });

        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // The positions index the same contents lists the adapter renders, so the extras
                // match the tapped row; they carry getName, getPingyin and getEn_name under the
                // keys city, citySpell and cityEn.
                intent.putExtra("city", contents.get(groupPosition).get(childPosition).getName());
                intent.putExtra("citySpell", contents.get(groupPosition).get(childPosition).getPingyin());
                intent.putExtra("cityEn", contents.get(groupPosition).get(childPosition).getEn_name());
                // RESULT_OK with this intent goes to whatever started the host activity for a
                // result, and the host then closes.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return false;
            }
        });
        return eListView;
    }

    /**
     * Created as a field initializer at construction, before onCreate and before eListView exists,
     * which is why notifyDataSetChanged below checks eListView for null.
     */
    BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {

        // Each call makes a new row TextView with height textTvHeight, a 36 px left padding and 14
        // sp text. Headers then recolor it.
        TextView getTextView() {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, textTvHeight);
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(36, 0, 0, 0);
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_color_4f));
            return textView;
        }

        @Override
        public int getGroupCount() {
            return titles.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return contents.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return contents.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves, so child ids repeat across groups; for example,
            // child 0 of every group has id 0.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            // A new layout is built on every call, and the recycled view argument is not reused.
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView textView = getTextView();
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setText(getGroup(groupPosition).toString());

            ll.addView(textView);
            ll.setClickable(false);
            return ll;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView textView = getTextView();
            textView.setText(contents.get(groupPosition).get(childPosition).getName());

            ll.addView(textView);
            return ll;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (eListView == null) {
                return;
            }
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                eListView.expandGroup(i);
            }
        }
    };

}
