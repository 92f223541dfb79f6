/*
 * Lets the user apply a generic activation code, received as the "activateCode" intent extra, to
 * one scenic spot, museum, country or province found by keyword search. A search goes through
 * SearchManager, whose callback fills four category lists and adapters, each showing at most three
 * rows plus an unfold button. Tapping a row opens a confirmation dialog, and confirming calls
 * activate, which sends the code, item id, device IMEI and a type string to ActivateManager. On
 * success the dialog closes, a UniversalCodeActivatedEvent is posted on the default EventBus and
 * the screen finishes.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvino.thailandtong.component.utils.device.KeyBoardUtil;
import com.jalvino.thailandtong.config.event.UniversalCodeDialogDismissEvent;
import com.jalvino.thailandtong.model.bean.response.SearchResultResponse;
import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.presenter.scenic.SearchManager;
import com.jalvino.thailandtong.presenter.user.order.ActivateManager;
import com.jalvino.thailandtong.view.adapter.SearchResultAdapter;
import com.bratetra.basecomponet.common.eventbean.UniversalCodeActivatedEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.dialog.BaseTipDialog;
import com.bratetra.basecomponet.common.view.dialog.SimpleDialog;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用码页面
 */
public class UniversalCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate. A null value makes activate return without sending anything and
     * without any message.
     */
    String activateCode;
    /**
     * Alias of this, assigned before initView. initView needs it for the keyboard helper and the
     * colour lookup.
     */
    private Activity activity;

    private EditText et_scenic;
    private TextView tv_search;
    private TextView mTitle;
    private ImageView mBackIv;
    private TextView tv_desc;


    LinearLayout layout_scenic;
    LinearLayout layout_museum;
    LinearLayout layout_country;
    LinearLayout layout_province;
    TextView tv_unfold_scenic;
    TextView tv_unfold_museum;
    TextView tv_unfold_country;
    TextView tv_unfold_province;
    NoScrollListview lv_scenic;
    NoScrollListview lv_museum;
    NoScrollListview lv_country;
    NoScrollListview lv_province;


    /**
     * Each list holds the full latest search result for one category. The adapter is given either
     * this list or a subList view of it, so the adapter reads the same backing data.
     */
    List<TagBean> beans_scenic = new ArrayList<>();
    List<TagBean> beans_museum = new ArrayList<>();
    List<TagBean> beans_country = new ArrayList<>();
    List<TagBean> beans_province = new ArrayList<>();
    /**
     * Row cap per category. For example, 5 scenic hits show rows 0 to 2 plus the unfold button,
     * and tapping the button shows all 5.
     */
    int max_show_result_item = 3;
    SearchResultAdapter adapter_scenic;
    SearchResultAdapter adapter_museum;
    SearchResultAdapter adapter_country;
    SearchResultAdapter adapter_province;


    /**
     * Holds the most recently created confirmation dialog. The activation callback and the dismiss
     * event both close it through this field.
     */
    public SimpleDialog dialog;

    SearchManager searchManager;
    private ActivateManager activateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_code);
        // The key must match the one written in open().
        activateCode = getIntent().getStringExtra("activateCode");
        this.activity = this;
        // Order matters: initView uses activity, and initAdapter assigns the adapters that the
        // search callback and unfold clicks use. Those handlers run only after user input, so the
        // adapters exist by then.
        initView();
        initListener();
        initAdapter();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        et_scenic = (EditText) findViewById(R.id.et_scenic);
        // Focuses the search box and opens the soft keyboard as soon as the screen appears.
        et_scenic.requestFocus();
        KeyBoardUtil.openKeybord(et_scenic, activity);
        et_scenic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // A hardware Enter key delivers both ACTION_DOWN and ACTION_UP. Searching only
                    // on UP, or on a null event from soft keyboards, runs one search per press.
                    // Returning true consumes both events.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        onSearchClick();
                    }
                    return true;
                }
                // Any other editor action falls through to the default handling.
                return false;
            }
        });
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mTitle = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);

        layout_scenic = (LinearLayout) findViewById(R.id.layout_scenic);
        tv_unfold_scenic = (TextView) findViewById(R.id.tv_unfold_scenic);
        tv_unfold_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfolding swaps the three-row subList for the full list, hides the button, and
                // then refreshes the list.
                if (beans_scenic != null) {
                    adapter_scenic.setBeans(beans_scenic);
                    tv_unfold_scenic.setVisibility(View.GONE);
                    adapter_scenic.notifyDataSetChanged();
                }
            }
        });
        layout_museum = (LinearLayout) findViewById(R.id.layout_museum);
        tv_unfold_museum = (TextView) findViewById(R.id.tv_unfold_museum);
        tv_unfold_museum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same unfold step for museums.
                if (beans_museum != null) {
                    adapter_museum.setBeans(beans_museum);
                    tv_unfold_museum.setVisibility(View.GONE);
                    adapter_museum.notifyDataSetChanged();
                }
            }
        });
        layout_country = (LinearLayout) findViewById(R.id.layout_country);
        tv_unfold_country = (TextView) findViewById(R.id.tv_unfold_country);
        tv_unfold_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same unfold step for countries.
                if (beans_country != null) {
                    adapter_country.setBeans(beans_country);
                    tv_unfold_country.setVisibility(View.GONE);
                    adapter_country.notifyDataSetChanged();
                }
            }
        });
        layout_province = (LinearLayout) findViewById(R.id.layout_province);
        tv_unfold_province = (TextView) findViewById(R.id.tv_unfold_province);
        tv_unfold_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same unfold step for provinces.
                if (beans_province != null) {
                    adapter_province.setBeans(beans_province);
                    tv_unfold_province.setVisibility(View.GONE);
                    adapter_province.notifyDataSetChanged();
                }
            }
        });


        //顶标
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("通用激活码");

        // The highlighted word sits at characters 5 and 6: the five characters before it take
        // indices 0 to 4.
        String desTxt = "此激活码为" + "通用" + "激活码，可激活任一景区或者国家、省份，请搜索您需要激活的景区、国家、省份";
        SpannableStringBuilder style = new SpannableStringBuilder(desTxt);
        // The span runs from 5 inclusive to 7 exclusive, which covers exactly the two characters
        // of "通用" and colours them with colorPrimary.
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)),
                5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_desc.setText(style);
    }

    /**
     * 添加监听器
     */
    private void initListener() {
        searchManager = new SearchManager(this);
        searchManager.setListener(new SearchManager.Listener() {
            @Override
            public void onSuccess(SearchResultResponse response) {
                // Closes the loading dialog that searchKeyword opened.
                LoadingDialog.DDismiss();
                // All four lists are emptied before refilling so that results from an earlier
                // search do not remain. If getResult() is null, the method returns right after
                // this step. The section visibility then stays as before, no toast appears and the
                // keyboard is not hidden.
                beans_scenic.clear();
                beans_museum.clear();
                beans_country.clear();
                beans_province.clear();
                if (response != null) {
                    if (response.getResult() == null) {
                        return;
                    }
                    //景区
                    SearchResultResponse.ItemResult item_scenic = response.getResult().getScenic();
                    // A section is shown only when its item list is non-null and non-empty.
                    // Otherwise the whole section is hidden.
                    if (item_scenic != null && item_scenic.getItems() != null && item_scenic.getItems().size() > 0) {
                        layout_scenic.setVisibility(View.VISIBLE);
                        beans_scenic.addAll(item_scenic.getItems());
                        if (item_scenic.getItems().size() > max_show_result_item) {
                            // Shows a view of the first max_show_result_item entries. For example,
                            // 7 hits give indices 0 to 2, and the other 4 stay in beans_scenic for
                            // unfolding.
                            adapter_scenic.setBeans(beans_scenic.subList(0, max_show_result_item));
                            tv_unfold_scenic.setVisibility(View.VISIBLE);
                        } else {
                            adapter_scenic.setBeans(beans_scenic);
                            tv_unfold_scenic.setVisibility(View.GONE);
                        }
                        adapter_scenic.notifyDataSetChanged();
                    } else {
                        layout_scenic.setVisibility(View.GONE);
                    }
                    //博物馆
                    SearchResultResponse.ItemResult item_museum = response.getResult().getMuseum();
                    // The museum section repeats the scenic logic with its own list, adapter and
                    // unfold button.
                    if (item_museum != null && item_museum.getItems() != null && item_museum.getItems().size() > 0) {
                        layout_museum.setVisibility(View.VISIBLE);
                        beans_museum.addAll(item_museum.getItems());
                        if (item_museum.getItems().size() > max_show_result_item) {
                            adapter_museum.setBeans(beans_museum.subList(0, max_show_result_item));
                            tv_unfold_museum.setVisibility(View.VISIBLE);
                        } else {
                            adapter_museum.setBeans(beans_museum);
                            tv_unfold_museum.setVisibility(View.GONE);
                        }
                        adapter_museum.notifyDataSetChanged();
                    } else {
                        layout_museum.setVisibility(View.GONE);
                    }

                    //国家
                    SearchResultResponse.ItemResult item_country = response.getResult().getCountry();
                    // The country section follows the same pattern.
                    if (item_country != null && item_country.getItems() != null && item_country.getItems().size() > 0) {
                        layout_country.setVisibility(View.VISIBLE);
                        beans_country.addAll(item_country.getItems());
                        if (item_country.getItems().size() > max_show_result_item) {
                            adapter_country.setBeans(beans_country.subList(0, max_show_result_item));
                            tv_unfold_country.setVisibility(View.VISIBLE);
                        } else {
                            adapter_country.setBeans(beans_country);
                            tv_unfold_country.setVisibility(View.GONE);
                        }
                        adapter_country.notifyDataSetChanged();
                    } else {
                        layout_country.setVisibility(View.GONE);
                    }
                    //省份

                    SearchResultResponse.ItemResult item_province = response.getResult().getProvince();
                    // The province section follows the same pattern.
                    if (item_province != null && item_province.getItems() != null && item_province.getItems().size() > 0) {
                        layout_province.setVisibility(View.VISIBLE);
                        beans_province.addAll(item_province.getItems());
                        if (item_province.getItems().size() > max_show_result_item) {
                            adapter_province.setBeans(beans_province.subList(0, max_show_result_item));
                            tv_unfold_province.setVisibility(View.VISIBLE);
                        } else {
                            adapter_province.setBeans(beans_province);
                            tv_unfold_province.setVisibility(View.GONE);
                        }
                        adapter_province.notifyDataSetChanged();
                    } else {
                        layout_province.setVisibility(View.GONE);
                    }


                }

                // The total is also zero when response is null. In that case nothing was added and
                // the toast is still shown.
                if (beans_scenic.size() + beans_museum.size() + beans_country.size() + beans_province.size() == 0) {
                    Toast.makeText(activity, "搜索没有结果", Toast.LENGTH_SHORT).show();
                }
                //隐藏输入键盘
                final View view = activity.getCurrentFocus();
                // Hiding is posted with a 50 ms delay rather than done immediately in the
                // callback; with no view in focus there is no keyboard to hide.
                if (view != null) view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The focused view's window token tells the input method service which
                        // window's keyboard to close.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }, 50);

            }
        });

        //激活
        activateManager = new ActivateManager(activity);
        activateManager.setiActivate(new ActivateManager.IActivate() {
            @Override
            public void onSuccess() {
                // The dialog is set by initHintDialog before any activation request, so here it is
                // the dialog that started this request. After it is dismissed, the event tells
                // other listeners about the activation and finish closes this screen.
                if (dialog != null) {
                    dialog.dismiss();
                    //激活事件
                    UniversalCodeActivatedEvent event = new UniversalCodeActivatedEvent();
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    private void initAdapter() {
        //景区
        lv_scenic = (NoScrollListview) findViewById(R.id.lv_scenic);
        // In every adapter, a row click leads to initHintDialog. The type is "1" for scenic spots
        // and museums, "2" for countries and "3" for provinces, and activate passes it to the
        // server unchanged.
        adapter_scenic = new SearchResultAdapter(activity, 2);
        adapter_scenic.setListener(new SearchResultAdapter.OnUserOperateListener() {
            @Override
            public void onCustomClick(TagBean bean) {
                initHintDialog(bean, "1");
            }
        });
        lv_scenic.setAdapter(adapter_scenic);

        //博物馆
        lv_museum = (NoScrollListview) findViewById(R.id.lv_museum);
        adapter_museum = new SearchResultAdapter(activity, 5);
        adapter_museum.setListener(new SearchResultAdapter.OnUserOperateListener() {
            @Override
            public void onCustomClick(TagBean bean) {
                initHintDialog(bean, "1");
            }
        });
        lv_museum.setAdapter(adapter_museum);

        //国家
        lv_country = (NoScrollListview) findViewById(R.id.lv_country);
        adapter_country = new SearchResultAdapter(activity, 5);
        adapter_country.setListener(new SearchResultAdapter.OnUserOperateListener() {
            @Override
            public void onCustomClick(TagBean bean) {
                initHintDialog(bean, "2");
            }
        });
        lv_country.setAdapter(adapter_country);
        //省份
        lv_province = (NoScrollListview) findViewById(R.id.lv_province);
        adapter_province = new SearchResultAdapter(activity, 5);
        adapter_province.setListener(new SearchResultAdapter.OnUserOperateListener() {
            @Override
            public void onCustomClick(TagBean bean) {
                initHintDialog(bean, "3");
            }
        });
        lv_province.setAdapter(adapter_province);
    }

    /**
     * 弹框询问
     *
     * @param bean
     * @param codeType 1：景区，2：国家，3；省份
     */
    private void initHintDialog(final TagBean bean, final String codeType) {

        // A null bean opens no dialog.
        if (bean == null) {
            return;
        }

        String content = "确定激活" + bean.getName() + "吗?";
        // Each call creates a new dialog and overwrites the field, so only the latest dialog can
        // be reached through it.
        dialog = new SimpleDialog(activity, null, content, "确定", "取消");
        dialog.setDialogInterface(new BaseTipDialog.DialogInterface() {
            @Override
            public void confirm() {
                if (bean != null) {
                    // All three branches make the same call. A type other than "1", "2" or "3"
                    // sends no request, and the dialog closes or stays according to SimpleDialog's
                    // own behaviour.
                    if (codeType.equals("1")) {
                        activate(bean.getId(), codeType);
                    } else if (codeType.equals("2")) {
                        activate(bean.getId(), codeType);
                    } else if (codeType.equals("3")) {
                        activate(bean.getId(), codeType);
                    }
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * 激活请求
     *
     * @param id       景区id、国家id、省份id
     * @param codeType 激活码类型 1：景区，2：国家，3；省份
     */
    private void activate(String id, String codeType) {

        // A device identifier is required. If it is empty, a long toast asks for the permission
        // and no request is sent.
        String device_no = EncryptionManager.getIMEI();
        if (TextUtils.isEmpty(device_no)) {
            ToastUtil.showLongToast(activity, "无法获取手机识别码，请在权限管理中允许获取手机识别码");
            return;
        }

        // A null code makes the method return quietly, and the dialog field is not touched.
        if (activateCode == null) {
            //激活码不能为空，这里不处理了
            return;
        }
        // The result arrives through the IActivate listener set in initListener, which reacts only
        // to success.
        if (id != null) {
            activateManager.activateRequest(activateCode, id, device_no, codeType);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only tv_search is registered with this listener, so any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.tv_search:
                onSearchClick();
                break;
        }
    }

    /**
     * 搜索按钮点击事件
     */
    private void onSearchClick() {
        // The input is trimmed, so text made only of spaces counts as empty and shows the
        // empty-input toast.
        String keyword = et_scenic.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtil.showLongToast(activity, R.string.empty_input);
            return;
        }
        searchKeyword(keyword);
    }

    /**
     * 用关键字搜索
     */
    private void searchKeyword(String keyword) {
        // The loading dialog stays visible until the search listener's onSuccess dismisses it.
        LoadingDialog.DShow(activity);
        searchManager.searchCode(keyword, null);
    }

    /**
     * The entry point for other screens. It stores the code under the same key that onCreate
     * reads.
     */
    public static void open(Activity activity, String activateCode) {
        Intent intent = new Intent(activity, UniversalCodeActivity.class);
        intent.putExtra("activateCode", activateCode);
        activity.startActivity(intent);
    }

    /**
     * Uses the EventBus main-thread handler naming. When a UniversalCodeDialogDismissEvent is
     * received, it closes the current confirmation dialog, if one was created.
     */
    public void onEventMainThread(UniversalCodeDialogDismissEvent event) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
