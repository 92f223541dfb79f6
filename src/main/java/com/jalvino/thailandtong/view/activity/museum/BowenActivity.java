/*
 * Shows a paged, pull-to-refresh list for one museum id taken from the intent, in one of two modes
 * chosen by the "from" extra. onCreate reads the extras, then initView wires the views, an adapter
 * over the beans list and a MuseumManager callback, and requests the first page. The manager keeps
 * the page number: refresh resets it to 1, and the callback sets it to -1 once the last page is
 * reached, which stops onLoadMore. Each response appends its items to beans, after clearing them
 * if a pull refresh is in progress. Tapping a row opens a web page in mode 0 or ShowActivity in
 * mode 1.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.model.bean.response.NewsResponse;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.BowenListAdapter;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

//博文列表
public class BowenActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Same object as this, kept so the anonymous listeners can pass it where an Activity is
     * needed.
     */
    private Activity activity;

    private XListView pListView;
    private LinearLayout ll_nothing;
    private ImageView mBackIv;
    private TextView mTitle;
    private BowenListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is filled and cleared in place and never replaced,
     * so notifyDataSetChanged sees each change.
     */
    ArrayList<ActivityEntity> beans = new ArrayList<>();

    /**
     * Optional header text; null when the shorter open overload started the screen.
     */
    private String title;//标题

    String scenic_id;//博物馆id
    MuseumManager manager;
    int from = 0;//0:博文  1:展览

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = BowenActivity.this;
        setContentView(R.layout.activity_bowen);

        // The id must be a numeric string, because initView parses it with Integer.parseInt to
        // build the manager.
        scenic_id = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 0);
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mTitle = (TextView) findViewById(R.id.tv_title);
        ll_nothing = (LinearLayout) findViewById(R.id.ll_nothing);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sets the default header for each mode; any other from value leaves the layout's own
        // text, and a non-null title extra replaces either default below.
        if (from == 0) {
            mTitle.setText("博文速递");
        } else if (from == 1) {
            mTitle.setText("全部展览");
        }
        if(this.title!=null){
            mTitle.setText(title);
        }


        pListView = (XListView) findViewById(R.id.xlistview);
        // The footer may be absent, so its label is set only when it exists.
        if(pListView.getmFooterView() != null)
            pListView.getmFooterView().setFooter_text_view("点击加载更多");
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);

        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the list has a header row
                position = position - 1;
                // Guards against out-of-range positions; a click on the header row gives -1, which
                // this check skips.
                if (position >= 0 && beans.size() > position) {
                    ActivityEntity bean = beans.get(position);
                    if (from == 0) {
                        if (bean.getPage_url() != null && !bean.getPage_url().equals("")) {
                            // A fixed access_token parameter is appended to the page URL; a row
                            // with a null or empty page_url does nothing when tapped.
                            WebActivity.open(activity, bean.getName(), bean.getPage_url() + "?access_token=-1", WebActivity.OPENTYPE_BOWEN);
                        }
                    } else if (from == 1) {
                        ShowActivity.open(activity, "" + bean.getId());
                    }
                }
            }
        });

        adapter = new BowenListAdapter(this,beans);
        pListView.setAdapter(adapter);

        // The manager gets the id as an int here, but getNewsList below is passed the original
        // string.
        manager = new MuseumManager(activity, Integer.parseInt(scenic_id));
        manager.setiMuseumNewsList(new MuseumManager.IMuseumNewsList() {
            @Override
            public void onSuccess(NewsResponse response) {
                // Old rows are cleared only when the pull-refresh spinner is active, so a
                // load-more response appends to the rows already shown.
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                    if (beans!=null) {
                        beans.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // Resets the footer state before the check below decides whether more pages exist.
                pListView.noMoreData(false,true);

                int total_pages = 0;
                // A null response or any missing nested part throws, which leaves total_pages at
                // 0.
                try{
                    if (from == 0) {
                        total_pages = response.getResult().getBowen_list().getResult().getPagination().getTotal_pages();
                    }else if(from==1){
                        total_pages = response.getResult().getZhanlan_list().getResult().getPagination().getTotal_pages();
                    }
                }catch (Exception e){
                    total_pages = 0;
                }

                // Example: total_pages 1 and page 2 gives 2 >= 2, and since 2 - 1 == 1 it calls
                // noMoreData(true, false). Total_pages 3 and page 4 calls noMoreData(true, true).
                // After a failed read (total_pages 0), page 1 already meets the check.
                if (response == null || (manager.getPage_fromme() >= total_pages + 1)) {
                    if (manager.getPage_fromme() - 1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    // -1 marks the end, so onLoadMore sends no further request until onRefresh
                    // resets the page to 1.
                    manager.setPage_fromme(-1);
                }

                if (response != null) {
                    List<ActivityEntity> list = null;
                    try{
                        if (from == 0) {
                            list = response.getResult().getBowen_list().getResult().getItems();
                        }else if(from==1){
                            list = response.getResult().getZhanlan_list().getResult().getItems();
                        }

                        if(list!=null&&list.size()>0){
                            beans.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                    }
                }
                // Shows the empty placeholder instead of the list whenever no rows have loaded,
                // including after a failed first request.
                if (beans != null && beans.size() > 0) {
                    ll_nothing.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                } else {
                    ll_nothing.setVisibility(View.VISIBLE);
                    pListView.setVisibility(View.GONE);
                }

            }
        });

        // Requests the first page; the result arrives in the callback above.
        manager.getNewsList(scenic_id, from);

    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void onRefresh() {
        // Only the page and the footer are reset here; the old rows stay until the refresh
        // response clears them in onSuccess.
        clearData();
        manager.getNewsList(scenic_id, from);
    }

    private void clearData() {
        manager.setPage_fromme(1);
        pListView.noMoreData(false,false);
    }

    @Override
    public void onLoadMore() {
        // Skips the request while one is still loading or after the last page (page -1), so
        // scrolling cannot send duplicate or extra requests.
        if(!manager.isLoading())
            if(manager.getPage_fromme() != -1){
                manager.getNewsList(scenic_id, from);
            }
    }

    @Override
    public void onNoMore() {
    }

    /**
     * Starts the screen with no title extra, so the default header for the mode is shown.
     */
    public static void open(Activity activity, String id, int from) {
        Intent intent = new Intent(activity, BowenActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
    /**
     * Same as the overload above, but the title extra replaces the default header.
     */
    public static void open(Activity activity, String id, int from,String title) {
        Intent intent = new Intent(activity, BowenActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
