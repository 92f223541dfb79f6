/*
 * Full-screen page that shows the text passed in the "trans" extra in bold and closes when the
 * root layout is tapped. actionStart builds that Intent, so callers and onCreate agree on the
 * extra key.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class ShowTransActivity extends BaseActivity {

    private TextView transResult;
    private RelativeLayout relativeLayout;

    String transText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(//去除状态栏
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_showtrans);

        // Null when the extra is missing; the TextView then shows empty text.
        transText = getIntent().getStringExtra("trans");

        initView();


    }

    public void initView(){
        relativeLayout = (RelativeLayout) findViewById(R.id.showTrans);
        transResult =(TextView) findViewById(R.id.transResult);

        // Fake bold makes the paint draw heavier strokes with the current typeface, so no bold
        // font is needed.
        transResult.getPaint().setFakeBoldText(true);  //加粗
        transResult.setText(transText);

        // The whole root layout is the close target, so a tap anywhere on the page finishes it.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Entry point for opening this page: data becomes the text shown.
     */
    public static void actionStart(Context context,String data){
        Intent intent = new Intent(context,ShowTransActivity.class);
        intent.putExtra("trans", data);
        context.startActivity(intent);
    }
}
