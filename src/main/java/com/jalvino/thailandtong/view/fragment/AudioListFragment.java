/*
 * Lists audio items or their comment pages in an XListView, in one of two modes chosen by
 * isSetAudioList. In passed-list mode the items come from the arguments (read back from
 * SharedPreference under "recent_click_audio") or from passData, and loading more is switched off.
 * Otherwise DiggManager fetches pages for obj_type_id and current_index; the callback set in
 * onCreate appends each page to comment_list, toggles the empty view and sets the page counter to
 * -1 once past the last page, which stops further loads. Between onCreate and onDestroy the
 * fragment also receives EventBus audio events and forwards them to the matching visible rows.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.presenter.user.DiggManager;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.fmmodule.model.FmCommentListResponse;
import com.bratetra.fmmodule.view.audio.AudioListAdapter;
import com.bratetra.fmmodule.view.audio.AudioListItem;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AudioListFragment extends BaseFragment implements XListView.IXListViewListener {
    private LinearLayout mNothingRl;
    private XListView pListView;
    AudioListAdapter adapter;
    private DiggManager diggManager;
    /**
     * Stays -1 only if no arguments are given; it is passed unchanged to every fetch.
     */
    int obj_type_id = -1;
    List<FmCommentItemBean> comment_list = new ArrayList<>();

    /**
     * In fetch mode this also becomes the adapter's mode argument; passed-list mode uses 999
     * instead.
     */
    int current_index = 1;

    boolean isSetAudioList = false;//是否设置数据
    private List<FmAudioItemBean> beans;//数据 非服务器返回数据

    /**
     * Arguments are read before the view exists, so onCreateView can already pick the mode. The
     * callback set here is the only place where fetched comments enter the list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getPassedArguments();
        XLog.e("isSetAudioList", isSetAudioList + "");
        diggManager = new DiggManager(getActivity());
        diggManager.setiFmAudioDiggList(new DiggManager.IFmAudioDiggList() {
            @Override
            public void onSuccess(FmCommentListResponse response) {
                if (response != null) {
                    int ScrollY = pListView.getScrollY();
                    if (response.getResult() == null)
                        return;
                    // Pages are appended, so comment_list must be cleared before page 1 is
                    // requested again, as onCreateView and onRefresh do.
                    comment_list.addAll(response.getResult().getItems());
                    adapter.setFmCommentItemBeans(comment_list);
                    adapter.notifyDataSetChanged();
                }
                if (comment_list != null && comment_list.size() > 0) {
                    mNothingRl.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                } else {
                    mNothingRl.setVisibility(View.VISIBLE);
                    pListView.setVisibility(View.GONE);
                }
                // Load-more is reset first, then switched to no-more once the page counter passes
                // the total. With 3 total pages, a counter of 4 ends loading. A counter of 2 means
                // only one page was fetched and takes the first branch.
                pListView.noMoreData(false, true);
                if (response == null || diggManager.getPage_fromme() >= response.getResult().getPagination().getTotal_pages() + 1) {
                    if (diggManager.getPage_fromme() - 1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    XLog.i("ycc", "Gjoaoglwaaa==111");
                    // -1 marks the end: onLoadMore and the scroll listener both skip fetching
                    // until a refresh sets the page back to 1.
                    diggManager.setPage_fromme(-1);
                }
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                }
                // Posted after every response that has a result, whether or not more pages remain.
                EventBus.getDefault().post(new MessageEvent(EventIds.App.GJPrefresh));
            }
        });
    }

    /**
     * getInt returns 0 for a missing key, so a bundle without current_index gives 0, not the
     * field's default of 1.
     */
    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            obj_type_id = bundle.getInt("obj_type_id");
            current_index = bundle.getInt("current_index");
            isSetAudioList = bundle.getBoolean("transfer_audio_list", false);
            if (isSetAudioList) {
                beans = (List<FmAudioItemBean>) SharedPreference.getObject(getActivity(), "recent_click_audio");//是否有需要传递的数组信息；
            }
        }
    }

    /**
     * Switches the fragment into passed-list mode for good, so refreshes and scrolls no longer
     * fetch. pListView and mNothingRl must exist, so this needs onCreateView to have run. Each
     * non-empty list gets a new adapter, while a null or empty list shows the empty view.
     */
    public void passData(List<FmAudioItemBean> audioItemBeans) {
        isSetAudioList = true;
        if (beans == null) {
            beans = new ArrayList<>();
        }
        beans.clear();
        if (audioItemBeans != null) {
            beans.addAll(audioItemBeans);
        }
        if (beans != null && beans.size() > 0) {
            adapter = new AudioListAdapter(getActivity(), 999);
            pListView.setAdapter(adapter);
            adapter.setBeans(beans);
            adapter.notifyDataSetChanged();
            mNothingRl.setVisibility(View.GONE);
            pListView.setVisibility(View.VISIBLE);
        } else {
            mNothingRl.setVisibility(View.VISIBLE);
            pListView.setVisibility(View.GONE);
        }
        pListView.noMoreData(false, false);//关闭上拉加载
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_list, null);
        mNothingRl = (LinearLayout) view.findViewById(R.id.rl_nothing);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        // Pull refresh is off and load-more is on, but loading is started by the scroll listener
        // below and by onLoadMore rather than by reaching the bottom automatically.
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);//设置不再滑动到底部的时候自动加载
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        if (isSetAudioList) {
            adapter = new AudioListAdapter(getActivity(), 999);
        } else {
            adapter = new AudioListAdapter(getActivity(), current_index);
        }
        pListView.setAdapter(adapter);

        pListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Fetches the next page when the last visible row is within two rows of the end. With
            // 20 rows in total, 10 first and 8 visible give 18, which is not above 18; one more
            // visible row triggers a fetch.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                XLog.i("ycc", "gaoslal==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                if (!isSetAudioList && !diggManager.isLoading() && diggManager.getPage_fromme() != -1 && (firstVisibleItem + visibleItemCount > totalItemCount - 2)) {
                    XLog.i("ycc", "gaoslal==222==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                    diggManager.getDiggList(obj_type_id, current_index);
                }
            }

        });
        // Each new view starts again from page 1 with an empty list, so recreating the view does
        // not add the same comments twice.
        diggManager.setPage_fromme(1);
        comment_list.clear();//清空评论集合
        XLog.e("isSetAudioListXX", isSetAudioList + "");
        if (isSetAudioList) {
            if (beans != null && beans.size() > 0) {
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
            } else {
                mNothingRl.setVisibility(View.VISIBLE);
                pListView.setVisibility(View.GONE);
            }
            pListView.noMoreData(false, false);//关闭上拉加载
        } else {
            diggManager.getDiggList(obj_type_id, current_index);
        }
        return view;
    }


    @Override
    public void notifyAdapter() {

    }

    /**
     * Only fetch mode refreshes: the page counter and list are reset before page 1 is requested
     * again.
     */
    @Override
    public void onRefresh() {
        if (!isSetAudioList) {
            //刷新
            diggManager.setPage_fromme(1);
            comment_list.clear();//清空评论集合
            pListView.noMoreData(false, false);
            diggManager.getDiggList(obj_type_id, current_index);
        }

    }

    @Override
    public void onLoadMore() {
        // Uses the same guards as the scroll listener, so there is no fetch while a request is
        // running or after the last page.
        if (!isSetAudioList && !diggManager.isLoading() && diggManager.getPage_fromme() != -1) {
            diggManager.getDiggList(obj_type_id, current_index);
        }
    }

    @Override
    public void onNoMore() {

    }

    /*
     * 处理音频事件
     */
    public void onEventMainThread(AudioEvent audio) {
        // Only FM audio events are handled. The row of the current broadcast and the row of the
        // previous one both receive the event.
        if (audio.getExplainAudioBean().getType() == AudioPlayManager.FMAUDIO_TYPE) {
            XLog.e("getPositionMap===========", adapter.getPositionMap().size() + "");
            XLog.e("prePositionXX===========", audio.getExplainAudioBean().getPreAudioBroadcastId() + "");
            XLog.e("audioid===========", audio.getExplainAudioBean().getBroadcastId() + "");
            // The map turns a broadcast id into an adapter position; +1 skips the list header row.
            // getChildAt counts only the rows on screen, so the first visible position is
            // subtracted; rows off screen and ids missing from the map are skipped.
            Integer index = adapter.getPositionMap().get(audio.getExplainAudioBean().getBroadcastId());
            if (index != null) {
                int position = index + 1;
                View child = pListView.getChildAt(position - pListView.getFirstVisiblePosition());
                if (child instanceof AudioListItem) {
                    ((AudioListItem) child).dealAudioEvent(audio);
                }
                XLog.e("position===========", position + "");
            }
            Integer preIndex = adapter.getPositionMap().get(audio.getExplainAudioBean().getPreAudioBroadcastId());
            if (preIndex != null) {
                int prePosition = preIndex + 1;
                View preChild = pListView.getChildAt(prePosition - pListView.getFirstVisiblePosition());
                if (preChild instanceof AudioListItem) {
                    ((AudioListItem) preChild).dealAudioEvent(audio);
                }
                XLog.e("prePosition=========", prePosition + "");
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

}
