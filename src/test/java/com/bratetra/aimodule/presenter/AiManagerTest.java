/*
 * Tests AiManager.recognizePlant against a JDK HttpServer on a free local port, with APIURL.host
 * pointed at it so the manager's requests reach it. Each test sets reply and status. recognize
 * then writes a small picture file, clears the last answers and waits on the main looper until the
 * IRecognizePlant callback fires. The server keeps the request body so a test can check which form
 * fields were sent.
 */
package com.bratetra.aimodule.presenter;

import android.app.Activity;
import android.os.Looper;

import com.bratetra.aimodule.PlantResponse;
import com.bratetra.aimodule.RecognizePlantResponse;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plant recognition as AiManager reads the flower/recognize reply: errorCode 1 carries the plants,
 * 550, 551 and 552 carry the tips of the no-result screen. The reply comes from a small local
 * server playing flower/recognize (the stand-in server does not serve it).
 */
@RunWith(RobolectricTestRunner.class)
public class AiManagerTest {

    private HttpServer server;
    /**
     * The test thread writes reply and status and the server's thread reads them, and lastBody
     * goes the other way. volatile makes each write visible to the other thread.
     */
    private volatile String reply;
    private volatile int status;
    private volatile String lastBody;

    private Activity activity;
    private AiManager aiManager;
    private RecognizePlantResponse plants;
    private PlantResponse noResult;
    /**
     * Set only by the callback; recognize resets it and waits on it, so a call that never answers
     * fails the wait after 10 s.
     */
    private boolean answered;

    @Before
    public void setUp() throws Exception {
        // Nothing is built until BaseComponetContext has its application.
        await(() -> BaseComponetContext.getApplication() != null);
        // Port 0 lets the system pick a free port, which is read back below for the host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = read(exchange.getRequestBody());
            byte[] answer = new byte[0];
            int code = 404;
            // Only the recognize path is answered; any other request gets 404 with no body.
            if (exchange.getRequestURI().getPath().endsWith("/flower/recognize")) {
                lastBody = new String(body, StandardCharsets.UTF_8);
                answer = reply.getBytes(StandardCharsets.UTF_8);
                code = status;
            }
            // A length of -1 tells HttpServer that no body follows; otherwise the exact byte count
            // is sent.
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        server.start();
        // APIURL.host is static and outlives the test, so every setUp points it at its own server
        // again.
        APIURL.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        aiManager = new AiManager(activity);
        // onSuccess carries either the plant list or the no-result reply, and the tests check that
        // the other one is null.
        aiManager.setiRecognizePlant(new AiManager.IRecognizePlant() {
            @Override
            public void onSuccess(RecognizePlantResponse abr, PlantResponse pr) {
                plants = abr;
                noResult = pr;
                answered = true;
            }

            @Override
            public void onUploading(long total, long len) {
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void recognizedPlantsArriveAsPlantListAndTheReplyIsKept() throws Exception {
        reply = "{\"errorCode\":1,\"errorMsg\":\"\",\"result\":[{\"name\":\"荷花\",\"desc\":\"水生植物\","
                + "\"reference_url\":\"http://127.0.0.1/files/pic.png\",\"detail_url\":\"http://127.0.0.1/plant/1\"}]}";
        recognize();

        assertNull(noResult);
        assertEquals(1, plants.getResult().size());
        assertEquals("荷花", plants.getResult().get(0).getName());
        assertEquals("http://127.0.0.1/plant/1", plants.getResult().get(0).getDetail_url());
        // The raw reply is what the error report later sends as recognize_data.
        File kept = new File(activity.getExternalFilesDir("scenics"), "json/recognize_result.json");
        assertEquals(reply, new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void errorCodesArriveAsTipsWithoutPlants() throws Exception {
        // recognize clears plants and noResult before each call, so the null and tip checks hold
        // separately for each code.
        for (String code : new String[]{"550", "551", "552"}) {
            reply = "{\"errorCode\":" + code + ",\"errorMsg\":\"\",\"result\":{\"tips1\":\"没有识别结果\","
                    + "\"tips2\":\"提示" + code + "\",\"share_info\":{}}}";
            recognize();

            assertNull(plants);
            assertEquals(code, noResult.getErrorCode());
            assertEquals("没有识别结果", noResult.getResult().getTips1());
            assertEquals("提示" + code, noResult.getResult().getTips2());
        }
    }

    @Test
    public void aShareMadeTodayIsSentAlong() throws Exception {
        reply = "{\"errorCode\":551,\"errorMsg\":\"\",\"result\":{\"tips1\":\"\",\"tips2\":\"\"}}";
        recognize();
        // With no saved share date, and with one 48 hours old, the multipart body has no is_shared
        // part. A date of now adds it.
        assertFalse(lastBody.contains("name=\"is_shared\""));

        SharedPreference.saveDateSharePlant(activity, (System.currentTimeMillis() - 48L * 3600 * 1000) + "");
        recognize();
        assertFalse(lastBody.contains("name=\"is_shared\""));

        SharedPreference.saveDateSharePlant(activity, System.currentTimeMillis() + "");
        recognize();
        assertTrue(lastBody.contains("name=\"is_shared\""));
    }

    @Test
    public void aFailedRequestGivesNeitherAnswer() throws Exception {
        // Status 500 with an empty body; the test only passes if the callback still fires, with
        // both answers null.
        reply = "";
        status = 500;
        recognize();

        assertNull(plants);
        assertNull(noResult);
    }

    private void recognize() throws Exception {
        // JUnit makes a new instance for every test, so status starts at 0 and becomes 200 unless
        // the test has set it.
        if (status == 0) {
            status = 200;
        }
        File picture = new File(activity.getCacheDir(), "plant.jpg");
        // Three bytes are enough, since the local server never reads the picture as an image.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        answered = false;
        plants = null;
        noResult = null;
        aiManager.recognizePlant("1", "曼谷", picture.getAbsolutePath());
        await(() -> answered);
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at end of stream; the > 0 check also stops on a zero-length read.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
