/*
 * Translates text the user types into a target language picked in LanguageList, and keeps every
 * result in a database table that backs the history list. A tap on the translate button runs
 * translate(), which starts a worker thread for getEntity(). getEntity() calls the HTTP
 * translation endpoint and posts the parsed result to handler on the UI thread. The handler saves
 * a TranslateEntity, then getTranslateResultForDb() queries the table again on another thread and
 * swaps the list contents on the UI thread. The type field must be set by onActivityResult before
 * a translation is useful.
 */
package com.zennovex.peng.view.activity.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.device.KeyBoardUtil;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.entity.TranslateEntity;
import com.zennovex.peng.model.helper.DataBaseHelper;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.CommonAdapter;
import com.zennovex.peng.view.adapter.ViewHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻译
 */
public class TranslateActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitleTv, mLanguageTv, mTranslateTv;
    private EditText mInputEt;
    private ImageView mBackIv;
    private ListView mListView;
    private CommonAdapter<TranslateEntity> mAdapter;
    /**
     * Request code used when opening LanguageList; onActivityResult reacts to any RESULT_OK
     * without checking it.
     */
    public static int LANGUAGE_CODE = 201;

    private String BaiduTrans = "http://api.fanyi.baidu.com/api/trans/vip/translate?";
    private String Appid="YOUR_BAIDU_APP_ID";
    private String Appkey="YOUR_BAIDU_APP_KEY";
    private Activity activity;
    /**
     * Target language code from LanguageList's "type" extra; it becomes the "to" query parameter
     * and is stored with each entry, and stays null until a language is chosen.
     */
    private String type;
    private DialogUtil mDialogUtil;
    private DataBaseHelper helper;
    private List<TranslateEntity> mTranslateList;
    private TranslateEntity mEntity;
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so messages
     * are handled on the UI thread. What 0 carries "result" and "type" in its bundle; any other
     * what only closes the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mDialogUtil.dismiss();
                    mEntity = new TranslateEntity();
                    mEntity.transText = msg.getData().getString("result");
                    mEntity.type = msg.getData().getString("type");
                    // The original text is read from the input field when the message is handled,
                    // not taken from the text that was sent.
                    mEntity.originText = mInputEt.getText().toString();
                    XLog.i("查看保存的数据",mEntity.toString());
                    try {
                        helper.getTranslateDao().create(mEntity);
                        // Reloads the whole table so the new row appears in the history list.
                        getTranslateResultForDb();
                    } catch (Exception e) {
                        mDialogUtil.dismiss();
                        e.printStackTrace();
                    }
                    break;
                default:
                    mDialogUtil.dismiss();
                    break;
            }
        }
    };

    /**
     * 从数据库中获取翻译的结果
     */
    private void getTranslateResultForDb() {
        // The query runs off the UI thread, and the adapter's backing list is changed only inside
        // runOnUiThread. Clearing before addAll makes the list mirror the table exactly; a null or
        // empty result leaves it empty.
        new Thread() {
            @Override
            public void run() {
                try {
                    final List<TranslateEntity> result = helper.getTranslateDao().queryForAll();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTranslateList.clear();
                            if (result != null && result.size() > 0) {
                                mTranslateList.addAll(result);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        activity = this;
        helper = DataBaseHelper.getHelper(activity);
        initView();
    }

    private void initView() {
        mTranslateList = new ArrayList<>();
        mDialogUtil = new DialogUtil(activity, "正在翻译...");
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText(R.string.translate);
        mLanguageTv = (TextView) findViewById(R.id.tv_want);
        mInputEt = (EditText) findViewById(R.id.et_input_text);
        mTranslateTv = (TextView) findViewById(R.id.tv_translate);
        mLanguageTv.setOnClickListener(this);
        mTranslateTv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_translate_history);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        // Each row shows the translation and its source, and its two buttons capture that row's
        // entity: one opens ShowTransActivity with the translated text, the other deletes the row.
        mAdapter = new CommonAdapter<TranslateEntity>(this, mTranslateList,
                R.layout.item_translate_histroy) {
            @Override
            public void convertView(ViewHolder viewHolder, final TranslateEntity item, int position) {
                viewHolder.setTextView(R.id.resultWord, item.transText);
                viewHolder.setTextView(R.id.originWord, item.originText);
                ImageView fullScreen = (ImageView) viewHolder.getView(R.id.fullScreen);
                ImageView delete = (ImageView) viewHolder.getView(R.id.deleteHis);
                fullScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowTransActivity.actionStart(TranslateActivity.this, item.transText);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The delete runs on the UI thread; the reload that follows is
                            // asynchronous.
                            helper.getTranslateDao().delete(item);
                            getTranslateResultForDb();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        getTranslateResultForDb();
        // A hardware Enter key event is consumed by returning true, so it neither adds a newline
        // nor starts a translation; every other case falls through to the default handling.
        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME actions deliver no key event
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                KeyBoardUtil.hideSystemKeyBoard(activity);
                finish();
                break;
            case R.id.tv_want:
                startActivityForResult(activity, LanguageList.class);
                break;
            case R.id.tv_translate:
                // The label still holds its placeholder text until onActivityResult replaces it
                // with a chosen language.
                if (mLanguageTv.getText().toString().trim().equals("目标语言")) {
                    ToastUtil.showLongToast(activity, R.string.pls_choose_target_lang_first);
                    return;
                }
                translate();
                break;
            default:
                break;
        }
    }

    private void translate() {
        final String text = mInputEt.getText().toString().trim();
        // The input is trimmed first, so whitespace-only text counts as empty.
        if (text.equals("") || text == null) {
            ToastUtil.showLongToast(activity, R.string.pls_enter_tranlate_content);
            return;
        }
        // The dialog is shown before the worker starts; the handler dismisses it for both success
        // and failure messages.
        mDialogUtil.show();
        KeyBoardUtil.hideSystemKeyBoard(activity);
        new Thread(){
            @Override
            public void run() {
                getEntity(text, type);
            }
        }.start();

    }

    public void getEntity(String text, String type){
        try {
            XLog.i("访问网络的子线程","子线程");
            // Only the query value is URL-encoded; the signature below is computed over the raw,
            // unencoded text.
            String Ntext = URLEncoder.encode(text, "utf-8");
            // The request is a GET with q, from=auto, to=type, appid, salt and sign, where sign is
            // the lowercase MD5 of appid + text + salt + key. The same salt literal appears in
            // both places and has to match.
            URL url = new URL
                    (
                             BaiduTrans + "q="+ Ntext + "&from=auto&to="+type
                                            + "&appid="+Appid+"&salt=1435660288&sign="
                                            + md5Digest(Appid+text+"1435660288"+Appkey)
                    );
            URLConnection con = url.openConnection();
            con.connect();
            // The whole body is joined into one string; line breaks are dropped, which does not
            // matter for the JSON parse.
            InputStreamReader reader = new InputStreamReader(con.getInputStream(), "UTF-8");
            BufferedReader bufread = new BufferedReader(reader);
            StringBuffer buff = new StringBuffer();
            String line;
            while ((line = bufread.readLine()) != null)
            {
                buff.append(line);
            }

            // The response is read as UTF-8 by the reader above.
            String back=buff.toString();
            String str=JsonToString(back);
            XLog.i("翻译返回的数据",str);
            Message msg = new Message();
            msg.what = 0;
            Bundle bun = new Bundle();
            bun.putString("result", str);
            bun.putString("type", type);
            msg.setData(bun);
            // The message goes to the UI thread, which saves the entry and refreshes the list. If
            // an exception occurs earlier, a message that only closes the dialog is sent.
            handler.sendMessage(msg);
            reader.close();
            bufread.close();
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a late result cannot touch views after destroy; a worker thread
        // that is still running is not stopped.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the first trans_result entry's dst is returned. A parse failure (an error object
     * without trans_result) throws, so getEntity only closes the dialog and saves nothing.
     */
    private String JsonToString(String jstring) throws JSONException {
        // A response such as {"trans_result":[{"src":"hello","dst":"你好"}]} yields "你好".
        String dst="";
        try {
            JSONObject json = new JSONObject(jstring);
            JSONArray array = json.getJSONArray("trans_result");
            dst = array.getJSONObject(0).getString("dst");
        } catch (JSONException e) {
			e.printStackTrace();
			throw e;
        }
        return dst;
    }

    /**
     * 生成32位MD5摘要
     */
    static String md5Digest(String src) throws Exception
    {
        // MD5 gives 16 bytes, which byte2HexStr turns into 32 hex characters.
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] b = md.digest(src.getBytes("utf-8"));
        return byte2HexStr(b);
    }

    /**
     * 转化字节数组为十六进制字符串
     */
    static String byte2HexStr(byte[] b)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++)
        {
            // Masking with 0xFF turns the signed byte into 0–255: byte -1 gives "ff", and 0x0A
            // gives "a", which is padded to "0a".
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1)
            {
                sb.append("0");
            }
            sb.append(s.toUpperCase());
        }
        // The digits are upper-cased per byte and then the whole string is lowered, so the result
        // is lowercase.
        return sb.toString().toLowerCase();
    }

    /**
     * Opens the given activity for a result under LANGUAGE_CODE.
     */
    private void startActivityForResult(Context context, Class c) {
        Intent intent = new Intent(context, c);
        startActivityForResult(intent, LANGUAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The display name replaces the placeholder label, and "type" holds the code sent to
            // the translation endpoint.
            String language = data.getStringExtra("language");
            mLanguageTv.setText(language);
            type = data.getStringExtra("type");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
