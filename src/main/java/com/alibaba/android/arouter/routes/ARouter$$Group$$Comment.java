/*
 * Registers three activity routes in the "Comment" group by adding one RouteMeta per path to the
 * map the router passes to loadInto. Each entry pairs the mixed-case lookup key with the activity
 * class and a lower-cased copy of the path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalvino.thailandtong.view.activity.user.AllMyCommentActivity;
import com.jalvino.thailandtong.view.activity.user.CommentDetailsActivity;
import com.jalvino.thailandtong.view.activity.user.OwnerCommentActivity;

import java.util.Map;

public class ARouter$$Group$$Comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments follow RouteMeta.build: route type, target class, stored path, group, a null
    // parameter-type map, priority -1 and the extra value.
    atlas.put("/Comment/path/AllMyCommentActivity", RouteMeta.build(RouteType.ACTIVITY, AllMyCommentActivity.class, "/comment/path/allmycommentactivity", "comment", null, -1, -2147483648));
    atlas.put("/Comment/path/CommentDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CommentDetailsActivity.class, "/comment/path/commentdetailsactivity", "comment", null, -1, -2147483648));
    atlas.put("/Comment/path/OwnerCommentActivity", RouteMeta.build(RouteType.ACTIVITY, OwnerCommentActivity.class, "/comment/path/ownercommentactivity", "comment", null, -1, -2147483648));
  }
}
