/*
 * Serializable response holding a list of GuiderBean entries in a nested Result; the Result and
 * its list are both created empty at construction.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuiderListBean extends com.bratetra.basecomponet.umeng.BaseResponseBean implements Serializable {

    private Result result =new Result();

   public class Result implements Serializable{

       private List<GuiderBean> scenics = new ArrayList<>();


    }
}
