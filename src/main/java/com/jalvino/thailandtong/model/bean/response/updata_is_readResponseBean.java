/*
 * Response that nests an Update_is_read bean inside result. Neither result nor update_is_read has
 * a getter, and Update_is_read adds no fields to its base class.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class updata_is_readResponseBean extends com.bratetra.basecomponet.umeng.BaseResponseBean{
   private Result result;

    public class Result implements Serializable {

        private Update_is_read update_is_read;

        public class Update_is_read extends com.bratetra.basecomponet.umeng.BaseResponseBean{

        }
    }
}
