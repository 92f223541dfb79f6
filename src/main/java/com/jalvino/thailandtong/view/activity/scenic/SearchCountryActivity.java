/*
 * Search screen for destinations and content. Before any search it shows recommended tags, hot
 * keywords and stored history; after a search it fills category result lists, destination chips,
 * sale packages and a tabbed pager from one search response. onCreate wires the views, listeners
 * and adapters, then starts two requests: the country request's success fires the tag request
 * again, and each tag success rebuilds the default panel in initData. A search starts in
 * searchKeyword, which hides the default panel and hands the keyword to SearchManager, whose
 * listener fills the result views and calls initPageFragment with the cached response. EventBus
 * handlers either act on a tapped package or repeat the last search after login or payment.
 */
package com.jalvino.thailandtong.view.activity.scenic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.data.SharedPreferencesUtil;
import com.jalvino.thailandtong.component.utils.device.KeyBoardUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.PackageClickEvent;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.response.BaoDetailResponse;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.HotCityBean;
import com.jalvino.thailandtong.model.bean.response.NewSearchDataBean;
import com.jalvino.thailandtong.model.bean.response.SearchDestinationBean;
import com.jalvino.thailandtong.model.bean.response.SearchResultResponse;
import com.jalvino.thailandtong.model.bean.response.SearchTypeBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.model.bean.response.ViableCountryBean;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.presenter.scenic.SearchManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.jalvino.thailandtong.view.activity.bao.BaoGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.discover.WherePlayActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderCityActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.adapter.HistoryListAdapter;
import com.jalvino.thailandtong.view.adapter.HotSearchAdapter;
import com.jalvino.thailandtong.view.adapter.PackageAdapter;
import com.jalvino.thailandtong.view.adapter.SearchResultAdapter;
import com.jalvino.thailandtong.view.fragment.ScenicStategyFragment;
import com.jalvino.thailandtong.view.fragment.SearchListFragment;
import com.jalvino.thailandtong.view.widget.layout.FlowLayout;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.ToastUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.common.view.widget.adapter.PagerAdapter;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all screen state in fields that the callbacks share: the default panel's data (history,
 * hot cities, course and keyword tags, countries), the full result list of each category, and the
 * pager's titles and fragments.
 */
