/*
 * Saves response beans as JSON files under the app's external "cache" files directory with Gson,
 * and reads some of them back. Each setter serializes with a new Gson and writes through
 * FileUtil.writeFile into one subfolder: scenic_list, city_selete, order_had_pay or order_city.
 * Each getter rebuilds the same path from the same key parts and reads it with
 * FileUtil.readString. It returns null when the text is null or shorter than 5 characters, and
 * otherwise parses it into the bean type. A file can be found again only if its getter builds
 * exactly the name its setter wrote, so a change to a name pattern must go into both.
 */
package com.jalvino.thailandtong.presenter.base;

import android.content.Context;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.model.bean.response.OrderCityBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.model.bean.response.SenicListBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.io.File;
import java.util.List;

public class AcacheManager {
    /**
     * File name prefixes. The scenic prefix is joined to the city id with "_": city 12 gives
     * "ACTIVATE_SCENIC_LIST_12.json". The selector prefix has the category appended with no
     * separator.
     */
    public static String ACTIVATE_SCENIC_LIST="ACTIVATE_SCENIC_LIST";
    public static String ACTIVATE_COUNTRY_CITY_SELECTOR="ACTIVATE_COUNTRY_CITY_SELECTOR";
    private Context mContext;
    public AcacheManager(Context context){
        this.mContext=context;
    }


    /**
     * Stores one list per int city id, so saving again for the same id targets the same file name
     * under scenic_list.
     */
    public void setActivatedScenicRecords(int cityid, List<ActivateScenicBean> list){
        String fileNameStr=ACTIVATE_SCENIC_LIST+"_"+cityid;
        Gson gson=new Gson();
        String cacheInfoJson=gson.toJson(list);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/", fileNameStr + ".json",cacheInfoJson);
    }

    /**
     * Writes two files for one city id: "<cityId>_tempcountry.json" and
     * "<cityId>_sceniclist.json". getScenicListTempcountry and getScenicListSceniclist read them
     * back by the same id.
     */
    public void setScenicList(String cityId,SingleCountryBean tempcountry, SenicListBean sceniclist){
        String fileNameStr="tempcountry";
        Gson gson=new Gson();
        String cacheInfoJson1=gson.toJson(tempcountry);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/", cityId+"_"+fileNameStr + ".json",cacheInfoJson1);

        String fileNameStr2="sceniclist";
        String cacheInfoJson2=gson.toJson(sceniclist);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/", cityId+"_"+fileNameStr2+ ".json",cacheInfoJson2);
    }


    /**
     * Unlike the two-bean overload, this puts the prefix first, as "city_<cityId>.json".
     * getScenicListCity reads it with the same order.
     */
    public void setScenicList(String cityId,CityInfoBean bean){

        Gson gson=new Gson();


        String fileNameStr2="city";
        String cacheInfoJson2=gson.toJson(bean);
        XLog.i("ycc", "cigiaio=="+cityId+"###"+cacheInfoJson2);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/", fileNameStr2+"_"+cityId+ ".json",cacheInfoJson2);
    }

    public CityInfoBean getScenicListCity(String cityid){
        String fileNameStr="city";
        String filePath=mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/"+fileNameStr+"_"+cityid+".json";
        File f = new File(filePath);
        // Logs the file's modification time. For a file that does not exist, File.lastModified
        // returns 0.
        XLog.i("ycc", "gagaoooiii=="+f.lastModified());
        String cacheInfoJSON = FileUtil.readString(f);
        // Anything under 5 characters counts as no cache. For example, a null bean saved by Gson
        // becomes the 4-character text "null" and is returned here as null rather than parsed.
        if (cacheInfoJSON == null||cacheInfoJSON.length()<5){
            return null;
        }
        Gson gson=new Gson();
        CityInfoBean bean=gson.fromJson(cacheInfoJSON,CityInfoBean.class);
        return bean;
    }



