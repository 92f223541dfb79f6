/*
 * Collects a free-text report plus two sets of pictures for a scenic spot and submits them through
 * AiManager. Each picture list holds the picked file paths followed by a trailing "" that the grid
 * shows as the add tile, and the info list also starts with an "example" tile. Tapping an add tile
 * calls showTakePhoto, which records photoType so camera() or gallery() choose the request code
 * that onActivityResult uses to insert the new path. Submit counts the real pictures and uploads
 * them one per callback, exhibit first, then sends the suggestion; its success closes the screen.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.user.presenter.SmuserManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Report screen with two picture grids ("exhibit" and "info"). On submit it uploads every picked
 * picture one at a time, then sends the text with the collected paths.
 */
public class ReportErrorActivity extends Activity {

    private Activity activity;
    private ImageView mBackIv;
    private TextView mTitle;
    private AlertDialog mDialog;

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to know which
     * grid the result belongs to and whether it came from the camera file or a gallery URI.
     */
    public static final int EXHIBIT_TAKE_PHOTO = 1;
    public static final int EXHIBIT_SELECT_PHOTO = 2;
    public static final int INFO_TAKE_PHOTO = 3;
    public static final int INFO_SELECT_PHOTO = 4;
    private Dialog mSelectDialog;
    private TextView mShootNewTv, mSelectNewTv, mCancheTv;

    private AiManager aiManager;
    private NoScrollGridView gv_exhibit;
    private NoScrollGridView gv_info;

    /**
     * Paths shown in each grid; "" marks the add tile kept in last place, and info_pictures also
     * carries "example" at index 0.
     */
    private List<String> exhibit_pictures = new ArrayList<>();
    private List<String> info_pictures = new ArrayList<>();

    /**
     * Server paths returned by each upload, filled in upload order and passed to suggestion once
     * the upload chain ends.
     */
    private List<String> exhibit_url = new ArrayList<>();
    private List<String> info_url = new ArrayList<>();

    private EditText et_textarea;
    private TextView tv_submit;
    /**
     * Shared between the picker, where it says which grid to add to, and the upload loop, where it
     * says which url list gets the returned path; showTakePhoto and getUploadPicture both
     * overwrite it.
     */
    private String photoType = "exhibit";
    private TextView tv_tip;
    private ReportPictureAdapter reportPictureAdapter;
    private ReportPictureAdapter infoPictureAdapter;

    /**
     * piclenth is the number of real pictures to upload, fixed when submit is tapped; picSuccess
     * counts finished upload callbacks and decides which picture goes next.
     */
    private int piclenth;
    private int picSuccess = 0;
    private String picture;
    private String scenic_id;
    private String scenic_name;

