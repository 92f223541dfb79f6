/*
 * Puts each subclass screen inside a shared frame that holds a title bar and a back button.
 * setContentView loads the frame first and then adds the subclass layout into it. setTitle then
 * finds the title and back views in that frame, so it must be called after setContentView.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class AppBaseActivity extends BaseActivity implements View.OnClickListener{
    protected RelativeLayout mBaseRl;
    //标题栏
    protected TextView mTitleTv;
    //返回键
    protected ImageView mBackIv;


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The frame has to be set first so that rl_base exists for findViewById below.
        super.setContentView(R.layout.layout_base_app);
        // Inflating with a null parent drops the layout's own root params, so MATCH_PARENT params
        // are passed explicitly when adding it.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        mBaseRl = ((RelativeLayout) findViewById(R.id.rl_base));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBaseRl.addView(view, param);
    }
    /**
     * Throws if setContentView has not run yet, because the lookups return null.
     */
    protected void setTitle(String string){
        mTitleTv = ((TextView) findViewById(R.id.tv_title));
        mTitleTv.setText(string);

        mBackIv = ((ImageView) findViewById(R.id.iv_exit));
        mBackIv.setOnClickListener(this);

    }

    @Override
    public void setTitle(int headName) {
        // Turns the resource id into a string and reuses the String version, so the back button
        // gets wired here too.
        setTitle(getResources().getString(headName));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_exit:
                finish();
                break;
        }
    }

}
