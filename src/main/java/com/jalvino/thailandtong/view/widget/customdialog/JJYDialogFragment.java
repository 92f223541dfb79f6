/*
 * Bottom sheet that lists the given GuiderBean items in a vertical RecyclerView through
 * ShareJJAdapter, with a header showing the count string and a close icon. getScreenHeight fixes
 * the content height, and onStart makes the sheet's container transparent. The window closes on
 * outside touch and uses the DialogBottomAnim animations. The fragment is registered with EventBus
 * from onCreate until onDestroy.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.view.adapter.ShareJJAdapter;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Data arrive through the constructor instead of an arguments Bundle, so the lint check that
 * requires fragment default constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class JJYDialogFragment extends BottomSheetDialogFragment {
    View view;
    RecyclerView recyclerView;
    ShareJJAdapter adapter;
    LinearLayout ctl_parentzire;
    FragmentActivity activity;
    /**
     * Handed to the adapter in onViewCreated. After changing it, callers refresh the list with
     * notifyDataSetChanged.
     */
    public List<GuiderBean> items;


    /**
     * Only displayed as text, so any string is accepted; for example "5" is shown as （共5个）.
     */
    public String count;

    public JJYDialogFragment(FragmentActivity activity, List<GuiderBean> items,String count) {
        this.activity = activity;
        this.items = items;
        this.count=count;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_share_jj, container, false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. Clearing
        // the background of the design_bottom_sheet container leaves only the layout's own
        // background visible.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 设置点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        // 设置软键盘模式
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        // 设置键盘出现方式
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
       // 添加动画
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        ctl_parentzire = view.findViewById(R.id.ctl_parentzire);
        // Sets the container height to getScreenHeight, so the list area keeps a fixed height
        // whatever the item count.
        ctl_parentzire.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight()));
        recyclerView = view.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ShareJJAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.img_close).setOnClickListener(v -> {
             dismiss();
        });
        TextView tvcount=view.findViewById(R.id.tvcount);
        tvcount.setText("（共"+count+"个）");

    }

    /**
     * Uses integer math on MyApplication.height: a third of the height plus 100 is removed. For
     * example, 1920 gives 1920/3+100 = 740, so the method returns 1180.
     */
    public static int getScreenHeight(){
        int height= MyApplication.height;

        int heightC=height/3+100;

        return height-heightC;
    }

    /**
     * Does nothing until onViewCreated has built the adapter.
     */
    public void notifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * This greenrobot EventBus finds subscriber methods by the name onEvent, so renaming the
     * method would stop MessageEvent delivery.
     */
    public void onEvent(MessageEvent event) {
        switch (event.getEventId()) {

        }
    }

}
