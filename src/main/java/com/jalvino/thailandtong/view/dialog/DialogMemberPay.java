/*
 * Shows member products in a full-width dialog and turns a tap on one into either a web page or an
 * order screen. The constructor creates the adapter, so setMineDataBean can fill it before or
 * after the dialog is shown. onCreate inflates the layout, sets up the window and attaches the
 * adapter and its click handler. A combination product opens its url in WebActivity; any other
 * product is wrapped as a single CartBean and sent to CountOrderActivity under the "data" extra.
 */
package com.jalvino.thailandtong.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.MemberProductBean;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.adapter.MemberPayAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;

public class DialogMemberPay extends Dialog {
    Activity activity;
    RecyclerView recyclerView;

    MemberPayAdapter mMemberPayAdapter;

    /**
     * Expects a response whose result is not null; the product list from it replaces the adapter's
     * data.
     */
    public void setMineDataBean(MemberProductBean mineDataBean) {
        mMemberPayAdapter.setNewData(mineDataBean.getResult().getProduct_list());
    }

    public DialogMemberPay(Activity context) {
        super(context, R.style.CustomDialogStyle);
        this.activity = context;
        mMemberPayAdapter = new MemberPayAdapter(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_pay);
        final Window window = getWindow(); //对话框本身的window
        window.setBackgroundDrawableResource(R.color.transparent);        //这句设置对话框背景为透明
        setCanceledOnTouchOutside(false);        //点击外部不关闭对话框
        // The window should fill the screen width, and its height should follow the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        recyclerView = findViewById(R.id.recyclerView);

        // The dialog closes first, then the tapped product decides where to go. is_combination is
        // compared with the string "1", so any other value takes the cart path.
        mMemberPayAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (mMemberPayAdapter.getData().get(position).getIs_combination().equals("1")) {
                WebActivity.open(activity, "", mMemberPayAdapter.getData().get(position).getUrl(), 0);
            } else {
                // The order screen gets a one-item list, so a single product goes through the same
                // path as a cart checkout. The numeric id is turned into a string with + "" to fit
                // CartBean.
                ArrayList<CartBean> list = new ArrayList<>();
                CartBean cartBean = new CartBean();
                cartBean.setObj_type(mMemberPayAdapter.getData().get(position).getObj_type());
                cartBean.setObj_id(mMemberPayAdapter.getData().get(position).getId() + "");
                cartBean.setIntro_pic_id(mMemberPayAdapter.getData().get(position).getImg_url());
                cartBean.setProduct_no(mMemberPayAdapter.getData().get(position).getProduct_no());
                cartBean.setName(mMemberPayAdapter.getData().get(position).getMember_name());
                cartBean.setPrice(mMemberPayAdapter.getData().get(position).getSell_price());
                list.add(cartBean);
                Intent intent = new Intent(activity, CountOrderActivity.class);
                intent.putExtra("data", list);
                activity.startActivity(intent);
            }

        });
        recyclerView.setAdapter(mMemberPayAdapter);

        // The close icon only dismisses the dialog; setCanceledOnTouchOutside(false) above stops
        // outside taps from closing it.
        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
