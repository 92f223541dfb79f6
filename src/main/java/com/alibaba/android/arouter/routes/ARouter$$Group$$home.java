/*
 * Adds the single activity route of the "home" group; the group name is already lower-case, so the
 * key and stored path differ only in the class-name segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/path/DownloadActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadActivity.class, "/home/path/downloadactivity", "home", null, -1, -2147483648));
  }
}