public class SearchCountryActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinearLayout;
    private CoordinatorLayout cl_layout;
    /**
     * Continent buckets that initData fills from viableCountries by continent code: 1 mAsians, 2
     * mEuropes, 3 mAmericas, 4 mAricas, 5 mOceanias.
     */
    private List<SingleCountryBean> mAsians = new ArrayList<>();
    private List<SingleCountryBean> mEuropes = new ArrayList<>();
    private List<SingleCountryBean> mAmericas = new ArrayList<>();
    private List<SingleCountryBean> mAricas = new ArrayList<>();
    private List<SingleCountryBean> mOceanias = new ArrayList<>();
    /**
     * Countries whose status is "2" go only here. Every other country goes to commonCountries and,
     * for codes 1 to 5, also to one continent list.
     */
    private List<SingleCountryBean> hideCountries = new ArrayList<>();
    /**
     * Replaced by the all_countrys list of the country response. initData walks it when it sorts
     * countries.
     */
    private List<SingleCountryBean> viableCountries = new ArrayList<>();
    /**
     * Pixel value of 5dp, set in initView. setHotCityView and setHotCityTV derive their spacing
     * from it: with 10px, the section title gets 40px above and 20px below, and each hot chip gets
     * 10px at the sides and 5px at the top and bottom.
     */
    private int padding;
    private LinearLayout ll_destination;
    private LinearLayout layout_destination;
    private LinearLayout ll_history;
    private List<SingleCountryBean> commonCountries = new ArrayList<>();
    /**
     * Set from the hot_countrys list of the country response. initData reads its size.
     */
    private List<Object> hotCountryBeanList = new ArrayList<>();
    private LinearLayout mTellUsLl;
    private AutoCompleteTextView mAutoText;
    private ImageView iv_back, iv_delete_search;
    private LinearLayout mNothingLl;
    /**
     * History entries parsed by initData from the stored comma-separated string, at most 10. The
     * history chips, HistoryListAdapter and the ll_all handler all read this list.
     */
    private List<String> searchList = new ArrayList<>();
    /**
     * Both hot city fields are assigned the same hot_citys list from the country response. The
     * more control rebuilds the recommended section from original_hotCityBeanList.
     */
    private List<HotCityBean> hotCityBeanList = new ArrayList<>();
    private List<HotCityBean> original_hotCityBeanList = new ArrayList<>();
    LinearLayout layout_country, layout_scenic, layout_fm, layout_museum, layout_video, layout_course;
    RecyclerView rv_historylist;
    HistoryListAdapter historyListAdapter;
    LinearLayout ll_clearall, ll_all;
    Activity activity;
    LinearLayout layout_city;
    RelativeLayout layout_hot_tags;
    private List<HotCityBean> allCitys;
    SearchManager searchManager;
    TextView tv_unfold_country, tv_unfold_city, tv_unfold_scenic, tv_unfold_fm, tv_unfold_video, tv_unfold_museum, tv_unfold_course;
    /**
     * One adapter per result category. The second constructor argument, 0 to 6, follows the order
     * country, city, scenic, fm, video, museum, course set in initAdapter.
     */
    SearchResultAdapter adapter_country, adapter_city, adapter_scenic, adapter_fm, adapter_video, adapter_museum, adapter_course;
    NoScrollListview lv_country, lv_city, lv_scenic, lv_fm, lv_video, lv_museum, lv_course, lv_hotsearch, lv_sale_pkg;
    PackageAdapter adapter_pkg;
    /**
     * Package taken from the last PackageClickEvent, kept so the handler can act on it after the
     * login check.
     */
    private SalesPackage salesPackage;
    HotSearchAdapter hotSearchAdapter;
    /**
     * Tag lists from the tag response. Each is set to null when the response lacks it, so readers
     * must cope with null: initData and setHotCityView check for it, and the hot search adapter
     * call runs inside a try.
     */
    private List<NewSearchDataBean.Result.CourseTagsBean> hotCourseBeans = new ArrayList<>();
    private List<NewSearchDataBean.Result.CourseKeywordTagsBean> hotCoursKeyeBean = new ArrayList<>();
    private List<NewSearchDataBean.Result.HotKeywordTagsBean> hotKeyBeans = new ArrayList<>();
    /**
     * Last search response, stored before the views are filled. initPageFragment reads its
     * categories from here rather than from a parameter.
     */
    SearchResultResponse cur_recognizeResponse;
    BaoManager baoManager;
    /**
     * Keyword from the launching intent. When it is non-empty, onCreate searches it at once.
     */
    String keyword = "";
    /**
     * Name of the server's search tag, also shown as the box hint. An empty box searches this
     * value; with no tag, an empty box only shows a toast.
     */
    String recomm_tag = "";

    /**
     * The order matters. initView stores the layouts and unfold buttons, initListener creates
     * searchManager and baoManager, initAdapter attaches the result adapters, and initTabs finds
     * the pager, all before a request or search can call back into them. The intent keyword is
     * searched last because searchKeyword needs layout_hot_tags and searchManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_country);
        activity = this;
        cl_layout = (CoordinatorLayout) findViewById(R.id.cl_layout);
        mAutoText = (AutoCompleteTextView) findViewById(R.id.autotext);
        // A threshold of 1 lets the box's dropdown open after the first typed character.
        mAutoText.setThreshold(1);
        keyword = getIntent().getStringExtra("keyword");
        getIntent().getIntExtra("countryId", 0);
        if (getIntent() != null) {
            // from is static, so this overwrites whatever an earlier instance left there; a
            // missing extra resets it to null.
            from = getIntent().getStringExtra("from");
        }
        // A from of "fm" or "museum" changes only the hint here. searchKeyword passes from to
        // SearchManager with every query, and a later server tag may replace this hint.
        if (from != null && from.equals("fm")) {
            mAutoText.setHint(StringUtils.getString(R.string.input_search_fm));
        }
        if (from != null && from.equals("museum")) {
            mAutoText.setHint(StringUtils.getString(R.string.input_search_museum_txt));
        }
        initView();
        initListener();
        initAdapter();
        initTabs();
        XLog.i("ycc", "adfa==recnewsssssqo2");
        // Both requests run asynchronously. loadData's success calls LoadNewData again, so
        // initData can run twice; it clears what it builds before refilling.
        loadData();
        LoadNewData();
        if (keyword != null && !keyword.equals("")) {
            searchKeyword(keyword);
        }
    }

    /**
     * The tab strip and pager are only found in initTabs; initPageFragment links them once a
     * search result arrives.
     */
    SlidingTabLayout commonTabLayout;
    /**
     * Sections with more items than this show a cut list plus an unfold button. The cut itself is
     * written as subList(0, 3), so this value and that literal must change together.
     */
    private int max_show_result_item = 3;
    ViewPager view_pager;

    private void initTabs() {
        commonTabLayout = (SlidingTabLayout) findViewById(R.id.commonTabLayout);

        view_pager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Binds each NoScrollListview to a new adapter. The SearchManager listener later hands these
     * adapters their lists, so this must run before a search result can arrive.
     */
    private void initAdapter() {
        lv_country = (NoScrollListview) findViewById(R.id.lv_country);
        adapter_country = new SearchResultAdapter(activity, 0);
        lv_country.setAdapter(adapter_country);

        lv_city = (NoScrollListview) findViewById(R.id.lv_city);
        adapter_city = new SearchResultAdapter(activity, 1);
        lv_city.setAdapter(adapter_city);

        lv_scenic = (NoScrollListview) findViewById(R.id.lv_scenic);
        adapter_scenic = new SearchResultAdapter(activity, 2);
        lv_scenic.setAdapter(adapter_scenic);

        lv_fm = (NoScrollListview) findViewById(R.id.lv_fm);
        adapter_fm = new SearchResultAdapter(activity, 3);
        lv_fm.setAdapter(adapter_fm);

        lv_video = (NoScrollListview) findViewById(R.id.lv_video);
        adapter_video = new SearchResultAdapter(activity, 4);
        lv_video.setAdapter(adapter_video);

        lv_museum = (NoScrollListview) findViewById(R.id.lv_museum);
        adapter_museum = new SearchResultAdapter(activity, 5);
        lv_museum.setAdapter(adapter_museum);

        lv_course = (NoScrollListview) findViewById(R.id.lv_course);
        adapter_course = new SearchResultAdapter(activity, 6);
        lv_course.setAdapter(adapter_course);

        lv_hotsearch = (NoScrollListview) findViewById(R.id.lv_hotsearch);
        hotSearchAdapter = new HotSearchAdapter(activity);
        lv_hotsearch.setAdapter(hotSearchAdapter);

        // Reads the tapped bean from hotKeyBeans by position; this matches the rows because
        // initData gives hotSearchAdapter that same list. The type string picks the target: "1"
        // scenic intro, "2" museum, "3" audio detail, "4" TuanDetailActivity, and "5" and "6"
        // detail requests through baoManager, whose listeners open a gallery. A null or other type
        // does nothing.
        lv_hotsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSearchDataBean.Result.HotKeywordTagsBean bean = hotKeyBeans.get(position);
                if (bean.getType() != null) {
                    if (bean.getType().equals("1")) {
                        ScenicIntroActivity.open(activity, bean.getObj_id());
                    } else if (bean.getType().equals("2")) {
                        MuseumActivity.open(activity, bean.getObj_id());
                    } else if (bean.getType().equals("3")) {
                        // For type "3", obj_id must parse as an int, otherwise parseInt throws
                        // from this click.
                        AudioDetailActivity.open(activity, Integer.parseInt(bean.getObj_id()), 0, AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
                    } else if (bean.getType().equals("5")) {
                        baoManager.getPaintingDetail(bean.getObj_id());
                    } else if (bean.getType().equals("4")) {
                        TuanDetailActivity.open(activity, bean.getObj_id(), "");
                    } else if (bean.getType().equals("6")) {
                        baoManager.getBaoDetail(bean.getObj_id());
                    }
                }
            }
        });

        // Sale packages from a search response are shown here; the search listener hides this list
        // when a response has none.
        lv_sale_pkg = (NoScrollListview) findViewById(R.id.lv_sale_pkg);
        adapter_pkg = new PackageAdapter(activity);
        lv_sale_pkg.setAdapter(adapter_pkg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XLog.i("ycc", "asdfmmmin==des==aaaaaaa111");
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static and public, so it is shared by every instance of this activity. onCreate sets it from
     * the "from" extra; searchKeyword and the destination chips read it.
     */
    public static String from;


    /**
     * newResult holds the tag response body and result holds the country response body.
     * LoadNewData copies tags only once result is non-null.
     */
    private NewSearchDataBean.Result newResult;
    private ViableCountryBean.Result result;

    /**
     * Fetches the country data as a ViableCountryBean through LiteHttpUtils without blocking. Only
     * onSuccess does real work; the other callbacks log or defer to the base listener.
     */
    private void loadData() {
        XLog.i("henry", "数据来自网络aaaaaa");
        String url = APIURL.URL_VIABLE_CONNTRY_V2();
        AbstractRequest<ViableCountryBean> request = new JsonAbsRequest<ViableCountryBean>(url) {
        };
        request.setHttpListener(new HttpListener<ViableCountryBean>() {
            @Override
            public void onStart(AbstractRequest<ViableCountryBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(ViableCountryBean data, Response<ViableCountryBean> response) {
                super.onSuccess(data, response);
                // A null body leaves every list as it was. Otherwise the five lists are copied
                // from it, replacing the field objects rather than filling them.
                result = data.getResult();
                XLog.i("ycc", "vaioaoqp==" + new Gson().toJson(data));
                if (result != null) {
                    viableCountries = result.getAll_countrys();
                    hotCityBeanList = result.getHot_citys();
                    original_hotCityBeanList = result.getHot_citys();
                    hotCountryBeanList = result.getHot_countrys();
                    allCitys = result.getAll_citys();
                }
                // Calling LoadNewData here lets the tag fields, which wait on result, be filled,
                // and makes initData rebuild the panel with the new countries and hot cities.
                LoadNewData();
            }

            @Override
            public void onFailure(HttpException e, Response<ViableCountryBean> response) {
                XLog.i("ycc", "vaioaoqpfailll==" + response.toString());
                super.onFailure(e, response);
            }

            @Override
            public void onCancel(ViableCountryBean data, Response<ViableCountryBean> response) {
                super.onCancel(data, response);
            }

            @Override
            public void onLoading(AbstractRequest<ViableCountryBean> request, long total, long len) {
                super.onLoading(request, total, len);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Fetches the recommended-search data (course tags, course keyword tags, hot keyword tags and
     * the search tag). Each successful response ends in initData.
     */
    private void LoadNewData() {
        String url = APIURL.URL_NEWDATA_SEARCH();
        AbstractRequest<NewSearchDataBean> request = new JsonAbsRequest<NewSearchDataBean>(url) {
        };
        request.setHttpListener(new HttpListener<NewSearchDataBean>() {
            @Override
            public void onStart(AbstractRequest<NewSearchDataBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(NewSearchDataBean data, Response<NewSearchDataBean> response) {
                super.onSuccess(data, response);
                newResult = data.getResult();
                XLog.i("ycc", "vaioaoqp==" + new Gson().toJson(data));
                // Tags are copied only when the country body already exists. On the call from
                // onCreate that request may not have returned yet; the call from its success
                // handler fills them. When result is null, initData still runs with the previous
                // tag values.
                if (result != null) {
                    if (newResult.getCourse_tags() != null) {
                        hotCourseBeans = newResult.getCourse_tags();
                    } else {
                        hotCourseBeans = null;
                    }
                    if (newResult.getCourse_keyword_tags() != null) {
                        hotCoursKeyeBean = newResult.getCourse_keyword_tags();
                    } else {
                        hotCoursKeyeBean = null;
                    }
                    if (newResult.getHot_keyword_tags() != null) {
                        hotKeyBeans = newResult.getHot_keyword_tags();
                    } else {
                        hotKeyBeans = null;
                    }
                    // Without a named search tag, the previous recomm_tag and hint stay in place.
                    TagBean tag = newResult.getSearch_tags();
                    if (tag != null && tag.getName() != null) {
                        recomm_tag = tag.getName();
                        mAutoText.setHint(tag.getName());
                    }
                }
                initData();
            }

            @Override
            public void onFailure(HttpException e, Response<NewSearchDataBean> response) {
                XLog.i("ycc", "vaioaoqpfailll==" + response.toString());
                super.onFailure(e, response);
            }

            @Override
            public void onCancel(NewSearchDataBean data, Response<NewSearchDataBean> response) {
                super.onCancel(data, response);
            }

            @Override
            public void onLoading(AbstractRequest<NewSearchDataBean> request, long total, long len) {
                super.onLoading(request, total, len);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Shared by the search button and the keyboard ENTER path. It trims the box, and an empty box
     * falls back to recomm_tag: "  " typed with a tag named T searches T. The keyword is saved to
     * history before the search; chip taps call searchKeyword directly and skip this save.
     */
    private void onSearchClick() {
        String keyword = mAutoText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            if (recomm_tag == null || recomm_tag.equals("")) {
                ToastUtil.showTextToas(activity, "请输入搜索内容");
                return;
            } else {
                keyword = recomm_tag;
            }
        }
        SharedPreferencesUtil.saveSearchHistory(keyword);
        searchKeyword(keyword);
    }

    private void initListener() {
        // The empty check here only decides whether to show the toast and stop. The search itself
        // goes through onSearchClick, which reads the box again.
        mAutoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int index, KeyEvent event) {
                String keyword = mAutoText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    if (recomm_tag == null || recomm_tag.equals("")) {
                        ToastUtil.showTextToas(activity, "请输入搜索内容");
                        return false;
                    } else {
                        keyword = recomm_tag;
                    }
                }
                // Only a key event carrying ENTER starts the search; an IME action delivered with
                // a null event does nothing here. Returning false leaves the widget's default
                // action handling in place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    onSearchClick();
                }
                return false;
            }
        });
        // SearchManager results come back through this listener. It writes to the result layouts,
        // adapters and unfold buttons, so initView and initAdapter must have run before the first
        // result.
        searchManager = new SearchManager(this);
        searchManager.setListener(new SearchManager.Listener() {
            @Override
            public void onSuccess(SearchResultResponse result) {
                // Cached before anything else because initPageFragment reads the categories from
                // this field. The loading dialog opened by searchKeyword closes here.
                cur_recognizeResponse = result;
                LoadingDialog.DDismiss();
                // All seven lists are cleared before they are refilled. The adapters and unfold
                // buttons keep references to these same list objects, so each section gives its
                // adapter its list again and notifies it, whether it has results or not.
                beans_country.clear();
                beans_city.clear();
                beans_scenic.clear();
                beans_fm.clear();
                beans_video.clear();
                beans_museum.clear();
                beans_course.clear();
                if (result != null && result.getResult() != null) {
                    if (result.getResult() != null) {
                        SearchResultResponse.ItemResult item_country = result.getResult().getCountry();
                        if (item_country != null && item_country.getItems() != null && item_country.getItems().size() > 0) {
                            beans_country.addAll(item_country.getItems());
                            layout_country.setVisibility(View.VISIBLE);
                            // For example, 5 countries make beans_country hold 5, the adapter gets
                            // the first 3 as a subList view of that list, and the unfold button
                            // shows. 2 countries go in whole and the button hides.
                            if (item_country.getItems().size() > max_show_result_item) {
                                adapter_country.setBeans(beans_country.subList(0, 3));
                                tv_unfold_country.setVisibility(View.VISIBLE);
                            } else {
                                adapter_country.setBeans(beans_country);
                                tv_unfold_country.setVisibility(View.GONE);
                            }
                            adapter_country.notifyDataSetChanged();
                        } else {
                            // An empty section is hidden, its adapter told of its emptied list; a
                            // later search with results for it shows it again.
                            adapter_country.setBeans(beans_country);
                            adapter_country.notifyDataSetChanged();
                            layout_country.setVisibility(View.GONE);
                        }
                    }
                    if (result.getResult() != null && !result.getResult().equals("")) {
                        // City results follow the same steps as countries, with their own list,
                        // adapter and unfold button.
                        SearchResultResponse.ItemResult item_city = result.getResult().getCity();
                        if (item_city != null && item_city.getItems() != null && item_city.getItems().size() > 0) {
                            beans_city.addAll(item_city.getItems());
                            layout_city.setVisibility(View.VISIBLE);
                            if (item_city.getItems().size() > max_show_result_item) {
                                adapter_city.setBeans(beans_city.subList(0, 3));
                                tv_unfold_city.setVisibility(View.VISIBLE);
                            } else {
                                adapter_city.setBeans(beans_city);
                                tv_unfold_city.setVisibility(View.GONE);
                            }
                            adapter_city.notifyDataSetChanged();
                        } else {
                            adapter_city.setBeans(beans_city);
                            adapter_city.notifyDataSetChanged();
                            layout_city.setVisibility(View.GONE);
                        }
                    }
                    // This block and the ones after it rely on the enclosing check that getResult()
                    // is non-null.
                    SearchResultResponse.ItemResult item_scenic = result.getResult().getScenic();
                    if (item_scenic != null && item_scenic.getItems() != null && item_scenic.getItems().size() > 0) {
                        beans_scenic.addAll(item_scenic.getItems());
                        layout_scenic.setVisibility(View.VISIBLE);
                        if (item_scenic.getItems().size() > max_show_result_item) {
                            adapter_scenic.setBeans(beans_scenic.subList(0, 3));
                            tv_unfold_scenic.setVisibility(View.VISIBLE);
                        } else {
                            adapter_scenic.setBeans(beans_scenic);
                            tv_unfold_scenic.setVisibility(View.GONE);
                        }
                        adapter_scenic.notifyDataSetChanged();
                    } else {
                        adapter_scenic.setBeans(beans_scenic);
                        adapter_scenic.notifyDataSetChanged();
                        layout_scenic.setVisibility(View.GONE);
                    }
                    // Audio results fill the fm section; getFm_video fills the video section
                    // below.
                    SearchResultResponse.ItemResult item_fm = result.getResult().getFm_audio();
                    if (item_fm != null && item_fm.getItems() != null && item_fm.getItems().size() > 0) {
                        beans_fm.addAll(item_fm.getItems());
                        layout_fm.setVisibility(View.VISIBLE);
                        if (item_fm.getItems().size() > max_show_result_item) {
                            adapter_fm.setBeans(beans_fm.subList(0, 3));
                            tv_unfold_fm.setVisibility(View.VISIBLE);
                        } else {
                            adapter_fm.setBeans(beans_fm);
                            tv_unfold_fm.setVisibility(View.GONE);
                        }
                        adapter_fm.notifyDataSetChanged();
                    } else {
                        adapter_fm.setBeans(beans_fm);
                        adapter_fm.notifyDataSetChanged();
                        layout_fm.setVisibility(View.GONE);
                    }
                    SearchResultResponse.ItemResult item_video = result.getResult().getFm_video();
                    if (item_video != null && item_video.getItems() != null && item_video.getItems().size() > 0) {
                        beans_video.addAll(item_video.getItems());
                        layout_video.setVisibility(View.VISIBLE);
                        if (item_video.getItems().size() > max_show_result_item) {
                            adapter_video.setBeans(beans_video.subList(0, 3));
                            tv_unfold_video.setVisibility(View.VISIBLE);
                        } else {
                            adapter_video.setBeans(beans_video);
                            tv_unfold_video.setVisibility(View.GONE);
                        }
                        adapter_video.notifyDataSetChanged();
                    } else {
                        adapter_video.setBeans(beans_video);
                        adapter_video.notifyDataSetChanged();
                        layout_video.setVisibility(View.GONE);
                    }
                    SearchResultResponse.ItemResult item_museum = result.getResult().getMuseum();
                    if (item_museum != null && item_museum.getItems() != null && item_museum.getItems().size() > 0) {
                        beans_museum.addAll(item_museum.getItems());
                        layout_museum.setVisibility(View.VISIBLE);
                        if (item_museum.getItems().size() > max_show_result_item) {
                            adapter_museum.setBeans(beans_museum.subList(0, 3));
                            tv_unfold_museum.setVisibility(View.VISIBLE);
                        } else {
                            adapter_museum.setBeans(beans_museum);
                            tv_unfold_museum.setVisibility(View.GONE);
                        }
                        adapter_museum.notifyDataSetChanged();
                    } else {
                        adapter_museum.setBeans(beans_museum);
                        adapter_museum.notifyDataSetChanged();
                        layout_museum.setVisibility(View.GONE);
                    }
                    SearchResultResponse.ItemResult item_course = result.getResult().getCourse();
                    if (item_course != null && item_course.getItems() != null && item_course.getItems().size() > 0) {
                        beans_course.addAll(item_course.getItems());
                        layout_course.setVisibility(View.VISIBLE);
                        if (item_course.getItems().size() > max_show_result_item) {
                            adapter_course.setBeans(beans_course.subList(0, 3));
                            tv_unfold_course.setVisibility(View.VISIBLE);
                        } else {
                            adapter_course.setBeans(beans_course);
                            tv_unfold_course.setVisibility(View.GONE);
                        }
                        adapter_course.notifyDataSetChanged();
                    } else {
                        adapter_course.setBeans(beans_course);
                        adapter_course.notifyDataSetChanged();
                        layout_course.setVisibility(View.GONE);
                    }
                }
                // This total counts the seven categorized lists together with destinations,
                // packages, art talks and daily treasures.
                if (beans_country.size() + beans_city.size() + beans_scenic.size()
                        + beans_fm.size() + beans_video.size() + beans_museum.size()
                        + beans_course.size() == 0 && (result == null || result.getResult() == null
                        || (isEmptyList(result.getResult().getDestination()) && isEmptyList(result.getResult().getPackages())
                        && !hasItems(result.getResult().getDraw_talk()) && !hasItems(result.getResult().getEveryday_treasure())))) {
                    // With nothing to show anywhere, the results container is hidden and the
                    // empty-state layout is shown; its tell-us row opens WherePlayActivity.
                    Toast.makeText(activity, "搜索没有结果", Toast.LENGTH_SHORT).show();
                    mNothingLl.setVisibility(View.VISIBLE);
                    cl_layout.setVisibility(View.GONE);
                } else {
                    // Any match, even a lone destination or package, keeps the results container
                    // visible.
                    mNothingLl.setVisibility(View.GONE);
                    cl_layout.setVisibility(View.VISIBLE);
                }
                //initPageFragment
                try {
                    List<SearchTypeBean> types = result.getResult().getSearch_type();
                    initPageFragment(types);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Destinations and packages need the body, so a null body stops here after the
                // empty state has been shown.
                if (result == null || result.getResult() == null) {
                    return;
                }
                //目的地
                List<SearchDestinationBean> beans = result.getResult().getDestination();
                // Destination chips are rebuilt from scratch for each response;
                // setDestinationFlowView clears the old ones first.
                if (beans != null && beans.size() > 0) {
                    layout_destination.setVisibility(View.VISIBLE);
                    setDestinationFlowView(beans);
                } else {
                    layout_destination.setVisibility(View.GONE);
                }
                //sale packages
                ArrayList<SalesPackage> pkges = result.getResult().getPackages();
                // The package adapter is given the response's list object directly; an empty or
                // missing list hides the package list instead.
                if (pkges != null && pkges.size() > 0) {
                    lv_sale_pkg.setVisibility(View.VISIBLE);
                    adapter_pkg.setBeans(pkges);
                    adapter_pkg.notifyDataSetChanged();
                } else {
                    lv_sale_pkg.setVisibility(View.GONE);
                }
            }
        });
        baoManager = new BaoManager(activity);
        // Two detail listeners: the first opens PaintingGalleryActivity and the second
        // BaoGalleryActivity. The hot search rows start these requests through getPaintingDetail
        // and getBaoDetail.
        baoManager.setiBaoDetail(new BaoManager.IBaoDetail() {

            @Override
            public void onSuccess(BaoDetailResponse respoense) {
                // Any missing level of the nested result throws and is caught, so no screen opens
                // and the user gets no message.
                try {
                    PaintingGalleryActivity.open(activity, respoense.getResult().getDetail().getResult(), null, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        baoManager.setiBaoDetail2(new BaoManager.IBaoDetail() {

            @Override
            public void onSuccess(BaoDetailResponse respoense) {
                try {
                    BaoGalleryActivity.open(activity, respoense.getResult().getDetail().getResult(), null, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    String cur_keyword;

    /**
     * Starts a search. It shows the loading dialog, hides the default panel so back can return to
     * it, and asks SearchManager for results, which arrive in the listener set in initListener.
     */
    private void searchKeyword(String keyword) {
        LoadingDialog.DShow(activity);
        layout_hot_tags.setVisibility(View.GONE);
        // from travels with every query, so the search carries the screen the activity was opened
        // from.
        searchManager.search(keyword, from);
        // cur_keyword is what the login and payment handlers repeat; it stays null until the first
        // search.
        cur_keyword = keyword;
        // Writing the keyword into the box makes chip and intent searches visible, and lets the
        // search button and ENTER paths reuse it.
        mAutoText.setText(keyword);
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    /**
     * 友盟统计搜索关键字
     */
    private void umengTJ(String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keywords);
        MobclickAgent.onEvent(activity, "search_keyword", map);
    }

    /**
     * Finds the default panel, history, destination and result containers and sets their click
     * handlers, including one unfold handler per category. The layouts stored here are used later
     * by the search listener, searchKeyword and initData.
     */
    private void initView() {
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRootView);
        FlowLayout ll_searched = (FlowLayout) findViewById(R.id.fl_searched);
        FlowLayout ll_hot_city = (FlowLayout) findViewById(R.id.fl_hot_city);
        FlowLayout ll_have_city = (FlowLayout) findViewById(R.id.fl_have_city);
        // Computed once here; the chip builders read this field, while setFlowTV and
        // setDestinationFlowTV compute their own.
        padding = DisplayUtil.dip2px(activity, 5);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_default);

        ll_destination = (LinearLayout) findViewById(R.id.ll_destination);
        layout_destination = (LinearLayout) findViewById(R.id.layout_destination);

        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        mAutoText = (AutoCompleteTextView) findViewById(R.id.autotext);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_delete_search = (ImageView) findViewById(R.id.iv_delete_search);
        iv_delete_search.setOnClickListener(this);
        mNothingLl = (LinearLayout) findViewById(R.id.rl_nothing);
        // The empty-state layout gets a white background so it covers whatever lies behind it when
        // shown.
        mNothingLl.setBackgroundColor(getResources().getColor(R.color.white));
        mTellUsLl = (LinearLayout) findViewById(R.id.ll_tell_us);
        mTellUsLl.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ScenicStategyFragment senicAndStrategy = (ScenicStategyFragment) getSupportFragmentManager().findFragmentById(R.id.senic_and_stategy);


        RelativeLayout rl_search_result = (RelativeLayout) findViewById(R.id.rl_search_result);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        layout_hot_tags = (RelativeLayout) findViewById(R.id.layout_hot_tags);

        /**
         * configure result list.
         */
        LinearLayout layout_search_result = (LinearLayout) findViewById(R.id.layout_search_result);
        layout_country = (LinearLayout) findViewById(R.id.layout_country);
        tv_unfold_country = (TextView) findViewById(R.id.tv_unfold_country);
        // Unfolding hands the adapter the full list in place of its first-three subList and hides
        // the button. The next search resets both through the listener.
        tv_unfold_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_country != null) {
                    adapter_country.setBeans(beans_country);
                    tv_unfold_country.setVisibility(View.GONE);
                    adapter_country.notifyDataSetChanged();
                }
            }
        });

        layout_city = (LinearLayout) findViewById(R.id.layout_city);
        tv_unfold_city = (TextView) findViewById(R.id.tv_unfold_city);
        tv_unfold_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_city != null) {
                    adapter_city.setBeans(beans_city);
                    tv_unfold_city.setVisibility(View.GONE);
                    adapter_city.notifyDataSetChanged();
                }
            }
        });
        layout_scenic = (LinearLayout) findViewById(R.id.layout_scenic);
        tv_unfold_scenic = (TextView) findViewById(R.id.tv_unfold_scenic);
        tv_unfold_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_scenic != null) {
                    adapter_scenic.setBeans(beans_scenic);
                    tv_unfold_scenic.setVisibility(View.GONE);
                    adapter_scenic.notifyDataSetChanged();
                }
            }
        });

        layout_fm = (LinearLayout) findViewById(R.id.layout_fm);
        tv_unfold_fm = (TextView) findViewById(R.id.tv_unfold_fm);
        tv_unfold_fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_fm != null) {
                    adapter_fm.setBeans(beans_fm);
                    tv_unfold_fm.setVisibility(View.GONE);
                    adapter_fm.notifyDataSetChanged();
                }
            }
        });
        layout_video = (LinearLayout) findViewById(R.id.layout_video);
        tv_unfold_video = (TextView) findViewById(R.id.tv_unfold_video);
        tv_unfold_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_video != null) {
                    adapter_video.setBeans(beans_video);
                    tv_unfold_video.setVisibility(View.GONE);
                    adapter_video.notifyDataSetChanged();
                }
            }
        });
        layout_museum = (LinearLayout) findViewById(R.id.layout_museum);
        tv_unfold_museum = (TextView) findViewById(R.id.tv_unfold_museum);
        tv_unfold_museum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_museum != null) {
                    adapter_museum.setBeans(beans_museum);
                    tv_unfold_museum.setVisibility(View.GONE);
                    adapter_museum.notifyDataSetChanged();
                }
            }
        });
        layout_course = (LinearLayout) findViewById(R.id.layout_course);
        tv_unfold_course = (TextView) findViewById(R.id.tv_unfold_course);
        tv_unfold_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beans_course != null) {
                    adapter_course.setBeans(beans_course);
                    tv_unfold_course.setVisibility(View.GONE);
                    adapter_course.notifyDataSetChanged();
                }
            }
        });
        // The vertical history list gets its adapter in initData only when history exists.
        rv_historylist = (RecyclerView) findViewById(R.id.rv_historylist);
        rv_historylist.setLayoutManager(new LinearLayoutManager(activity));
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history rows (historyListAdapter, set in initData) show 3 entries until this
                // shows them all.
                int size = searchList.size();
                if (size > 3) {
                    historyListAdapter.showList(false);
                } else {
                    ll_all.setVisibility(View.GONE);
                    ll_clearall.setVisibility(View.VISIBLE);
                    ToastUtil.showTextToas(activity, "没有更多的了");
                }

            }
        });
        ll_clearall = (LinearLayout) findViewById(R.id.ll_clearall);
        // Asks SharedPreferencesUtil to delete the stored history, then tells the history adapter
        // to remove item 0; the on-screen chips in ll_history are left as they are.
        ll_clearall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.deleteSearchHistory("1", true);
                historyListAdapter.deleteItem(0);
            }
        });
        layout_history = (LinearLayout) findViewById(R.id.layout_history);
        ivDeleteHistory = (ImageView) findViewById(R.id.ivDeleteHistory);
        // Same stored-history deletion, but it hides the whole history block rather than updating
        // the adapter.
        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.deleteSearchHistory("1", true);
                layout_history.setVisibility(View.GONE);
            }
        });
    }

    LinearLayout layout_history;
    ImageView ivDeleteHistory;

    /**
     * Full result list per category. Each list is created once and never reassigned; every search
     * clears and refills it in place, which is why the unfold handlers can read them at any time.
     */
    List<TagBean> beans_country = new ArrayList<>();
    List<TagBean> beans_city = new ArrayList<>();
    List<TagBean> beans_scenic = new ArrayList<>();
    List<TagBean> beans_fm = new ArrayList<>();
    List<TagBean> beans_video = new ArrayList<>();
    List<TagBean> beans_museum = new ArrayList<>();
    List<TagBean> beans_course = new ArrayList<>();

    /**
     * load default hot city and history
     */
    private void initData() {
        searchList.clear();
        mLinearLayout.removeAllViews();
        ll_history.removeAllViews();
        String historyList = SharedPreferencesUtil.getSearchHistory();
        XLog.i("ycc", "searchdaa==" + historyList);
        if (historyList != null && !historyList.equals("")) {
            // Parsing example: "a,,b" splits into "a", "", "b" and keeps a and b. The cap of 10
            // counts pieces before empties are skipped, so 12 pieces with one empty among the
            // first 10 keep 9 entries. split drops trailing empty pieces.
            String[] arr = historyList.split(",");
            int til = 10;
            if (arr.length <= 10) {
                til = arr.length;
            }
            for (int i = 0; i < til; i++) {
                String name = arr[i];
                if (name.length() > 0) {
                    searchList.add(name);
                }
            }
        }
        int count_history = searchList.size();
        int count_countries = hotCountryBeanList.size();
        // The recommended section appears only when hot cities exist, and course tags are added
        // only alongside them. The fifth argument is null here, so hot keyword tags never become
        // chips; they fill lv_hotsearch instead.
        if (hotCityBeanList.size() > 0) {
            if (hotCourseBeans == null && hotCoursKeyeBean == null) {
                setHotCityView("推荐搜索", hotCityBeanList, null, null, null);
            } else
                setHotCityView("推荐搜索", hotCityBeanList, hotCourseBeans, hotCoursKeyeBean, null);
        }
        // With history, both the chips and the vertical list are built from the same searchList.
        // Without it, the list, both footer rows and the history block are hidden.
        if (searchList.size() > 0) {
            setHistoryFlowView();
            historyListAdapter = new HistoryListAdapter(activity, searchList);
            rv_historylist.setAdapter(historyListAdapter);
        } else {
            rv_historylist.setVisibility(View.GONE);
            ll_all.setVisibility(View.GONE);
            ll_clearall.setVisibility(View.GONE);
            layout_history.setVisibility(View.GONE);
        }
        hideCountries.clear();
        // A country with status "2" goes only to hideCountries. The others go to commonCountries
        // and, for continent codes 1 to 5, to one continent list; any other code leaves a country
        // only in commonCountries.
        for (SingleCountryBean bean : viableCountries) {
            if (bean.getStatus().equals("2")) {
                hideCountries.add(bean);
                continue;
            }
            commonCountries.add(bean);
            switch (bean.getContinent()) {
                case 1:
                    mAsians.add(bean);
                    break;
                case 2:
                    mEuropes.add(bean);
                    break;
                case 3:
                    mAmericas.add(bean);
                    break;
                case 4:
                    mAricas.add(bean);
                    break;
                case 5:
                    mOceanias.add(bean);
                    break;
            }
        }
        // hotKeyBeans may be null after a tag response without hot keywords; the try keeps any
        // failure in the adapter from ending initData abruptly.
        try {
            hotSearchAdapter.setBeans(hotKeyBeans);
            hotSearchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Row limit passed to the recommended FlowLayout. The more control sets it to -1, and every
     * later build, including later initData runs, passes that value.
     */
    int maxline = 3;

    /**
     * 推荐搜索
     */
    private void setHotCityView(String txt1, List<HotCityBean> haveCities, List<NewSearchDataBean.Result.CourseTagsBean> courseTags,
                                List<NewSearchDataBean.Result.CourseKeywordTagsBean> courseKeywordTags, List<NewSearchDataBean.Result.HotKeywordTagsBean> keywordTags) {
        List<HotCityBean> hotcityBeans = new ArrayList<>();
        // haveCities must not be null, since addAll throws on null; both callers pass a hot city
        // list.
        hotcityBeans.addAll(haveCities);
        if (courseTags != null && courseTags.size() > 0) {
            for (int i = 0; i < courseTags.size(); i++) {
                HotCityBean hotCityBean = new HotCityBean();
                SingleCountryBean bean = new SingleCountryBean();
                hotCityBean.setId(courseTags.get(i).getId());
                hotCityBean.setName(courseTags.get(i).getName());
                bean.setName(courseTags.get(i).getName());
                // Each converted tag gets a country because the chip loop reads
                // getCountry().getName().
                hotCityBean.setCountry(bean);
                hotCityBean.setPid("1");
                hotcityBeans.add(hotCityBean);
            }
        }
        if (courseKeywordTags != null && courseKeywordTags.size() > 0) {
            for (int i = 0; i < courseKeywordTags.size(); i++) {
                HotCityBean hotCityBean = new HotCityBean();
                SingleCountryBean bean = new SingleCountryBean();
                hotCityBean.setId(courseKeywordTags.get(i).getId());
                hotCityBean.setName(courseKeywordTags.get(i).getName());
                bean.setName(courseKeywordTags.get(i).getName());
                hotCityBean.setCountry(bean);
                hotCityBean.setPid("1");
                hotcityBeans.add(hotCityBean);
            }
        }
        if (keywordTags != null && keywordTags.size() > 0) {
            for (int i = 0; i < keywordTags.size(); i++) {
                HotCityBean hotCityBean = new HotCityBean();
                SingleCountryBean bean = new SingleCountryBean();
                hotCityBean.setId(keywordTags.get(i).getId());
                hotCityBean.setName(keywordTags.get(i).getName());
                bean.setName(keywordTags.get(i).getName());
                hotCityBean.setCountry(bean);
                hotCityBean.setPid("1");
                hotcityBeans.add(hotCityBean);
            }
        }
        if (hotcityBeans.size() > 0) {
            TextView tv = new TextView(activity);
            tv.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setText(txt1);
            tv.setPadding(0, padding * 4, 0, padding * 2);
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(true);
            mLinearLayout.addView(tv);

            FlowLayout flowLayout = new FlowLayout(activity);
            flowLayout.setVerticalSpacing(DisplayUtil.dip2px(MyApplication.getContext(), 7));
            flowLayout.setMaxline(maxline);
            // The more control lifts the row limit and rebuilds the whole section from
            // original_hotCityBeanList and the current course tag fields, after removing the old
            // views from mLinearLayout.
            flowLayout.setMoreListener(new FlowLayout.MoreListener() {
                @Override
                public void onMoreClick() {
                    maxline = -1;
                    mLinearLayout.removeAllViews();
                    if (hotcityBeans.size() > 0) {
                        if (hotCourseBeans == null && hotCoursKeyeBean == null) {
                            setHotCityView("推荐搜索", original_hotCityBeanList, null, null, null);
                        } else
                            setHotCityView("推荐搜索",original_hotCityBeanList, hotCourseBeans, hotCoursKeyeBean, null);
                    }
                }
            });
            // Each chip is built inside its own try: a server hot city without a country throws at
            // getCountry().getName(), and only that chip is dropped.
            for (HotCityBean bean : hotcityBeans) {
                try {
                    setHotCityTV(flowLayout, bean.getId(), bean.getName(), bean.getPid(), bean.getCountry().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mLinearLayout.addView(flowLayout);
        }
    }

    /**
     * 历史搜索
     */
    private void setHistoryFlowView() {
        FlowLayout flowLayout = new FlowLayout(activity);
        flowLayout.setVerticalSpacing(DisplayUtil.dip2px(MyApplication.getContext(), 7));
        int pos = 0;
        for (String name : searchList) {

            setFlowTV(name, flowLayout, pos++);
        }
        ll_history.addView(flowLayout);
    }

    /**
     * 目的地
     *
     * @param beans
     */
    private void setDestinationFlowView(List<SearchDestinationBean> beans) {
        ll_destination.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(activity);
        flowLayout.setVerticalSpacing(DisplayUtil.dip2px(MyApplication.getContext(), 7));
        int pos = 0;
        for (SearchDestinationBean bean : beans) {
            setDestinationFlowTV(bean.getName(), flowLayout, pos++, bean);
        }
        ll_destination.addView(flowLayout);
    }

    /**
     * Builds one destination chip. What a tap does depends on from and on the bean's level string.
     */
    private void setDestinationFlowTV(String name, ViewGroup root, int index, SearchDestinationBean searchDestinationBean) {
        final int padding = DisplayUtil.dip2px(activity, 5);
        final TextView textview = new TextView(activity);
        textview.setText(name);
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(14);
        textview.setBackgroundResource(R.drawable.bg_oval_search);
        textview.setTextColor(getResources().getColor(R.color.text_color_95));
        textview.setPadding(padding, padding, padding, padding);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When opened with from "destination" and the bean is marked as a destination
                // (is_destination 1), the chip closes this screen. 300 ms later it posts a
                // TabClickEvent of type 4 carrying the id, level, province and name, and opens no
                // screen itself.
                if (from != null && from.equals("destination")) {
                    if (searchDestinationBean != null && searchDestinationBean.getIs_destination() == 1) {
                        finish();
                        textview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TabClickEvent event = new TabClickEvent();
                                event.setType(4);
                                event.setDestination_city_id(searchDestinationBean.getId());
                                // level must parse as an int here, or the delayed task throws.
                                event.setLevel(Integer.parseInt(searchDestinationBean.getLevel()));
                                event.setProvince_id(searchDestinationBean.getProvince_id());
                                event.setTitle_name(searchDestinationBean.getName());
                                EventBus.getDefault().post(event);
                            }
                        }, 300);

                        return;
                    }
                }
                // Otherwise the level picks how ScenicStategyActiviy opens: "0" passes the bean id
                // as the first id, "1" passes only the province id, and "2" passes the country id,
                // city id, name and province id. A null or other level does nothing.
                if (searchDestinationBean != null && searchDestinationBean.getLevel() != null) {
                    if (searchDestinationBean.getLevel().equals("0")) {
                        ScenicStategyActiviy.open(activity, Integer.parseInt(searchDestinationBean.getId()), 0, "", "");
                    } else if (searchDestinationBean.getLevel().equals("1")) {
                        ScenicStategyActiviy.open(activity, 0, 0, "", "", searchDestinationBean.getProvince_id() + "");
                    } else if (searchDestinationBean.getLevel().equals("2")) {
                        // For level "2", both country_id and id must parse as ints, or the tap
                        // throws.
                        ScenicStategyActiviy.open(activity, Integer.parseInt(searchDestinationBean.getCountry_id()), Integer.parseInt(searchDestinationBean.getId()), searchDestinationBean.getName(), "", searchDestinationBean.getProvince_id());
                    }
                }
            }
        });
        root.addView(textview);
    }

    /**
     * History chip: a tap reports the keyword to analytics and searches it again without saving it
     * to history a second time.
     */
    private void setFlowTV(String name, ViewGroup root, int index) {
        final int padding = DisplayUtil.dip2px(activity, 5);
        final TextView textview = new TextView(activity);
        textview.setText(name);
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textview.setBackgroundResource(R.drawable.bg_oval_search);
        textview.setTextColor(getResources().getColor(R.color.text_color_95));
        textview.setPadding(padding, padding, padding, padding);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengTJ(name);
                searchKeyword(name);
            }
        });
        root.addView(textview);
    }

    /**
     * The chip uses only cityName, both as its label and as the keyword searched on tap. The
     * one-argument setTextSize reads 13 as sp.
     */
    private void setHotCityTV(ViewGroup root, final int cityId, final String cityName, final int pid, final String country) {
        final TextView textview = new TextView(activity);
        textview.setText(cityName);
        textview.setGravity(Gravity.CENTER);

        textview.setTextSize(13);
        textview.setTextColor(getResources().getColor(R.color.text_color_95));
        textview.setBackgroundResource(R.drawable.bg_oval_search);
        textview.setPadding(padding, padding / 2, padding, padding / 2);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengTJ(cityName);
                searchKeyword(cityName);
            }
        });
        root.addView(textview);
    }

    TextView tv_search;

    /**
     * Handles the back, search, clear and tell-us controls registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // While results show, searchKeyword has hidden layout_hot_tags, so back first
                // returns to the default panel; only a back press while that panel shows hides the
                // keyboard and closes the activity.
                if (layout_hot_tags.getVisibility() == View.GONE) {
                    layout_hot_tags.setVisibility(View.VISIBLE);
                } else {
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    SearchCountryActivity.this.finish();
                }
                break;
            case R.id.tv_search:
                onSearchClick();
                break;
            case R.id.iv_delete_search:
                // Clears the box only; the results on screen and cur_keyword stay.
                mAutoText.setText("");
                break;

            case R.id.ll_tell_us:
                Intent intent = new Intent(activity, WherePlayActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Starts this screen with a keyword, which onCreate searches at once when non-empty. No "from"
     * extra is set, so onCreate resets the static from to null and the default hint stays.
     */
    public static void open(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchCountryActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    /**
     * Tab titles and pages rebuilt by initPageFragment for each search; searchTypeBeans keeps the
     * last non-null type list.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SearchTypeBean> searchTypeBeans = new ArrayList<>();

    PagerAdapter pagerAdapter;

    /**
     * Treats null and empty alike for the empty-result test in the search listener.
     */
    private static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True only for a category that exists, has a list and has at least one item; used by the
     * empty-result test and initPageFragment.
     */
    private static boolean hasItems(SearchResultResponse.ItemResult item) {
        return item != null && item.getItems() != null && !item.getItems().isEmpty();
    }

    /**
     * Builds one SearchListFragment per search type and installs a new pager adapter. types must
     * not be null: the loop reads its size, and a null list ends in the caller's catch after
     * titles and fragments were cleared.
     */
    private void initPageFragment(List<SearchTypeBean> types) {
        titles.clear();
        fragments.clear();
        if (types != null) {
            searchTypeBeans.clear();
            searchTypeBeans.addAll(types);
        }
        // A category among scenic, museum, fm_audio, course, draw_talk and everyday_treasure that
        // is missing or has no items is skipped when the merged list is built.
        SearchResultResponse.ItemResult scenic = cur_recognizeResponse.getResult().getScenic();
        SearchResultResponse.ItemResult museum = cur_recognizeResponse.getResult().getMuseum();
        SearchResultResponse.ItemResult fm_audio = cur_recognizeResponse.getResult().getFm_audio();
        SearchResultResponse.ItemResult course = cur_recognizeResponse.getResult().getCourse();
        SearchResultResponse.ItemResult draw_talk = cur_recognizeResponse.getResult().getDraw_talk();
        SearchResultResponse.ItemResult everyday_treasure = cur_recognizeResponse.getResult().getEveryday_treasure();
        // The merged list keeps the order scenic, museum, fm_audio, course, draw_talk,
        // everyday_treasure; for example, 2 scenic and 1 museum item give a combined tab with 3
        // items.
        List<TagBean> mHis_items = new ArrayList<>();
        if (hasItems(scenic)) mHis_items.addAll(scenic.getItems());
        if (hasItems(museum)) mHis_items.addAll(museum.getItems());
        if (hasItems(fm_audio)) mHis_items.addAll(fm_audio.getItems());
        if (hasItems(course)) mHis_items.addAll(course.getItems());
        if (hasItems(draw_talk)) mHis_items.addAll(draw_talk.getItems());
        if (hasItems(everyday_treasure)) mHis_items.addAll(everyday_treasure.getItems());
        for (int i = 0; i < types.size(); i++) {
            SearchTypeBean bean = types.get(i);
            // Each title is the type name, a space and its count, so a type named N with num 5
            // reads "N 5".
            titles.add(bean.getType_name() + " " + bean.getNum());
            SearchListFragment fragment = new SearchListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId() + "");
            bundle.putInt("position", i);
            // Id "1" is the combined tab; the chain below handles ids 2 to 7 one category each. A
            // category without items leaves its fragment without an argument, and its bundle still
            // carries the id and position.
            if (bean.getId().equals("1")) {
                if (mHis_items.size() > 0)
                    fragment.passSearchArgument(mHis_items);
            }
            if (bean.getId().equals("2")) {   //景点
                if (scenic != null && scenic.getItems() != null && scenic.getItems().size() > 0)
                    fragment.passSearchArgument(scenic.getItems());
            } else if (bean.getId().equals("3")) {  //博物馆
                if (museum != null && museum.getItems() != null && museum.getItems().size() > 0)
                    fragment.passSearchArgument(museum.getItems());
            } else if (bean.getId().equals("4")) {  //fm
                if (fm_audio != null && fm_audio.getItems() != null && fm_audio.getItems().size() > 0)
                    fragment.passSearchArgument(fm_audio.getItems());
            } else if (bean.getId().equals("5")) {  //课程
                if (course != null && course.getItems() != null && course.getItems().size() > 0)
                    fragment.passSearchArgument(course.getItems());
            } else if (bean.getId().equals("6")) {  //艺术杂谈
                if (draw_talk != null && draw_talk.getItems() != null && draw_talk.getItems().size() > 0)
                    fragment.passSearchArgument(draw_talk.getItems());
            } else if (bean.getId().equals("7")) {  //每日一宝
                if (everyday_treasure != null && everyday_treasure.getItems() != null && everyday_treasure.getItems().size() > 0)
                    fragment.passSearchArgument(everyday_treasure.getItems());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A new adapter is built for each search. The offscreen limit equals the page count, so 5
        // types keep all 5 pages alive once they are created.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOffscreenPageLimit(fragments.size());
        commonTabLayout.setViewPager(view_pager);
    }


    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the main thread. A
     * tapped package is stored first, then handled only for a logged-in user.
     */
    public void onEventMainThread(PackageClickEvent event) {
        salesPackage = event.getSalesPackage();
        if (!checkLogin()) {
            return;
        }
        if (salesPackage != null) {
            // An unpaid package (has_pay 0) becomes a one-item cart passed as an ArrayList under
            // "data" to CountOrderActivity.
            if (salesPackage.getHas_pay() == 0) {//未支付
                CartBean cartBean = new CartBean(salesPackage.getObj_id() + "", salesPackage.getProduct_name(),
                        "", "", salesPackage.getPic_url(), salesPackage.getPrice(), salesPackage.getObj_type(), salesPackage.getProduct_no());
                List<CartBean> cartBeanList = new ArrayList<>();
                cartBeanList.add(cartBean);
                Intent intent2 = new Intent(activity, CountOrderActivity.class);
                intent2.putExtra("data", (ArrayList<CartBean>) cartBeanList);
                activity.startActivity(intent2);
            } else {
                // A paid package opens by obj_type: 1 opens the museum when is_museum_online is
                // "1" and the scenic intro otherwise, 2 opens ScenicStategyActiviy, and 3 opens
                // OrderCityActivity with its order id. Other types do nothing.
                if (salesPackage.getObj_type() == 1) {
                    if (salesPackage.getIs_museum_online() != null && salesPackage.getIs_museum_online().equals("1")) {
                        MuseumActivity.open(activity, salesPackage.getObj_id() + "");
                    } else
                        ScenicIntroActivity.open(activity, salesPackage.getObj_id() + "");

                } else if (salesPackage.getObj_type() == 2) {
                    ScenicStategyActiviy.open(activity, salesPackage.getObj_id(), 0, "", "");

                } else if (salesPackage.getObj_type() == 3) {
                    OrderCityActivity.open(activity, salesPackage.getOrderId(), null);
                }
            }
        }


    }

    /**
     * Returns the login state. When logged out, it also shows a toast and opens LoginActivity, so
     * callers only need to stop.
     */
    private boolean checkLogin() {
        boolean bln = SmuserManager.isLogin();

        if (!bln) {
            com.bratetra.basecomponet.common.utils.view.ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }
        return bln;
    }

    /**
     * Repeats the last search when account info arrives, for example after the login that
     * checkLogin opened, so the packages and their has_pay values are fetched again.
     */
    public void onEventMainThread(AccountInfoBean infoBean) {
        if (infoBean != null) {
            if (cur_keyword != null)
                searchKeyword(cur_keyword);
        }
    }

    /**
     * After a payment event with getPay() true, the last search runs again. Before any search
     * cur_keyword is null and nothing happens.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            if (cur_keyword != null)
                searchKeyword(cur_keyword);
        }

    }
}
