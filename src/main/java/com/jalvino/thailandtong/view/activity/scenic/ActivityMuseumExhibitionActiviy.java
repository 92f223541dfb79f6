package com.jalvino.thailandtong.view.activity.scenic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.databinding.ActivityMuseumExhibitionBinding;
import com.jalvino.thailandtong.view.adapter.PagerAdapter.MuseumExhibitionAdapter;
import com.zennovex.peng.R;

/**
 * The museums and the exhibitions, one tab each (MuseumFragmentNew, ExhibitionFragmentNew). Home's
 * "more exhibitions" opens it with "tType" 1, on the exhibitions tab.
 */
public class ActivityMuseumExhibitionActiviy extends BaseActivity {

    ActivityMuseumExhibitionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_museum__exhibition);
        binding.viewPager.setAdapter(new MuseumExhibitionAdapter(getSupportFragmentManager(), this));
        binding.tabLayout.setViewPager(binding.viewPager);
        if (getIntent().getIntExtra("tType", 0) == 1) {
            binding.viewPager.setCurrentItem(1);
        }
        binding.ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
