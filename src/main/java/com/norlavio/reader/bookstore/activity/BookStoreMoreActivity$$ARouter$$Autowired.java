/*
 * Copies the routed intent's extras into BookStoreMoreActivity's fields during injection. The
 * "mStyleId" and "mName" strings become styleId and pageName, and the "mSex" int becomes sex,
 * which keeps its current value when that extra is absent.
 */
package com.norlavio.reader.bookstore.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookStoreMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookStoreMoreActivity substitute = (BookStoreMoreActivity)target;
    substitute.styleId = substitute.getIntent().getStringExtra("mStyleId");
    substitute.pageName = substitute.getIntent().getStringExtra("mName");
    substitute.sex = substitute.getIntent().getIntExtra("mSex", substitute.sex);
  }
}
