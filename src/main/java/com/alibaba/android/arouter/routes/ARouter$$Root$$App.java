/*
 * Maps each route group name to its group class, so a group's routes can be loaded by name. The
 * names are case-sensitive and match the first path segment of that group's routes, such as
 * "/Comment/path/AllMyCommentActivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$App implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Comment", ARouter$$Group$$Comment.class);
    routes.put("User", ARouter$$Group$$User.class);
    routes.put("home", ARouter$$Group$$home.class);
  }
}
