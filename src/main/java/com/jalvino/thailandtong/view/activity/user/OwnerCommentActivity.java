/*
 * Lets the user write a comment of up to 200 characters and attach photos about an item whose id,
 * name, picture and source screen arrive as intent extras, then submit it. Photos come from the
 * camera (request 1) or from the gallery followed by a crop (request 0, then 2). uriV carries the
 * target file across each external activity round trip, and onActivityResult appends that path to
 * filelist and to the grid adapter. Submitting hands text, paths, where and scenicid to
 * OwnerCommentManager and shows a progress dialog. The manager's callback dismisses it and closes
 * the screen only when the server's error code is 1.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.BitmapUtil;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.PostCommentBean;
import com.jalvino.thailandtong.presenter.user.OwnerCommentManager;
import com.jalvino.thailandtong.view.adapter.CommentAddPicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OwnerCommentActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivExit;
    CommentAddPicAdapter commentAddPicAdapter;
    EditText etContent;
    /**
     * Local paths of the attached photos, in the order they were added; sent as-is with the
     * comment.
     */
    List<String> filelist = new ArrayList<String>();
    String id, name, picurl, where, scenicid;
    RecyclerView rvAddpic;
    TextView tvName, tvSummit, tvSurplus, tvTitle;
    ImageView ivPic;
    OwnerCommentManager ownerCommentManager;
    /**
     * Maximum comment length in characters, used both for the remaining-count label and for
     * trimming input that goes over it.
     */
    private int num = 200;
    private Dialog mSelectDialog;
    private TextView mShootNewTv, mSelectNewTv, mCancheTv;
    DialogUtil dialogUtil;
    Activity activity;
    /**
     * Target of the pending camera or crop result, kept as a field because the result arrives
     * later in onActivityResult.
     */
    Uri uriV;
    private String imageDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_comment);
        activity = this;
        if (savedInstanceState != null) {
            // Restores the pending photo target so a result delivered after the activity was
            // recreated can still be uploaded.
            uriV = savedInstanceState.getParcelable("uriV");
        }

        initView();
        initDialog();
    }

    private void initView() {
        dialogUtil = new DialogUtil(this);
        ownerCommentManager = new OwnerCommentManager(this);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        picurl = getIntent().getStringExtra("picurl");
        where = getIntent().getStringExtra("where");
        scenicid = getIntent().getStringExtra("scenicid");
        getIntent().getStringExtra("title");


        rvAddpic = (RecyclerView) findViewById(R.id.rv_addpic);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvSummit = (TextView) findViewById(R.id.tv_summit);
        etContent = (EditText) findViewById(R.id.et_content);

        ivPic = (ImageView) findViewById(R.id.iv_pic);
        ivExit = (ImageView) findViewById(R.id.iv_exit);

        tvSurplus = (TextView) findViewById(R.id.tv_surplus);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivExit.setOnClickListener(this);
        tvName.setText(name);
        // Default title; the checks below replace it for the scenicintro, museum and Destination
        // sources, and any other or missing where keeps it.
        tvTitle.setText("他们眼中的" + name);
        if (where != null) {
            if (where.equals("scenicintro")||where.equals("museum")) {
                tvTitle.setText("TA们眼中的"+name);
            } else if (where.equals("Destination")) {
                tvTitle.setText("印象"+name);
            }
        }
        ImageLoader.getInstance().displayImage(picurl, ivPic, DisplayImageOption.getCircleImageOptions());
        tvSummit.setOnClickListener(this);
        /**
         * 图片adapter*/
        List<String> lists = new ArrayList<>();
        lists.add("1");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        commentAddPicAdapter = new CommentAddPicAdapter(this, lists, gridLayoutManager);
        rvAddpic.setLayoutManager(gridLayoutManager);
        rvAddpic.addItemDecoration(new SpacesItemDecoration2(DisplayUtil.dip2px(this, 1)));
        rvAddpic.setAdapter(commentAddPicAdapter);
        commentAddPicAdapter.setOnItemLisener(new CommentAddPicAdapter.AllOnClick() {
            @Override
            public void deletepic(int position) {
                // The same position is removed from filelist and from the adapter; upload appends
                // to both, which keeps the two in step.
                filelist.remove(position);
                commentAddPicAdapter.deletePic(position);
            }

            @Override
            public void addpic(int posision) {
                // Opens the bottom dialog whose buttons route back through onClick to camera() or
                // gallery().
                mSelectDialog.show();
            }

            @Override
            public void seepic(int postion, List<PicBean> lists) {
                Intent intent = new Intent(activity, PhotoDetailActivity.class);
                intent.putExtra("photos", (Serializable) lists);
                intent.putExtra("position", postion);
                activity.startActivity(intent);
            }


        });

        ownerCommentManager.setOwnerComment(new OwnerCommentManager.OwnerComment() {
            @Override
            public void onSuccess(PostCommentBean postCommentBean) {
                // null: the post failed; the screen stays open with what was written.
                if (postCommentBean == null) {
                    dialogUtil.dismiss();
                    ToastUtil.showTextToas(activity, "提交失败");
                    return;
                }
                // The response fills either the add result or the zhanlan_comment_add result; only
                // the add branch posts the event on success.
                if (postCommentBean.getResult().getAdd() != null) {
                    if (postCommentBean.getResult().getAdd().getErrorCode() == 1) {
                        dialogUtil.dismiss();
                        ToastUtil.showTextToas(activity, "提交成功");
                        EventBus.getDefault().post(new MessageEvent(EventIds.App.WALLET_HT_SUCCESS));
                        finish();
                    } else {
                        dialogUtil.dismiss();
                        ToastUtil.showTextToas(activity, postCommentBean.getResult().getAdd().getErrorMsg());
                    }
                } else {
                    if (postCommentBean.getResult().getZhanlan_comment_add().getErrorCode() == 1) {
                        dialogUtil.dismiss();
                        ToastUtil.showTextToas(activity, "提交成功");
                        finish();
                    } else {
                        dialogUtil.dismiss();
                        ToastUtil.showTextToas(activity, postCommentBean.getResult().getZhanlan_comment_add().getErrorMsg());
                    }
                }


            }
        });

        etContent.addTextChangedListener(new android.text.TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            public void afterTextChanged(Editable s) {
                // Characters left, e.g. 150 typed gives "你还能输入50/200个字"; goes negative while the
                // text is briefly over the limit.
                int number = num - s.length();
                tvSurplus.setText("你还能输入" + number + "/200个字");
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // On going past 200, the character just before the cursor is deleted; setText
                // fires the watcher again, but the text is then back at 200, so it does not
                // repeat.
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }


    /**
     * Puts the same margin on all four sides of each grid cell, so neighbouring cells end up twice
     * the space apart (1dp gives 2dp between cells, 1dp at the edges).
     */
    public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_summit:
                // Submission needs at least one of id or name.
                if (id == null && name == null) {
                    return;
                }
                if (where != null) {
                    // Comments from the Destination source must carry at least one photo.
                    if (where.equals("Destination") && filelist.size() == 0) {
                        ToastUtil.showTextToas(activity, "您还未上传图片");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    ownerCommentManager.postComment(id, name, etContent.getText().toString(), filelist, where, scenicid);
                    dialogUtil.show();
                } else {
                    // With empty text, photos alone are enough and the comment text is sent as an
                    // empty string.
                    if (filelist.size() > 0) {
                        ownerCommentManager.postComment(id, name, "", filelist, where, scenicid);
                        dialogUtil.show();
                    } else {
                        ToastUtil.showTextToas(activity, "您还未填写评论");
                    }
                }
                break;
            //相机
            case R.id.tv_shoot_new:
                camera();
                break;
            //相册
            case R.id.tv_select_new:
                gallery();
                break;
            //取消
            case R.id.tv_cancel:
                mSelectDialog.dismiss();
                break;
        }
    }

    private void initDialog() {
        // Builds the camera/gallery/cancel chooser once; it is reused each time addpic fires.
        mSelectDialog = new Dialog(activity, R.style.dialog_head_view);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment_photo_select, null);
        mShootNewTv = (TextView) view.findViewById(R.id.tv_shoot_new);
        mSelectNewTv = (TextView) view.findViewById(R.id.tv_select_new);
        mCancheTv = (TextView) view.findViewById(R.id.tv_cancel);
        mShootNewTv.setOnClickListener(this);
        mSelectNewTv.setOnClickListener(this);
        mCancheTv.setOnClickListener(this);

        mSelectDialog.setContentView(view, new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = mSelectDialog.getWindow();

        window.setWindowAnimations(R.style.buttom_dialog); //添加动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // A y equal to the display height pushes the full-width dialog to the bottom of the
        // screen.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;

        mSelectDialog.onWindowAttributesChanged(params);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (uriV != null) {
            // Saved only when a camera or crop target is pending; onCreate reads it back under the
            // same key.
            outState.putParcelable("uriV", uriV);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.i("ycc", "asdfarrr==" + resultCode);
        // Cancelled or failed pickers add nothing.
        if (resultCode == RESULT_OK) {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + imageDir);
            new File("/sdcard", "avatar.jpg");
            if (requestCode == 0) {

                // A gallery pick is not uploaded directly; it goes to the crop step, whose result
                // comes back as request 2.
                photoZoom(data.getData());
            }
            if (requestCode == 1) {

                if (hasSdcard()) {
                    upload(truncateHeadString(uriV.toString(), 7));
                } else {
                    ToastUtil.showLongToast(this, R.string.no_found_sdcard);
                }
            }
            if (requestCode == 2) {
                if (hasSdcard()) {
                    upload(truncateHeadString(uriV.toString(), 7));
                } else {
                    ToastUtil.showLongToast(this, R.string.no_found_sdcard);
                }
                //删除image
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Records the photo path, shows it in the grid and closes the chooser dialog.
     */
    private void upload(final String path) {
        filelist.add(path);
        commentAddPicAdapter.add(path);
        mSelectDialog.dismiss();
    }

    /**
     * 去掉头部的字符串
     * 头部长度
     */
    public static String truncateHeadString(String str, int n) {
        if (str == null || str.length() < n)
            return null;

        char[] c = str.toCharArray();
        char[] newC = new char[c.length - n];

        for (int i = 0; i < newC.length; i++) {
            newC[i] = c[i + n];
        }
        return String.copyValueOf(newC);
    }

    /**
     * 拍摄照片
     */
    public void camera() {
        // The timestamp prefix gives each shot its own file name in the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "avatar.jpg");
        uriV = Uri.fromFile(file);

        // 结果未使用，输出仍为 file:// 地址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(MyApplication.getContext(), "com.zennovex.peng.fileprovider", file);
        } else {
            Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriV);
        // The camera writes to uriV; onActivityResult handles request 1 by uploading that file's
        // path.
        startActivityForResult(intent, 1);
    }

    /**
     * 从相册获取图片
     */
    public void gallery() {
            Intent intent;
            // Before KitKat a generic image GET_CONTENT is used; from KitKat on, a pick from the
            // external images collection. Both return as request 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, 0);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void photoZoom(Uri uri) {
        // A pick that returned no uri is logged and dropped, so no photo is added.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);

        // The crop writes to a timestamped file whose path comes from BitmapUtil.compressImage;
        // uriV points to it so request 2 can upload the cropped image.
        File file = new File(BitmapUtil.compressImage("/sdcard/" + System.currentTimeMillis() + "avatar.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        uriV = Uri.fromFile(file);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Request 2 is handled in onActivityResult like the camera case.
        startActivityForResult(intent, 2);
    }

    /**
     * 检查是否存在SDCard
     *
     * @return
     */
    public static boolean hasSdcard() {
        // True only when external storage is mounted; photo results are refused otherwise.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts this screen; the extra keys must match those read in initView.
     */
    public static void open(Activity activity, String id, String name, String picurl, String where, String scenicid) {
        activity.startActivity(new Intent(activity, OwnerCommentActivity.class)
                .putExtra("id", id)
                .putExtra("name", name)
                .putExtra("picurl", picurl)
                .putExtra("where", where)
                .putExtra("scenicid", scenicid)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the chooser so its window is not left attached to a destroyed activity.
        if (mSelectDialog != null)
            mSelectDialog.dismiss();
    }
}
