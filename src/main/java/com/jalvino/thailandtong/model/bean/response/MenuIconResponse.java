/*
 * Wraps a list of menu icons; result and its items start as empty objects, so callers get non-null
 * values unless a deserializer replaces them.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuIconResponse extends BaseResponse{
  private Result result = new Result();

  public Result getResult() {
    return result;
  }

  public class Result implements Serializable{
    public List<MenuIconBean> items = new ArrayList<>();

    public List<MenuIconBean> getItems() {
      return items;
    }

  }

}
