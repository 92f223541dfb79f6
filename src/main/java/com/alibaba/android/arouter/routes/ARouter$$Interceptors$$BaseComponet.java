/*
 * Registers LoginInterceptorImpl under key 1, the priority ARouter uses to order interceptors;
 * only the class is stored here, not an instance, and it is the sole interceptor in this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.bratetra.basecomponet.arouter.interceptor.LoginInterceptorImpl;

import java.util.Map;

public class ARouter$$Interceptors$$BaseComponet implements IInterceptorGroup {
  /**
   * Load interceptor meta
   *
   * @param interceptors interceptor meta
   */
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptorImpl.class);
  }
}
