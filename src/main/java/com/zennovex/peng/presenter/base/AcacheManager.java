/*
 * Keeps API response beans as JSON files under the app's external "cache" directory so screens can
 * reload them later, keyed by IDs and page numbers. Each setter serializes with Gson and writes
 * through FileUtil.writeFile into a subfolder. Each getter rebuilds the same path, reads the text
 * and deserializes it, returning null when readString gives null or fewer than five characters. A
 * getter's path formula must match its setter's exactly, or stored data is never found again. The
 * Context serves only to resolve getExternalFilesDir, which every method calls afresh.
 */
package com.zennovex.peng.presenter.base;

import android.content.Context;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.response.CityEntity;
import com.zennovex.peng.model.bean.response.DownloadListBean;
import com.zennovex.peng.model.bean.response.OrderCityBean;
import com.zennovex.peng.model.bean.response.OrderListBean;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.model.bean.response.SingleCountryBean;

import java.io.File;
import java.util.List;

public class AcacheManager {
    /**
     * Prefix for activated scenic list files. setActivatedScenicRecords adds an underscore and the
     * country ID, so country 7 gives ACTIVATE_SCENIC_LIST_7.json.
     */
    public static String ACTIVATE_SCENIC_LIST = "ACTIVATE_SCENIC_LIST";
    private Context mContext;
    /**
     * Prefix for city selector files. Unlike the scenic prefix, the country ID is added with no
     * separator, so country 7 gives ACTIVATE_COUNTRY_CITY_SELECTOR7.json in city_selete/.
     */
    public static String ACTIVATE_COUNTRY_CITY_SELECTOR = "ACTIVATE_COUNTRY_CITY_SELECTOR";

    public AcacheManager(Context context) {
        mContext = context;
    }

    public void setActivatedScenicRecords(int countryId, List<ActivateScenicBean> scenicList) {
        String key = ACTIVATE_SCENIC_LIST;
        key = key + "_" + countryId;
        Gson gson = new Gson();
        String value = gson.toJson(scenicList);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // Writing again with the same countryId replaces the earlier list for that country.
        FileUtil.writeFile(path + "/" + "scenic_list/", key + ".json", value);
    }


    /**
     * Stores two files under one key, <key>_tempcountry.json and <key>_sceniclist.json. They are
     * read back separately by getScenicListTempcountry and getScenicListSceniclist, which must be
     * given the same key.
     */
    public void setScenicList(String key, SingleCountryBean singlecountrybean, SenicListBean listbeans) {
        Gson gson1 = new Gson();
        String value = gson1.toJson(singlecountrybean);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        FileUtil.writeFile(path + "/scenic_list/", key + "_tempcountry" + ".json", value);
        Gson gson2 = new Gson();
        value = gson2.toJson(listbeans);
        path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        FileUtil.writeFile(path + "/scenic_list/", key + "_sceniclist" + ".json", value);
    }

    /**
     * 存城市
     */
    public void setScenicList(String key, CityInfoBean cityInfoBean) {
        Gson gson1 = new Gson();
        String value = gson1.toJson(cityInfoBean);
        XLog.i("ycc", "cigiaio==" + key + "###" + value);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // The file is named city_<key>.json, the form getScenicListCity reads, so the key used
        // here must equal the ctid passed there.
        FileUtil.writeFile(path + "/scenic_list/", "city_" + key + ".json", value);

    }

    public CityInfoBean getScenicListCity(String ctid) {
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        path += "/scenic_list/" + "city_" + ctid + ".json";
        File cacheFile = new File(path);
        // The modification time is only logged and never affects the result. File.lastModified
        // returns 0 when the file does not exist.
        long time = cacheFile.lastModified();
        XLog.i("ycc", "gagaoooiii==" + time);
        String cacheData = FileUtil.readString(cacheFile);
        // The five-character floor treats empty or tiny files as a miss. For example, Gson writes
        // a null bean as "null", which is 4 characters and so comes back as null rather than being
        // parsed.
        if (cacheData != null && cacheData.length() >= 5) {
            Gson gson = new Gson();
            return gson.fromJson(cacheData, CityInfoBean.class);
        } else {
            return null;
        }
    }

    public SingleCountryBean getScenicListTempcountry(String key) {
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        path += "/scenic_list/" + key + "_tempcountry" + ".json";
        File cacheFile = new File(path);
        String cacheData = FileUtil.readString(cacheFile);
        if (cacheData != null && cacheData.length() >= 5) {
            Gson gson = new Gson();
            return gson.fromJson(cacheData, SingleCountryBean.class);
        } else {
            return null;
        }
    }

