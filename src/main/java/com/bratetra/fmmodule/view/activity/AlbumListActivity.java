/*
 * Shows a paged list of albums for one country_id, with a horizontal country strip and a popup
 * grid for switching countries. FmManager fetches each page and calls IFmAlbum.onSuccess, which
 * appends the items, rebuilds the strip adapter, scrolls the strip and builds the popup. onSuccess
 * also decides whether more pages exist. FmManager holds the page counter, and the value -1 marks
 * that no more pages exist; onLoadMore and the scroll listener both skip loading in that case.
 * onRefresh and onNewIntent reset the counter to 1 and clear the list before reloading. Picking a
 * country in the popup starts this activity again with the new id.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.MenuItem;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.adapter.GridviewTagAdapter;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumItemBean;
import com.bratetra.fmmodule.model.FmAlbumResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.AlbumCountryNameAdapter;
import com.bratetra.fmmodule.view.adapter.FmAlbumAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends BaseActivity implements XListView.IXListViewListener {
    private Activity activity;
    private TextView mTitle;
    private int country_id;
    List<MenuItem> menus;
    /**
     * Grows page by page and is handed whole to the adapter after each success; it is cleared only
     * on refresh or a new intent.
     */
    private List<FmAlbumItemBean> albumList = new ArrayList<>();
    private ImageView mBackIv;
    private XListView pListView;
    private ImageView iv_down;
    private FmAlbumAdapter fmAlbumAdapter;
    private FmManager fmManager;
    private RecyclerView rv_album_country;

    private AlbumCountryNameAdapter adapter;

    @Override
    public void onNoMore() {

    }

    @Override
    public void notifyAdapter() {

    }
    private PopupWindow popupWindow;
    LinearLayout layout_tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        country_id = getIntent().getIntExtra("country_id", 0);

        fmManager = new FmManager(this);

        // Set before the first getFmAlbum call, which comes after initView, so the views used in
        // onSuccess already exist.
        fmManager.setiFmAlbum(new FmManager.IFmAlbum() {
            @Override
            public void onSuccess(FmAlbumResponse response) {
                if (response != null) {
                    // The list's scroll offset is saved here and restored after the adapter
                    // change.
                    int scroll = pListView.getScrollY();
                    albumList.addAll(response.getResult().getItems());
                    fmAlbumAdapter.setFmAlbumItemBeen(albumList);
                    fmAlbumAdapter.notifyDataSetChanged();
                    // index counts the menu entries before the one matching country_id, and equals
                    // the list size if none matches.
                    int index=0;
                    for(MenuItem menuItem:response.getResult().getMenu_list()){
                        if(menuItem.getId()==country_id){
                            break;
                        }else {
                            index++;
                        }
                    }
                    // Kept for initPopupWindow; the strip adapter is rebuilt on every page, not
                    // only the first.
                    menus=response.getResult().getMenu_list();
                    adapter = new AlbumCountryNameAdapter(activity, country_id, response.getResult().getMenu_list());

                    rv_album_country.setAdapter(adapter);

                    // Keeps two entries visible before the selected country, e.g. index 5 scrolls
                    // to position 3, and indexes 0 or 1 scroll to 0.
                    int sroll=0;
                    if(index>=2){
                        sroll=index-2;
                    }
                    rv_album_country.scrollToPosition(sroll);

                    pListView.scrollTo(0, scroll);

                    initPopupWindow();
                }

                // The no-more state is cleared on every response and set again only if the end
                // test below passes.
                pListView.noMoreData(false, true);
                // The end test compares the counter with total_pages + 1, e.g. with 3 total pages
                // it passes once the counter reaches 4; a null response also ends paging, and the
                // short-circuit keeps getResult from being called on null.
                if (response == null || fmManager.getAlbumListPage() >= response.getResult().getPagination().getTotal_pages() + 1) {
                    // A counter of 2 means only one page was loaded, which takes the other
                    // noMoreData flag pair.
                    if (fmManager.getAlbumListPage()-1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    XLog.i("ycc", "Gjoaoglwaaa==111");
                    // -1 blocks both onLoadMore and the scroll-triggered load until a refresh
                    // resets it.
                    fmManager.setAlbumListPage(-1);
                }

                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                }
            }
        });
        setContentView(R.layout.activity_album_list);
        initView();
        fmManager.getFmAlbum(country_id, "");
    }

    @Override
    public void onRefresh() {
        // The counter must be reset before the request so that page 1 is fetched again.
        fmManager.setAlbumListPage(1);
        albumList.clear();
        pListView.noMoreData(false, false);
        fmManager.getFmAlbum(country_id, "");
    }

    @Override
    public void onLoadMore() {
        // Skips a load while one is in flight or after the last page.
        if (!fmManager.isLoading() && fmManager.getAlbumListPage() != -1) {
            fmManager.getFmAlbum(country_id, "");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and the old country_id.
        setIntent(intent);
        country_id = getIntent().getIntExtra("country_id", 0);
        XLog.i("ycc", "goalin55inente==" + country_id);
        albumList.clear();
        fmManager.setAlbumListPage(1);
        // The adapter is emptied at once so the previous country's albums are not shown while
        // autoRefresh reloads.
        fmAlbumAdapter.setFmAlbumItemBeen(null);
        fmAlbumAdapter.notifyDataSetChanged();
        pListView.autoRefresh();
    }

    public static void open(Activity activity, int country_id) {
        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putExtra("country_id", country_id);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.setText("专辑列表");
        pListView = (XListView) findViewById(R.id.xlistview);
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setDividerHeight(0);
        pListView.setXListViewListener(this);
        fmAlbumAdapter = new FmAlbumAdapter(activity, true);
        pListView.setAdapter(fmAlbumAdapter);

        rv_album_country = (RecyclerView) findViewById(R.id.rv_album_country);
        rv_album_country.setFocusable(false);

        rv_album_country.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        pListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                XLog.i("ycc", "gaoslal==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                // Loads the next page when the last visible row is within two rows of the end,
                // e.g. first 10, visible 8, total 19 gives 18 > 17; it uses the same guards as
                // onLoadMore.
                if (!fmManager.isLoading() && fmManager.getAlbumListPage()!= -1 && firstVisibleItem + visibleItemCount > totalItemCount - 2) {
                    XLog.i("ycc", "gaoslal==222==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                    fmManager.getFmAlbum(country_id, "");
                }
            }
        });

        layout_tags=(LinearLayout)findViewById(R.id.layout_tags);
        iv_down=(ImageView)findViewById(R.id.iv_down);
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(layout_tags);

            }
        });

    }

    private void showPopupWindow(View layout_tags) {
        // The popup only exists once the menu list has been loaded
        if (popupWindow == null) {
            return;
        }

        showAsDropDown(popupWindow,layout_tags,0,0);
    }

    /**
     * On API 24 and later the height is set to the space between the anchor's visible bottom and
     * the screen bottom, e.g. 1920 - 400 = 1520 pixels; older versions keep the height given at
     * construction.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();

            anchor.getGlobalVisibleRect(visibleFrame);

            int height = anchor.getResources().getDisplayMetrics()

                    .heightPixels - visibleFrame.bottom;

            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Runs after every successful page and replaces any earlier popup; if menus is null it returns
     * before building one, so the old popup stays.
     */
    private void initPopupWindow() {

        View view = LayoutInflater.from(activity).inflate(R.layout.select_tag_popupwindow, null);
        GridView gv_select_tag = (GridView) view.findViewById(R.id.gv_select_tag);
        // A tap anywhere on the popup's root view dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        if(menus==null){
            return;
        }
        GridviewTagAdapter gridviewTagAdapter = new GridviewTagAdapter(activity);

        gridviewTagAdapter.setmCitys(menus);

        gridviewTagAdapter.setTextviewListener(new GridviewTagAdapter.TextviewListener() {
            @Override
            public void onSelected(int position, MenuItem itemBean) {
                popupWindow.dismiss();
                AlbumListActivity.open(activity, itemBean.getId());
            }
        });
        gv_select_tag.setAdapter(gridviewTagAdapter);
        // Created focusable and full screen in both directions.
        popupWindow = new PopupWindow(view,ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        //a.	点击popupWindow的空白处（非popupWindow内容处），popupWindow消失
        popupWindow.setBackgroundDrawable(activity.getResources()

                .getDrawable(R.drawable.translucence_bg));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
