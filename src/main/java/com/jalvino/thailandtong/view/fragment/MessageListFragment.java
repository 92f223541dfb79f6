/*
 * Shows a paged list of messages fetched through MessageManager, with an empty-state view when
 * there are none. onCreate registers the result callback, and onCreateView sets up the list,
 * resets the manager to page 1 and requests the first page. Later pages are requested either when
 * scrolling nears the end or through load-more. The manager holds the page counter, and a value of
 * -1 marks that no pages remain and blocks further requests until onRefresh resets it to 1.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.response.MessageBean;
import com.jalvino.thailandtong.model.bean.response.MessageListResponse;
import com.jalvino.thailandtong.presenter.user.MessageManager;
import com.jalvino.thailandtong.view.adapter.MessageListAdapter;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment implements XListView.IXListViewListener
{

    private MessageManager messageManager;
    private XListView pListView;
    private LinearLayout mNothingRl;

    MessageListAdapter adapter;
    /**
     * Collects the items of every page loaded so far; the adapter is given this same list.
     */
    List<MessageBean> dataList=new ArrayList<>();

    @Override public void notifyAdapter() {
    }
    @Override public void onNoMore() {

    }
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        messageManager = new MessageManager(getActivity());
        messageManager.setiMessageList(new MessageManager.IMessageList() {
            @Override
            public void onSuccess(MessageListResponse messageListResponse) {
                if (messageListResponse != null) {
                    pListView.getScrollY();

                    // Appends the new page after the earlier ones instead of replacing them.
                    dataList.addAll(messageListResponse.getResult().getItems());
                    adapter.setMessageBeans(dataList);
                    adapter.notifyDataSetChanged();
                }

                if(dataList!=null && dataList.size()>0){
                    mNothingRl.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                }else{
                    mNothingRl.setVisibility(View.VISIBLE);
                    pListView.setVisibility(View.GONE);
                }


                // Resets the footer state first; the block below switches it to no-more when the
                // last page is reached.
                pListView.noMoreData(false, true);
                // For example, with 3 total pages this holds once the manager's page counter is 4
                // or more. If the counter is then 2, only one page existed, and noMoreData(true,
                // false) is used instead of (true, true).
                if (messageListResponse == null||messageManager.getPage_fromme() >= messageListResponse.getResult().getPagination().getTotal_pages()+1) {//没有更多数据了
                    if ((messageManager.getPage_fromme() -1)==1) {//虽然没数据，但是是第一页（如果是第一页就加载，那么会每次都加载。）
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }

                    XLog.i("ycc","Gjoaoglwaaa==111");
                    // -1 stops both the scroll trigger and onLoadMore from requesting again.
                    messageManager.setPage_fromme(-1);
                }

                if(pListView.ismPullRefreshing()){
                    pListView.stopRefresh();
                }

            }
        });
    }

    public void getPassedArguments() {
        getArguments();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_list, null);
        mNothingRl = (LinearLayout) view.findViewById(R.id.rl_nothing);
        pListView = (XListView) view.findViewById(R.id.xlistview);

        // Pull-to-refresh is off and load-more is on, so new pages come from the footer or the
        // scroll listener below.
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        adapter=new MessageListAdapter(getActivity());


        pListView.setAdapter( adapter);
        pListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                XLog.i("ycc","gaoslal=="+firstVisibleItem+"##"+visibleItemCount+"##"+totalItemCount);
                if (!messageManager.isLoading()) {
                    if (messageManager.getPage_fromme()!=-1){
                        // Loads once the last visible row is within two of the end; for example,
                        // with 20 items and 8 visible, the first visible row must be 11 or more
                        // (11+8=19 > 18).
                        if (firstVisibleItem + visibleItemCount > (totalItemCount - 2)) {//滚动到接近底部要加载的时候
                            //滚动到底部去加载更多数据。
                            messageManager.getMessageList();

                        }
                    }
                }
            }
        });


        // Each new view starts from page 1 with an emptied list, so a recreated view does not show
        // duplicates.
        messageManager.setPage_fromme(1);
        dataList.clear();
        messageManager.getMessageList();

        return view;
    }

    public void onRefresh(){
        messageManager.setPage_fromme(1);
        dataList.clear();
        // Clears the no-more footer state before fetching page 1 again.
        pListView.noMoreData(false,false);
        messageManager.getMessageList();
    }

    @Override
    public void onLoadMore() {
        // Same guards as the scroll trigger: no overlapping requests and nothing after the last
        // page.
        if (!messageManager.isLoading()) {
            if (messageManager.getPage_fromme()!=-1){
                messageManager.getMessageList();
            }
        }
    }

}