    public SenicListBean getScenicListSceniclist(String key) {
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        path += "/scenic_list/" + key + "_sceniclist" + ".json";
        File cacheFile = new File(path);
        String cacheData = FileUtil.readString(cacheFile);
        if (cacheData != null && cacheData.length() >= 5) {
            Gson gson = new Gson();
            return gson.fromJson(cacheData, SenicListBean.class);
        } else {
            return null;
        }
    }


    public void setActivatedCountryCitysSelector(int countryId, List<CityEntity> resultsBeen) {
        // Like the getters, this builds the file name from the prefix and the ID, so the same
        // countryId always targets the same file.
        String key = ACTIVATE_COUNTRY_CITY_SELECTOR + countryId;
        Gson gson = new Gson();
        String value = gson.toJson(resultsBeen);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        FileUtil.writeFile(path + "/city_selete/", key + ".json", value);
    }


    /**
     * 存储已支付列表
     *
     * @param page
     * @param bean
     */
    public void setOrderHadPay(int page, OrderListBean bean) {
        Gson gson = new Gson();
        String value = gson.toJson(bean);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // One file per page, e.g. page 2 goes to order_had_pay/page_2.json. Saving a page
        // overwrites only that page's earlier copy.
        FileUtil.writeFile(path + "/order_had_pay/", "page_" + page + ".json", value);
    }

    /**
     * 获得已支付订单列表
     *
     * @param page
     * @return
     */
    public OrderListBean getOrderHadPay(int page) {
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // This must match the name built in setOrderHadPay. A page that was never saved falls
        // through to the null branch.
        path += "/order_had_pay/" + "page_" + page + ".json";
        File cacheFile = new File(path);
        String cacheData = FileUtil.readString(cacheFile);
        if (cacheData != null && cacheData.length() >= 5) {
            Gson gson = new Gson();
            return gson.fromJson(cacheData, OrderListBean.class);
        } else {
            return null;
        }
    }

    /**
     * 存订单城市
     *
     * @param page
     * @param orderId
     * @param type
     * @param bean
     */
    public void setOrderCity(int page, String orderId, String type, String cityId, OrderCityBean bean) {
        Gson gson = new Gson();
        String value = gson.toJson(bean);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // The name packs in all four values. For example, page 1, order "A", type "2" and city "5"
        // give page=1_orderid=A_type=2_cityid=5.json. A null String is joined in as the text
        // "null", so a null argument still names a file.
        FileUtil.writeFile(path + "/order_city/", "page=" + page + "_orderid=" + orderId + "_type=" + type + "_cityid=" + cityId + ".json", value);
    }

    /**
     * 获得已支付城市
     *
     * @param page
     * @param orderId
     * @param type
     * @param cityId
     * @return
     */
    public OrderCityBean getOrderCity(int page, String orderId, String type, String cityId) {
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // This must be called with the same four values as setOrderCity. Changing any one of them
        // looks up a different file.
        path += "/order_city/" + "page=" + page + "_orderid=" + orderId + "_type=" + type + "_cityid=" + cityId + ".json";
        File cacheFile = new File(path);
        String cacheData = FileUtil.readString(cacheFile);
        if (cacheData != null && cacheData.length() >= 5) {
            Gson gson = new Gson();
            return gson.fromJson(cacheData, OrderCityBean.class);
        } else {
            return null;
        }
    }

    /**
     * 保存国家对应的分包
     *
     * @param countryId
     * @param bean
     */
    public void setCountryZips(int countryId, DownloadListBean bean) {
        Gson gson = new Gson();
        String value = gson.toJson(bean);
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        // One file per country, e.g. country 3 goes to country_zips/country_3.json. A new save
        // replaces the old list.
        FileUtil.writeFile(path + "/country_zips/", "country_" + countryId + ".json", value);
    }

    /**
     * 获得国家对应的分包
     *
     * @param countryId
     * @return
     */
    public DownloadListBean getCountryZips(int countryId) {
        String path = (mContext.getExternalFilesDir("cache")).getAbsolutePath();
        path += "/country_zips/" + "country_" + countryId + ".json";
        File cacheFile = new File(path);
        String cacheData = FileUtil.readString(cacheFile);
        if (cacheData != null && cacheData.length() >= 5) {
            Gson gson = new Gson();
            return gson.fromJson(cacheData, DownloadListBean.class);
        } else {
            return null;
        }
    }

}
