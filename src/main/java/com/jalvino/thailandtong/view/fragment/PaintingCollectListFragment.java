/*
 * Shows a two-column staggered grid of BaoBean items of one type, read from the "type" argument,
 * and opens a gallery when an item of that type is clicked. The host pushes data through passData,
 * which refills the list the adapter already holds and switches between the grid and an
 * empty-state view. Clicks arrive as BaoGridItemClickEvent over EventBus. The handler ignores
 * events for other types, then starts the painting gallery for type 0 or the bao gallery for type
 * 1, passing today's item and the clicked item.
 */
package com.jalvino.thailandtong.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.view.activity.bao.BaoGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.adapter.section.PaintingListAdapter2;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaintingCollectListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    RecyclerView rv_bao_list;
    PaintingListAdapter2 adapter;

    StaggeredGridLayoutManager layoutManager;

    private LinearLayout ll_nothing;
    /**
     * The adapter keeps a reference to this list, so passData changes its contents in place
     * instead of replacing it.
     */
    private List<BaoBean> beans = new ArrayList<>();
    /**
     * Stays 0 when there are no arguments or no "type" key. Click events are matched against it.
     */
    int type;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        getActivity();


        // Registered in onCreate so click events can reach onEventMainThread as soon as the
        // fragment exists.
        EventBus.getDefault().register(this);

    }

    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_painting_list, null);
        ll_nothing = (LinearLayout) rootView.findViewById(R.id.ll_nothing);
        initRecyclerView(rootView);
        return rootView;
    }

    private void initRecyclerView(View rootView) {
        rv_bao_list = (RecyclerView) rootView.findViewById(R.id.rv_bao_list);
        adapter = new PaintingListAdapter2(getActivity(), beans, type);
        // Each item gets 5 dp on every side; see SpacesItemDecoration.
        rv_bao_list.addItemDecoration(new SpacesItemDecoration(BGABannerUtil.dp2px(getActivity(), 5.0F)));
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);


        rv_bao_list.setLayoutManager(layoutManager);
        rv_bao_list.setAdapter(adapter);
        rv_bao_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Needs onCreateView to have run, since it uses adapter, ll_nothing and rv_bao_list. A null
     * argument clears the grid.
     */
    public void passData(List<BaoBean> beans) {
        if (this.beans == null) this.beans = new ArrayList<>();
        this.beans.clear();
        if (beans != null) {
            this.beans.addAll(beans);
        }
        // An empty or null input shows the empty-state view. A later non-empty call notifies
        // the adapter and makes the grid visible again.
        if (this.beans != null && this.beans.size() > 0) {
            adapter.notifyDataSetChanged();
            ll_nothing.setVisibility(View.GONE);
            rv_bao_list.setVisibility(View.VISIBLE);
        } else {
            ll_nothing.setVisibility(View.VISIBLE);
            rv_bao_list.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(BaoGridItemClickEvent event){
        // Events carry the type of the grid that sent them. Checking it keeps one click from
        // opening a gallery in every registered fragment of this class.
        if (event.getType() == type){
            BaoBean baoBean = event.getBaoBean();
            List<BaoBean> beans = new ArrayList<>();
            // Looks for the item whose current_day equals today's date in yyyy-MM-dd form. If one
            // is found, it goes first in the list passed to the gallery, followed by the clicked
            // item.
            BaoBean client = getFromSaveList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            if (client != null) beans.add(client);
            if (baoBean != null) beans.add(baoBean);

            //enter to painting detail
            if (type == 0){

                PaintingGalleryActivity.open(getActivity(), baoBean, beans, true);

                // baozi detail
            } else if (type == 1){

                BaoGalleryActivity.open(getActivity(), baoBean, beans, true);

            }
        }
    }

    /**
     * Returns the first item whose date's current_day string equals the given string, or null if
     * none matches. Items with a missing date or day are skipped, and any exception is logged and
     * gives null.
     */
    private BaoBean getFromSaveList(String client) {
        try {
            if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    BaoBean bean = beans.get(i);
                    DateBean date_ = bean.getDate();

                    if (date_ != null && date_.getCurrent_day() != null) {
                        if (date_.getCurrent_day().equals(client)) {
                            return bean;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Every item gets space on all four sides, so two neighbours are separated by twice the value.
     * With 5 dp, items are 10 dp apart and 5 dp from the grid's edges.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }

}
