/*
 * Maps this module's layout ids and layout tags to generated binding classes for the data binding
 * runtime. A layout id is first turned into a local index through INTERNAL_LAYOUT_ID_LOOKUP, then
 * the root view's tag is checked before the binding is built. Only item_fm_title_green is known
 * here; other layouts are left to the mappers returned by collectDependencies.
 */
package com.bratetra.fmmodule;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bratetra.fmmodule.databinding.ItemFmTitleGreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as not found.
   */
  private static final int LAYOUT_ITEMFMTITLEGREEN = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratetra.fmmodule.R.layout.item_fm_title_green, LAYOUT_ITEMFMTITLEGREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMFMTITLEGREEN: {
          // The tag must be exactly layout/item_fm_title_green_0; any other tag on a matching
          // layout throws instead of returning null.
          if ("layout/item_fm_title_green_0".equals(tag)) {
            return new ItemFmTitleGreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fm_title_green is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No multi-root layouts are registered, so the switch below is empty and this returns null for
    // every id, though a known id whose first view has no tag still throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags return 0, the same value getDataBinder treats as not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratetra.basecomponet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holders keep the lookup tables out of the outer class, so each table is built on the
   * first call to getLayoutId or convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_fm_title_green_0", com.bratetra.fmmodule.R.layout.item_fm_title_green);
    }
  }
}
