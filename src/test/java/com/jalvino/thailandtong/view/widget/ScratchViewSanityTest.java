package com.jalvino.thailandtong.view.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.view.adapter.section.SectionedRecyclerViewAdapter;
import com.jalvino.thailandtong.view.adapter.section.SectionedSpanSizeLookup;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.DSVOrientation;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.DiscreteRecyclerView;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.InfiniteScrollAdapter;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.transform.ScaleTransformer;
import com.jalvino.thailandtong.view.widget.layout.CircleIndicatorViewPager;
import com.jalvino.thailandtong.view.widget.layout.FlowLayout;
import com.jalvino.thailandtong.view.widget.subscaleview.ImageSource;
import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.jalvino.thailandtong.view.widget.swipemenulistview.SwipeMenuItem;
import com.jalvino.thailandtong.view.widget.swipemenulistview.SwipeMenuListView;
import com.jalvino.thailandtong.view.widget.view.CircleRecyclerView;
import com.jalvino.thailandtong.view.widget.view.ScaleXViewMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchViewSanityTest {

    static RecyclerView.Adapter<RecyclerView.ViewHolder> simple(final int n) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView tv = new TextView(p.getContext());
                tv.setLayoutParams(new RecyclerView.LayoutParams(200, 100));
                return new RecyclerView.ViewHolder(tv) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { ((TextView) h.itemView).setText("i" + pos); }
            public int getItemCount() { return n; }
        };
    }

    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void widgets() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);

        FlowLayout flow = new FlowLayout(a);
        for (int i = 0; i < 30; i++) { TextView t = new TextView(a); t.setText("chip number " + i); flow.addView(t); }
        final boolean[] more = {false};
        flow.setMaxline(2);
        flow.setMoreListener(() -> more[0] = true);
        flow.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 500, flow.getMeasuredHeight());
        System.out.println("flow h=" + flow.getMeasuredHeight());
        assertTrue(flow.getMeasuredHeight() > 0);

        SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> sec =
                new SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
            protected int getSectionCount() { return 3; }
            protected int getItemCountForSection(int s) { return s + 1; }
            protected boolean hasFooterInSection(int s) { return s == 1; }
            RecyclerView.ViewHolder vh(ViewGroup p) { return simple(1).onCreateViewHolder(p, 0); }
            protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup p, int t) { return vh(p); }
            protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup p, int t) { return vh(p); }
            protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup p, int t) { return vh(p); }
            protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder h, int s) { ((TextView) h.itemView).setText("H" + s); }
            protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder h, int s) { ((TextView) h.itemView).setText("F" + s); }
            protected void onBindItemViewHolder(RecyclerView.ViewHolder h, int s, int p) { ((TextView) h.itemView).setText(s + "/" + p); }
        };
        RecyclerView rv = new RecyclerView(a);
        GridLayoutManager glm = new GridLayoutManager(a, 3);
        glm.setSpanSizeLookup(new SectionedSpanSizeLookup(sec, glm));
        rv.setLayoutManager(glm);
        rv.setAdapter(sec);
        root.addView(rv);
        layout(rv, 600, 2000);
        assertEquals(10, sec.getItemCount());
        assertTrue(sec.isSectionHeaderPosition(0));
        assertTrue(sec.isSectionFooterPosition(6));
        assertEquals("1/1", ((TextView) rv.findViewHolderForAdapterPosition(4).itemView).getText().toString());
        root.removeView(rv);

        CircleIndicatorViewPager vp = new CircleIndicatorViewPager(a);
        vp.setAdapter(new PagerAdapter() {
            public int getCount() { return 4; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int p) { TextView t = new TextView(a); c.addView(t); return t; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
        });
        vp.setPointLocationY(0.9f);
        root.addView(vp);
        layout(vp, 400, 400);
        Bitmap bm = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        vp.draw(new Canvas(bm));
        root.removeView(vp);

        CircleRecyclerView crv = new CircleRecyclerView(a);
        crv.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        crv.setViewMode(new ScaleXViewMode());
        crv.setNeedCenterForce(true);
        crv.setAdapter(simple(5));
        root.addView(crv);
        layout(crv, 500, 200);
        System.out.println("center=" + crv.findPositionAtCenter());
        assertTrue(crv.findPositionAtCenter() >= 0);
        root.removeView(crv);

        DiscreteRecyclerView drv = new DiscreteRecyclerView(a);
        drv.setOrientation(DSVOrientation.HORIZONTAL);
        drv.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());
        InfiniteScrollAdapter inf = InfiniteScrollAdapter.wrap(simple(3));
        final int[] cur = {-5};
        drv.addOnItemChangedListener((h, p) -> cur[0] = inf.getRealPosition(p));
        drv.setAdapter(inf);
        root.addView(drv);
        layout(drv, 600, 200);
        shadowOf(Looper.getMainLooper()).idle();
        layout(drv, 600, 200);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("discrete current=" + cur[0]);
        root.removeView(drv);

        SwipeMenuListView sm = new SwipeMenuListView(a);
        sm.setMenuCreator(menu -> { SwipeMenuItem it = new SwipeMenuItem(a); it.setBackground(android.R.color.holo_red_light); it.setWidth(120); it.setTitle("del"); it.setTitleSize(14); it.setTitleColor(0xffffffff); menu.addMenuItem(it); });
        sm.setSwipeDirection(1);
        sm.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        root.addView(sm);
        layout(sm, 500, 800);
        assertEquals(3, sm.getChildCount());
        root.removeView(sm);

        File png = File.createTempFile("map", ".png");
        Bitmap img = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(png)) { img.compress(Bitmap.CompressFormat.PNG, 100, o); }
        RelativeLayout parent = new RelativeLayout(a);
        root.addView(parent);
        SubsamplingScaleImageView ss = new SubsamplingScaleImageView(a);
        parent.addView(ss, new RelativeLayout.LayoutParams(-1, -1));
        ss.setParentLayout(parent);
        final boolean[] loaded = {false};
        ss.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            public void onReady() {}
            public void onImageLoaded() { loaded[0] = true; }
            public void onPreviewLoadError(Exception e) {}
            public void onImageLoadError(Exception e) { e.printStackTrace(); }
            public void onTileLoadError(Exception e) {}
            public void onPreviewReleased() {}
        });
        layout(parent, 400, 300);
        ss.setImage(ImageSource.uri(png.getPath()));
        long end = System.currentTimeMillis() + 5000;
        while (!loaded[0] && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertTrue(loaded[0]);
        layout(parent, 400, 300);
        System.out.println("scale=" + ss.getScale() + " center=" + ss.getCenter());
        ss.setScaleAndCenter(1f, new PointF(100, 100));
        System.out.println("scale=" + ss.getScale() + " center=" + ss.getCenter());
        assertTrue(ss.isReady());
    }
}
