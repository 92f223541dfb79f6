/*
 * Carries media details through result.data: a list of PicBean pictures, a list of VideoBean
 * videos, and counts held as strings. Result and Data are Serializable inner classes, and their
 * getters return the stored references directly, without copying.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;

import java.io.Serializable;
import java.util.List;

public class Media extends BaseResponseBean {

  private Result result;

  public Result getResult() {
    return result;
  }

  public class Result implements Serializable {

    private Data data;

    public Data getData() {
      return data;
    }



    public class Data implements Serializable {
      private String url;
      private String num;
      private String pics_num;
      private String vods_num;
      /**
       * The counts are separate strings, not derived from these lists, so pics_num is not tied to
       * pics.size() anywhere here.
       */
      private List<PicBean> pics;
      private List<VideoBean> vods;


      public String getVods_num() {
        return vods_num;
      }

      public String getPics_num() {
        return pics_num;
      }

      public List<PicBean> getPics() {
        return pics;
      }


      public List<VideoBean> getVods() {
        return vods;
      }
    }
  }
}
