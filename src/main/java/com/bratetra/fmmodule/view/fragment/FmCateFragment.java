/*
 * Shows a filterable, paged list of FM content, either albums or single audio items depending on
 * the type filter. Rows of horizontal tag lists for type, sort, category, sub-category, home city
 * and abroad country sit in a list header. Picking a tag or calling a public entry point does four
 * things in order: it resets the list through clearData, updates the selection fields, shows a
 * loading dialog and calls getCateList, which passes every filter to FmManager. Each response
 * arrives in the IFMCateList callback, which builds the tag adapters from the returned menus the
 * first time, appends items to albumList or audioList, and swaps the list adapter to match type.
 * EventBus audio events are forwarded to the visible rows for the playing item and the previous
 * one.
 */
package com.bratetra.fmmodule.view.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.CateBean;
import com.bratetra.fmmodule.model.FmAlbumItemBean;
import com.bratetra.fmmodule.model.FmCateResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.CateNameAdapter;
import com.bratetra.fmmodule.view.adapter.FmAlbumAdapter;
import com.bratetra.fmmodule.view.audio.AudioListAdapter;
import com.bratetra.fmmodule.view.audio.AudioListItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the XListView listener, so pull-to-refresh calls onRefresh and the list's auto-load
 * calls onLoadMore.
 */
