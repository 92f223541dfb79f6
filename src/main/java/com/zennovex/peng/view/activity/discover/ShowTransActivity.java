/*
 * Displays the text passed in the "trans" extra full screen in fake-bold type, and closes when the
 * surrounding layout is tapped; actionStart builds the launching intent with that extra.
 */
package com.zennovex.peng.view.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.view.activity.base.BaseActivity;

public class ShowTransActivity extends BaseActivity {
    private TextView transResult;
    private RelativeLayout relativeLayout;
    String trans_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        trans_text = getIntent().getStringExtra("trans");
        setContentView(R.layout.activity_showtrans);
        initView();
    }

    public void initView(){
        relativeLayout = (RelativeLayout)findViewById(R.id.showTrans);
        transResult = (TextView)findViewById(R.id.transResult);
        transResult.getPaint().setFakeBoldText(true);
        transResult.setText(trans_text);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Static launcher that keeps the extra key in one place; a null trans shows as empty text.
     */
    public static void actionStart(Context context, String trans) {
        Intent intent = new Intent(context, ShowTransActivity.class);
        intent.putExtra("trans", trans);
        context.startActivity(intent);
    }
}
