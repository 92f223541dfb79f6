/*
 * Receives push-service broadcasts, which are identified by their cn.jpush.android action strings,
 * logs each one, and turns message and notification payloads into app behavior. onReceive stores
 * the Context in a field and then branches on the action. For received messages and notifications,
 * it parses the EXTRA JSON into a MessageEvent and posts it on the default EventBus. For an opened
 * notification, it decodes the url, parses it into a Uri and hands it to jumpSmy. jumpSmy tests
 * the Uri's host, first path segment, query parameters or whole string against a chain of cases
 * and starts the matching activity or ARouter route.
 */
package com.jalvino.thailandtong.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvino.thailandtong.config.event.HideRedDotEvent;
import com.jalvino.thailandtong.view.activity.bao.PaintingListActivity;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.MoreCommentActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.activity.scenic.CityListenActivity;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.DiggActivity;
import com.jalvino.thailandtong.view.activity.user.FeedbackReplyActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MessageActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderDetailActivity;
import com.jalvino.thailandtong.view.fragment.MineFragment;
import com.bratetra.basecomponet.arouter.interceptor.LoginNavigationCallbackImpl;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag for every XLog call in this class except the one in jumpSmy, which logs under its own
     * tag.
     */
    private static final String TAG = "JIGUANG-Example";

    /**
     * Set at the start of every onReceive so that jumpSmy, which takes no Context parameter, can
     * build intents and start activities with the receiver's Context.
     */
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before the action branches, because the NOTIFICATION_OPENED path reaches
        // jumpSmy, which reads this field.
        this.context=context;
        // Any exception below is caught at the end and only printed, so the broadcast does not
        // crash the receiver and nothing after the failing step runs. Examples are a null extras
        // bundle, a JSONException from a missing title or url, or a parse error inside jumpSmy.
        try {
            Bundle bundle = intent.getExtras();
            // Runs before the action is examined, so every broadcast is logged, including actions
            // that end in the unhandled branch.
            XLog.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                XLog.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                XLog.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // Only a non-null, non-empty EXTRA string produces an event; the message text on
                // its own is logged and passed to processCustomMessage but never posted.
                if (extra != null && !extra.equals("")){
                    JSONObject obj = new JSONObject(extra);
                    int badge_loc = -1;
                    try {
                        // badge_loc is optional: if it is missing or cannot be read as an int,
                        // getInt throws and the value stays -1. title and url have no such
                        // fallback, since getString throws when either is absent, and the outer
                        // catch then drops the whole event.
                        badge_loc = obj.getInt("badge_loc");
                    }catch (Exception e){
                        badge_loc = -1;
                    }
                    String title = obj.getString("title");
                    String url = obj.getString("url");
                    String content = bundle.getString("cn.jpush.android.MESSAGE");
                    // Replacing null with an empty string means a posted MessageEvent never
                    // carries null content.
                    if(content == null){
                        content = "";
                    }
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setBadge_loc(badge_loc);
                    messageEvent.setTitle(title);
                    messageEvent.setUrl(url);
                    messageEvent.setContent(content);
                    // This branch leaves show_red_dot unset, while the notification branch below
                    // sets it, so subscribers can tell the two sources apart.
                    EventBus.getDefault().post(messageEvent);

                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                XLog.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                XLog.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (extra != null && !extra.equals("")){
                    JSONObject obj = new JSONObject(extra);
                    String title = obj.getString("title");
                    String url = obj.getString("url");
                    int badge_loc = -1;
                    try {
                        badge_loc = obj.getInt("badge_loc");
                    }catch (Exception e){
                        badge_loc = -1;
                    }
                    // Content here comes from the ALERT extra, the notification text, rather than
                    // from MESSAGE as in the custom-message branch.
                    String content = bundle.getString("cn.jpush.android.ALERT");
                    if(content == null){
                        content = "";
                    }
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setBadge_loc(badge_loc);
                    messageEvent.setTitle(title);
                    messageEvent.setUrl(url);
                    messageEvent.setContent(content);
                    messageEvent.setShow_red_dot(true); // 需要显示小红点
                    EventBus.getDefault().post(messageEvent);

                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                XLog.e(TAG, "[MyReceiver] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (extra != null && !extra.equals("")){
                    JSONObject obj = new JSONObject(extra);
                    String title = obj.getString("title");
                    String url = obj.getString("url");
                    int badge_loc = -1;
                    try {
                        badge_loc = obj.getInt("badge_loc");
                    }catch (Exception e){
                        badge_loc = -1;
                    }

                    if(title != null && url != null && !title.equals("") && !url.equals("")){
                        jumpSmy(title,Uri.parse(Uri.decode(url)));
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                XLog.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A broadcast without this extra is logged as disconnected, because the default is
                // false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                XLog.e(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                // Any action not matched above, including ones this app never registers for, is
                // only logged.
                XLog.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Cases are tested in order. The fm album, fm audio, scenic map and h5 go cases return right
     * after starting their activity. The course_order and order/detail string checks do not
     * return, so evaluation continues into the later chain. Every intent gets
     * FLAG_ACTIVITY_NEW_TASK, because Android requires a new task when an activity is started from
     * a non-Activity Context such as a receiver's.
     */
    private void jumpSmy(String title,Uri url){
            if(url != null ){
                XLog.i("uri","uri===="+url);
                if(url.getQueryParameter("id")!=null && url.getHost().equals("fm") && url.getPathSegments().get(0).equals("album")){
                    String album_id  = url.getQueryParameter("id");
                    Intent intent = new Intent(context,AlbumDetailActivity.class);
                    // The id is passed as an int, so id=12 becomes 12; a non-numeric id throws
                    // NumberFormatException before the activity starts.
                    intent.putExtra("id",Integer.parseInt(album_id));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }else if(url.getQueryParameter("id") != null && url.getHost().equals("fm") && url.getPathSegments().get(0).equals("audio")){
                    String id = url.getQueryParameter("id");
                    String album_id = url.getQueryParameter("album_id");
                    // A missing album_id becomes "0", so the parse below yields 0 instead of
                    // throwing; a present but non-numeric album_id still throws.
                    if(album_id == null){
                        album_id = "0";
                    }
                    Intent intent = new Intent(context, AudioDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(id));
                    intent.putExtra("album_id", Integer.parseInt(album_id));
                    intent.putExtra("action", AudioDetailActivity.ACTION_START);
                    intent.putExtra("playListType", AudioDetailActivity.PLAY_LIST_ONLINE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }else if(url.getQueryParameter("id") != null && url.getHost().equals("scenic") && url.getPathSegments().get(0).equals("map")){
                    String id = url.getQueryParameter("id");
                    String type = url.getQueryParameter("type");
                    // No type, or an empty one, behaves like DEEP_LINK_TYPE_SCENIC_MAP:
                    // ScenicDetailActivity receives the id as the int parentId, with scenicId 0
                    // and the pay dialog off.
                    if(type == null || type.equals("")){
                        Intent spotIntent = new Intent(context,ScenicDetailActivity.class);
                        spotIntent.putExtra("parentId",Integer.parseInt(id));
                        spotIntent.putExtra("scenicId",0);
                        spotIntent.putExtra("show_pay_dialog",false);
                        spotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(spotIntent);
                    }else{
                        // This try covers only the typed cases, so a bad id such as id=abc with
                        // the map type prints a stack trace here. The other types pass the id on
                        // as a String without parsing. A type matching none of the constants opens
                        // nothing, and the return below still ends jumpSmy.
                        try {
                            if(type.equals(MainActivity.DEEP_LINK_TYPE_SCENIC_MAP)){
                                Intent spotIntent = new Intent(context,ScenicDetailActivity.class);
                                spotIntent.putExtra("parentId",Integer.parseInt(id));
                                spotIntent.putExtra("scenicId",0);
                                spotIntent.putExtra("show_pay_dialog",false);
                                spotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(spotIntent);
                            }else if(type.equals(MainActivity.DEEP_LINK_TYPE_SCENIC_MUSEUM_DETAIL)){
                                Intent detailIntent = new Intent(context, MuseumDetailActivity.class);
                                detailIntent.putExtra("id",id);
                                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(detailIntent);
                            }else if(type.equals(MainActivity.DEEP_LINK_TYPE_SCENIC_SPOT_DETAIL)){
                                Intent spotIntent = new Intent(context, SpotDetailActivity.class);
                                spotIntent.putExtra("id",id);
                                spotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(spotIntent);
                            }else if(type.equals(MainActivity.DEEP_LINK_TYPE_SCENIC_HOME)){
                                Intent spotIntent = new Intent(context,ScenicIntroActivity.class);
                                spotIntent.putExtra("id",id);
                                spotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(spotIntent);
                            }else if(type.equals(MainActivity.DEEP_LINK_TYPE_SCENIC_MUSEUM_HOME)) {
                                Intent spotIntent = new Intent(context, MuseumActivity.class);
                                spotIntent.putExtra("id",id);
                                spotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(spotIntent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    return;
                }else if(url.toString().equals("course_order/list")){
                    Intent myCourseIntent = new Intent(context,OrderCourseActivity.class);
                    myCourseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myCourseIntent);
                }

                // Also an exact whole-string comparison, independent of the course_order check
                // above.
                if(url.toString().equals("order/detail")){
                    Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                    detailIntent.putExtra("obj_id",url.getQueryParameter("obj_id"));
                    detailIntent.putExtra("out_trade_no",url.getQueryParameter("out_trade_no"));
                    detailIntent.putExtra("order_id",url.getQueryParameter("id"));
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailIntent);
                }

                //（外链H5页面）
               if(url.getQueryParameter("url") != null && url.getHost().equals("h5") && url.getPathSegments().get(0).equals("go")){
                    String dataurl =url.getQueryParameter("url");
                    Intent weintent = new Intent(context,WebActivity.class);
                    weintent.putExtra("url", ""+dataurl);
                    weintent.putExtra("title", "");
                   weintent.putExtra("OPENTYPE", 0);
                    weintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(weintent);
                    return;
                }

               //点赞
               if(url.getHost().equals("vote")){
                   // Liking requires login. A logged-out user gets only LoginActivity, and
                   // isNewZan is left unchanged.
                   if(!SmuserManager.isLogin()){
                       Intent LoginActivityintent = new Intent(context, LoginActivity.class);
                       LoginActivityintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       context.startActivity(LoginActivityintent);
                   }else{
                       // HideRedDotEvent is posted only if a new like was pending, and the flag is
                       // then cleared, so repeated opens do not post it again.
                       if(MineFragment.isNewZan){
                           HideRedDotEvent hideRedDotEvent = new HideRedDotEvent();
                           EventBus.getDefault().post(hideRedDotEvent);
                       }
                       MineFragment.isNewZan = false;
                       Intent diggActivityIntent = new Intent(context,DiggActivity.class);
                       diggActivityIntent.putExtra("fromPush","1");
                       diggActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       context.startActivity(diggActivityIntent);
                   }
                }else if(url.getHost().equals("comment")){ //回复
                   if(!SmuserManager.isLogin()){
                       Intent LoginActivityintent = new Intent(context, LoginActivity.class);
                       LoginActivityintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       context.startActivity(LoginActivityintent);
                   }else{
                       if(MineFragment.isNewComment){
                           HideRedDotEvent hideRedDotEvent = new HideRedDotEvent();
                           EventBus.getDefault().post(hideRedDotEvent);
                       }
                       MineFragment.isNewComment = false;
                       // Opens the comment list through an ARouter path string rather than a
                       // class, with pagetype 2; LoginNavigationCallbackImpl is passed as the
                       // navigation callback.
                       Postcard postcard = ARouter.getInstance().build("/Comment/path/AllMyCommentActivity");
                       postcard.withInt("pagetype", 2);
                       postcard.navigation(context,new LoginNavigationCallbackImpl());
                   }
               }else if( url.getHost().equals("article") && url.getPathSegments().get(0).equals("index") && url.getQueryParameter("url") != null ){//详情
                   String dataurl =url.getQueryParameter("url");
                   Intent intent = new Intent(context,WebActivity.class);
                   intent.putExtra("url", ""+dataurl);
                   intent.putExtra("title", "");
                   intent.putExtra("OPENTYPE", WebActivity.OPENTYPE_STRATEGY);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent);
               }else if( url.getHost().equals("fm") && url.getPathSegments().get(0).equals("story") ){
                   // Reached only for fm Uris the album and audio cases skipped, since those
                   // require an id and a different first segment.
                   String city_id =url.getQueryParameter("city_id");
                   String country_id =url.getQueryParameter("country_id");
                   Intent intent = new Intent(context,CityListenActivity.class);
                   // String concatenation turns a missing parameter into the text "null", so an
                   // absent city_id is passed on as "null" rather than as a null extra.
                   intent.putExtra("city_id", ""+city_id);
                   intent.putExtra("country_id", ""+country_id);
                   intent.putExtra("title", "");
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent);
               }else if( url.getHost().equals("course") && url.getPathSegments().get(0).equals("groupon") ){
                   String id =url.getQueryParameter("id");
                   String batch_no =url.getQueryParameter("batch_no");
                   Intent intent = new Intent(context,TuanDetailActivity.class);
                   // The same concatenation applies here: a missing id or batch_no arrives as the
                   // text "null".
                   intent.putExtra("id", ""+id);
                   intent.putExtra("batch_no", ""+batch_no);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent);
               }else if(url.getScheme().equals("https")||  url.getScheme().equals("http")){
                   Intent indexactivity = new Intent(context,WebActivity.class);
                   indexactivity.putExtra("url", ""+url.toString());
                   indexactivity.putExtra("title", title);
                   indexactivity.putExtra("OPENTYPE", 0);
                   indexactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(indexactivity);
               } else if (url.getHost().equals("scenic_comment") ) {
                   // The scenic and museum comment cases build the same intent and differ only in
                   // the "from" extra; the name extra comes from the Uri's title parameter, not
                   // from the notification title.
                   Intent commentIntent = new Intent(context, MoreCommentActivity.class);
                   commentIntent.putExtra("id", url.getQueryParameter("id"));
                   commentIntent.putExtra("name", url.getQueryParameter("title"));
                   commentIntent.putExtra("picurl", "");
                   commentIntent.putExtra("from", "scenicintro");
                   commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(commentIntent);
               } else if (url.getHost().equals("museum_comment") ) {
                   Intent commentIntent = new Intent(context, MoreCommentActivity.class);
                   commentIntent.putExtra("id", url.getQueryParameter("id"));
                   commentIntent.putExtra("name", url.getQueryParameter("title"));
                   commentIntent.putExtra("picurl", "");
                   commentIntent.putExtra("from", "museum");
                   commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(commentIntent);
               }else if(url.getHost().equals("draw_talk")){//绘画
                   Intent intent = new Intent(context,PaintingListActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent);
               }else if(url.toString().contains("survey/result")){
                   // Clears the feedback flag directly without posting HideRedDotEvent, unlike the
                   // vote and comment cases.
                   MineFragment.isNewFeedback = false;
                   Intent diggActivityIntent = new Intent(context,FeedbackReplyActivity.class);
                   diggActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(diggActivityIntent);
               }else if(url.toString().contains("exhibition/detail")){
                   // The id is passed as a String, which is null if the Uri has no id parameter.
                   String id = url.getQueryParameter("id");
                   Intent showIntent = new Intent(context, ShowActivity.class);
                   showIntent.putExtra("id", id);
                   showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(showIntent);
               }else if(url.getHost().equals("survey") ){//回复详情
                   MineFragment.isNewFeedback = false;
                   Intent diggActivityIntent = new Intent(context,FeedbackReplyActivity.class);
                   diggActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(diggActivityIntent);
               }else if(url.getHost().equals("notify")){ //消息通知
                   // As with feedback, the message flag is cleared with no HideRedDotEvent posted.
                   MineFragment.isNewMessage = false;
                   Intent messageIntent  = new Intent(context, MessageActivity.class);
                   messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(messageIntent);
               }else if(url.getHost().equals("search")){//搜索
                   // An absent keyword parameter is passed on as a null extra.
                   String keyword = url.getQueryParameter("keyword");
                   Intent searchCountryActivityintent = new Intent(context, SearchCountryActivity.class);
                   searchCountryActivityintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   searchCountryActivityintent.putExtra("keyword", keyword);
                   context.startActivity(searchCountryActivityintent);
               }else if(url.getHost().equals("charge")){//钱包
                   // The wallet requires login; a logged-out user is sent to LoginActivity
                   // instead.
                   if(!SmuserManager.isLogin()){
                       Intent LoginActivityintent = new Intent(context, LoginActivity.class);
                       LoginActivityintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       context.startActivity(LoginActivityintent);
                   }else{
                       Intent mineWalletActivityintent = new Intent(context, MineWalletActivity.class);
                       mineWalletActivityintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       context.startActivity(mineWalletActivityintent);
                   }
               }
            }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra for the log. NOTIFICATION_ID and CONNECTION_CHANGE are read
        // with getInt and getBoolean, and every other key except EXTRA with getString. EXTRA is
        // expanded into one line per JSON key; for example, {"title":"A","url":"B"} gives value:
        // [title - A] and value: [url - B].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged separately and skipped with continue, so it
                // adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    XLog.e(TAG, "This message has no Extra data");
                    continue;
                }

                // If the JSON is malformed, the constructor throws before anything is appended, so
                // EXTRA contributes nothing and the loop moves on to the next key.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    XLog.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry starts with a newline, so the result begins with "\n", or is empty when the
        // bundle has no keys.
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
