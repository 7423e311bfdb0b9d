/*
 * Copies the int intent extra "mFrom" into a LoginActivity's from field during injection, and
 * keeps the field's current value when the extra is absent; it also fetches the router's
 * serialization service.
 */
package com.norlavio.reader.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.from = substitute.getIntent().getIntExtra("mFrom", substitute.from);
  }
}