    public SingleCountryBean getScenicListTempcountry(String cityid){
        String fileNameStr="tempcountry";
        String filePath=mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/"+cityid+"_"+fileNameStr+".json";
          String cacheInfoJSON = FileUtil.readString(new File(filePath));
        if (cacheInfoJSON == null||cacheInfoJSON.length()<5){
            return null;
        }
        Gson gson=new Gson();
        SingleCountryBean bean=gson.fromJson(cacheInfoJSON,SingleCountryBean.class);
        return bean;
    }

    public SenicListBean getScenicListSceniclist(String cityid){
        String fileNameStr="sceniclist";
        String filePath=mContext.getExternalFilesDir("cache").getAbsolutePath() + "/scenic_list/"+cityid+"_"+fileNameStr+".json";
        String cacheInfoJSON = FileUtil.readString(new File(filePath));
        if (cacheInfoJSON == null||cacheInfoJSON.length()<5){
            return null;
        }
        Gson gson=new Gson();
        SenicListBean bean=gson.fromJson(cacheInfoJSON,SenicListBean.class);
        return bean;
    }


    /**
     * The category is appended without a separator: category 1 gives
     * "ACTIVATE_COUNTRY_CITY_SELECTOR1.json" in city_selete.
     */
    public void setActivatedCountryCitysSelector(int catetory, List<CityEntity> list){
        String fileNameStr=ACTIVATE_COUNTRY_CITY_SELECTOR+catetory;
        Gson gson=new Gson();
        String cacheInfoJson=gson.toJson(list);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/city_selete/", fileNameStr + ".json",cacheInfoJson);
    }


    /**
     * Keeps one file per page number: page 2 is stored as "page_2.json" under order_had_pay.
     */
    public void setOrderHadPay(int page, OrderListBean dd){
        String fileNameStr="page_"+page;
        Gson gson=new Gson();
        String cacheInfoJson=gson.toJson(dd);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/order_had_pay/", fileNameStr + ".json",cacheInfoJson);
    }

    /**
     * Must build the same "page_<n>.json" name as setOrderHadPay, or the lookup finds nothing and
     * returns null.
     */
    public OrderListBean getOrderHadPay(int page){
        String fileNameStr="page_"+page;
        String filePath=mContext.getExternalFilesDir("cache").getAbsolutePath() + "/order_had_pay/"+fileNameStr+".json";
        String cacheInfoJSON = FileUtil.readString(new File(filePath));
        if (cacheInfoJSON == null||cacheInfoJSON.length()<5){
            return null;
        }
        Gson gson=new Gson();
        OrderListBean dd=gson.fromJson(cacheInfoJSON,OrderListBean.class);
        return dd;
    }

    /**
     * All four keys are part of the file name, and the "orderid" label holds pay_status. For
     * example, page 1, status "2", type "0" and city "5" give
     * "page=1_orderid=2_type=0_cityid=5.json". A null string shows up in the name as "null".
     */
    public void setOrderCity(int page, String pay_status, String travel_type, String city_id, OrderCityBean dd){
        String fileNameStr="page="+page+"_orderid="+pay_status+"_type="+travel_type+"_cityid="+city_id;
        Gson gson=new Gson();
        String cacheInfoJson=gson.toJson(dd);
        FileUtil.writeFile(mContext.getExternalFilesDir("cache").getAbsolutePath() + "/order_city/", fileNameStr + ".json",cacheInfoJson);
    }

    /**
     * Mirrors setOrderCity's name pattern exactly; any other combination of the four values reads
     * a different file.
     */
    public OrderCityBean getOrderCity(int page, String pay_status, String travel_type, String city_id){
        String fileNameStr="page="+page+"_orderid="+pay_status+"_type="+travel_type+"_cityid="+city_id;
        String filePath=mContext.getExternalFilesDir("cache").getAbsolutePath() + "/order_city/"+fileNameStr+".json";
        String cacheInfoJSON = FileUtil.readString(new File(filePath));
        if (cacheInfoJSON == null||cacheInfoJSON.length()<5){
            return null;
        }
        Gson gson=new Gson();
        OrderCityBean dd=gson.fromJson(cacheInfoJSON,OrderCityBean.class);
        return dd;
    }
}
