/*
 * Shows a picture, passed in by path or URI, inside a crop view and lets the user pick another
 * image from the system gallery. On confirm it writes the cropped bitmap to a PNG file and hands
 * that path to a recognition screen. Callers start it through open, which packs the extras that
 * onCreate reads back into fields. onCreate then styles the views for the chosen mode and
 * schedules a delayed message whose handler loads the first picture. A gallery pick comes back
 * through onActivityResult, which replaces picture and reloads the crop view; the from value picks
 * both the look set in initView and where the recognize button sends the crop.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.cropb.CropImageView;
import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TakePhotoActivity extends Activity {

    public static final String TAG = "CameraActivity";

    private ImageView mBackIv;
    private LinearLayout rl_bottom_ai;
private TextView tv_recognize,tv_reselect,hint_text;
    /**
     * Request code passed to startActivityForResult in gallery and matched again in
     * onActivityResult.
     */
    public static final int PHOTO_ZOOM = 0;

    private Activity activity;

    /**
     * AI管理器
     */
    private AiManager aiManager;

    /**
     * 标题
     */
    private TextView mTitle,hint_text_plant;

    private CropImageView cropImageView;

    /**
     * Path or URI string of the current image: read from the intent extra, replaced after a
     * gallery pick, and forwarded as param4 in the events for modes 1 and 2.
     */
    public String picture;

    private String scenic_id;
    private String scenic_name;
    /**
     * Mode value: 0, 1 and 2 each get their own styling and recognize target, and 3 is folded into
     * 0 in onCreate. Any other value gets no mode styling, and its recognize click only saves the
     * crop and finishes.
     */
    int from;

    private String is_museum_online;

    ImageView iv_back;
    private ImageView iv_flower;

    RelativeLayout top_bar;
    RelativeLayout ll_title;

    /**
     * Handles the single delayed message sent from onCreate and does nothing when picture is null
     * or empty. The worker thread only posts back to the crop view, so the view lookup, file read
     * and decode all run on the UI thread. Any exception thrown while loading is caught and
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (picture != null && !picture.equals("")) {
                new Thread(new Runnable() {

                    public void run() {
                        Log.i("test", "nugehgse==111==" + picture);

                        cropImageView.post(new Runnable() {

                            public void run() {
                                try {
                                    // Looks the crop view up by id again and reassigns the field
                                    // before setting the drawable.
                                    cropImageView = (CropImageView) findViewById(R.id.cropImg);
                                    cropImageView.setDrawable(getImageDrawable(picture));
                                } catch (Exception e) {

                                }
                            }
                        });

                    }
                }).start();
            }
        }
    };

    public TakePhotoActivity() {
    }

    /**
     * Stores each argument under the same key that onCreate reads back; from is stored as an int
     * extra and the rest as strings.
     */
    public static void open(Activity context, String scenic_id, String scenic_name, String picture, int from,String is_museum_online) {
        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra("scenic_id", scenic_id);
        intent.putExtra("scenic_name", scenic_name);
        intent.putExtra("picture", picture);
        intent.putExtra("from", from);
        intent.putExtra("is_museum_online", is_museum_online);
        context.startActivity(intent);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_take_photo);
        picture = getIntent().getStringExtra("picture");
        scenic_id =  getIntent().getStringExtra("scenic_id");
        scenic_name =  getIntent().getStringExtra("scenic_name");
        from =  getIntent().getIntExtra("from",0);
        is_museum_online =  getIntent().getStringExtra("is_museum_online");

        // Mode 3 is treated exactly like mode 0. This has to happen before initView, because
        // initView passes from to the crop view and styles the screen by it.
        if(from ==3){
           from = 0;
        }
        initView();

        // The first picture is loaded 800 ms after creation, through handleMessage, not directly
        // here.
        handler.sendEmptyMessageDelayed(0, 800);

        aiManager = new AiManager(activity);
        // Only the first entry of the result list is used. A null response, a null result list or
        // an empty list returns before any adapter is built.
        aiManager.setiRecognize(new AiManager.IRecognize() {
            @Override
            public void onSuccess(RecognizeResponse recognizeResponse) {
                if ((recognizeResponse == null) ||
                        (recognizeResponse.getResult() == null) ||
                        (recognizeResponse.getResult().size() < 1)) {
                    return;
                }

                RecognizeResultAdapter recognizeResultAdapter =
                        new RecognizeResultAdapter(activity);
                recognizeResultAdapter.setFmAlbumItemBeen(recognizeResponse.getResult().get(0).getScenic_list());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        // Acts only when the result is RESULT_OK and the request code is PHOTO_ZOOM;
        // data.getData() is expected to be non-null here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_ZOOM) {
                new Thread(new Runnable() {
                    private String picture;

                    {
                        // The instance initializer copies the returned URI into the runnable's own
                        // field, so the posted loader reads that copy rather than the activity
                        // field.
                        picture = data.getData().toString();

                    }

                    @Override

                    public void run() {
                        Log.d("test", "nugeasssssble==111");
                        cropImageView.post(new Runnable() {
                            public void run() {
                                Log.i("test", "nugehgse==222bb==" + picture);
                                try {
                                    cropImageView.setDrawable(getImageDrawable(picture));
                                } catch (Exception e) {

                                }
                            }
                        });

                    }
                }).start();

                // Also updates the activity field, so a later recognize click forwards the newly
                // picked URI in its event.
                picture = data.getData().toString();

            }
        }
    }

    public BitmapDrawable getImageDrawable(String picture) throws IOException {
        XLog.i("ycc", "gaosopcesga==" + picture);
        String path;
        if (picture.startsWith("file")) {
            //做 file 的操作
            path = picture.substring(7);
        } else if (picture.startsWith("content")) {
            path = FileUtil.getRealFilePath(activity, Uri.parse(picture));
        } else {
            path = picture;
        }
        XLog.i("ycc", "gaosopcesga==222==" + path);
        File file = new File(path);
        if (!file.exists()) {
            XLog.i("ycc", "gaosopcesga==333==" + path);
            return null;
        }
        XLog.i("ycc", "gaosopcesga==444==" + path);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // The file is copied in 2048-byte chunks into an in-memory stream, and the whole image is
        // decoded from the resulting array in one call.
        byte[] buffer = new byte[2048];

        //由缓冲区存入字节流
        InputStream inStream = new FileInputStream(file);
        int len = 0;

        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            // Closing in finally releases the file stream even when a read throws; the byte array
            // stream needs no closing.
            inStream.close();
        }
        XLog.i("ycc", "gaosopcesga==555==" + path);
        byte[] data = outStream.toByteArray();
        // decodeByteArray returns null for data it cannot decode, so the drawable then wraps a
        // null bitmap instead of failing here.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        XLog.i("ycc", "gaosopcesga==666==" + path);

        return drawable;
    }

    /**
     * 打开图库 打开系统自带图库
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The pick comes back through onActivityResult under PHOTO_ZOOM.
        startActivityForResult(intent, PHOTO_ZOOM);
    }


    void initView() {
        // One tenth of the screen width, used as the unit for the bottom bar height below.
        double height = AiModuleContext.mScreenWidth / 10;
        ll_title = (RelativeLayout)findViewById(R.id.ll_title);
        top_bar = (RelativeLayout)findViewById(R.id.top_bar);
        iv_back = (ImageView)findViewById(R.id.iv_back);

        cropImageView = (CropImageView) this.findViewById(R.id.cropImg);
        cropImageView.setFrom(from);

        rl_bottom_ai = (LinearLayout)findViewById(R.id.rl_bottom_ai);

        ViewGroup.LayoutParams params = rl_bottom_ai.getLayoutParams();
        // The bottom bar gets what is left after 11.2 width-tenths and 75 dp. Take a 1080 by 1920
        // screen where 75 dp is 225 px: 108 * 11.2 = 1209.6, cast to 1209, and 1920 - 1209 - 225
        // gives 486 px.
        params.height = AiModuleContext.mScreenHeight-(int) (height*11.2)  - DisplayUtil.dip2px(activity, 75);
        rl_bottom_ai.setLayoutParams(params);

        tv_reselect = (TextView)findViewById(R.id.tv_reselect);
        tv_reselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
            }
        });
        tv_recognize = (TextView)findViewById(R.id.tv_recognize);
        tv_recognize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time in milliseconds in the name makes each confirm write a new file
                // under the crop folder, saved at quality 100.
                String cropPic = FileUtil.SDCARD_PAHT + "/crop/" + System.currentTimeMillis() + "crop.png";
                Bitmap cropImg = cropImageView.getCropImage();
                FileUtil.writeImage(cropImg, cropPic, 100);

                // Mode 0 starts RecognizeActivity directly. Modes 1 and 2 post an ActivityEvent
                // naming the target screen, carrying the scenic id, the scenic name, the crop
                // path, the source picture and the mode as text. Mode 2 also adds
                // is_museum_online. The activity finishes after dispatch in every mode.
                if(from == 0) {
                    RecognizeActivity.open(activity, scenic_id, scenic_name, cropPic);
                }else if(from == 1){
                    ActivityEvent activityEvent = new ActivityEvent("open", "RecognizeActivity2");
                    activityEvent.setParam1(scenic_id);
                    activityEvent.setParam2(scenic_name);
                    activityEvent.setParam3(cropPic);
                    activityEvent.setParam4(picture);
                    activityEvent.setParam5("" + from);
                    EventBus.getDefault().post(activityEvent);
                }else if(from == 2){
                    ActivityEvent activityEvent = new ActivityEvent("open", "RecognizeActivity3");
                    activityEvent.setParam1(scenic_id);
                    activityEvent.setParam2(scenic_name);
                    activityEvent.setParam3(cropPic);
                    activityEvent.setParam4(picture);
                    activityEvent.setParam5("" + from);
                    activityEvent.setParam6(is_museum_online);
                    EventBus.getDefault().post(activityEvent);
                }

                finish();
            }
        });

        // The exit icon and the back icon both just finish this activity.
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhotoActivity.this.finish();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhotoActivity.this.finish();
            }
        });

        hint_text_plant = (TextView)findViewById(R.id.hint_text_plant);
        iv_flower = (ImageView)findViewById(R.id.iv_flower);

        mTitle = (TextView) findViewById(R.id.tv_title);
        hint_text = (TextView) findViewById(R.id.hint_text);
        // Mode 0 keeps the top bar, gives the bottom bar a white background and shows the general
        // hint. Modes 1 and 2 hide the top bar, show the floating back icon and the plant hint,
        // and put a gradient behind the buttons. Mode 2 also swaps in the nameplate hint text and
        // the scan icon.
        if(from == 0) {
            mTitle.setText("AI识别");
            hint_text_plant.setVisibility(View.GONE);
            iv_flower.setVisibility(View.GONE);
            rl_bottom_ai.setBackgroundColor(getResources().getColor(R.color.white));
            hint_text.setVisibility(View.VISIBLE);

            tv_reselect.setText("返回重选");
            tv_recognize.setText("开始识别");
            tv_reselect.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_recognize.setTextColor(getResources().getColor(R.color.white));

            tv_reselect.setBackgroundResource(R.drawable.button_green_white);
            tv_recognize.setBackgroundResource(R.drawable.button_green_green);
        }else if(from ==1){

            mTitle.setText("");
            hint_text_plant.setVisibility(View.VISIBLE);
            iv_flower.setVisibility(View.VISIBLE);
            rl_bottom_ai.setBackgroundResource(R.drawable.gredient_black);
            hint_text.setVisibility(View.GONE);

            tv_reselect.setText("重选");
            tv_recognize.setText("确认");
            tv_reselect.setTextColor(getResources().getColor(R.color.color_5e));
            tv_recognize.setTextColor(getResources().getColor(R.color.white));

            tv_reselect.setBackgroundResource(R.drawable.button_white_oval);
            tv_recognize.setBackgroundResource(R.drawable.button_green_oval);


            top_bar.setVisibility(View.GONE);
            // Copies the crop view's current width and height into new FrameLayout params with all
            // margins set to zero.
            FrameLayout.LayoutParams layoutParams2  = new FrameLayout.LayoutParams(cropImageView.getLayoutParams());
            layoutParams2.setMargins(0,0,0,0);
            cropImageView.setLayoutParams(layoutParams2);
            iv_back.setVisibility(View.VISIBLE);
        }else if(from ==2){

            mTitle.setText("");

            hint_text_plant.setVisibility(View.VISIBLE);
            hint_text_plant.setText("双指移动并缩放铭牌至线框内");
            iv_flower.setVisibility(View.VISIBLE);
            iv_flower.setImageResource(R.mipmap.icon_saomiao_xiao);
            rl_bottom_ai.setBackgroundResource(R.drawable.gredient_black);
            hint_text.setVisibility(View.GONE);

            tv_reselect.setText("重选");
            tv_recognize.setText("确认");
            tv_reselect.setTextColor(getResources().getColor(R.color.color_5e));
            tv_recognize.setTextColor(getResources().getColor(R.color.white));

            tv_reselect.setBackgroundResource(R.drawable.button_white_oval);
            tv_recognize.setBackgroundResource(R.drawable.button_green_oval);

            top_bar.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams2  = new FrameLayout.LayoutParams(cropImageView.getLayoutParams());
            layoutParams2.setMargins(0,0,0,0);
            cropImageView.setLayoutParams(layoutParams2);
            iv_back.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Takes a View so it matches the signature of XML onClick handlers, and delegates to the back
     * press, which finishes the activity.
     */
    public void onExitClicked(View v) {
        onBackPressed();
    }
}
