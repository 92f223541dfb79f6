/*
 * Runs the Home plant entry twice, once per photo. recognise() opens the camera screen and answers
 * its album pick with a file under stubs/server/data/files. It then waits for the crop screen,
 * confirms the crop, and waits until RecognizeActivity2 shows its result layout. The fixed
 * w411dp-h800dp qualifiers give every run the same layout size. AppFlow starts in setUp and stops
 * in tearDown, and the main screen is taken once per test.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.bratetra.aimodule.TakePhotoActivity;
import com.jalvino.thailandtong.AppFlow;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.jalvino.thailandtong.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home plant entry as a user goes through it: a photo picked from the album, cropped, and
 * recognised, its plant named at once; a photo of something else gets the tips instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded, cropped and encoded for real
@Config(qualifiers = "w411dp-h800dp")
public class PlantRecognitionTest {

    /**
     * Reused for both recognitions; each call taps Home again so the list is current.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aPickedPhotoOfAPlantIsNamedAtOnceAndAnotherGetsTheTips() {
        RecognizeActivity2 lotus = recognise("plant_lotus.png");
        assertEquals("莲花", AppFlow.text(lotus, R.id.name));
        assertEquals(View.VISIBLE, lotus.findViewById(R.id.tv_share).getVisibility());
        AppFlow.screenshot(lotus, "ai_plant_found");

        RecognizeActivity2 other = recognise("pic.png");
        assertEquals("没有认出这是什么植物", AppFlow.text(other, R.id.name));
        AppFlow.screenshot(other, "ai_plant_none");
    }

    /** From Home: the plant entry, a photo from the album, the crop confirmed, the result page. */
    private RecognizeActivity2 recognise(String photo) {
        AppFlow.tap(main, R.id.tab_recommend);
        while (shadowOf(main).getNextStartedActivity() != null) ; // first-use hints, left behind
        // The Home fragment is found by its tag. Its list's first entry after the headers is
        // itself a View holding the plant entry, hence the cast of getItemAtPosition.
        ListView home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.RECOMMEND_FRAG_TAG).getView().findViewById(R.id.list_view);
        ((View) home.getItemAtPosition(home.getHeaderViewsCount())).findViewById(R.id.main_plant).performClick();
        PlantRecognizeActivity camera = AppFlow.next(main, PlantRecognizeActivity.class);
        AppFlow.screenshot(camera, "ai_plant_camera");
        AppFlow.tap(camera, R.id.iv_seletePhoto);
        // The album pick is asserted to be an ACTION_PICK before it is answered.
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File("stubs/server/data/files/" + photo);
        // receiveResult delivers onActivityResult to the camera screen, as if the album returned
        // this file's Uri with RESULT_OK.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        TakePhotoActivity crop = AppFlow.next(camera, TakePhotoActivity.class);
        AppFlow.idleFor(1); // the picture loads after 800 ms, then the screen draws it and its frame
        // The crop screen is only confirmed once AppFlow.untilCropReady has let it finish drawing
        // its picture and frame.
        AppFlow.untilCropReady(crop);
        AppFlow.screenshot(crop, "ai_plant_crop");
        AppFlow.tap(crop, R.id.tv_recognize);
        // The result page is read from main's queue, not the crop screen's, because MainActivity
        // starts it.
        RecognizeActivity2 result = AppFlow.next(main, RecognizeActivity2.class); // MainActivity opens it
        // Each round advances the looper by 1 s and then checks the success layout; await ends the
        // loop, or fails it when the time runs out.
        await(() -> {
            AppFlow.idleFor(1); // the progress bar steps on every 80 ms
            return result.findViewById(R.id.rl_recognize_success).isShown();
        });
        return result;
    }
}
