/*
 * Translates typed text through a remote translation API and keeps every result as a row in a
 * local database that backs a history list. A click on the translate label first checks that a
 * target language was chosen. The label text and the type code both come back from LanguageList
 * through onActivityResult. It then shows a progress dialog and starts a worker thread that builds
 * a signed GET request, reads the reply and extracts the translation. The worker hands the result
 * to a main-thread Handler, which saves a TranslateEntity and reloads the history; each reload
 * queries all rows off the main thread and swaps them into the list the adapter holds.
 */
package com.jalvino.thailandtong.view.activity.discover;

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

import com.jalvino.thailandtong.component.utils.device.KeyBoardUtil;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.view.adapter.CommonAdapter;
import com.jalvino.thailandtong.view.adapter.ViewHolder;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.download.DataBaseHelper;
import com.bratetra.basecomponet.download.bean.TranslateEntity;
import com.zennovex.peng.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateActivity extends BaseActivity implements View.OnClickListener{

    private Activity activity;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mLanguageTv;
    private TextView mTranslateTv;
    private ListView mListView;
    private DialogUtil mDialogUtil;

    private EditText mInputEt;

    //请求百度接口所需要的参数设置
    private String BaiduTrans = "http://api.fanyi.baidu.com/api/trans/vip/translate?";
    /**
     * Appid is sent as its own query parameter and is also hashed into sign, while Appkey is never
     * put in the URL and reaches the server only inside that hash.
     */
    private String Appid = "YOUR_APP_ID";
    private String Appkey = "YOUR_APP_KEY";

    private CommonAdapter<TranslateEntity> mAdapter;
    public static int LANGUAGE_CODE = 201;
    /**
     * Target language code from LanguageList; it stays null until a language is chosen, which the
     * placeholder check in onClick guards against.
     */
    private String type;
    /**
     * This is the same list instance the adapter renders, so reloads must clear and refill it
     * rather than assign a new list.
     */
    private List<TranslateEntity> mTranslateList;
    private TranslateEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        activity = this;

        initView();
    }

    private void initView() {
        mTranslateList = new ArrayList<>();
        mDialogUtil=new DialogUtil(activity,"正在翻译...");

        mTitleTv= (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText(R.string.translate);
        mLanguageTv= (TextView) findViewById(R.id.tv_want);
        mInputEt= (EditText) findViewById(R.id.et_input_text);
        mTranslateTv= (TextView) findViewById(R.id.tv_translate);
        mLanguageTv.setOnClickListener(this);
        mTranslateTv.setOnClickListener(this);
        mListView= (ListView) findViewById(R.id.lv_translate_history);

        mBackIv= (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);

        // Each history row shows the translated and original text; both icon listeners act on the
        // row's own item, captured as final.
        mAdapter = new CommonAdapter<TranslateEntity>(this,mTranslateList, R.layout.item_translate_histroy){
            @Override
            public void convertView(com.jalvino.thailandtong.view.adapter.ViewHolder holder, final TranslateEntity item, int position) {
                holder.setTextView(R.id.resultWord, item.transText);
                holder.setTextView(R.id.originWord, item.originText);

                ImageView mFullScreenIv= (ImageView) holder.getView(R.id.fullScreen);
                ImageView mDeleteIv = (ImageView)holder.getView(R.id.deleteHis);
                mFullScreenIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowTransActivity.actionStart(TranslateActivity.this, item.transText);
                    }
                });
                mDeleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The delete runs on the main thread, and the list is then reread from
                            // the database instead of dropping the item locally, so the view
                            // mirrors the stored rows.
                            DataBaseHelper.getInstance(activity).getTranslateDao().delete(item);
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

        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks an Enter key event as handled; anything else, including IME
                // actions that arrive with a null event, falls through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_exit) {
            KeyBoardUtil.hideSystemKeyBoard(activity);
            finish();
        } else if (id == R.id.tv_want) {
            startActivityForResult(activity, LanguageList.class);
        } else if (id == R.id.tv_translate) {
            // The label keeps its placeholder until LanguageList returns a choice, so this stops a
            // request while type is still null.
            if (mLanguageTv.getText().toString().trim().equals("目标语言")){
                ToastUtil.showLongToast(activity,R.string.pls_choose_target_lang_first);
                return;
            }
            translate();
        }
    }


    /**
     * 开始翻译
     */
    private void translate(){
        final String text = mInputEt.getText().toString().trim();
        if (text.equals("")||text==null){
            ToastUtil.showLongToast(activity,R.string.pls_enter_tranlate_content);
            return;
        }
        // The dialog shown here is closed only by the handler, on either the result message or the
        // error message.
        mDialogUtil.show();

        //隐藏软键盘
        KeyBoardUtil.hideSystemKeyBoard(activity);


        // The request blocks on network I/O, so it runs on a new thread and reports back only
        // through handler.
        new Thread(){
            @Override
            public void run() {
                getEntity(text,type);
            }


        }.start();
    }


    /**
     * Runs on the worker thread, so it touches no views and communicates solely by sending
     * messages to handler.
     */
    public  void getEntity(String q,String targetLang){
        try {
            XLog.i("访问网络的子线程", "子线程");
            String q1=URLEncoder.encode(q, "utf-8");			//统一编码，保证传输的内容统一
            // The sign hashes the raw text q, not the URL-encoded q1, joined as appid, text, salt,
            // key in that order; the salt sent as a parameter is the same literal that is hashed.
            URL url=new URL(BaiduTrans + ("q=" + q1)+"&from=auto&to="+targetLang+"&appid="+Appid+"&salt=1435660288&sign="+md5Digest(Appid+q+"1435660288"+Appkey));
            URLConnection con=url.openConnection();
            con.connect();//获取连接
            // On any exception the catch sends a message that only closes the progress dialog.
            InputStreamReader isr=new InputStreamReader(con.getInputStream(), "UTF-8");		//如果出现异常则代表服务器返回了错误信息
            BufferedReader br=new BufferedReader(isr);
            StringBuffer sb=new StringBuffer();
            String s;
            // readLine drops line breaks, so a reply spread over several lines is joined into one
            // string before parsing.
            while((s=br.readLine())!=null){
                sb.append(s);
            }
            String result=sb.toString();
            // A missing or malformed trans_result (an error object, e.g. for a bad key or a used-up
            // quota) throws, so the catch below only closes the dialog and nothing is saved.
            result=JsonToString(result);
            XLog.i("翻译返回的数据",result);

            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            // The target language travels with the result, so the saved row records the language
            // of this request even if another is picked before the message is handled.
            bundle.putString("type",targetLang);
            message.setData(bundle);
            // What 0 carries the result; the catch sends 1, which just dismisses the dialog.
            handler.sendMessage(message);

            isr.close();
            br.close();


        } catch (Exception e)
        {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so the
     * no-argument constructor binds it to the main looper and handleMessage may touch views and
     * the dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    mDialogUtil.dismiss();
                    // A new entity is made per result; originText is read from the input box as it
                    // stands when the message is handled.
                    mEntity = new TranslateEntity();
                    mEntity.transText = msg.getData().getString("result");
                    mEntity.type = msg.getData().getString("type");
                    mEntity.originText = mInputEt.getText().toString();
                    XLog.i("查看保存的数据",mEntity.toString());
                    try {
                        // create inserts the row on the main thread, and the history is then
                        // reloaded from the database so the new entry appears in the list.
                        DataBaseHelper.getInstance(activity).getTranslateDao().create(mEntity);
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
     * Reads all rows on a background thread, then applies them through runOnUiThread, because the
     * adapter's list may only change on the main thread, where notifyDataSetChanged follows.
     */
    private void getTranslateResultForDb(){

        new Thread() {
            @Override
            public void run() {
                try {
                    final List<TranslateEntity> result = DataBaseHelper.getInstance(activity).getTranslateDao().queryForAll();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Clearing first means a null or empty query result leaves an empty
                            // list rather than stale rows.
                            mTranslateList.clear();
                            if (result != null && result.size() > 0) {
                                mTranslateList.addAll(result);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (SQLException e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so none is handled after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes dst from the first element of trans_result, e.g. {"trans_result":[{"dst":"hola"}]}
     * gives hola; later elements are ignored, and a missing key or an empty array throws after
     * logging.
     */
    private String JsonToString(String json) throws JSONException {
        String otext = "";
        try {
            JSONObject message = new JSONObject(json);
            String trans_result = message.getJSONArray("trans_result").getJSONObject(0).getString("dst");
            otext = trans_result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
        return otext;
    }
    /**
     * Hashes the UTF-8 bytes of src with MD5 and returns the 16-byte digest as 32 lowercase hex
     * characters.
     */
    static String md5Digest(String src) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] b = md5.digest(src.getBytes("utf-8"));
        return byte2HexStr(b);

    }

    /**
     * Each byte becomes exactly two hex digits: b & 0xFF turns a negative byte such as -1 into
     * 255, giving ff, and a single digit is zero-padded, so 10 gives 0a; the uppercase step is
     * undone by the final toLowerCase.
     */
    static String byte2HexStr(byte[] b){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++){
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1)
                sb.append("0");
            sb.append(s.toUpperCase());
        }

        return sb.toString().toLowerCase();
    }

    private void startActivityForResult(Context con,Class<?> cls){
        Intent intent = new Intent(con, cls);
        startActivityForResult(intent,LANGUAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK updates state; the label shows the language name, while type keeps the
        // code that getEntity sends as the to parameter.
        if (resultCode == RESULT_OK){
            String str = data.getStringExtra("language");
            mLanguageTv.setText(str);
            type = data.getStringExtra("type");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
