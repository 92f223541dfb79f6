/*
 * Lets the user pick a target language from the ListTransClass entries, each row showing the
 * language's name and flag. A tap returns that language's name under "language" and its code under
 * "type" as a RESULT_OK result, then closes the screen. Leaving with the back button sets no
 * result, so the caller gets the default cancelled result.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.download.bean.TransClassEntity;
import com.jalvino.thailandtong.model.list.ListTransClass;
import com.jalvino.thailandtong.view.adapter.CommonAdapter;
import com.jalvino.thailandtong.view.adapter.ViewHolder;
import com.zennovex.peng.R;

import java.util.List;

/**
 * The choice of translation languages (ListTransClass): a tap returns the language's name as
 * "language" and its Baidu code as "type" to the translation screen.
 */
public class LanguageList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_target_language);
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        // Final, so the click listener reads the same list the adapter shows, and positions match
        // one to one.
        final List<TransClassEntity> languages = new ListTransClass().transClass;
        ListView list = (ListView) findViewById(R.id.lv_language);
        list.setAdapter(new CommonAdapter<TransClassEntity>(this, languages, R.layout.item_language) {
            @Override
            public void convertView(ViewHolder holder, TransClassEntity item, int position) {
                holder.setTextView(R.id.tv_language, item.langName);
                ((ImageView) holder.getView(R.id.iv_flag)).setImageResource(item.countryFlag);
            }
        });
        // position indexes languages directly, since this list has no header rows added.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("language", languages.get(position).langName);
            data.putExtra("type", languages.get(position).langCode);
            // The result is set before finish, so the caller receives it when this screen closes.
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
