/*
 * Tests the app's own managers (search, SMS login, purchase check, FM audio, plant and exhibit
 * recognition) through their real HTTP client against StandInServer, which is started fresh for
 * each test. setUp waits until the application context and ACache exist, then builds a bare
 * Activity that each manager uses as its context. Managers answer through listeners on the main
 * looper, so each test stores the answer in a one-element array and uses the local await, which
 * runs that looper until the array is filled or 10 s pass. login wraps LoginManager's code login
 * in the same way.
 */
package server;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bratetra.aimodule.PlantResponse;
import com.bratetra.aimodule.RecognizePlantResponse;
import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.fmmodule.model.FmAudioListResponse;
import com.bratetra.fmmodule.model.FmCateResponse;
import com.bratetra.fmmodule.model.FmMainResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.model.bean.response.SearchResultResponse;
import com.jalvino.thailandtong.presenter.scenic.SearchManager;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's own managers and HTTP client against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    /**
     * The running backend, used to read the codes it sent and to set purchases.
     */
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        server = StandInServer.get();
        // MyApplication registers itself and sets up the JSON cache on its start-up thread; API URLs
        // and the purchase gate need both.
        await(() -> BaseComponetContext.getApplication() != null && ACache.get() != null);
        // A plain Activity, needed only as the managers' context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void searchGoesThroughTheAppClientAndComesBackParsed() {
        SearchManager search = new SearchManager(activity);
        // A one-element array, because the lambda cannot assign a local variable.
        SearchResultResponse[] got = new SearchResultResponse[1];
        search.setListener(r -> got[0] = r);
        search.searchCode("Grand", null);
        await(() -> got[0] != null);
        // "1" is the success code; the login test shows "0" for a refusal.
        assertEquals("1", got[0].getErrorCode());
        assertEquals("大皇宫", got[0].getResult().getScenic().getItems().get(0).getName());
    }

    @Test
    public void smsLoginAcceptsOnlyTheCodeSent() {
        String phone = "13800138000";
        // The SMS request carries the picture code AppFlow works out for the key "key"; the test
        // then reads the code the server says it sent.
        new MsgManager(activity, new TextView(activity)).getMsgCode(phone, 1, "key", com.jalvino.thailandtong.AppFlow.pictureCode("key"));
        await(() -> server.sentCode(phone) != null);
        String code = server.sentCode(phone);

        // The wrong code is picked so it can never equal the one sent: "111111" when the sent code
        // happens to be "000000", else "000000".
        LoginResponseBean wrong = login(phone, code.equals("000000") ? "111111" : "000000");
        assertEquals("0", wrong.getErrorCode());
        LoginResponseBean right = login(phone, code);
        assertEquals("1", right.getErrorCode());
        assertEquals(phone, right.getResult().getTelephone());
        // a code logs in once
        assertEquals("0", login(phone, code).getErrorCode());
    }

    @Test
    public void purchaseGateAnswersUnpaidUntilTheTestSetsAPurchase() {
        String phone = "13900139000";
        new MsgManager(activity, new TextView(activity)).getMsgCode(phone, 1, "key", com.jalvino.thailandtong.AppFlow.pictureCode("key"));
        await(() -> server.sentCode(phone) != null);
        // Storing the signed-in user makes later requests, such as the purchase check, run as this
        // account.
        SharedPreference.setUserInfo(login(phone, server.sentCode(phone)).getResult());

        MyDataManager myData = new MyDataManager(activity);
        // Before setPurchased, the answer for area 101 says it is not paid for.
        assertFalse(myData.dealResponse(myData.getMyData(), "101"));
        server.setPurchased(101);
        myData.clearMyDataCache(); // as the app does after a purchase
        assertTrue(myData.dealResponse(myData.getMyData(), "101"));
    }

    @Test
    public void fmAnswersTheShapesTheAudioAndRecommendScreensRead() {
        FmManager fm = new FmManager(activity);
        FmAudioListResponse[] audio = new FmAudioListResponse[1];
        fm.setiFmAudioDetail(r -> audio[0] = r);
        // Asks for audio 3011 within album 301 for the online play list; the asserts below check
        // the fields the audio screen reads.
        fm.getFmAudioDetail(3011, 301, AudioDetailActivity.PLAY_LIST_ONLINE, false);
        await(() -> audio[0] != null);
        FmAudioItemBean data = audio[0].getResult().getAudio_detail().getData();
        assertEquals(3011, data.getId());
        FmAudioItemBean album = data.getAlbum_info().get(0);
        assertEquals(301, album.getAlbum_id()); // the album link
        assertEquals(3, album.getAudios().size()); // the play list
        assertEquals("1", audio[0].getResult().getVote_info().getId());

        FmMainResponse[] home = new FmMainResponse[1];
        fm.setiFmMain(r -> home[0] = r);
        fm.getFmMain();
        await(() -> home[0] != null);
        List<FmMainResponse.ResultListData> cates = home[0].getResult().getPromote_by_cate_list();
        assertEquals(3, cates.size());
        // parseInt throws, and fails the test, if a category id is not a whole number.
        Integer.parseInt(cates.get(0).getId()); // the "more" button parses it
        assertEquals(2, cates.get(0).getItems().size());

        // its "more" button: the category page, paged, with the menus its filters come from
        FmCateResponse[] list = new FmCateResponse[1];
        fm.setiFMCateList(r -> list[0] = r);
        // Asks for the category list of the second promoted category, by its id.
        fm.getFmCateList(2, 3, Integer.parseInt(cates.get(1).getId()), 0, 0, 0, 0);
        await(() -> list[0] != null);
        assertEquals(1, list[0].getResult().getAudio_items().size());
        assertEquals(1, list[0].getResult().getPagination().getTotal_pages());
        assertEquals(3, list[0].getResult().getMenus().getSort_list().size());
    }

    @Test
    public void plantRecognitionFindsTheUploadedPictureAndCountsAGuestsTries() {
        AiManager ai = new AiManager(activity);
        Object[] got = new Object[2];
        ai.setiRecognizePlant(new AiManager.IRecognizePlant() {
            @Override
            public void onSuccess(RecognizePlantResponse found, PlantResponse none) {
                got[0] = found;
                got[1] = none;
            }

            @Override
            public void onUploading(long total, long len) {
            }
        });
        // The lotus picture is in the server's data set, so it is recognised.
        File lotus = new File(StandInServer.dataDir(), "files/plant_lotus.png");
        // The first two arguments are left empty; only the picture path is given.
        ai.recognizePlant("", "", lotus.getPath());
        await(() -> got[0] != null);
        assertEquals("莲花", ((RecognizePlantResponse) got[0]).getResult().get(0).getName());

        String[] codes = new String[3];
        // got[1] is reset each pass so the wait sees that pass's answer and not the one before.
        for (int i = 0; i < 3; i++) { // a picture not in the data set, then no tries left
            got[1] = null;
            ai.recognizePlant("", "", new File(StandInServer.dataDir(), "files/pic.png").getPath());
            await(() -> got[1] != null);
            codes[i] = ((PlantResponse) got[1]).getErrorCode();
        }
        // codes[1] is not checked; the first unknown picture gets 551 and the third gets 552.
        assertEquals("551", codes[0]);
        assertEquals("552", codes[2]); // a guest gets 3 tries a day
    }

    @Test
    public void exhibitRecognitionListsTheAreasMatchesAndKeepsLockedAudioBack() {
        AiManager ai = new AiManager(activity);
        RecognizeTextResponse[] got = new RecognizeTextResponse[1];
        ai.setiRecognizeText(r -> got[0] = r);
        // Sends a picture of spot 20121 for area 201.
        ai.recognizeText("201", "曼谷国家博物馆", new File(StandInServer.dataDir(), "files/point_20121.png").getPath());
        await(() -> got[0] != null);
        List<RecognizeResultBean> found = got[0].getResult().getScenic_list();
        assertEquals(1, found.size());
        assertEquals("201", found.get(0).getScenic_id());
        // the museum is not bought: the exhibit of a spot that is not free sends no audio
        assertEquals("2012", found.get(0).getScenic_spot_id());
        // An empty audio URL is how the answer holds the audio back.
        assertTrue(found.get(0).getAudio_url().isEmpty());
    }

    /**
     * Signs in by SMS code and returns the server's answer, whether or not it accepted the code.
     */
    private LoginResponseBean login(String phone, String code) {
        LoginManager manager = new LoginManager(activity);
        LoginResponseBean[] got = new LoginResponseBean[1];
        manager.setVerifycodeLoginInterface(r -> got[0] = r);
        manager.verifycodeLogin(phone, code);
        await(() -> got[0] != null);
        return got[0];
    }

    /** Runs the main looper until the condition holds (the client answers on it), at most 10 s. */
    private static void await(BooleanSupplier done) {
        // The deadline uses the wall clock, since the answers come from the client's own threads
        // in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            // Runs the tasks queued on the main looper, where the client's listeners fire; the 20
            // ms sleep gives the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
