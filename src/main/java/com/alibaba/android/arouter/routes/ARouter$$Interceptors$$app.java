/*
 * Registers one interceptor class with ARouter under a numeric key in the map it supplies.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.caldevex.utils.ALiArouterUtils;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The class itself, not an instance of it, goes into the map under key 7.
    interceptors.put(7, ALiArouterUtils.class);
  }
}