    public static void open(Activity activity,String scenic_id,String scenic_name,String picture) {
        // Without a login the screen is not opened; an ActivityEvent asks a bus subscriber to open
        // the login screen instead.
        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        } else {
            Intent intent = new Intent(activity, ReportErrorActivity.class);
            intent.putExtra("scenic_id",scenic_id);
            intent.putExtra("scenic_name",scenic_name);
            intent.putExtra("picture",picture);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Optional starting image for the exhibit grid; null when the caller passed none.
        picture = getIntent().getStringExtra("picture");
        scenic_id = getIntent().getStringExtra("scenic_id");
        scenic_name = getIntent().getStringExtra("scenic_name");

        aiManager = new AiManager(activity);

        aiManager.setiUpload(new AiManager.IUpload() {
            @Override
            public void onSuccess(UploadPictureResponse response) {
                if (response != null) {
                    if (response.getResult() != null) {
                        XLog.i("ycc","GAjgdoaphow==222==" + photoType);
                        // getUploadPicture set photoType for the picture just sent, so the path
                        // lands in the list matching that picture's grid.
                        if (photoType.equals("exhibit")) {
                            exhibit_url.add(response.getResult().getPath());
                        } else {
                            info_url.add(response.getResult().getPath());
                        }
                    }
                }

                // The count goes up even when the response or its result is null, so that picture
                // is skipped rather than retried and the chain still reaches its end.
                picSuccess++;
                // With 3 pictures, callbacks 1 and 2 start the next upload and callback 3 sends
                // the text with both url lists.
                if (picSuccess == piclenth) {
                    aiManager.suggestion(et_textarea.getText().toString(), scenic_id, scenic_name, exhibit_url, info_url);
                } else if (picSuccess < piclenth){
                    aiManager.uploadPicture(getUploadPicture());
                }
            }
        });

        aiManager.setiSuggestion(new AiManager.ISuggestion() {
            @Override
            public void onSuccess(String requestId) {
                // Dismisses the loading dialog that submit showed, then closes the screen.
                LoadingDialog.DDismiss();
                finish();
            }
        });

        aiManager.setiBasis(new AiManager.IBasis() {
            @Override
            public void onSuccess(AiBasisResponse response) {
                // The reward tip arrives as HTML and is rendered with its markup.
                tv_tip.setText(Html.fromHtml(response.getResult().getSuggest().getReward_tips()));
            }
        });

        setContentView(R.layout.activity_report_error);
        // initView must run before the adapters are set, because it looks up gv_exhibit and
        // gv_info.
        initView();
        initTakePhoto();

        if (picture != null) {
            exhibit_pictures.add(picture);
        }

        // The trailing "" must stay last: new pictures are inserted at size() - 1, and the upload
        // counts subtract it.
        exhibit_pictures.add("");

        // The info grid starts as [example, add tile]; the example tile is never uploaded.
        info_pictures.add("example");
        info_pictures.add("");

        XLog.i("ycc","sopioaos==111==" + new Gson().toJson(exhibit_pictures));
        XLog.i("ycc","sopioaos==222==" + new Gson().toJson(info_pictures));

        // The boolean is the tile's showTitle flag, so only the info grid shows a title on its
        // first tile.
        reportPictureAdapter = new ReportPictureAdapter(activity, "exhibit", false);
        reportPictureAdapter.setPictures(exhibit_pictures);
        gv_exhibit.setAdapter(reportPictureAdapter);

        infoPictureAdapter = new ReportPictureAdapter(activity, "info",true);
        infoPictureAdapter.setPictures(info_pictures);
        gv_info.setAdapter(infoPictureAdapter);

        // Fetches the basis data whose reward tip fills tv_tip.
        aiManager.getBasic();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.i("ycc","asdfarrr==" + resultCode);
        // A cancelled or failed picker leaves both lists unchanged.
        if (resultCode == RESULT_OK) {
            XLog.i("ycc","Gaospatthee==" + imageDir);
            if (requestCode == EXHIBIT_TAKE_PHOTO) {
                // imageDir is the file camera() handed to the camera app as EXTRA_OUTPUT, so the
                // photo is read from there rather than from data.
                FileUtil.saveTakePhoto(imageDir);
                mSelectDialog.hide();
                // Inserting before the last element keeps the add tile at the end: [a, ""] becomes
                // [a, new, ""].
                exhibit_pictures.add(exhibit_pictures.size() - 1,imageDir);
                reportPictureAdapter.setPictures(exhibit_pictures);
                // Setting the adapter again makes the grid rebuild its tiles from the updated
                // list.
                gv_exhibit.setAdapter(reportPictureAdapter);
            }

            if (requestCode == EXHIBIT_SELECT_PHOTO) {
                // Gallery picks return a content URI, converted to a file path because tiles and
                // uploads both work with paths.
                Uri originalUri = data.getData();
                mSelectDialog.hide();
                String path = FileUtil.getRealFilePath(activity,originalUri);
                exhibit_pictures.add(exhibit_pictures.size() - 1,path);
                reportPictureAdapter.setPictures(exhibit_pictures);
                gv_exhibit.setAdapter(reportPictureAdapter);
            }

            if (requestCode == INFO_TAKE_PHOTO) {
                FileUtil.saveTakePhoto(imageDir);
                mSelectDialog.hide();
                info_pictures.add(info_pictures.size() - 1,imageDir);
                infoPictureAdapter.setPictures(info_pictures);
                gv_info.setAdapter(infoPictureAdapter);
            }

            if (requestCode == INFO_SELECT_PHOTO) {
                Uri originalUri = data.getData();
                mSelectDialog.hide();
                String path = FileUtil.getRealFilePath(activity,originalUri);
                info_pictures.add(info_pictures.size() - 1,path);
                infoPictureAdapter.setPictures(info_pictures);
                gv_info.setAdapter(infoPictureAdapter);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Exhibit pictures are uploaded first, then the info pictures
    private String getUploadPicture() {
        String path;
        // Real exhibit pictures, leaving out the trailing add tile.
        int exhibitCount = exhibit_pictures.size() - 1;
        // Exhibit entries are returned while picSuccess is below that count, info entries after
        // it.
        if (picSuccess >= exhibitCount) {
            photoType = "info";
            // The + 1 skips "example" at index 0. Example: exhibit [a, b, ""] gives exhibitCount
            // 2; picSuccess 0 and 1 return a and b, and picSuccess 2 returns info_pictures.get(1),
            // the first real info picture.
            path =  info_pictures.get(picSuccess - exhibitCount + 1);
        } else {
            photoType = "exhibit";
            path =  exhibit_pictures.get(picSuccess);
        }

        return path;
    }

    void initView() {

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.i("ycc","gsipicso==111==" + new Gson().toJson(exhibit_pictures));
                XLog.i("ycc","gsipicso==222==" + new Gson().toJson(info_pictures));
                // The count leaves out the "" add tiles and the "example" tile.
                piclenth = (exhibit_pictures.size() - 1) + (info_pictures.size() - 2);
                // The loading dialog stays up until the suggestion callback dismisses it.
                LoadingDialog.setContentText("正在提交...");
                LoadingDialog.DShow(activity);
                // With no pictures the suggestion goes out at once, without any upload.
                if (piclenth == 0) {
                    aiManager.suggestion(et_textarea.getText().toString(), scenic_id, scenic_name, exhibit_url, info_url);
                } else {
                    // Starts the chain with the first picture; each upload callback requests the
                    // next one.
                    aiManager.uploadPicture(getUploadPicture());
                }
            }
        });

        tv_tip = (TextView) findViewById(R.id.tv_tip);

        TextView tv_guide = (TextView) findViewById(R.id.tv_guide);
        // Opens the guide page by posting an ActivityEvent rather than starting an activity
        // directly.
        tv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityEvent event=new ActivityEvent("open","WebActivity");
                event.setParam1("拍摄指南");
                event.setParam2("https://www.app-host.example/app/index/ai_help");
                EventBus.getDefault().post(event);
            }
        });

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitle = (TextView) findViewById(R.id.tv_title);

        et_textarea = (EditText) findViewById(R.id.et_textarea);
        et_textarea.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is clickable only while the text box holds at least one character.
                if (s.length() > 0) {
                    tv_submit.setClickable(true);
                    tv_submit.setBackgroundResource(R.mipmap.confirm_green);
                } else {
                    tv_submit.setClickable(false);
                    tv_submit.setBackgroundResource(R.mipmap.confirm_gray);
                }
                XLog.i("输入过程中执行该方法", "文字变化sdf==" + s +"###"+ s.length());
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTitle.setText("教小向导识别");


        gv_exhibit = (NoScrollGridView) findViewById(R.id.gv_exhibit);
        gv_info = (NoScrollGridView) findViewById(R.id.gv_info);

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

    public void onExitClicked(View view) {
        onBackPressed();
    }

    /**
     * File the camera is told to write to; set in camera() and read when the camera result comes
     * back.
     */
    private String imageDir;

    public void initTakePhoto() {

        // Builds the take-or-pick dialog once; showTakePhoto reuses it for both grids.
        mSelectDialog = new Dialog(activity, R.style.dialog_head_view);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_photo_select, null);
        mShootNewTv = (TextView) v.findViewById(R.id.tv_shoot_new);
        mShootNewTv.setText("拍照");
        mSelectNewTv = (TextView) v.findViewById(R.id.tv_select_new);
        mSelectNewTv.setText("从相册选择");
        mCancheTv = (TextView) v.findViewById(R.id.tv_cancel);
        mShootNewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
        mSelectNewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
            }
        });
        mCancheTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
            }
        });

        mSelectDialog.setContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//设置布局
        Window dialogWindow = mSelectDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.buttom_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // A y offset equal to the display height pushes the dialog toward the bottom edge, with
        // full width and content height.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mSelectDialog.onWindowAttributesChanged(lp);
    }

    public void showTakePhoto(String type) {
        XLog.i("ycc","GAjgdoaphow==" + type);
        // Remembers which grid asked, so camera() and gallery() choose the matching request code.
        photoType = type;
        mSelectDialog.show();
    }

    public void camera() {
        int CAMERA_PHOTO;
        if (photoType.equals("info")) {
            CAMERA_PHOTO = INFO_TAKE_PHOTO;
        } else {
            CAMERA_PHOTO = EXHIBIT_TAKE_PHOTO;
        }
        // A new output path per shot; it must stay in imageDir until onActivityResult reads it.
        imageDir = FileUtil.getCameraImgPath();
        Intent mCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image to this file URI, which is why onActivityResult
        // uses imageDir instead of the returned intent.
        Uri mCameraUri = Uri.fromFile(new File(imageDir));
        mCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(mCameraIntent, CAMERA_PHOTO);
    }

    public void gallery() {
        int GALLERY_PHOTO;
        if (photoType.equals("info")) {
            GALLERY_PHOTO = INFO_SELECT_PHOTO;
        } else {
            GALLERY_PHOTO = EXHIBIT_SELECT_PHOTO;
        }
        // Picks from external image media; onActivityResult reads the chosen item's URI.
        Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getImage, GALLERY_PHOTO);
    }
}
