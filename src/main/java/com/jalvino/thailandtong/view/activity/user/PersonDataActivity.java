/*
 * Shows and edits the signed-in user's profile: avatar, bound phone, nickname, gender and password
 * rows, plus a logout button. It first renders from the user info cached in SharedPreference;
 * SmuserManager then reloads it on every resume, and its callback caches the fresh copy and
 * renders again. Taking a photo or picking one from the gallery both lead to the system crop
 * activity, whose 250x250 bitmap is saved to the cache directory and uploaded, and the returned
 * path becomes the new avatar. Other rows open editing activities with the current info attached,
 * and leaving posts the cached info on EventBus.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.response.ChangeHeadViewResponse;
import com.jalvino.thailandtong.presenter.base.DisplayImageOptionManager;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.Displayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页面
 */
public class PersonDataActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitle;
    private ImageView mBackIv;
    /**
     * Built once in initView and used only for the first avatar display in initUI; an uploaded
     * avatar is shown with the circle options from DisplayImageOptionManager instead.
     */
    private DisplayImageOptions options;
    //个人信息控件
    private ImageView mHeadIv;
    private TextView mLoginNameTv, mNickName, mBackTv;
    private LinearLayout mHeadLl, mLoginNameLl, mNickNameLl, mSexLl, mPasswordLl;
    private View v_ll_password;//密码分割线
    private TextView tv_sex;//性别

    //选择头像dialog
    private Dialog mSelectDialog;
    private TextView mShootNewTv, mSelectNewTv, mCancheTv;

    private DialogUtil mDialogUtil;
    private Activity activity;
    private AlertDialog mDialog;
    /**
     * Request codes for the photo flow: PHOTO_ZOOM marks a gallery pick, TAKE_PHOTO a camera shot,
     * and PHOTO_RESULT the crop whose bitmap is uploaded. The first two both lead into photoZoom,
     * so every avatar change ends as a PHOTO_RESULT.
     */
    public static final int PHOTO_ZOOM = 0; // 缩放
    public static final int TAKE_PHOTO = 1; //拍照
    public static final int PHOTO_RESULT = 2; // 结果
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Set only by camera(); onActivityResult rebuilds the same external-storage path from it to
     * find the shot, so it must hold the name used when the camera was launched.
     */
    private String imageDir;//照片地址
    /**
     * Read once in initView and appended as the access_token query parameter of the upload URL.
     */
    private String accessToken;//认证密匙
    /**
     * Replaced from SharedPreference by every initUI call and by the load callback; the login-name
     * branch and myStartActivity read it.
     */
    private AccountInfoBean AccountInfoBean;
    private SmuserManager smuserManager;
    /*-----------------------------控件初始化----------------------------------*/

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_person_data);
        activity = this;
        // Stays visible until SmuserManager reports back through loadUserInfoSuccess, which
        // dismisses it whether or not the loaded info is null.
        LoadingDialog.DShow(activity);

        //初始化控件
        initView();

        //初始化dialog
        initDialog();
        // Created here rather than in onResume because onResume calls loadUserInfo on it, and
        // onResume always follows onCreate.
        smuserManager = new SmuserManager(activity);
        smuserManager.setManagerInterface(new SmuserManager.ManagerInterface() {
            @Override
            public void loadUserInfoSuccess(AccountInfoBean AccountInfoBean) {
                // The field is set even to null, but initUI runs only for non-null info, after the
                // info is cached, because initUI re-reads it from SharedPreference rather than
                // using the argument.
                PersonDataActivity.this.AccountInfoBean = AccountInfoBean;
                if (AccountInfoBean != null) {
                    SharedPreference.setUserInfo(AccountInfoBean);//存用户信息
                    initUI();
                }
                LoadingDialog.DDismiss();
            }
        });
        //初始化UI
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.i("ycc", "mineff==aaaaa");
        // Runs on every return to this screen, so changes made in the nickname, sex, phone or
        // password activities are fetched and shown.
        smuserManager.loadUserInfo();

    }

    //初始化dialog
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Confirmation for logging out: confirming clears the session through SmuserManager,
        // refreshes the mine count and closes this screen; cancelling only dismisses.
        builder.setMessage(R.string.are_you_sure).setTitle("提示").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                XLog.i("ycc", "Asdfasddfsssssrrr==");
                SmuserManager.logOut();
                EventManager.updateMineNum();


                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        });
        mDialog = builder.create();

        //选择dialog
        mSelectDialog = new Dialog(activity, R.style.dialog_head_view);
        View selectHeadView = LayoutInflater.from(activity).inflate(R.layout.dialog_headview_select, null);
        mShootNewTv = (TextView) selectHeadView.findViewById(R.id.tv_shoot_new);
        mSelectNewTv = (TextView) selectHeadView.findViewById(R.id.tv_select_new);
        mCancheTv = (TextView) selectHeadView.findViewById(R.id.tv_cancel);
        mShootNewTv.setOnClickListener(this);
        mSelectNewTv.setOnClickListener(this);
        mCancheTv.setOnClickListener(this);

        mSelectDialog.setContentView(selectHeadView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = mSelectDialog.getWindow();
        window.setWindowAnimations(R.style.buttom_dialog);


        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity puts the dialog at the bottom edge, so it opens as a bottom sheet with
        // the buttom_dialog animation.
        params.x = 0;
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the dialog window so the bottom gravity and full width
        // take effect.
        mSelectDialog.onWindowAttributesChanged(params);
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);

        mTitle.setText(R.string.person_data_set);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);

        mDialogUtil = new DialogUtil(activity);

        mHeadIv = (ImageView) findViewById(R.id.iv_head);

        mLoginNameTv = (TextView) findViewById(R.id.tv_login_name);
        mNickName = (TextView) findViewById(R.id.tv_nick_name);
        mBackTv = (TextView) findViewById(R.id.tv_log_out);

        mHeadLl = (LinearLayout) findViewById(R.id.ll_head_view);
        mLoginNameLl = (LinearLayout) findViewById(R.id.ll_login_name);
        mNickNameLl = (LinearLayout) findViewById(R.id.ll_nick_name);
        mSexLl = (LinearLayout) findViewById(R.id.ll_sex);
        mPasswordLl = (LinearLayout) findViewById(R.id.ll_password);
        tv_sex = (TextView) findViewById(R.id.tv_sex);


        v_ll_password = findViewById(R.id.v_ll_password);

        mHeadLl.setOnClickListener(this);
        mLoginNameLl.setOnClickListener(this);
        mNickNameLl.setOnClickListener(this);
        mSexLl.setOnClickListener(this);
        mPasswordLl.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);

        //认证密匙
        accessToken = EncryptionManager.getAccessToken();
        // Failed loads and empty URIs both show the head_fail image.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.head_fail)
                .showImageForEmptyUri(R.mipmap.head_fail)
                .displayer(new Displayer(0))
                .build();

    }

    //初始化UI界面
    private void initUI() {
        AccountInfoBean = SharedPreference.getUserInfo();
        // A null avatar becomes "" so the checks below never see null.
        AccountInfoBean.thirdImg = AccountInfoBean.thirdImg == null ? "" : AccountInfoBean.thirdImg;
        // Any value without "http" in it is treated as a server-relative path: "a/1.png" becomes
        // API_IMAGE_HOST + "a/1.png", and "" becomes the bare host, which the loader then fails on
        // and shows head_fail.
        if (!AccountInfoBean.thirdImg.contains("http")) {
            AccountInfoBean.thirdImg = APIURL.API_IMAGE_HOST + AccountInfoBean.thirdImg;
        }

        ImageLoader.getInstance().displayImage(AccountInfoBean.thirdImg, mHeadIv, options);

        String bindPhone = getResources().getString(R.string.bindphone_tip);

        // Only an 11-character telephone counts as a bound phone. Shorter or longer values keep
        // the bind tip and leave the password row hidden, as does no telephone (getTelephone gives
        // "" for null).
        if (AccountInfoBean.getTelephone().length() == 11) {

            bindPhone = AccountInfoBean.getTelephone();

            //设置了手机号,显示密码管理
            mPasswordLl.setVisibility(View.VISIBLE);
            v_ll_password.setVisibility(View.VISIBLE);
        }

        mLoginNameTv.setText(bindPhone);
        mNickName.setText(AccountInfoBean.nickName);

        XLog.i("ycc","aaaaGEND=="+AccountInfoBean.getGender());
        // Only "2" maps to 女 and any other non-null value maps to 男; a null gender keeps the 女
        // default.
        String sex = "女";
        if(AccountInfoBean.getGender()!=null) {
            if (AccountInfoBean.getGender().equals("2")) {
                sex = "女";
            } else {
                sex = "男";
            }

        }
        tv_sex.setText(sex);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Every id listed here falls through to the connectivity check, so these rows and dialog
        // entries do nothing but toast while offline; iv_exit and tv_log_out are not listed and
        // work without a network.
        switch (v.getId()) {
            case R.id.ll_head_view:
            case R.id.ll_login_name:
            case R.id.ll_nick_name:
            case R.id.tv_cancel:
            case R.id.ll_sex:
            case R.id.ll_password:
                //拍照或者选取
            case R.id.tv_shoot_new:
            case R.id.tv_select_new:
                if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(this, R.string.network_unusable);
                    return;
                }
            default:
                break;
        }

        switch (v.getId()) {
            case R.id.iv_exit://返回键
                // Hands the cached user info to EventBus subscribers before closing; onDestroy
                // posts it again when the activity is torn down.
                EventBus.getDefault().post(SharedPreference.getUserInfo());//刷新用户信息
                finish();
                break;
            case R.id.tv_cancel://取消的退出按钮
                mSelectDialog.dismiss();
                break;
            case R.id.ll_head_view:
                //显示选择头像dialog
                mSelectDialog.show();
                break;
            case R.id.tv_shoot_new://拍照
                camera();
                break;
            case R.id.tv_select_new://选择照片
                gallery();
                break;
            case R.id.tv_log_out://退出登录
                mDialog.show();
                break;
            case R.id.ll_login_name://登录名
                // 判断是否绑定登录名
                //未绑定手机
                if (AccountInfoBean == null || AccountInfoBean.getTelephone() == null || AccountInfoBean.getTelephone().length() != 11) {
                    myStartActivity(BindPhoneActivity.class);
                } else {
                    //已绑定手机
                    myStartActivity(ChangeBindPhoneActivity.class);
                }
                break;
            case R.id.ll_nick_name://昵称
                myStartActivity(ChangeNickActivity.class);
                break;
            case R.id.ll_sex://性别
                myStartActivity(SetSexActivity.class);
                break;
            case R.id.ll_password://设置密码
                myStartActivity(CreatePasswordActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(SharedPreference.getUserInfo());//关闭页面刷新用户信息
        super.onDestroy();
    }

    /**
     * 带用户信息的跳转
     */
    private void myStartActivity(Class<?> cls) {
        // Every editing screen gets the current AccountInfoBean under the "info" extra.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("info", AccountInfoBean);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.i("ycc", "asdfarrr==" + resultCode);
        // Results 1004 and 1005 are checked before RESULT_OK and carry a new nickname or gender; a
        // gender of "2" shows 女 and anything else 男, matching initUI.
        if(resultCode==1004){
            String nickName = data.getStringExtra("nick");
            mNickName.setText(nickName);
        } else if(resultCode==1005){
            String sex = data.getStringExtra("gender");
            AccountInfoBean.setGender(sex);
            sex = sex.equals("2")?"女":"男";
            tv_sex.setText(sex);
        }else if (resultCode == RESULT_OK) {
            // The camera wrote its shot to external storage under imageDir, so the TAKE_PHOTO
            // branch crops this file; avatar.png in the app cache holds the cropped image for
            // upload.
            File out = new File(Environment.getExternalStorageDirectory() + "/" + imageDir);
            String path = getCacheDir().getPath();
            File file = new File(path, "avatar.png");
            // Gallery result: the picked image's content URI goes straight to the crop activity.
            if (requestCode == PHOTO_ZOOM) {
                photoZoom(data.getData());
            }
            if (requestCode == TAKE_PHOTO) {
                photoZoom(Uri.fromFile(out));
            }
            if (requestCode == PHOTO_RESULT) {
                // With return-data set, the crop activity returns the cropped bitmap inline under
                // the "data" extra; a missing extra skips the save and upload.
                Bundle extras = data.getExtras();
                if (extras != null && extras.getParcelable("data") != null) {
                    if (hasSdcard()) {
                        // Any avatar.png from an earlier crop is removed before the new bitmap is
                        // written.
                        if (file.exists()) {
                            file.delete();
                        }
                        Bitmap photo = extras.getParcelable("data");
                        FileOutputStream outStream;
                        try {
                            outStream = new FileOutputStream(file);
                            photo.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                            outStream.flush();
                            outStream.close();
                            // Runs only after the stream has been flushed and closed, so the
                            // uploaded file holds the complete image.
                            upload(path + "/avatar.png");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showLongToast(this, R.string.no_found_sdcard);
                    }
                }
                try {
                    if (out != null) {
                        out.delete();
                    } else if (file != null) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 将拍照获取的图片上传至服务器
    private void upload(String imagePath) {
        // The list holds one file, so the form carries one part, named "image0"; more files would
        // be named image1, image2 and so on.
        File file = new File(imagePath);
        List<File> files = new ArrayList<>();
        files.add(file);

        mDialogUtil.show();
        // The token is passed as a query parameter, not in the form body.
        String str = APIURL.UPLOAD_IMAGE() + "?access_token=" + accessToken;
        MultipartBody multipartBody = new MultipartBody();
        for (int i = 0; i < files.size(); i++) {
            // 填充表单数据
            multipartBody.addPart(new FilePart("image" + i, files.get(i), "image/jpeg"));
        }

        HttpListener<String> listener = new HttpListener<String>(true, false, true) {

            @Override
            public void onUploading(AbstractRequest<String> request, long total, long len) {

            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                // A non-null body is parsed as ChangeHeadViewResponse; its result path is shown in
                // the head view and saved as the cached avatar, so the next initUI shows it too.
                XLog.i("成功返回的数据", s);
                Gson gson = new Gson();
                if (s != null) {
                    ChangeHeadViewResponse headViewResponse = gson.fromJson(s, ChangeHeadViewResponse.class);
                    XLog.i("解析json", headViewResponse.toString());
                    response.printInfo();
                    String imagePath = headViewResponse.getResult().getPath();
                    ImageLoader.getInstance().displayImage(imagePath, mHeadIv, DisplayImageOptionManager.getCircleImageOptions());
                    SharedPreference.saveThirdImage(imagePath);//存用户信息
                } else {
                    ToastUtil.showLongToast(activity, R.string.change_mask_failed);
                }

                // Both the progress dialog and the chooser close after any success, including a
                // null body.
                mDialogUtil.dismiss();
                mSelectDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException error, Response<String> response) {
                // Only the progress dialog closes on failure; the chooser stays open so the user
                // can try again.
                mDialogUtil.dismiss();
                XLog.i("失败返回的数据", "失败");
                response.printInfo();
            }
        };
        StringRequest stringRequest = new StringRequest(str) {
        };
        stringRequest.setMethod(HttpMethods.Post).setHttpListener(listener).setHttpBody(multipartBody);
        // Runs asynchronously; the listener callbacks handle the outcome.
        LiteHttpUtils.getInstance().executeAsync(stringRequest);
    }

    /*------------------------拍照和文件夹获取照片------------------------*/

    // 拍照获取图片存放路径
    public void camera() {
        // The fixed name means each shot overwrites temp.jpg in the external storage root;
        // onActivityResult reads it back by the same name.
        imageDir = "temp.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imageDir)));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    // 从文件夹获取图片
    public void gallery() {
        // 相册选择图片
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to images; the pick returns with PHOTO_ZOOM and goes on to cropping.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        startActivityForResult(intent, PHOTO_ZOOM);
    }

    // 系统裁剪图片方法实现
    public void photoZoom(Uri uri) {
        // The equal aspect values force a square crop, and outputX/outputY scale it to 250x250
        // pixels; return-data asks for the bitmap in the result intent rather than a file, which
        // onActivityResult reads from "data" under PHOTO_RESULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESULT);
    }

    // 判断sdcard是否已挂载
    public static boolean hasSdcard() {
        // True only when external storage is mounted read-write; the crop result is saved and
        // uploaded only then, otherwise a toast is shown.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
