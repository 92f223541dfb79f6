/*
 * Fills a destination screen with several separately delivered data sets: cultural audio items,
 * listen-along audio, a topic barrage, an area background and language line, a map image, and a
 * tabbed list of scenic spots, museums and exhibitions. Outside code pushes data in through the
 * public setters, while initViews builds managers whose callbacks refill the shared list adapter.
 * Placeholders and loading views shown by reset are hidden again by setdata_Culture_package and
 * refreshView. Click handlers branch on a level value (0, 1, anything else) to choose which id key
 * or type code goes to the opened activity, and a login round trip is tracked through jump_type
 * and an EventBus callback.
 */
package com.jalvino.thailandtong.view.fragment.destination;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.jalvino.thailandtong.databinding.ListenDestinationFragmentBinding;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.model.bean.response.ExhibitionMsgResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Area;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Culture_package;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.DestinationScenicBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.MapBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.NavMeum;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.TitleSelect;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.model.bean.response.MuseumListResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicMapBean;
import com.jalvino.thailandtong.model.bean.response.SenicListBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.jalvino.thailandtong.presenter.scenic.CityManager;
import com.jalvino.thailandtong.presenter.scenic.ExhibitionManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicListManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.destination.Topic_ListActivity;
import com.jalvino.thailandtong.view.activity.exhibition.ExhibitionActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumListActivity;
import com.jalvino.thailandtong.view.activity.scenic.CityListenActivity;
import com.jalvino.thailandtong.view.activity.scenic.DiscriptionMapActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.adapter.DExhibitionTitleAdapter;
import com.jalvino.thailandtong.view.adapter.DExhibitonListAdapter;
import com.jalvino.thailandtong.view.adapter.DExhibitonTypeAdapter;
import com.jalvino.thailandtong.view.adapter.ListenScrollAdapter;
import com.jalvino.thailandtong.view.adapter.WhjnScrollAdapter;
import com.jalvino.thailandtong.view.fragment.BaseFragmentEx;
import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInitiateTopic;
import com.kd.easybarrage.Barrage_Lu;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ListenDestinationFragment extends BaseFragmentEx<ListenDestinationFragmentBinding> implements View.OnClickListener {
    /**
     * Static, so every instance shares it; setdata_tArea writes it and the topic-list click passes
     * it on, so it is null until an area result has arrived.
     */
    public static String getTopic_url;
    /**
     * Rebuilt as a new list on each setdata_Topic call, one entry per topic item.
     */
    List<Barrage_Lu> Barragelist;
    private List<ActivateScenicBean> activateScenicBeen;
    private List<CityEntity> cityEntities;
    private CityManager cityManager;
    private String currentAreaName;
    public DExhibitionTitleAdapter dExhibitionTitleAdapter;
    private DExhibitonListAdapter dExhibitonListAdapter;
    private DExhibitonTypeAdapter dExhibitonTypeAdapter;
    private DExhibitonTypeAdapter dExhibitonTypeAdapter2;
    private DestinationScenicBean destinationExhibitionBean;
    private DestinationScenicBean destinationMuseumBean;
    private DestinationScenicBean destinationScenicBean;
    private String destination_city_id;
    private List<FmAudioItemBean> Fm_items;
    private ImageView iv_map;
    private LinearLayout ll_checkall;
    private Broccoli mBroccoli;
    private ExhibitionManager mExhibitionManager;
    private ListenScrollAdapter mListenScrollAdapter;
    private WhjnScrollAdapter mWhjnScrollAdapter;
    private MuseumManager manager;
    private RecyclerView rv_list;
    private RecyclerView rv_title;
    private RecyclerView rv_type;
    private RecyclerView rv_type2;
    private ScenicListManager scenicListManager;
    private ScenicMapBean scenicMapBean;
    private TextView tvModularname;
    private String type;
    private List<FmAudioItemBean> items;
    /**
     * Read by SpaceItemDecoration2 through the outer field to decide which cultural item gets
     * right padding; holds the latest culture items or null.
     */
    private List hot_list;
    /**
     * Read by SpaceItemDecoration3 to pad the last listen item; setdata_Fm replaces it with the
     * latest audio list.
     */
    private List new_course_list;
    /**
     * 1 means the topic dialog should open once a login completes; onEventMainThread acts on it
     * and sets it back to 0.
     */
    int jump_type;
    /**
     * initViews attaches the map click listener only while this is true.
     */
    private boolean isNeedMap;
    private String cityid;
    /**
     * Kept in step with cityid by setCityname.
     */
    private String cityid_old;
    private List<TitleSelect> titleSelectList;
    private String cityname;
    private String countryName;
    private TransformScenicbean transformScenicbean;
    private int countryId;
    private SingleCountryBean country;
    /**
     * Index of the chosen tab: 0 scenic, 1 museum, 2 exhibition; drives the check-all click and
     * the list adapter's display mode.
     */
    private int select_type;
    /**
     * Set by setDestination_city_id; the listen click maps 0 to a country id, 1 to a province id,
     * anything else to a city id.
     */
    int level;
    View rl_nothing;
    /**
     * Null or empty means no province scope; the scenic-list callback then uses all cities instead
     * of the province's cities.
     */
    private String province_id;

    /**
     * Collections and strings start non-null so later size, clear and equals calls have a receiver
     * before any data arrives.
     */
    public ListenDestinationFragment() {
        Culture_package culture_package = new Culture_package();
        items = new ArrayList<>();
        hot_list = new ArrayList();
        new_course_list = new ArrayList();
        jump_type = 0;
        isNeedMap = true;
        cityid = "";
        cityid_old = "";
        titleSelectList = new ArrayList<>();
        cityname = "";
        countryName = "";
        transformScenicbean = new TransformScenicbean();
        countryId = 0;
        country = new SingleCountryBean();
        select_type = 0;
    }

    // 设置城市名称
    public void setCityname(String cityname) {
        this.cityname = cityname;
        // tvModularname is bound in initView, so this setter must not run before it; the name gets
        // the "旅图" suffix.
        tvModularname.setText(cityname + "旅图");
        // Records the current cityid as the last one seen.
        if (!cityid_old.equals(cityid)) {
            cityid_old = cityid;
        }
    }

    public void setCityid(String cityid, int level, String province_id) {
        // Only the city id and province id are kept.
        this.cityid = cityid;
        this.province_id = province_id;
    }

    private String title_name;
    /**
     * 设置目标城市名称
     * @param title_name
     */
    public void setTitle_name(String title_name) {
        this.title_name=title_name;
        // Uses binding, so it needs the view to be created; the text is "听Ta讲" followed by the
        // name.
        binding.tvTtj.setText("听Ta讲"+title_name);
    }
    /**
     * @param id 目标id
     * @param lever 目标等级
     */
    public void setDestination_city_id(String id,int lever) {
        // The level decides which extra key the listen click uses; the id also falls back to the
        // located city id when still null at click time.
        this.level=lever;
        destination_city_id=id;
    }

    @Override
    protected void initView() {
        // Lets the enclosing scroll container handle vertical scrolling instead of this horizontal
        // list.
        binding.rvWhjn.setNestedScrollingEnabled(false);
        // Default title is the located city name until setTitle_name overrides it.
        title_name= SharedPreference.getLocationCityName();

        binding.lltListen.setOnClickListener(this);
        binding.tvFqht.setOnClickListener(this);
        binding.tvXMore.setOnClickListener(this);
        // 配置 文化 适配器
        RecyclerView mWhjnRecyclerView = binding.rvWhjn;
        mWhjnRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mWhjnRecyclerView.setLayoutManager(layoutManager2);
        // 12 dp converted to pixels; the decoration pads the last item using the live hot_list
        // field.
        mWhjnRecyclerView.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(this.getActivity(), 12), hot_list));
        mWhjnRecyclerView.setSelected(true);
        // The adapter starts with the empty items list and is refilled by setdata_Culture_package.
        mWhjnScrollAdapter = new WhjnScrollAdapter(mActivity, items);
        mWhjnScrollAdapter.setOnItemClickListener((view, position) -> {

        });
        mWhjnRecyclerView.setAdapter(mWhjnScrollAdapter);

        // LinearSnapHelper makes the listen grid settle with an item centred after a fling.
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(binding.rvListen);

        RecyclerView mrv_listen = binding.rvListen;
        // Three rows laid out horizontally, so items fill columns of three and scroll sideways.
        GridLayoutManager layoutManager3 = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false);
        mrv_listen.setLayoutManager(layoutManager3);
        // Padding for the last item is checked against new_course_list, which setdata_Fm replaces.
        mrv_listen.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(this.getActivity(), 12), new_course_list));

        mrv_listen.setSelected(true);
        mListenScrollAdapter = new ListenScrollAdapter(getActivity());

        mrv_listen.setAdapter(mListenScrollAdapter);
        // This registers the fragment for onEventMainThread(AccountInfoBean). It is unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        // These fields must be set before initViews, which attaches listeners to iv_map and
        // ll_checkall and configures rv_list.
        rv_title = binding.rvTitle;
        rv_type = binding.rvType;
        rv_type2 = binding.rvType2;
        rv_list = binding.rvList;
        tvModularname = binding.tvModularname;
        iv_map = binding.ivMap;
        ll_checkall = binding.llCheckall;
        rl_nothing = binding.rlNothing;
        initViews();
        initLisener();

        // Placeholders cover the culture list and four titles; clearAllPlaceholders removes them
        // when data arrives and reset shows them again.
        Broccoli broccoli = new Broccoli();
        mBroccoli = broccoli;
        broccoli.addPlaceholders(
                PlaceholderHelper.getParameter(binding.rvWhjn),
                PlaceholderHelper.getPla(binding.tvTitleCulture, 0.4F, 1.0F, 500L),
                PlaceholderHelper.getPla(binding.tvGwx, 0.4F, 1.0F, 500L),
                PlaceholderHelper.getPla(binding.tvTtj, 0.4F, 1.0F, 500L),
                PlaceholderHelper.getPla(binding.tvModularname, 0.4F, 1.0F, 500L)

        );


    }

    public void setdata_Culture_package(Culture_package culturePackage) {


        // If this runs before initView, mBroccoli or binding is null and the exception is printed
        // and ignored, leaving the list update below to run.
        try {
            mBroccoli.clearAllPlaceholders();
            binding.gwxLoadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null package or null result empties the list and sets hot_list to null, so
        // SpaceItemDecoration2 pads no item on the right.
        if (culturePackage != null && culturePackage.getResult() != null) {
            hot_list = culturePackage.getResult().getItems();
            mWhjnScrollAdapter.setItems(culturePackage.getResult().getItems());
        } else {
            hot_list = null;
            mWhjnScrollAdapter.setItems(null);
        }

    }

    /*
     * 区域数据返回 设置背景和语言
     * */
    public void setdata_tArea(Area.Result result) {
        // result and its data are dereferenced without checks, so both must be non-null; the topic
        // url is stored statically and also used as the bar background.
        getTopic_url = result.getData().getTopic_url();
        GlideWrapper.loadImageGSMH(mActivity, getTopic_url, binding.imgBarBg);
        result.getData().getLanguage2();
        // The empty-string prefix turns a null language into the text "null" instead of throwing.
        binding.tvGwx.setText("" + result.getData().getLanguage());
        // Only a null title falls back here; onResume also covers an empty one.
        if (title_name==null) title_name=SharedPreference.getLocationCityName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers both null and empty titles before the barrage resumes.
        if (title_name==null||title_name.length()==0) title_name=SharedPreference.getLocationCityName();

        // The barrage view follows the fragment lifecycle: resumed here, paused in onPause,
        // destroyed in onDestroy.
        binding.barrageViewnew.onResume();
    }

    public void setdata_Fm(List<FmAudioItemBean> data) {
        Fm_items = data;
        // Both listen sections become visible as soon as audio data is given, even if the list is
        // empty.
        binding.lltListen.setVisibility(View.VISIBLE);
        binding.cltpgwx.setVisibility(View.VISIBLE);
        // Replacing the field makes SpaceItemDecoration3 measure the last position against this
        // list.
        new_course_list = data;
        mListenScrollAdapter.setData(data);
    }

    /**
     * Builds one barrage entry per topic item and starts the barrage only when there is at least
     * one; data must be non-null.
     */
    public void setdata_Topic(List<Topic.Result.Items> data) {

        Barragelist = new ArrayList<>();
        Barrage_Lu aa;
        int f = 0;
        for (Topic.Result.Items it : data) {
            f++;
            int sta = 1;
            // sta rule with f counted from 1: no replies gives 4; otherwise the first two items
            // get 1, items 3 to 10 get 2 and later ones 3. Example: the 5th item with replies gets
            // 2, the 11th gets 3.
            if (it.getReply_num() == 0) sta = 4;
            else if (f > 2) {
                // Inside this branch f is at least 3, so f < 3 never holds and only f > 10 chooses
                // 3.
                sta = f < 3 || f > 10 ? 3 : 2;
            }
            aa = new Barrage_Lu();
            aa.setContent(it.getContent());
            aa.setReply_num(it.getReply_num());
            aa.setId(it.getId());
            aa.setSta(sta);

            Barragelist.add(aa);
        }
        // An empty list leaves whatever barrage was showing before untouched.
        if (data.size() != 0) {
            // Falls back to the located city when no destination id was given.
            if (destination_city_id==null)
                destination_city_id=SharedPreference.getLocationCityId();
            // Old barrage views are removed before new data is set so a second call does not stack
            // entries.
            binding.barrageViewnew.removeAllViews();
            binding.barrageViewnew.setTitle_name(title_name);
            binding.barrageViewnew.setCity_id(destination_city_id);
            binding.barrageViewnew.setActivity(getActivity());
            binding.barrageViewnew.setTopic_list(data);
            binding.barrageViewnew.setData(Barragelist);
            binding.barrageViewnew.start();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the barrage together with the fragment.
        binding.barrageViewnew.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the bus stops delivering AccountInfoBean to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        binding.barrageViewnew.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every branch below needs an id, so a missing one falls back to the located city id
        // first.
        if (destination_city_id==null)
            destination_city_id=SharedPreference.getLocationCityId();
        switch (v.getId()) {
            case R.id.tv_fqht:
                // Without a login the user is sent to the login screen and jump_type 1 makes
                // onEventMainThread open the topic dialog once account info arrives.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(getActivity(), StringUtils.getString(R.string.please_login_first));
                    ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(activityEvent);
                    EventBus.getDefault().post(activityEvent);
                    jump_type = 1;
                } else {
                    DialogInitiateTopic.DShow(mActivity, destination_city_id);
                }
                break;
            case R.id.tvXMore:
                // Passes the static topic url, which is null until setdata_tArea has run.
                Topic_ListActivity.open(getActivity(), destination_city_id,getTopic_url,title_name);
                break;
            case R.id.llt_listen:
                Intent intent = new Intent(getActivity(), CityListenActivity.class);
                // Example: level 1 with id "12" sends province_id = "12"; level 2 or higher sends
                // city_id instead.
                if (level==0){
                    intent.putExtra("country_id", "" + destination_city_id);
                }else if (level==1){
                    intent.putExtra("province_id", "" + destination_city_id);
                }else {
                    intent.putExtra("city_id", "" + destination_city_id);
                }
                // The title extra is always sent as an empty string.
                intent.putExtra("title", "");
                getActivity().startActivity(intent);


                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted AccountInfoBean; a pending jump_type
     * of 1 opens the topic dialog, and any non-zero value is cleared so the dialog opens only once
     * per login request.
     */
    public void onEventMainThread(AccountInfoBean event) {
        if (event != null) {
            try {
                if (jump_type != 0) {
                    if (jump_type == 1) {
                        DialogInitiateTopic.DShow(mActivity, destination_city_id);

                    }
                    jump_type = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the lists and shows placeholders again; exceptions from an unbound view are printed
     * and ignored.
     */
    public void reset() {
        try {
            resetView();
            mBroccoli.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both audio adapters and shows all three loading views; setdata_Culture_package hides
     * the first and refreshView hides the other two.
     */
    public void resetView() {
        hot_list = null;
        mWhjnScrollAdapter.setItems(null);
        mListenScrollAdapter.setData(null);
        binding.gwxLoadingView.setVisibility(View.VISIBLE);
        binding.mapLoadingView.setVisibility(View.VISIBLE);
        binding.scenicloadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public int initContentView() {
        return R.layout.listen_destination_fragment;
    }

    public void initViews() {
        // Built here so the exhibition callback can be attached below before any request is made.
        mExhibitionManager = new ExhibitionManager(getActivity());
        if (isNeedMap) {
            this.iv_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ListenDestinationFragment.this.getActivity(), DiscriptionMapActivity.class);
                    // An empty area name falls back to the country name taken from the first
                    // scenic item.
                    if (ListenDestinationFragment.this.currentAreaName == null || ListenDestinationFragment.this.currentAreaName.equals("")) {
                        ListenDestinationFragment.this.currentAreaName = ListenDestinationFragment.this.countryName;
                    }
                    // Reads the static level on Navigate_NewFragment rather than this fragment's
                    // own level field; the country key here is "countryId".
                    int level =  Navigate_NewFragment.level;
                    if (level==0){
                        intent.putExtra("countryId", "" + cityid);
                    }else if (level==1){
                        intent.putExtra("province_id", "" + cityid);
                    }else {
                        intent.putExtra("city_id", "" + cityid);
                    }
                    intent.putExtra("NAME", cityname);
                    // scenicMapBean stays null until the scenic-list callback has delivered map
                    // data.
                    intent.putExtra("SL", ListenDestinationFragment.this.scenicMapBean);
                    ListenDestinationFragment.this.getActivity().startActivity(intent);
                }
            });
        }
        this.scenicListManager = new ScenicListManager(getActivity());
        // Dismisses the loading dialog first, then returns early on a null result so nothing below
        // is touched.
        this.scenicListManager.setIGetScenicListData((SingleCountryBean singleCountry, SenicListBean senicListBean) -> {
                LoadingDialog.DDismiss();
                if (senicListBean == null) return ;

                if (senicListBean != null) {
                    // The first converted scenic item supplies the country name used as the map
                    // fallback.
                    ListenDestinationFragment.this.activateScenicBeen = transformScenicbean.ScenicToActivateList(senicListBean.getResult().getScenics());
                    if (ListenDestinationFragment.this.activateScenicBeen != null && ListenDestinationFragment.this.activateScenicBeen.size() > 0) {
                        countryName = (ListenDestinationFragment.this.activateScenicBeen.get(0)).getCountryName();
                    }
                }
                if (senicListBean != null) {
                    // No province scope uses all cities; a province id selects only that
                    // province's cities.
                    if (province_id==null||province_id.equals("")){
                        ListenDestinationFragment.this.cityEntities = senicListBean.getResult().getAll_citys();
                    }else {
                        ListenDestinationFragment.this.cityEntities = senicListBean.getResult().getProvince_city();
                    }

                    // get(0) on a null or empty list throws; the catch leaves currentAreaName
                    // unchanged.
                    try {
                        ListenDestinationFragment.this.currentAreaName = ListenDestinationFragment.this.cityEntities.get(0).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept for the map click, which passes it to the map activity.
                    ListenDestinationFragment.this.scenicMapBean = senicListBean.getResult().getScenic_pois();
                }
        });
        this.ll_checkall.setOnClickListener((view) -> {
                // Tab 0 opens the scenic strategy screen, 1 the museum list, 2 the exhibition
                // list; other values do nothing.
                int i = select_type;
                    if (i == 0) {
                        // cityid must hold a number here; an empty or non-numeric value throws
                        // NumberFormatException, which nothing here catches.
                        int  door=Integer.parseInt(cityid);

                        // The parsed id goes into a different argument per level: first for a
                        // country, last (as text) for a province, second for a city together with
                        // the city name and province id.
                        if ( Navigate_NewFragment.level == 0) {
                            //0是国家，1是省，2是市
                            ScenicStategyActiviy.open(getActivity(), door, 0, "","");
                        } else if ( Navigate_NewFragment.level == 1) {
                            ScenicStategyActiviy.open(getActivity(), 0, 0, "","","" + door);
                        } else if ( Navigate_NewFragment.level == 2) {
                           // A city-level open falls back to the located province id when none was
                           // given.
                           if (province_id==null||province_id.equals("")) province_id=SharedPreference.getLocationProvinceId();
                            ScenicStategyActiviy.open(getActivity(), 0, door, cityname,"",province_id);
                        }
                    } else if (i == 1) {
                        Intent intent = new Intent(getActivity(), MuseumListActivity.class);
                        intent.putExtra("city_id", cityid);
                        int level = Navigate_NewFragment.level ;
                        // Level 0 gives typeId 3, level 1 gives 5, any other level gives 7.
                        intent.putExtra("typeId", level == 0 ? 3 : level == 1 ? 5 : 7);
                        startActivity(intent);
                        // Opening the museum list also makes this city the app-wide location and
                        // announces it through a CitySelectEvent flagged as from city and from
                        // locate.
                        MyApplication.locationCityId = Integer.parseInt(cityid);
                        CityInfoBean.CityBean cityBeans = new CityInfoBean.CityBean();
                        cityBeans.setName(cityname);
                        cityBeans.setId(cityid);
                        cityBeans.setCity(true);
                        CitySelectEvent citySelectEvent = new CitySelectEvent();
                        citySelectEvent.setCityBean(cityBeans);
                        citySelectEvent.setFromCity(true);
                        citySelectEvent.setFromLocate(true);
                        EventBus.getDefault().post(citySelectEvent);
                    } else if (i == 2) {
                        Intent intent = new Intent(getActivity(), ExhibitionActivity.class);
                        intent.putExtra("city_id", cityid);
                        int level = Navigate_NewFragment.level ;
                        intent.putExtra("tType", level == 0 ? 3 : level == 1 ? 5 : 7);
                        startActivity(intent);
                    }

        });
        // Its results are delivered to the callback set just below, which replaces the shared
        // list.
        this.manager = new MuseumManager(getActivity(), 0);
        this.manager.setiMuseumList(new MuseumManager.IMuseumList() {
            @Override
            public void onSuccess(MuseumListResponse museumListResponse) {
                List<ScenicBean> list = new ArrayList();
                // The nested getters are called without null checks, so the response must carry
                // the full museum structure.
                list = museumListResponse.getResult().getMuseum_list_by_distance().getResult().getItems();
                // Scrolling to the start before swapping keeps the new list from opening mid-way.
                rv_list.scrollToPosition(0);
                ListenDestinationFragment.this.dExhibitonListAdapter.setList(list);
                // A null or empty list hides the grid and shows the empty view.
                if (list != null && list.size() > 0) {
                    rv_list.setVisibility(View.VISIBLE);
                    rl_nothing.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
        this.mExhibitionManager.setExhibitionMsg(new ExhibitionManager.IExhibition() {
            @Override
            public void onSuccess(ExhibitionMsgResponse exhibitionMsgResponse) {
                // Each exhibition item is copied into a ScenicBean so the shared list adapter can
                // show it; ids must be numeric for parseInt.
                List<ScenicBean> list = new ArrayList();

                for (int i = 0; i < exhibitionMsgResponse.getResult().getZhanlan_list_type().getResult().getItems().size(); ++i) {
                    ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean itemsBean = exhibitionMsgResponse.getResult().getZhanlan_list_type().getResult().getItems().get(i);
                    ScenicBean scenicBean = new ScenicBean();
                    scenicBean.setId(Integer.parseInt(itemsBean.getId()));
                    scenicBean.setStart_time(itemsBean.getStart_time());
                    scenicBean.setEnd_time(itemsBean.getEnd_time());
                    scenicBean.setName(itemsBean.getName());
                    scenicBean.setWriter(itemsBean.getWriter());
                    scenicBean.setTag(itemsBean.getTag());
                    // The exhibition's main picture is stored in the intro picture field the
                    // adapter reads.
                    scenicBean.setIntro_pic_id(itemsBean.getMain_pic());
                    scenicBean.setExhibition_address(itemsBean.getExhibition_address());
                    scenicBean.setTime_desc(itemsBean.getTime_desc());
                    list.add(scenicBean);
                }


                rv_list.scrollToPosition(0);
                ListenDestinationFragment.this.dExhibitonListAdapter.setList(list);
                // The list is never null here, so only its size decides between the grid and the
                // empty view.
                if (list.size() > 0) {
                    rv_list.setVisibility(View.VISIBLE);
                    rl_nothing.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the scenic-list request whose callback was set above.
        this.loadData();
        // A three-span grid turned horizontal shows items in three rows that scroll sideways.
        LinearLayoutManager rvLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(rvLayoutManager);
        // This is the widget package's SpaceItemDecoration2, not the inner class of the same name.
        rv_list.addItemDecoration(new com.jalvino.thailandtong.view.widget.item.SpaceItemDecoration2(DisplayUtil.dip2px(getActivity(), 12)));
        dExhibitonListAdapter = new DExhibitonListAdapter(getActivity(),"0");
        rv_list.setAdapter(dExhibitonListAdapter);
        rv_title.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Titles get 15 raw pixels while the type rows below get 5 dp converted to pixels.
        rv_title.addItemDecoration(new ListenDestinationFragment.SpacesItemDecoration(15));

        dExhibitionTitleAdapter = new DExhibitionTitleAdapter();
        rv_title.setAdapter(dExhibitionTitleAdapter);
        rv_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type.addItemDecoration(new ListenDestinationFragment.SpacesItemDecoration(DisplayUtil.dip2px(getActivity(), 5)));
        dExhibitonTypeAdapter = new DExhibitonTypeAdapter();
        rv_type.setAdapter(dExhibitonTypeAdapter);
        rv_type2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type2.addItemDecoration(new ListenDestinationFragment.SpacesItemDecoration(DisplayUtil.dip2px(getActivity(), 5)));
        dExhibitonTypeAdapter2 = new DExhibitonTypeAdapter();
        rv_type2.setAdapter(dExhibitonTypeAdapter2);
    }

    /**
     * With countryId 5695 and no province id, the city info for cityname is fetched first to
     * resolve countryId and province_id, then the scenic list is requested; otherwise the scenic
     * list is requested directly with the current values.
     */
    private void loadData() {
        if (countryId == 5695&&province_id==null) {
            this.cityManager.setiGetData(new IGetData() {
                @Override
                public void onSuccess(Object data) {
                    CityInfoBean cityInfoBean = (CityInfoBean) data;
                    // A missing result shows a dialog whose cancel does nothing and whose confirm
                    // runs loadData again.
                    if (data != null && cityInfoBean.getResult() != null) {
                        try {
                            // A pid that does not parse leaves countryId unchanged, and the
                            // exception is only printed.
                            ListenDestinationFragment.this.countryId = Integer.parseInt(cityInfoBean.getResult().getPid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The page is reset to 1 so the request starts from the first page.
                        ListenDestinationFragment.this.scenicListManager.setPage(1);
                        ListenDestinationFragment.this.country.setId(ListenDestinationFragment.this.countryId);

                        try {
                            ListenDestinationFragment.this.province_id = cityInfoBean.getResult().getProvince_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ListenDestinationFragment.this.scenicListManager.getScenicListData(ListenDestinationFragment.this.country, ListenDestinationFragment.this.countryId, "", (String) null, ListenDestinationFragment.this.province_id, false, 0);
                    } else {
                    new AlertDialog.Builder(ListenDestinationFragment.this.getActivity()).setTitle(R.string.friend_hint).setMessage(R.string.enter_go_beijing).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ListenDestinationFragment.this.loadData();
                        }
                    }).create().show();
                    }

                }
            });
            this.cityManager.getCityInfo(cityname);
        } else {
            // The country bean carries the same id that is passed separately in the request.
            this.country.setId(this.countryId);
            this.scenicListManager.setPage(1);
            this.scenicListManager.getScenicListData(this.country, this.countryId, "", (String) null, this.province_id, false, 0);
        }

    }


    /**
     * Pads items of the horizontal title and type lists.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = BGABannerUtil.dp2px(ListenDestinationFragment.this.getActivity(), 15);
                outRect.right = this.space;
            }
            // This runs for every position, so each item, the first included, ends with the same
            // space on both sides.
            outRect.left = outRect.right = this.space;

        }
    }

    /**
     * Rebuilds the tab titles from whichever of the scenic, museum and exhibition menus are
     * non-null, in that order, selects the first, hides both sub-type rows and installs click
     * listeners that read navmeum. At least one menu must be non-null, or get(0) throws.
     */
    public void setdata_NavMeum(NavMeum.Result.DataBean navmeum) {
        if (titleSelectList != null) {
            titleSelectList.clear();
        }

        dExhibitonListAdapter.setIszZL(false);
        rv_type.setVisibility(View.GONE);
        rv_type2.setVisibility(View.GONE);
        if (titleSelectList.size() == 0) {
            if (navmeum.getScenic() != null) {
                TitleSelect titleSelect = new TitleSelect();
                titleSelect.setTitle(navmeum.getScenic().getMenu());
                titleSelectList.add(titleSelect);
            }
            if (navmeum.getMuseum() != null) {
                TitleSelect titleSelect = new TitleSelect();
                titleSelect.setTitle(navmeum.getMuseum().getMenu());
                titleSelectList.add(titleSelect);
            }
            if (navmeum.getZhanlan() != null) {
                TitleSelect titleSelect = new TitleSelect();
                titleSelect.setTitle(navmeum.getZhanlan().getMenu());
                titleSelectList.add(titleSelect);
            }
            // Each new menu starts on the first tab, so the check-all click routes by tab 0 until
            // a tab is clicked.
            this.select_type = 0;
            titleSelectList.get(0).setSelect(true);
            dExhibitionTitleAdapter.setList(titleSelectList);
            dExhibitionTitleAdapter.notifyDataSetChanged();
            dExhibitonListAdapter.setSelect_type(select_type);
            if (titleSelectList.get(0).equals("景区")) {
                if (navmeum.getScenic().getSub_menu().size() == 0) {
                    rv_type.setVisibility(View.GONE);
                    rv_type2.setVisibility(View.GONE);
                }

            } else if (titleSelectList.get(0).equals("博物馆")) {
                if (navmeum.getMuseum().getSub_menu().size() == 0) {
                    rv_type.setVisibility(View.GONE);
                }

            } else if (titleSelectList.get(0).equals("展览")) {
                if (navmeum.getZhanlan().getSub_menu().size() == 0) {
                    rv_type.setVisibility(View.GONE);
                }

            }
        }
        // Tab clicks switch by title text and show the cached beans from setDestinationScenic,
        // setDestinationMuseum or setDestinationExhibition; the matching bean must be set before
        // its tab is clicked, as getResult is called without a null check.
        dExhibitionTitleAdapter.setOnclickItem(new DExhibitionTitleAdapter.OnClickItem() {
            @Override
            public void itemOnclick(String items) {
                Log.e("title", items);
                rv_list.scrollToPosition(0);
                dExhibitonListAdapter.setIszZL(false);
                if (items.equals("景区")) {
                    // 景区
                    select_type = 0;
                    if (navmeum.getScenic().getSub_menu().size() == 0) {
                        rv_type.setVisibility(View.GONE);
                        rv_type2.setVisibility(View.GONE);
                    }
                    List<ScenicBean> items1 = new ArrayList();
                    items1 = destinationScenicBean.getResult().getItems();
                    dExhibitonListAdapter.setList(items1);
                    if (items1 != null && items1.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }


                } else if (items.equals("博物馆")) {
                    // 博物馆
                    select_type = 1;
                    if (navmeum.getMuseum().getSub_menu().size() == 0) {
                        rv_type.setVisibility(View.GONE);

                    } else {
                        rv_type.setVisibility(View.VISIBLE);
                        rv_type2.setVisibility(View.GONE);
                    }
                    // Every museum sub-type is unselected, then the first is selected so the row
                    // always opens on its first entry.
                    dExhibitonTypeAdapter.setAllFalse(navmeum.getMuseum().getSub_menu());
                    if (navmeum.getMuseum().getSub_menu().size() > 0) navmeum.getMuseum().getSub_menu().get(0).setSelect(true);
                    dExhibitonTypeAdapter.setList(navmeum.getMuseum().getSub_menu());

                    List<ScenicBean> items1 = new ArrayList();
                    items1 = destinationMuseumBean.getResult().getItems();
                    dExhibitonListAdapter.setList(items1);
                    if (items1 != null && items1.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }

                } else if (items.equals("展览")) {

                    select_type = 2;
                    // Exhibition mode is switched on for the shared list adapter before its list
                    // is set.
                    dExhibitonListAdapter.setIszZL(true);
                    if (navmeum.getZhanlan().getSub_menu().size() == 0) {
                        rv_type.setVisibility(View.GONE);

                    } else {
                        rv_type.setVisibility(View.GONE);
                        rv_type2.setVisibility(View.VISIBLE);
                    }
                    dExhibitonTypeAdapter.setAllFalse(navmeum.getZhanlan().getSub_menu());
                    if (navmeum.getZhanlan().getSub_menu().size() > 0) navmeum.getZhanlan().getSub_menu().get(0).setSelect(true);
                    dExhibitonTypeAdapter2.setList(navmeum.getZhanlan().getSub_menu());
                    List<ScenicBean> items1 = new ArrayList();
                    items1 = destinationExhibitionBean.getResult().getItems();
                    dExhibitonListAdapter.setList(items1);
                    if (items1 != null && items1.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }
                }
                dExhibitonListAdapter.setSelect_type(select_type);
            }
        });
        // Marks only the clicked museum sub-type as selected; id "0" shows the cached museum list,
        // any other id requests that type from the server and the result arrives in the
        // MuseumManager callback.
        dExhibitonTypeAdapter.setOnClickItem(new DExhibitonTypeAdapter.OnClickItem() {
            @Override
            public void onClickItem(final int position) {
                for (int i = 0; i < navmeum.getMuseum().getSub_menu().size(); i++) {
                    navmeum.getMuseum().getSub_menu().get(i).setSelect(false);
                }
                navmeum.getMuseum().getSub_menu().get(position).setSelect(true);
                type = "" + navmeum.getMuseum().getSub_menu().get(position).getId();
                dExhibitonTypeAdapter.notifyDataSetChanged();
                if (type.equals("0")) {
                    List<ScenicBean> items = new ArrayList();
                    items = destinationMuseumBean.getResult().getItems();
                    rv_list.scrollToPosition(0);
                    dExhibitonListAdapter.setList(items);
                    if (items != null && items.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }

                } else {

                    int level = Navigate_NewFragment.level ;
                    Log.e("lu","level11==="+Navigate_NewFragment.level);
                    // Example: Navigate_NewFragment.level 1 gives "5"; levels other than 0 and 1
                    // give "7".
                    String levle_zj = "3";
                    if (level == 0) {
                        levle_zj = "3";
                    } else if (level == 1) {
                        levle_zj = "5";
                    } else {
                        levle_zj = "7";
                    }
                    // One request fetches page 1 with up to 60 items.
                    manager.setPage_size(60);
                    manager.setPage_fromme(1);
                    manager.getNewMuseumList(cityid, levle_zj, type);
                }



            }
        });

        // Works like the museum sub-type click but keys on getTtype rather than getId and shows
        // results in exhibition mode.
        dExhibitonTypeAdapter2.setOnClickItem(new DExhibitonTypeAdapter.OnClickItem() {
            @Override
            public void onClickItem(final int position) {
                for (int i = 0; i < navmeum.getZhanlan().getSub_menu().size(); i++) {
                    navmeum.getZhanlan().getSub_menu().get(i).setSelect(false);
                }
                navmeum.getZhanlan().getSub_menu().get(position).setSelect(true);
                type = "" + navmeum.getZhanlan().getSub_menu().get(position).getTtype();
                dExhibitonTypeAdapter2.notifyDataSetChanged();
                dExhibitonListAdapter.setIszZL(true);

                if (type.equals("0")) {
                    List<ScenicBean> items = new ArrayList();
                    items = destinationExhibitionBean.getResult().getItems();
                    rv_list.scrollToPosition(0);
                    dExhibitonListAdapter.setList(items);
                    if (items != null && items.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }
                    return;
                } else {
                    int level = Navigate_NewFragment.level ;

                    String levle_zj = "3";
                    if (level == 0) {
                        levle_zj = "3";
                    } else if (level == 1) {
                        levle_zj = "5";
                    } else {
                        levle_zj = "7";
                    }

                    mExhibitionManager.setPage_size(60);
                    mExhibitionManager.setPage_fromme(1);
                    // Results arrive in the IExhibition callback set in initViews, which converts
                    // them to ScenicBean.
                    mExhibitionManager.getExbitionMsg(cityid, levle_zj, type, 1);
                }

            }
        });


    }

    public void setDestinationScenic(DestinationScenicBean bean) {
        // Showing scenic data always returns the tab index to 0.
        select_type = 0;
        destinationScenicBean = bean;
        // A null bean is stored, but the list on screen is left as it was.
        if (bean != null) {
            List<ScenicBean> items = new ArrayList();
            items = bean.getResult().getItems();
            rv_list.scrollToPosition(0);
            dExhibitonListAdapter.setList(items);
            if (items != null && items.size() > 0) {
                rv_list.setVisibility(View.VISIBLE);
                rl_nothing.setVisibility(View.GONE);
            } else {
                rv_list.setVisibility(View.GONE);
                rl_nothing.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDestinationMuseum(DestinationScenicBean bean) {
        // Only cached; shown when the museum tab or its "0" sub-type is clicked.
        destinationMuseumBean = bean;
    }

    public void setDestinationExhibition(DestinationScenicBean bean) {
        // Only cached; shown when the exhibition tab or its "0" sub-type is clicked.
        destinationExhibitionBean = bean;
    }

    public void initLisener() {
    }

    /**
     * Hides the map and scenic loading views; exceptions from an unbound view are printed and
     * ignored.
     */
    public void refreshView() {
        try {
            mBroccoli.clearAllPlaceholders();
            binding.mapLoadingView.setVisibility(View.GONE);
            binding.scenicloadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDestinationMap(MapBean mapBean) {
        // A null map bean leaves the current image in place; otherwise the picture is loaded with
        // four corner values of 5.
        if (mapBean != null) {
            MainImageLoader mainImageLoader = new MainImageLoader(getActivity(), this.getClass().getName());
            mainImageLoader.setCustomradiusImage(getActivity(), mapBean.getResult().getData().getMap_pic(), iv_map, 5, 5, 5, 5);
        }

    }

    /**
     * Gives every item left and bottom space, and right space only to the last index of the
     * fragment's current hot_list.
     */
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
        private int space;
        List list;

        public SpaceItemDecoration2(int space, List hot_list) {
            this.space = space;
            this.list = hot_list;
        }

        @Override
        public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            // Reads the outer hot_list, not the stored list, so padding follows its reassignment;
            // with four culture items only position 3 gets right padding, and a null hot_list pads
            // none.
            if (hot_list != null && parent.getChildPosition(view) == hot_list.size() - 1) {
                outRect.right = space;
            }
        }
    }

    /**
     * Same spacing rule as SpaceItemDecoration2, applied to the listen grid.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {
        private int space;
        List list;

        public SpaceItemDecoration3(int space, List hot_list) {
            this.space = space;
            this.list = hot_list;
        }

        @Override
        public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            // Uses the outer new_course_list, which setdata_Fm replaces, so the last position
            // tracks the newest audio list.
            if ( new_course_list!=null) {
                if (parent.getChildPosition(view) == new_course_list.size() - 1) {
                    outRect.right = space;

                }
            }
        }
    }
}
