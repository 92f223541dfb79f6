/*
 * Checks that response beans parsed by Gson survive a round trip through an Android `Parcel`. Each
 * test passes JSON to `read`, which parses it into the given `Parcelable` type and hands the bean
 * to `throughParcel`. `throughParcel` writes the bean, rewinds the parcel and reads a new
 * instance. The test then walks deep into the copy's nested `result` objects to confirm that ids,
 * counts, strings and lists came back. The JSON uses single quotes, which Gson's `fromJson`
 * accepts because it reads leniently.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.fmmodule.model.FmAudioListResponse;
import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.request.painting_commentRequest;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.DestinationListBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.ImpressionResult;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.setLikesResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.topic_addResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.topic_replyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Replies parsed from the server's JSON come back whole from a Parcel, as they do from an intent
 * extra or saved state.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanParcelTest {

    /**
     * The cast to `T` is unchecked, so a caller asking for the wrong type gets a
     * `ClassCastException` at its own assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T> T throughParcel(Parcelable bean) {
        Parcel parcel = Parcel.obtain();
        // `writeParcelable` records the bean's class name before its fields, which is what lets
        // `readParcelable` find the right creator later.
        parcel.writeParcelable(bean, 0);
        // Rewinding is required because writing leaves the position at the end, and reading from
        // there would find no data.
        parcel.setDataPosition(0);
        // The class loader passed in must see the app's bean classes, or their creators cannot be
        // found. The test's own loader does this under Robolectric.
        return (T) parcel.readParcelable(BeanParcelTest.class.getClassLoader());
    }

    private static <T extends Parcelable> T read(String json, Class<T> type) {
        // Parsing and parceling happen in one step, so every test exercises both the Gson mapping
        // and the bean's `Parcelable` code.
        return throughParcel(new Gson().fromJson(json, type));
    }

    @Test
    public void paintingCommentsAndTheirTotal() {
        // The nesting alternates wrapper objects with `result` fields. The id "7" is a quoted
        // string while `comment_total` 3 is a bare number, so both kinds of field are checked.
        painting_commentRequest bean = read("{'result':{'index':{'result':{'items':[{'id':'7'}]}},"
                + "'comment_total':{'result':{'comment_total':3}}}}", painting_commentRequest.class);
        assertEquals("7", bean.getResult().getIndex().getResult().getItems().get(0).getId());
        assertEquals(3, bean.getResult().getComment_total().getResult().getComment_total());
    }

    @Test
    public void allMyComments() {
        AllMyCommentBean bean = read("{'result':{'my_comment':{'result':{'rule_url':'r',"
                + "'items':[{'id':'8'}]}}}}", AllMyCommentBean.class);
        assertEquals("8", bean.getResult().getMy_comment().getResult().getItems().get(0).getId());
        assertEquals("r", bean.getResult().getMy_comment().getResult().getRule_url());
    }

    @Test
    public void commentList() {
        CommentResponse bean = read("{'result':{'comment_list':{'result':{'items':[{'id':'9'}]}}}}",
                CommentResponse.class);
        assertEquals("9", bean.getResult().getComment_list().getResult().getItems().get(0).getId());
    }

    @Test
    public void destinationCommentAndReplies() {
        // A number nested in `pagination` (page 2) is checked next to string ids, covering a third
        // level of nesting under `reply_list`.
        DestinationCommentBean bean = read("{'result':{'detail':{'result':{'id':'10'}},'reply_list':"
                + "{'result':{'pagination':{'page':2},'items':[{'id':'11'}]}}}}", DestinationCommentBean.class);
        assertEquals("10", bean.getResult().getDetail().getResult().getId());
        assertEquals("11", bean.getResult().getReply_list().getResult().getItems().get(0).getId());
        assertEquals(2, bean.getResult().getReply_list().getResult().getPagination().getPage());
    }

    @Test
    public void destinationIndex() {
        DestinationIndexBean bean = read("{'result':{'destination_index':{'result':{'all_comment_count':'6',"
                + "'items':[{'id':'13'}]}}}}", DestinationIndexBean.class);
        assertEquals("13", bean.getResult().getDestination_index().getResult().getItems().get(0).getId());
        assertEquals("6", bean.getResult().getDestination_index().getResult().getAll_comment_count());
    }

    @Test
    public void fmAudioDetailWithItsPromotedAudios() {
        String json = "{'audio_detail':{'data':{'id':3,'title':'t'}},'promote_audio_list':{'data':{'items':[{'id':5,'title':'p'}]}}}";
        FmAudioListResponse.Promote_Result fm = read(json, FmAudioListResponse.Promote_Result.class);
        // Comparing the Gson output of a freshly parsed bean with that of the parcelled copy
        // catches any field the parcel drops, not only the ones asserted below.
        assertEquals(new Gson().toJson(new Gson().fromJson(json, FmAudioListResponse.Promote_Result.class)), new Gson().toJson(fm));
        assertEquals("t", fm.getAudio_detail().getData().getTitle());
        // This type shares its simple name with the one above but comes from another package,
        // hence the fully qualified name.
        com.bratetra.basecomponet.audioPlayer.FmAudioListResponse.Result list = read("{'items':[{'id':6}],"
                + "'promote_audio_list':{'items':[{'id':7}]}}", com.bratetra.basecomponet.audioPlayer.FmAudioListResponse.Result.class);
        assertEquals(6, list.getItems().get(0).getId());
        assertEquals(7, list.getPromote_audio_list().getItems().get(0).getId());
    }

    @Test
    public void guideHome() {
        GuiderHomeResponse bean = read("{'result':{'my_info':{'result':{'uid':'5'}},"
                + "'my_scenic':{'result':{'items':[]}}}}", GuiderHomeResponse.class);
        assertEquals("5", bean.getResult().getMy_info().getResult().getUid());
        // An empty JSON array must come back as an empty list of size 0 rather than null.
        assertEquals(0, bean.getResult().getMy_scenic().getResult().getItems().size());
    }

    @Test
    public void impressionSections() {
        ImpressionResult bean = read("{'weather':{'result':{'data':{'today':{'status':'晴'}}}},"
                + "'comment':{'result':{'all_comment_count':'4'}}}", ImpressionResult.class);
        assertEquals("晴", bean.getWeather().getResult().getData().getToday().getStatus());
        assertEquals("4", bean.getComment().getResult().getAll_comment_count());
    }

    @Test
    public void messageCenter() {
        MessageCenterBean bean = read("{'result':{'message_center':{'result':{'msg_count':'1',"
                + "'items':[{'id':'12'}]}}}}", MessageCenterBean.class);
        assertEquals("12", bean.getResult().getMessage_center().getResult().getItems().get(0).getId());
    }

    @Test
    public void messageList() {
        MessageCenterListBean bean = read("{'result':{'message_list':{'result':{'msg_group_name':'g',"
                + "'items':[{'id':'14'}]}}}}", MessageCenterListBean.class);
        assertEquals("14", bean.getResult().getMessage_list().getResult().getItems().get(0).getId());
        assertEquals("g", bean.getResult().getMessage_list().getResult().getMsg_group_name());
    }

    @Test
    public void otherReplies() {
        // Empty arrays (`order`, `purse_recharge`) sit next to filled objects, and `no_read_count`
        // is numeric while the other counts are strings. All of them must survive the parcel.
        MineDataBean mine = read("{'result':{'member_info':{'result':{'receive_num':'2'}},'waitpay_info':{'result':"
                + "{'not_pay_num':'1','order':[]}},'user_msg_count':{'result':{'all':{'no_read_count':3}}},'charge_info':"
                + "{'result':{'purse':{'money':'5'},'purse_recharge':[]}},'task_info':{'result':{'task_num':'4'}}}}", MineDataBean.class);
        assertEquals("2", mine.getResult().getMember_info().getResult().getReceive_num());
        assertEquals(3, mine.getResult().getUser_msg_count().getResult().getAll().getNo_read_count());
        assertEquals("1", mine.getResult().getWaitpay_info().getResult().getNot_pay_num());
        SearchResultResponse search = read("{'result':{'destination':[{'id':'15'}],'draw_talk':{'items':[{'id':'16'}]},"
                + "'packages':[{'product_name':'p'}],'city':{'items':[{'id':'17'}]}}}", SearchResultResponse.class);
        assertEquals("15", search.getResult().getDestination().get(0).getId());
        assertEquals("16", search.getResult().getDraw_talk().getItems().get(0).getId());
        assertEquals("p", search.getResult().getPackages().get(0).getProduct_name());
        assertEquals("17", search.getResult().getCity().getItems().get(0).getId());
        MessageListResponse messages = read("{'result':{'items':[{'name':'n'}],'pagination':{'page':2}}}",
                MessageListResponse.class);
        assertEquals("n", messages.getResult().getItems().get(0).getName());
        assertEquals(2, messages.getResult().getPagination().getPage());
        // `sanmao_data` holds one empty object, so the list must keep one element. `google_data`
        // is an empty object.
        MapSearchHintResponse hints = read("{'result':{'sanmao_data':[{}],'google_data':{}}}", MapSearchHintResponse.class);
        assertEquals(1, hints.getResult().getSanmao_data().size());
        NewSearchDataBean tags = read("{'result':{'course_tags':[{'id':'18'}]}}", NewSearchDataBean.class);
        assertEquals("18", tags.getResult().getCourse_tags().get(0).getId());
        // The three answers to a like, a new topic and a reply share one shape, an `errorCode`
        // string under their own key.
        setLikesResponse likes = read("{'result':{'upvote':{'errorCode':'1'}}}", setLikesResponse.class);
        assertEquals("1", likes.getResult().getUpvote().getErrorCode());
        topic_addResponse topic = read("{'result':{'topic_add':{'errorCode':'1'}}}", topic_addResponse.class);
        assertEquals("1", topic.getResult().getTopic_add().getErrorCode());
        topic_replyResponse reply = read("{'result':{'topic_reply':{'errorCode':'1'}}}", topic_replyResponse.class);
        assertEquals("1", reply.getResult().getTopic_reply().getErrorCode());
        DestinationListBean list = read("{'result':{'destination_scenic':{'result':[{'id':'19'}]}}}", DestinationListBean.class);
        // Only the class of the copy is checked, which also fails with an exception if the parcel
        // returns null.
        assertEquals(DestinationListBean.class, list.getClass());
    }
}
