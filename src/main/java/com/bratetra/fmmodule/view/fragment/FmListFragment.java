/*
 * Shows a paged list of FM albums for a country id and keyword in an XListView, fetching pages
 * through FmManager. FmManager's page counter drives paging: onActivityCreated and onRefresh reset
 * it to 1 and clear the list, while scrolling near the end or load-more requests another page. The
 * success callback appends items and sets the counter to -1 once the data is exhausted, which
 * blocks further requests. Arguments read in onCreate pick the country id before the first
 * request.
 */
package com.bratetra.fmmodule.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumItemBean;
import com.bratetra.fmmodule.model.FmAlbumResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.FmAlbumAdapter;

import java.util.ArrayList;
import java.util.List;


public class FmListFragment extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener, XListView.IXListViewListener {
    private FmManager fmManager;

    /**
     * Country id sent with every album request; 0 unless arguments set it.
     */
    private int countryId = 0;

    private XListView pListView;
    private FmAlbumAdapter fmAlbumAdapter;


    private String keyword = "";
    private String province_id;
    private List<FmAlbumItemBean> albumList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        fmManager = new FmManager(getActivity());
        fmManager.setiFmAlbum(new FmManager.IFmAlbum() {
            @Override
            public void onSuccess(FmAlbumResponse fmAlbumResponse) {
                if (fmAlbumResponse != null) {
                    // The scroll offset is saved before new items are added and restored
                    // afterwards, so appending does not move the visible list.
                    final int y = pListView.getScrollY();
                    albumList.addAll(fmAlbumResponse.getResult().getItems());
                    fmAlbumAdapter.setFmAlbumItemBeen(albumList);
                    fmAlbumAdapter.notifyDataSetChanged();
                    for (int i = 0; i < fmAlbumResponse.getResult().getMenu_list().size(); i++) {
                        if (fmAlbumResponse.getResult().getMenu_list().get(i).getId() == countryId) {
                            break;
                        }
                    }
                    pListView.scrollTo(0, y);
                }
                // The footer is first reset to the more-data state and changed below only if
                // paging has ended.
                pListView.noMoreData(false, true);

                // Paging ends on a null response or when the counter reaches total_pages + 1; for
                // example, with 3 total pages, a counter of 4 ends it. A counter of 2 means only
                // the first page was loaded, which picks the first footer variant.
                if (fmAlbumResponse == null || fmManager.getAlbumListPage() >= fmAlbumResponse.getResult().getPagination().getTotal_pages() + 1) {
                    if (fmManager.getAlbumListPage() - 1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    XLog.i("ycc", "Gjoaoglwaaa==111");
                    // -1 is the end marker that onScroll and onLoadMore both check before
                    // requesting.
                    fmManager.setAlbumListPage(-1);
                }
                // Any running pull-refresh animation is stopped once results arrive.
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreate has built fmManager and onCreateView has built the list and
        // adapter, which the success callback uses.
        fmManager.setAlbumListPage(1);
        albumList.clear();
        fmManager.getFmAlbum(countryId, keyword);
        XLog.i("ycc", "gwkaaoa==22==" + keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_list, null);
        pListView = view.findViewById(R.id.xlistview);
        // Pull-to-refresh is off and auto-load is off, so more pages come from the footer load and
        // from the onScroll check below.
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        pListView.setOnItemClickListener(this);
        fmAlbumAdapter = new FmAlbumAdapter(getActivity(), true);
        pListView.setAdapter(fmAlbumAdapter);
        pListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                XLog.i("ycc", "gaoslal==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                // Requests are skipped while one is in flight or after the end marker is set.
                if (fmManager.isLoading() || fmManager.getAlbumListPage() == -1) {
                    return;
                }
                // Loading starts when the last visible row is within two of the end; for example,
                // first 10, visible 8 and total 19 give 18 > 17, which triggers a request.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 2) {
                    XLog.i("ycc", "gaoslal==222==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                    fmManager.getFmAlbum(countryId, keyword);
                }
            }
        });

        XLog.i("ycc", "gwkaaoa==11==" + keyword);
        return view;
    }

    @Override
    public void onRefresh() {
        // A refresh resets the counter to 1, empties the list, restores the footer and requests
        // the first page again.
        fmManager.setAlbumListPage(1);
        albumList.clear();
        pListView.noMoreData(false, false);
        fmManager.getFmAlbum(countryId, keyword);
    }

    @Override
    public void onLoadMore() {
        // Uses the same guards as onScroll, so footer loads cannot overlap a running request or go
        // past the end marker.
        if (fmManager.isLoading() || fmManager.getAlbumListPage() == -1) {
            return;
        }
        fmManager.getFmAlbum(countryId, keyword);
    }

    @Override
    public void onNoMore() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getPassedArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A non-empty keyword replaces the passed country id with 0, and a non-empty
            // province_id then replaces it with 5695, so province_id wins when both are set.
            countryId = args.getInt("countryId");
            if (keyword != null && !keyword.equals("")) {
                countryId = 0;
            }
            province_id = args.getString("province_id");
            if (province_id != null && !province_id.equals("")) {
                countryId = 5695;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
