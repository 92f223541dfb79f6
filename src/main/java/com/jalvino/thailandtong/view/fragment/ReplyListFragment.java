/*
 * Shows the user's feedback history below a header form for writing new feedback. onCreate sets up
 * two FeedbackManager callbacks and starts the list fetch. onCreateView builds the XListView, adds
 * the form as its header view and attaches the adapter. Tapping send runs send(), which checks
 * login, content, the optional phone and the network before calling sendFeedback. The send
 * callback dismisses the progress dialog and puts the returned entry at the top of beans.
 * Pull-refresh is off and the list-view callbacks do nothing.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.model.bean.response.FeedBackListResponse;
import com.jalvino.thailandtong.model.bean.response.FeedbackListBean;
import com.jalvino.thailandtong.model.bean.response.SendFeedBackResponse;
import com.jalvino.thailandtong.presenter.user.FeedbackManager;
import com.jalvino.thailandtong.view.adapter.FeedbackListAdapter;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReplyListFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Backing list for the adapter. The fetch callback replaces it, and each successful send
     * inserts at its front.
     */
    List<FeedbackListBean> beans = new ArrayList<>();
    FeedbackListAdapter adapter;
    private FeedbackManager feedbackManager;
    private XListView pListView;
    TextView tv_length;
    EditText et_content;
    EditText et_phone;
    TextView tv_send;
    /**
     * Progress dialog that send() shows and the send success callback dismisses.
     */
    private DialogUtil mDialogUtil;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        mDialogUtil = new DialogUtil(getActivity(), "正在提交...");
        feedbackManager = new FeedbackManager(getActivity());
        feedbackManager.setiGetFeedBackList(new FeedbackManager.IGetFeedBackList() {
            @Override
            public void onSuccess(FeedBackListResponse feedBackListResponse) {
                if(feedBackListResponse!=null) {
                    try {
                        List<FeedbackListBean> feedbackListBeans = feedBackListResponse.getResult().getItems();
                        // beans takes whatever getItems returns, even null or an empty list, but
                        // the adapter is only updated for a non-empty list. Any exception while
                        // reading the response is swallowed.
                        beans = feedbackListBeans;
                        if(beans!=null&&beans.size()>0){
                            adapter.setMessageBeans(beans);
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
        feedbackManager.setiSendFeedback(new FeedbackManager.ISendFeedback() {
            @Override
            public void onSuccess(SendFeedBackResponse sendFeedBackResponse) {
                mDialogUtil.dismiss();
                // Only an error code of "1" counts as success. Any other non-null response shows
                // its own error message, and a null response shows nothing.
                if(sendFeedBackResponse!=null&&sendFeedBackResponse.getErrorCode().equals("1")){
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    et_content.setText("");
                    FeedbackListBean bean = sendFeedBackResponse.getResult();
                    if(beans!=null&&bean!=null){
                        beans.add(0, bean);
                        // A size of 1 means the list was empty before this send. The fetch
                        // callback never hands an empty list to the adapter, so the adapter gets
                        // the list here.
                        if(beans.size()==1){
                            adapter.setMessageBeans(beans);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }else if(sendFeedBackResponse!=null){
                    Toast.makeText(getActivity(), sendFeedBackResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        feedbackManager.getFeedbackList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_list, null);
        LinearLayout rl_nothing = (LinearLayout) view.findViewById(R.id.rl_nothing);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        // Load-more is switched on, but onLoadMore is empty, so the list changes only through the
        // two callbacks in onCreate.
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        adapter = new FeedbackListAdapter(getActivity());
        View head = inflater.inflate(R.layout.feedback_layout, null);
        tv_length = (TextView) head.findViewById(R.id.tv_length);
        et_content = (EditText) head.findViewById(R.id.et_content);
        // The listener uses tv_send, which is looked up just below. This works because the
        // callback only runs on later text changes.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

               if (!TextUtils.isEmpty(s)) {
                    tv_send.setBackgroundResource(R.drawable.bg_green_round);
                } else {
                    tv_send.setBackgroundResource(R.drawable.bg_gray_round);
                }

                // Shows how many of 200 characters remain; for example, 15 typed characters give
                // 185.
                int lengh = 200 - et_content.getText().length();
                tv_length.setText("还可以输入" + lengh + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_phone = (EditText) head.findViewById(R.id.et_phone);
        tv_send = (TextView) head.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // ListView on older Android versions needs header views added before setAdapter is called.
        pListView.addHeaderView(head);

        pListView.setAdapter(adapter);
        pListView.noMoreData(false, false);
        return view;
    }

    /**
     * Checks run in order, and the first one that fails returns. If the user is not logged in, it
     * posts an event asking to open LoginActivity. Blank content shows a toast. A non-empty phone
     * must pass CheckUtil.isPhoneNumber. No network shows a toast. An empty phone is sent as it
     * is.
     */
    private void send() {
        KeyBoardUtil.hideSystemKeyBoard(getActivity());
        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        }
        String content = et_content.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        if (null == content || content.trim().equals("")) {
            Toast.makeText(getActivity(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if(phone!=null&&!phone.equals("")){
            if (!CheckUtil.isPhoneNumber(getActivity(), phone)) {
                return;
            }
        }

        if (!NetUtils.isConnected()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.network_unusable), Toast.LENGTH_SHORT).show();
            return;
        }

        mDialogUtil.show();
        feedbackManager.sendFeedback(content, phone);

    }

    @Override
    public void notifyAdapter() {

    }


    public void getPassedArguments() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNoMore() {

    }
}
