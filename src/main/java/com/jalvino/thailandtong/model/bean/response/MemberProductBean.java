/*
 * Lists member products from a response. result starts as an empty Result, so getResult is
 * non-null unless a deserializer replaces it, though the product_list inside can still be null.
 * Each ProductList entry holds image, icon, prices, product number, name, URLs and a type, and a
 * combined product nests further ProductList entries inside itself.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class MemberProductBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  private Result result = new Result();

  public Result getResult() {
    return result;
  }

  public static class Result implements Serializable {
    List<ProductList> product_list;

    public List<ProductList> getProduct_list() {
      return product_list;
    }
  }

  public static class ProductList implements Serializable {
    String img_url;
    String price;
    String icon;
    String sell_price;
    String product_no;
    int id;
    String member_name;
    /**
     * Has the same type as its enclosing entry, so combinations can nest to any depth and code
     * that walks them must recurse.
     */
    List<ProductList> combination_product;//组合产品
    String is_combination; //是否组合 1（是0）
    String product_url;
    int obj_type;//通兑类型 0 单点 99 通票

    public String getProduct_url() {
      return product_url;
    }

    public String getIcon() {
      return icon;
    }

    public String getUrl() {
      return url;
    }

    String url;

    public int getId() {
      return id;
    }

    public String getMember_name() {
      return member_name;
    }

    public String getImg_url() {
      return img_url;

    }

    public String getPrice() {
      return price;
    }

    public String getSell_price() {
      return sell_price;
    }

    public String getIs_combination() {
      return is_combination;
    }

    public List<ProductList> getCombination_product() {
      return combination_product;
    }

    public int getObj_type() {
      return obj_type;
    }

    public String getProduct_no() {
      return product_no;
    }
  }
}