public class FmCateFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Header inflated from cate_layout that holds all filter rows; the same view is added as a
     * header to both pListView and listview_new.
     */
    View view;
    /**
     * Pinned copy of the filter header, shown over the list when the user taps pop_line_layout
     * while scrolled down.
     */
    NoScrollListview listview_new;
    private LinearLayout empty_layout;
    private XListView pListView;
    FmAlbumAdapter fmAlbumAdapter;
    AudioListAdapter audio_adapter;
    FmManager fmManager;
    /**
     * Any value other than 1 makes onSuccess read audio items and show audio_adapter instead of
     * the album adapter.
     */
    int type = 1;//1:专集，2：单集
    /**
     * Items accumulated across pages; clearData empties them when a filter changes or the list
     * refreshes.
     */
    private List<FmAlbumItemBean> albumList = new ArrayList<>();
    private List<FmAudioItemBean> audioList = new ArrayList<>();

    /**
     * Currently selected menu entries; setCateData joins their titles into tv_cate_text.
     */
    CateBean cur_type_bean;
    CateBean cur_city_bean;
    CateBean cur_country_bean;
    CateBean cur_sort_bean;
    CateBean cur_cate_bean;
    CateBean cur_sub_cate_bean;
    /**
     * Ids sent by getCateList. A value of 0 means nothing was chosen yet, and setCateData then
     * highlights the first menu entry's id instead.
     */
    int sort;
    int cate;
    int sub_cate;
    int city_id;
    int country_id;

    LinearLayout layout_cate;
    FrameLayout pop_line_layout;
    RecyclerView rv_fm_type, rv_sort_type, rv_cate_type, rv_sub_cate_type, rv_homeland_type, rv_abord_type;
    CateNameAdapter fm_cate_adapter, sort_cate_adapter, cate_adapter, sub_cate_adapter, homeland_cate_adapter, abord_cate_adapter;
    LinearLayout layout_sub_cate;
    TextView tv_cate_text;
    FmCateResponse.MenuList menuList;
    public PopupWindow popupWindow;
    /**
     * Whether listview_new stays visible while the list is scrolled past its headers. Tapping
     * pop_line_layout sets it; touch scrolling and closePopupWindow clear it.
     */
    boolean showpopupview = false;
    View topline;
    View divider_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime so that onEventMainThread receives audio events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fm_cate, container, false);
        topline = rootView.findViewById(R.id.topline);
        tv_cate_text = (TextView) rootView.findViewById(R.id.tv_cate_text);
        pop_line_layout = (FrameLayout) rootView.findViewById(R.id.pop_line_layout);
        // Tapping the collapsed bar reveals the pinned filter copy. First the divider gets full
        // width and a 0.5dp height, converted to pixels by DisplayUtil.
        pop_line_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup.LayoutParams para = divider_view.getLayoutParams();
                para.width = LinearLayout.LayoutParams.MATCH_PARENT;
                para.height = DisplayUtil.dip2px(getActivity(), 0.5f);
                divider_view.requestLayout();

                showpopupview = true;
                listview_new.setVisibility(View.VISIBLE);
            }
        });
        empty_layout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        pListView = (XListView) rootView.findViewById(R.id.xlistview);
        pListView.getmFooterView();
        // 设置下拉刷新和上拉加载更多
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnableNew(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 监听事件
        pListView.setXListViewListener(this);
        // This scroll listener drives the pinned filter and adds a load-more trigger alongside
        // XListView's own auto-load.
        pListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling hides the pinned filter and forgets the tap that opened it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (listview_new != null) {
                        showpopupview = false;
                        listview_new.setVisibility(View.GONE);
                    }
                }
                // Loads the next page once scrolling stops with the last row visible. For example,
                // a getCount of 22 with last visible position 21 calls onLoadMore.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && pListView.getLastVisiblePosition() == pListView.getCount() - 1) {
                    onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Positions 0 and 1 are header rows, so from position 2 on the filter header is
                // off screen and the collapsed bar appears. listview_new stays open only if the
                // user tapped the bar.
                if (firstVisibleItem >= 2) {
                    pop_line_layout.setVisibility(View.VISIBLE);
                    if (listview_new != null) {
                        if (showpopupview) {
                            listview_new.setVisibility(View.VISIBLE);
                        } else {
                            listview_new.setVisibility(View.GONE);
                        }
                    }
                } else {
                    pop_line_layout.setVisibility(View.GONE);
                    if (listview_new != null) {
                        listview_new.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Both adapters are created up front; onSuccess switches pListView between them according
        // to type.
        fmAlbumAdapter = new FmAlbumAdapter(getActivity(), false);
        audio_adapter = new AudioListAdapter(getActivity(), 999);
        audio_adapter.setDividerHigher();
        // Inflated without a parent so it can be attached below as a list header.
        view = inflater.inflate(R.layout.cate_layout, null);
        divider_view = view.findViewById(R.id.divider_view);
        layout_cate = (LinearLayout) view.findViewById(R.id.layout_cate);
        rv_fm_type = (RecyclerView) view.findViewById(R.id.rv_fm_type);
        rv_fm_type.setFocusable(false);
        rv_fm_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_sort_type = (RecyclerView) view.findViewById(R.id.rv_sort_type);
        rv_sort_type.setFocusable(false);
        rv_sort_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_cate_type = (RecyclerView) view.findViewById(R.id.rv_cate_type);
        rv_cate_type.setFocusable(false);
        rv_cate_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_sub_cate_type = (RecyclerView) view.findViewById(R.id.rv_sub_cate_type);
        rv_sub_cate_type.setFocusable(false);
        rv_sub_cate_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        layout_sub_cate = (LinearLayout) view.findViewById(R.id.layout_sub_cate);

        rv_homeland_type = (RecyclerView) view.findViewById(R.id.rv_homeland_type);
        rv_homeland_type.setFocusable(false);
        rv_homeland_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_abord_type = (RecyclerView) view.findViewById(R.id.rv_abord_type);
        rv_abord_type.setFocusable(false);
        rv_abord_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        pListView.addHeaderView(view);
        pListView.setAdapter(fmAlbumAdapter);
        fmManager = new FmManager(getActivity());
        // Every request made by getCateList ends in this callback, including load-more pages.
        fmManager.setiFMCateList(new FmManager.IFMCateList() {
            @Override
            public void onSuccess(FmCateResponse fmAlbumResponse) {
                // First dismisses any loading dialog a tag handler opened and ends a pull-refresh.
                // It then resets the footer before deciding whether more pages exist.
                LoadingDialog.DDismiss();
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                }
                pListView.noMoreData(false, true);
                // Paging ends on a null result or when the page counter passes the total. For
                // example, total_pages 3 with a counter of 4 gives 4 >= 4, so paging stops. The
                // counter is then set to -1, and onLoadMore skips requests until clearData or the
                // type tag handler sets it back to 1.
                if (fmAlbumResponse == null || fmAlbumResponse.getResult() == null || fmManager.getPage_fromme() >= fmAlbumResponse.getResult().getPagination().getTotal_pages() + 1) {
                    // A counter of 2 means only the first page was fetched, so the footer gets its
                    // no-data state rather than the no-more state.
                    if (fmManager.getPage_fromme() - 1 == 1) {
                        pListView.noMoreData(true, false);//没数据
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    XLog.i("ycc", "Gjoaoglwaaa==111");
                    fmManager.setPage_fromme(-1);
                }
                if (fmAlbumResponse == null || fmAlbumResponse.getResult() == null) {
                    return;
                }
                // Menus are applied on every response. setCateData builds each tag adapter only
                // once and otherwise just refreshes the title text.
                if (fmAlbumResponse.getResult().getMenus() != null) {
                    menuList = fmAlbumResponse.getResult().getMenus();
                    setCateData();
                }
                XLog.e("adapterName---", pListView.getmAdapter().getClass().getName());
                // Items are appended rather than replaced, because each response is one more page
                // of the current filter; clearData empties the list when the filter changes.
                if (type == 1) {
                    if (fmAlbumResponse.getResult().getAlbum_items() == null) {
                        return;
                    }
                    List<FmAlbumItemBean> albumItemBeen = fmAlbumResponse.getResult().getAlbum_items();
                    albumList.addAll(albumItemBeen);
                    fmAlbumAdapter.setFmAlbumItemBeen(albumList);
                    // Compares the current adapter by class name. If albums are already shown, a
                    // refresh is enough; otherwise the album adapter is installed, which happens
                    // after switching from the audio type.
                    if (pListView.getmAdapter().getClass().getName().equals("com.bratetra.fmmodule.view.adapter.FmAlbumAdapter")) {
                        XLog.e("FmAlbumAdapter---", "plus");
                        fmAlbumAdapter.notifyDataSetChanged();
                    } else {
                        try {
                            pListView.setAdapter(fmAlbumAdapter);
                        } catch (Exception e) {
                        }
                    }
                    // The empty view shows only when the accumulated list is empty, for example
                    // when the first page returned zero albums.
                    if (albumList != null && albumList.size() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                    }
                } else {
                    // The audio branch mirrors the album branch, using audioList and
                    // audio_adapter.
                    if (fmAlbumResponse.getResult().getAudio_items() == null) {
                        return;
                    }
                    List<FmAudioItemBean> audios = fmAlbumResponse.getResult().getAudio_items();
                    audioList.addAll(audios);
                    audio_adapter.setBeans(audioList);
                    if (pListView.getmAdapter().getClass().getName().equals("com.bratetra.fmmodule.view.audio.AudioListAdapter")) {
                        XLog.e("audio_adapter---", "plus");
                        audio_adapter.notifyDataSetChanged();
                    } else {
                        try {
                            pListView.setAdapter(audio_adapter);
                        } catch (Exception e) {
                        }
                    }
                    if (audioList != null && audioList.size() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
        listview_new = (NoScrollListview) rootView.findViewById(R.id.listview_new);
        // The pinned copy reuses the same header view as the main list.
        listview_new.addHeaderView(view);
        // An adapter with no items and no enabled rows, so listview_new displays only its header.
        listview_new.setAdapter(new ListAdapter() {
            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {

            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {

            }

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }
        });
        // Consumes a one-shot static flag: it is reset here, and the fragment opens in the audio
        // type before the first request is sent.
        if (Constants.MAINPAGE_TYPE_AUDIO_CLICK) {
            Constants.MAINPAGE_TYPE_AUDIO_CLICK = false;
            type = 2;
        }
        // The first request uses the default filters, and its menus populate the tag rows.
        getCateList();
        return rootView;
    }

    /**
     * Builds each tag row from menuList. Each block picks a default selected bean and creates its
     * adapter only if none exists, so later responses keep the user's choices. Afterwards the
     * title text is rebuilt from the selected beans.
     */
    private void setCateData() {
        if (menuList == null) {
            return;
        }
        if (menuList.getType_list() != null && menuList.getType_list().size() > 0) {
            // With type 1 the first type entry is selected; otherwise the second entry is
            // selected, if it exists.
            if (cur_type_bean == null) {
                if (type == 1) {
                    cur_type_bean = menuList.getType_list().get(0);
                } else if (menuList.getType_list().size() > 1) {
                    cur_type_bean = menuList.getType_list().get(1);
                }
            }
            if (fm_cate_adapter == null) {
                // The adapter gets the id to highlight: the first entry's id when type is 1,
                // otherwise the type value itself.
                if (type == 1) {
                    fm_cate_adapter = new CateNameAdapter(getActivity(), menuList.getType_list().get(0).getId(), menuList.getType_list());
                } else {
                    fm_cate_adapter = new CateNameAdapter(getActivity(), type, menuList.getType_list());
                }
                fm_cate_adapter.setListener(new CateNameAdapter.IListener() {
                    @Override
                    public void onTagClick(int type, CateBean curinfo) {
                        clearData();
                        closePopupWindow();
                        fmManager.setPage_fromme(1);
                        if (type == 1) {
                            layout_cate.setVisibility(View.GONE);
                        } else {
                            layout_cate.setVisibility(View.VISIBLE);
                        }
                        FmCateFragment.this.type = type;
                        cur_type_bean = curinfo;
                        fm_cate_adapter.setCurrent_countryid(type);
                        fm_cate_adapter.notifyDataSetChanged();
                        LoadingDialog.DShow(getActivity());
                        getCateList();
                    }
                });
                if (rv_fm_type != null) {
                    rv_fm_type.setAdapter(fm_cate_adapter);
                }
            }
        }
        if (menuList.getSort_list() != null && menuList.getSort_list().size() > 0) {
            // A sort of 0 selects the first entry; any other sort selects the third entry, when at
            // least three exist.
            if (cur_sort_bean == null) {
                if (sort == 0) {
                    cur_sort_bean = menuList.getSort_list().get(0);
                } else if (menuList.getSort_list().size() > 2) {
                    cur_sort_bean = menuList.getSort_list().get(2);
                }
            }
            if (sort_cate_adapter == null) {
                if (sort == 0) {
                    sort_cate_adapter = new CateNameAdapter(getActivity(), menuList.getSort_list().get(0).getId(), menuList.getSort_list());
                } else {
                    sort_cate_adapter = new CateNameAdapter(getActivity(), sort, menuList.getSort_list());
                }
                sort_cate_adapter.setListener(new CateNameAdapter.IListener() {
                    // Same flow as every tag handler: clear paged data, close the pinned filter,
                    // store and highlight the selection, show loading and request page 1.
                    @Override
                    public void onTagClick(int sort, CateBean curinfo) {
                        clearData();
                        closePopupWindow();
                        FmCateFragment.this.sort = sort;
                        cur_sort_bean = curinfo;
                        sort_cate_adapter.setCurrent_countryid(sort);
                        sort_cate_adapter.notifyDataSetChanged();
                        LoadingDialog.DShow(getActivity());
                        getCateList();
                    }
                });
                if (rv_sort_type != null) {
                    rv_sort_type.setAdapter(sort_cate_adapter);
                }
            }
        }
        if (menuList.getCate_list() != null && menuList.getCate_list().size() > 0) {
            if (cur_cate_bean == null) {
                cur_cate_bean = menuList.getCate_list().get(0);
            }
            if (cate_adapter == null) {
                if (cate == 0) {
                    cate_adapter = new CateNameAdapter(getActivity(), menuList.getCate_list().get(0).getId(), menuList.getCate_list());
                } else {
                    cate_adapter = new CateNameAdapter(getActivity(), cate, menuList.getCate_list());
                }
                // Category clicks go through onCateTagClick, so the sub-category row is rebuilt
                // too.
                cate_adapter.setListener(new CateNameAdapter.IListener() {
                    @Override
                    public void onTagClick(int cate, CateBean curinfo) {
                        onCateTagClick(cate, curinfo);
                    }
                });
                if (rv_cate_type != null) {
                    rv_cate_type.setAdapter(cate_adapter);
                }
            }
        }

        if (menuList.getCity_list() != null && menuList.getCity_list().size() > 0) {
            if (cur_city_bean == null) {
                cur_city_bean = menuList.getCity_list().get(0);
            }
            if (homeland_cate_adapter == null) {
                if (city_id == 0) {
                    homeland_cate_adapter = new CateNameAdapter(getActivity(), menuList.getCity_list().get(0).getId(), menuList.getCity_list());
                } else {
                    homeland_cate_adapter = new CateNameAdapter(getActivity(), city_id, menuList.getCity_list());
                }
                // City clicks go through onHomeLandTagClick, which also resets the country row to
                // its first entry.
                homeland_cate_adapter.setListener(new CateNameAdapter.IListener() {
                    @Override
                    public void onTagClick(int cityId, CateBean curinfo) {
                        onHomeLandTagClick(cityId, curinfo);
                    }
                });
                if (rv_homeland_type != null) {
                    rv_homeland_type.setAdapter(homeland_cate_adapter);
                }
            }
        }
        if (menuList.getCountry_list() != null && menuList.getCountry_list().size() > 0) {
            if (cur_country_bean == null) {
                cur_country_bean = menuList.getCountry_list().get(0);
            }
            if (abord_cate_adapter == null) {
                if (country_id == 0) {
                    abord_cate_adapter = new CateNameAdapter(getActivity(), menuList.getCountry_list().get(0).getId(), menuList.getCountry_list());
                } else {
                    abord_cate_adapter = new CateNameAdapter(getActivity(), country_id, menuList.getCountry_list());
                }
                abord_cate_adapter.setListener(new CateNameAdapter.IListener() {
                    @Override
                    public void onTagClick(int countryId, CateBean curinfo) {
                        // Choosing a country resets the city row to its first entry;
                        // onHomeLandTagClick does the reverse for cities.
                        clearData();
                        closePopupWindow();
                        resetHomeLand();
                        FmCateFragment.this.country_id = countryId;
                        cur_country_bean = curinfo;
                        abord_cate_adapter.setCurrent_countryid(countryId);
                        abord_cate_adapter.notifyDataSetChanged();
                        LoadingDialog.DShow(getActivity());
                        getCateList();
                    }
                });
                if (rv_abord_type != null) {
                    rv_abord_type.setAdapter(abord_cate_adapter);
                }
            }
        }
        // The title joins the selected titles with a middle dot; for example, type title A and
        // sort title B give A·B. The category title is added only when type is 2. Category, city
        // and country are skipped when their title is the catch-all 全部.
        String name = "";
        if (cur_type_bean != null) {
            name += cur_type_bean.getTitle();
        }
        if (cur_sort_bean != null) {
            name += "·" + cur_sort_bean.getTitle();
        }
        if (cur_cate_bean != null && !cur_cate_bean.getTitle().equals("全部") && type == 2) {
            name += "·" + cur_cate_bean.getTitle();
        }
        if (cur_city_bean != null && !cur_city_bean.getTitle().equals("全部")) {
            name += "·" + cur_city_bean.getTitle();
        }
        if (cur_country_bean != null && !cur_country_bean.getTitle().equals("全部")) {
            name += "·" + cur_country_bean.getTitle();
        }
        // Keeps the previous text when no bean was selected.
        if (name != null && !name.equals("")) {
            tv_cate_text.setText(name);
        }
    }

    /**
     * Rebuilds the sub-category row from cur_cate_bean's children on every call, because the
     * children change with the category. Callers must set cur_cate_bean to a non-null bean first.
     */
    private void setSubCate() {
        List<CateBean> subCateList = cur_cate_bean.getSubcates();
        if (subCateList != null && subCateList.size() > 0) {
            layout_sub_cate.setVisibility(View.VISIBLE);
            if (cur_sub_cate_bean == null) {
                cur_sub_cate_bean = subCateList.get(0);
            }
            // A sub_cate of 0 highlights the first child's id; otherwise the stored sub_cate is
            // highlighted.
            if (sub_cate == 0) {
                sub_cate_adapter = new CateNameAdapter(getActivity(), subCateList.get(0).getId(), subCateList);
            } else {
                sub_cate_adapter = new CateNameAdapter(getActivity(), sub_cate, subCateList);
            }
            sub_cate_adapter.setType(1);
            sub_cate_adapter.setListener(new CateNameAdapter.IListener() {
                // The chosen child id becomes sub_cate, which getCateList sends with the parent
                // category.
                @Override
                public void onTagClick(int subcate, CateBean curinfo) {
                    clearData();
                    closePopupWindow();
                    sub_cate = subcate;
                    cur_sub_cate_bean = curinfo;
                    sub_cate_adapter.setCurrent_countryid(subcate);
                    sub_cate_adapter.notifyDataSetChanged();
                    LoadingDialog.DShow(getActivity());
                    getCateList();
                }
            });
            if (rv_sub_cate_type != null) {
                rv_sub_cate_type.setAdapter(sub_cate_adapter);
            }
        } else {
            layout_sub_cate.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the pinned filter and the collapsed bar, and dismisses popupWindow when it is set.
     */
    private void closePopupWindow() {
        showpopupview = false;
        pop_line_layout.setVisibility(View.GONE);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Must run before each new filtered request. It sets the page counter back to 1, empties both
     * lists and resets the footer, so the next response starts a fresh list.
     */
    private void clearData() {
        fmManager.setPage_fromme(1);
        albumList.clear();
        audioList.clear();
        pListView.noMoreData(false, false);
    }

    /**
     * Selects the second type entry and uses its id. If the menu has fewer than two types, type
     * falls back to 2 and the adapter is left alone. Relies on setCateData having built
     * fm_cate_adapter.
     */
    private void setCurTypeAudio() {
        if (menuList.getType_list() != null && menuList.getType_list().size() > 1) {
            cur_type_bean = menuList.getType_list().get(1);
            type = cur_type_bean.getId();//2
            fm_cate_adapter.setCurrent_countryid(type);
            fm_cate_adapter.notifyDataSetChanged();
        } else {
            type = 2;
        }
    }

    /**
     * Selects the first type entry; type is left unchanged when the menu has no types.
     */
    private void setCurTypeAlbum() {
        if (menuList.getType_list() != null && menuList.getType_list().size() > 0) {
            cur_type_bean = menuList.getType_list().get(0);
            type = cur_type_bean.getId();
            fm_cate_adapter.setCurrent_countryid(type);
            fm_cate_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects the third sort entry, or sets sort to 3 when the menu has fewer than three entries.
     */
    private void setCurSortNewest() {
        if (menuList.getSort_list() != null && menuList.getSort_list().size() > 2) {
            cur_sort_bean = menuList.getSort_list().get(2);
            sort = cur_sort_bean.getId();
            sort_cate_adapter.setCurrent_countryid(sort);
            sort_cate_adapter.notifyDataSetChanged();
        } else {
            sort = 3;
        }
    }

    /**
     * Selects the second sort entry. There is no fallback, so sort keeps its old value when the
     * menu is shorter.
     */
    private void setCurSortRecomm() {
        if (menuList.getSort_list() != null && menuList.getSort_list().size() > 1) {
            cur_sort_bean = menuList.getSort_list().get(1);
            sort = cur_sort_bean.getId();
            sort_cate_adapter.setCurrent_countryid(sort);
            sort_cate_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects the first sort entry and highlights its id.
     */
    private void setCurSortHottest() {
        if (menuList.getSort_list() != null && menuList.getSort_list().size() > 0) {
            cur_sort_bean = menuList.getSort_list().get(0);
            sort = cur_sort_bean.getId();
            sort_cate_adapter.setCurrent_countryid(sort);
            sort_cate_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point that switches to the audio type with the second sort entry and resets every
     * other row to its first entry, then reloads. clearData runs first so the reload starts at
     * page 1.
     */
    public void onRecommAudioClick() {
        clearData();
        if (layout_cate != null) {
            layout_cate.setVisibility(View.VISIBLE);
        }
        setCurTypeAudio();
        setCurSortRecomm();
        resetCate();
        resetHomeLand();
        resetAbord();
        try {
            LoadingDialog.DShow(getActivity());
        } catch (Exception e) {
        }
        getCateList();
    }

    /**
     * Resets the category to its first entry and drops any sub-category. It also hides the
     * sub-category row and scrolls the category row back to the start.
     */
    private void resetCate() {
        if (menuList.getCate_list() != null && menuList.getCate_list().size() > 0) {
            cur_cate_bean = menuList.getCate_list().get(0);
            cate = cur_cate_bean.getId();
            cate_adapter.setCurrent_countryid(cate);
            cate_adapter.notifyDataSetChanged();
            sub_cate = 0;
            cur_sub_cate_bean = null;
            layout_sub_cate.setVisibility(View.GONE);
            rv_cate_type.scrollToPosition(0);
        }
    }

    /**
     * Resets the city row to its first entry and scrolls it back to the start.
     */
    private void resetHomeLand() {
        if (menuList.getCity_list() != null && menuList.getCity_list().size() > 0) {
            cur_city_bean = menuList.getCity_list().get(0);
            city_id = cur_city_bean.getId();
            homeland_cate_adapter.setCurrent_countryid(city_id);
            homeland_cate_adapter.notifyDataSetChanged();
            rv_homeland_type.scrollToPosition(0);
        }
    }

    /**
     * Resets the country row to its first entry and scrolls it back to the start.
     */
    private void resetAbord() {
        if (menuList.getCountry_list() != null && menuList.getCountry_list().size() > 0) {
            cur_country_bean = menuList.getCountry_list().get(0);
            country_id = cur_country_bean.getId();
            abord_cate_adapter.setCurrent_countryid(country_id);
            abord_cate_adapter.notifyDataSetChanged();
            rv_abord_type.scrollToPosition(0);
        }
    }

    /**
     * Album counterpart of onRecommAudioClick. It hides layout_cate, as the type-1 tag handler
     * does.
     */
    public void onRecommAlbumClick() {
        clearData();
        if (layout_cate != null) {
            layout_cate.setVisibility(View.GONE);
        }
        setCurTypeAlbum();
        setCurSortRecomm();
        resetCate();
        resetHomeLand();
        resetAbord();
        LoadingDialog.DShow(getActivity());
        getCateList();
    }

    /**
     * Opens a given category in the audio type with the third sort entry; onCateTagClick then does
     * the clearing and loading.
     */
    public void onCateClick(int cate_id) {
        if (layout_cate != null) {
            layout_cate.setVisibility(View.VISIBLE);
        }
        setCurTypeAudio();
        setCurSortNewest();
        onCateTagClick(cate_id, null);
    }

    /**
     * Opens a city in the audio type with the first sort entry. It resets category and country,
     * then scrolls the city row to the matching entry.
     */
    public void onCityListenClick(int city_id, CateBean curinfo) {
        clearData();
        if (layout_cate != null) {
            layout_cate.setVisibility(View.VISIBLE);
        }
        setCurTypeAudio();
        setCurSortHottest();
        resetCate();
        resetAbord();
        onHomeLandTagClick(city_id, curinfo);
        // Finds the position of the matching id. For example, city ids 0, 12, 30 with city_id 30
        // give index 2.
        int index = 0;
        if (menuList.getCity_list() != null && menuList.getCity_list().size() > 0) {
            for (CateBean catebean : menuList.getCity_list()) {
                if (catebean.getId() == city_id) {
                    break;
                }
                index++;
            }
        }
        rv_homeland_type.scrollToPosition(index);
    }

    /**
     * Shared by the city tag row and onCityListenClick. It resets the country row before storing
     * the city, and curinfo becomes the selected bean shown in the title.
     */
    public void onHomeLandTagClick(int city_id, CateBean curinfo) {
        clearData();
        closePopupWindow();
        resetAbord();
        this.city_id = city_id;
        cur_city_bean = curinfo;
        homeland_cate_adapter.setCurrent_countryid(city_id);
        homeland_cate_adapter.notifyDataSetChanged();
        LoadingDialog.DShow(getActivity());
        getCateList();
    }

    /**
     * Shared by the category tag row and onCateClick. curinfo may be null, in which case the bean
     * is looked up by id in menuList.
     */
    public void onCateTagClick(int cate, CateBean curinfo) {
        clearData();
        closePopupWindow();
        this.cate = cate;
        sub_cate = 0;
        cur_sub_cate_bean = null;
        cur_cate_bean = curinfo;
        // index only advances during the lookup, so when curinfo is given the row scrolls to the
        // start. For example, ids 0, 5, 9 with cate 9 give index 2.
        int index = 0;
        if (cur_cate_bean == null) {
            if (menuList != null && menuList.getCate_list() != null) {
                for (CateBean catebean : menuList.getCate_list()) {
                    if (catebean.getId() == cate) {
                        cur_cate_bean = catebean;
                        break;
                    }
                    index++;
                }
            }
        }
        rv_cate_type.scrollToPosition(index);
        if (cate_adapter != null) {
            try {
                cate_adapter.setCurrent_countryid(cate);
                cate_adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showLongToast(getActivity(), "cate_adapter null");
        }
        // cur_cate_bean is still null here if the id was not in the menu or the menu is not loaded
        // yet, and the sub-category row is then hidden.
        if (cur_cate_bean != null && cur_cate_bean.getSubcates() != null && cur_cate_bean.getSubcates().size() > 0) {
            sub_cate = 0;
            cur_sub_cate_bean = null;
            setSubCate();
        } else {
            layout_sub_cate.setVisibility(View.GONE);
        }
        LoadingDialog.DShow(getActivity());
        getCateList();
    }

    /**
     * Sends every current filter. fmManager holds the page counter, so the same call serves first
     * pages and load-more requests.
     */
    private void getCateList() {
        fmManager.getFmCateList(type, sort, cate, sub_cate, city_id, country_id, 0);
    }


    @Override
    public void onRefresh() {
        clearData();
        getCateList();
    }

    @Override
    public void onLoadMore() {
        // Skipped while a request is in flight, or after the last page set the counter to -1. Both
        // the scroll listener and XListView can call this.
        if (!fmManager.isLoading() && fmManager.getPage_fromme() != -1) {
            try {
                getCateList();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }

    /**
     * EventBus calls this on the main thread for each AudioEvent while the fragment is registered.
     * Only FM audio events are handled, and only once audio_adapter has mapped broadcast ids to
     * positions.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        if (audioEvent.getExplainAudioBean().getType() != AudioPlayManager.FMAUDIO_TYPE) {
            return;
        }
        if (audio_adapter.getPositionMap().size() == 0) {
            return;
        }
        XLog.e("getPositionMap===========", "" + audio_adapter.getPositionMap().size());
        XLog.e("prePositionXX===========", "" + audioEvent.getExplainAudioBean().getPreAudioBroadcastId());
        XLog.e("audioid===========", "" + audioEvent.getExplainAudioBean().getBroadcastId());
        // the list has two header views before the audio items
        Integer mapped = audio_adapter.getPositionMap().get(audioEvent.getExplainAudioBean().getBroadcastId());
        if (mapped == null) {
            return;
        }
        // For example, a mapped value of 3 gives list position 5; with first visible position 4,
        // the row is child 1. An off-screen row yields no AudioListItem and is skipped.
        int position = mapped + 2;
        View child = pListView.getChildAt(position - pListView.getFirstVisiblePosition());
        if (child instanceof AudioListItem) {
            ((AudioListItem) child).dealAudioEvent(audioEvent);
        }
        XLog.e("position===========", "" + position);
        try {
            // The previous item may not be in the map or may be scrolled off screen, so failures
            // here are caught.
            int prePosition = audio_adapter.getPositionMap().get(audioEvent.getExplainAudioBean().getPreAudioBroadcastId()) + 2;
            XLog.e("prePosition=========", "" + prePosition);
            ((AudioListItem) pListView.getChildAt(prePosition - pListView.getFirstVisiblePosition())).dealAudioEvent(audioEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
