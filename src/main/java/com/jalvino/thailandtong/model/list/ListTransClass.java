/*
 * Builds a fixed list of ten translation languages when constructed. Each TransClassEntity gets a
 * flag drawable id, a Chinese display name and a language code, and is appended in a set order to
 * the public transClass list. Each instance creates its own list.
 */
package com.jalvino.thailandtong.model.list;

import com.bratetra.basecomponet.download.bean.TransClassEntity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ListTransClass {
    public List<TransClassEntity> transClass = new ArrayList<TransClassEntity>();

    public ListTransClass() {
        // Only countryFlag, langName and langCode are set on each entity below.
        TransClassEntity zh = new TransClassEntity();
        TransClassEntity yue = new TransClassEntity();
        TransClassEntity pt = new TransClassEntity();
        TransClassEntity ru = new TransClassEntity();
        TransClassEntity fra = new TransClassEntity();
        TransClassEntity spa = new TransClassEntity();
        TransClassEntity kor = new TransClassEntity();
        TransClassEntity en = new TransClassEntity();
        TransClassEntity jp = new TransClassEntity();
        TransClassEntity th = new TransClassEntity();

        zh.countryFlag = R.mipmap.flag_china;
        zh.langName = "中文简体";
        // Codes are stored verbatim and mix two- and three-letter forms, such as zh, yue, fra and
        // jp, so matching must use these exact strings.
        zh.langCode = "zh";

        yue.countryFlag = R.mipmap.flag_hk;
        yue.langName = "粤语";
        yue.langCode = "yue";

        pt.countryFlag = R.mipmap.flag_brazil;
        pt.langName = "葡萄牙语";
        pt.langCode = "pt";

        ru.countryFlag = R.mipmap.flag_russia;
        ru.langName = "俄语";
        ru.langCode = "ru";

        fra.countryFlag = R.mipmap.flag_france;
        fra.langName = "法语";
        fra.langCode = "fra";

        spa.countryFlag = R.mipmap.flag_cuba;
        spa.langName = "西班牙语";
        spa.langCode = "spa";

        kor.countryFlag = R.mipmap.flag_korea;
        kor.langName = "韩语";
        kor.langCode = "kor";

        en.countryFlag = R.mipmap.flag_us;
        en.langName = "英语";
        en.langCode = "en";

        jp.countryFlag = R.mipmap.flag_japan;
        jp.langName = "日语";
        jp.langCode = "jp";

        th.countryFlag = R.mipmap.flag_thai;
        th.langName = "泰语";
        th.langCode = "th";

        // Insertion order fixes the indices: zh is at 0, yue at 1, en at 7 and th at 9, so any
        // code that selects by position relies on this order.
        transClass.add(zh);
        transClass.add(yue);
        transClass.add(pt);
        transClass.add(ru);
        transClass.add(fra);
        transClass.add(spa);
        transClass.add(kor);
        transClass.add(en);
        transClass.add(jp);
        transClass.add(th);

    }
}
