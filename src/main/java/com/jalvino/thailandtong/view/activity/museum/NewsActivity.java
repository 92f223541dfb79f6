/*
 * Shows a paged, pull-to-refresh list of items for one scenic id, in one of two modes chosen by
 * the "from" extra. In mode 0 a tapped item opens its page URL in WebActivity; in mode 1 it opens
 * ShowActivity with the item id. onCreate reads the extras, and initView wires up the list, the
 * adapter and the MuseumManager, then asks for the first page. Every page comes back through one
 * onSuccess callback, which clears the shared beans list during a refresh, appends the new items
 * and uses the page count to decide whether more can load. onRefresh resets the manager's page
 * counter to 1 before asking again, and onLoadMore asks only while that counter is not -1.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.model.bean.response.NewsResponse;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.ShowListBigAdapter;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements XListView.IXListViewListener {
    private Activity activity;
    private ImageView mBackIv;
    private TextView mTitle;
    private XListView pListView;
    /**
     * Backs the adapter directly; it is only ever cleared or appended to, and each change is
     * followed by notifyDataSetChanged.
     */
    ArrayList<ActivityEntity> beans = new ArrayList<>();
    MuseumManager manager;
    String scenic_id;
    private ShowListBigAdapter adapter;
    int from = 0;//0表示博文速递，1表示全部展览

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_news);

        // Both extras are set by open(); if "from" is missing it falls back to 0.
        scenic_id = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 0);
        initView();
    }

    private void initView() {
        mBackIv = (ImageView)findViewById(R.id.iv_exit);
        mTitle = (TextView)findViewById(R.id.tv_title);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any other from value keeps the layout's own title, makes item clicks do nothing and
        // leaves the fetched item list null.
        if(from == 0){
            mTitle.setText("博文速递");
        } else if(from == 1){
            mTitle.setText("全部展览");
        }

        pListView = (XListView) findViewById(R.id.xlistview);
        if (pListView.getmFooterView() != null){
            pListView.getmFooterView().setFooter_text_view("点击加载更多");
        }
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position - 1 >= 0 && beans.size() > position-1) {
                    ActivityEntity bean = beans.get(position-1);

                    if(from == 0){
                        // Tapping an item whose page_url is null or empty does nothing.
                        if(bean.getPage_url()!=null&&!bean.getPage_url().equals("")) WebActivity.open(NewsActivity.this, bean.getName(), bean.getPage_url()+"?access_token=-1", WebActivity.OPENTYPE_STRATEGY);
                    } else if(from == 1){
                        ShowActivity.open(activity, bean.getId()+"");
                    }

                }
            }
        });


        // The adapter and the callback below share the same beans instance, so changes to beans
        // show up on the next notify.
        adapter = new ShowListBigAdapter(this,beans);
        pListView.setAdapter(adapter);

        // The id extra must be a decimal integer string, because parseInt throws on null or
        // non-numeric input.
        manager = new MuseumManager(activity,Integer.parseInt(scenic_id));
        manager.setiMuseumNewsList(new MuseumManager.IMuseumNewsList() {
            @Override
            public void onSuccess(NewsResponse response) {
                // During a pull-to-refresh the old items are dropped here, so the incoming first
                // page replaces them instead of being appended after them.
                if (pListView.ismPullRefreshing()){
                    pListView.stopRefresh();
                    if (beans != null) {
                        beans.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

                // Resets the footer state first; the block below sets it again if the last page
                // has arrived.
                pListView.noMoreData(false, true);

                // Any exception in the long getter chain, including one from a null response or a
                // missing list, leaves total_pages at 0.
                int total_pages = 0;
                try {
                    if(from == 0){
                        total_pages = response.getResult().getBowen_list().getResult().getPagination().getTotal_pages();
                    } else if(from == 1){
                        total_pages = response.getResult().getZhanlan_list().getResult().getPagination().getTotal_pages();
                    }
                } catch (Exception e) {
                    total_pages = 0;
                }
                // Example: with total_pages 3, a counter of 4 means every page is in; with
                // total_pages 0, any counter of 1 or more also ends paging.
                if(response == null || manager.getPage_fromme()>=total_pages+1) {

                    // A counter of 2 means only one page was loaded, so a single-page list gets a
                    // different footer state.
                    if (manager.getPage_fromme()-1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    // -1 marks the end of paging: onLoadMore checks for it and clearData puts the
                    // counter back to 1.
                    manager.setPage_fromme(-1);
                }

                if(response != null) {
                    List<ActivityEntity> list = null;
                    try {
                        if(from == 0){
                            list = response.getResult().getBowen_list().getResult().getItems();
                        } else if(from == 1){
                            list = response.getResult().getZhanlan_list().getResult().getItems();
                        }
                        // An empty page leaves beans and the adapter untouched, and exceptions
                        // from the getter chain are swallowed, so a malformed response simply adds
                        // nothing.
                        if (list != null && list.size() > 0) {
                            beans.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }


                }



            }
        });
        // Requests the first page; its result arrives in onSuccess above.
        manager.getNewsList(scenic_id, from);
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onRefresh() {
        // clearData has to run first so the request starts again from page 1; beans is cleared
        // only when the reply reaches onSuccess, so the old items stay visible until then.
        clearData();
        manager.getNewsList(scenic_id, from);
    }

    private void clearData() {
        manager.setPage_fromme(1);
        pListView.noMoreData(false, false);
    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void onLoadMore() {
        // Ignores the call while the manager reports a request in progress, and after paging has
        // ended at -1.
        if(manager.isLoading()) return;
        if(manager.getPage_fromme()!=-1) manager.getNewsList(scenic_id, from);
    }

    /**
     * Starts this screen. The id must parse as an int (see initView), and from selects mode 0 or
     * 1.
     */
    public static void open(Activity context, String id, int from){
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
