/*
 * Adds the single route of the "activity" group to the map ARouter passes in, keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.caldevex.activity.order.OrderDetaActivity;

import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lowercase; an earlier entry under this
    // same key is replaced.
    atlas.put("/activity/OrderDetaActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetaActivity.class, "/activity/orderdetaactivity", "activity", null, -1, -2147483648));
  }
}
