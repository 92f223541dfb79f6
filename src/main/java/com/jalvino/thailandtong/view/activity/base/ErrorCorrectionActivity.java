/*
 * Reads its target from the intent extras written by open and shows the name with title and code
 * appended. It offers four error checkboxes, a remark, a phone field and a four-column picture
 * grid. Pictures come from the system image picker through onActivityResult and are added through
 * the adapter; the last picList entry is the add tile. On submit, the double-tap guard runs first.
 * Then the checked labels and every picture but the add tile go to ErrorCorrectionManager, whose
 * callback closes the screen.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.jalvino.thailandtong.presenter.scenic.ErrorCorrectionManager;
import com.jalvino.thailandtong.view.adapter.ErroCorrectionPicAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Error report on a scenic area (type "1"), a museum spot (type "2") or an exhibit code (type
 * "3"): what is wrong, a remark, a phone number and pictures, sent by ErrorCorrectionManager.
 * The static part is the guard against double taps that other screens use.
 */
public class ErrorCorrectionActivity extends BaseActivity {

    /**
     * Window in milliseconds within which a second tap is dropped.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second window is shared by every caller of isFastClick, not kept per
     * activity.
     */
    private static long lastClickTime = 0;
    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private static final int SELECT_PHOTO = 0;

    private String id, name, type, title, code;
    /** The picked pictures, newest first, then "1": the add tile. */
    private List<String> picList = new ArrayList<>();
    private ErroCorrectionPicAdapter picAdapter;
    private CheckBox[] errorBoxes;
    private EditText et_remarks, et_phone;

    /**
     * Opens the screen with no exhibit code, so code arrives as an empty string.
     */
    public static void open(Activity activity, String id, String name, String type, String title) {
        open(activity, id, name, type, title, "");
    }

    /**
     * Every extra is a string; onCreate reads them back under the same keys, so the key names must
     * match.
     */
    public static void open(Activity activity, String id, String name, String type, String title, String code) {
        Intent intent = new Intent(activity, ErrorCorrectionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * True for a tap that follows the previous one within a second; that tap is to be dropped.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Only accepted taps move the window: taps at 5000, 5600 and 6200 ms pass the first, drop
        // the second (600 < 1000) and pass the third (1200 since 5000).
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_correction);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        // initView needs the extras read first, since it uses name, title and code.
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.error_correction);
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        // the area, and the spot or the exhibit number the report is about
        String about = name == null ? "" : name;
        // A null name starts empty; e.g. name "A", title "B", code "7" shows "A · B · 7", and an
        // empty title or code is skipped.
        if (title != null && !title.equals("")) {
            about = about + " · " + title;
        }
        if (code != null && !code.equals("")) {
            about = about + " · " + code;
        }
        ((TextView) findViewById(R.id.tv_error_name)).setText(about);
        // This order sets the order of the labels in the error list sent on submit.
        errorBoxes = new CheckBox[]{findViewById(R.id.cb_error_image), findViewById(R.id.cb_error_voice),
                findViewById(R.id.cb_error_message), findViewById(R.id.cb_error_other)};
        et_remarks = findViewById(R.id.et_remarks);
        et_phone = findViewById(R.id.et_phone);

        // The add tile goes in before the adapter is built; submit drops the last entry on the
        // assumption that it is this tile.
        picList.add("1");
        picAdapter = new ErroCorrectionPicAdapter(this, picList);
        picAdapter.setOnItemLisener(new ErroCorrectionPicAdapter.AllOnClick() {
            @Override
            public void addpic(int i) {
                // Picks from external image storage; the answer comes back in onActivityResult
                // under SELECT_PHOTO.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, SELECT_PHOTO);
            }

            @Override
            public void deletepic(int i) {
                picAdapter.deletePic(i);
            }

            @Override
            public void seepic(int i, List<PicBean> pics) {
                PhotoDetailActivity.open(ErrorCorrectionActivity.this, pics, i);
            }
        });
        RecyclerView rv_pics = findViewById(R.id.rv_pics);
        rv_pics.setLayoutManager(new GridLayoutManager(this, 4));
        rv_pics.setAdapter(picAdapter);

        ErrorCorrectionManager manager = new ErrorCorrectionManager(this);
        // The screen closes only when the manager calls this listener back, not right after the
        // submit tap.
        manager.setSubListener(() -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Drops a second tap within a second so the report is not sent twice.
            if (isFastClick()) {
                return;
            }
            List<String> errors = new ArrayList<>();
            for (CheckBox box : errorBoxes) {
                if (box.isChecked()) {
                    // The box's visible label is what gets sent, so relabelling a box changes the
                    // reported value.
                    errors.add(box.getText().toString());
                }
            }
            // Copies all but the last entry, the add tile; with no pictures picked the list is
            // just ["1"], and this yields an empty list.
            List<String> imgPaths = new ArrayList<>(picList.subList(0, picList.size() - 1));
            // Remarks and phone are trimmed of outer spaces before sending; empty fields go as
            // empty strings.
            manager.postErrorCorrectionMsg("", id, type, id, errors, et_remarks.getText().toString().trim(), code, "",
                    et_phone.getText().toString().trim(), imgPaths, null, code);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled picker or a reply with no content address.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = FileUtil.getRealFilePath(this, data.getData());
            // A picked item that FileUtil cannot turn into a path is not added.
            if (path != null) {
                picAdapter.add(path);
            }
        }
    }
}
