/*
 * Fills the router's map with the "User" group's three activity routes. Each key keeps its
 * mixed-case path, while the RouteMeta stores the same path and group lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MessageActivity_New;
import com.jalvino.thailandtong.view.activity.user.MessageActivity_New_second;

import java.util.Map;

public class ARouter$$Group$$User implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These are plain map puts, so a second put with an equal path would replace the earlier
    // entry; the two message routes differ only by the "_second" suffix.
    atlas.put("/User/path/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/path/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/User/path/MessageActivity_New", RouteMeta.build(RouteType.ACTIVITY, MessageActivity_New.class, "/user/path/messageactivity_new", "user", null, -1, -2147483648));
    atlas.put("/User/path/MessageActivity_New_second", RouteMeta.build(RouteType.ACTIVITY, MessageActivity_New_second.class, "/user/path/messageactivity_new_second", "user", null, -1, -2147483648));
  }
}
