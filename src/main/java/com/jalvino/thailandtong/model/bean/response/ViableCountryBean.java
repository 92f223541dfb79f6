/*
 * Location response listing provinces, countries and cities. provinces and all_countrys hold
 * SingleCountryBean, every city list holds HotCityBean, and hot_countrys is an untyped
 * List<Object>. Alongside the combined hot_citys, domestic and abroad hot cities each arrive as a
 * list of their own. Getters return the stored lists directly.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Description：地理位置 可用国家 实体类
 */

public class ViableCountryBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {
  private Result result;

  public Result getResult() {
    return result;
  }

  public class Result implements  Serializable {

    private List<SingleCountryBean> provinces;

    private List<HotCityBean> all_citys;

    private List<SingleCountryBean> all_countrys;

    /**
     * Untyped, unlike the other lists, so callers must cast its entries themselves.
     */
    private List<Object> hot_countrys;

    private List<HotCityBean> hot_citys;
    private List<HotCityBean> hot_citys_domestic;

    private List<HotCityBean> hot_citys_abroad;

    public List<HotCityBean> getHot_citys_domestic() {
      return hot_citys_domestic;
    }

    public List<HotCityBean> getHot_citys_abroad() {
      return hot_citys_abroad;
    }

    public List<SingleCountryBean> getProvinces() {
      return provinces;
    }

    public List<HotCityBean> getAll_citys() {
      return all_citys;
    }

    public List<SingleCountryBean> getAll_countrys() {
      return all_countrys;
    }

    public List<Object> getHot_countrys() {
      return hot_countrys;
    }

    public List<HotCityBean> getHot_citys() {
      return hot_citys;
    }
  }
}
