/*
 * Copies the routed intent's extras into BookStoreNavigationActivity's fields during injection.
 * There are five string extras ("mStyleId", "mName", "style_info_id", "readSrcEid", "srcEid") and
 * one int, "mChannel". Missing string extras leave their fields null, while a missing "mChannel"
 * keeps channel's current value.
 */
package com.norlavio.reader.bookstore.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookStoreNavigationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookStoreNavigationActivity substitute = (BookStoreNavigationActivity)target;
    substitute.styleId = substitute.getIntent().getStringExtra("mStyleId");
    substitute.pageName = substitute.getIntent().getStringExtra("mName");
    substitute.channel = substitute.getIntent().getIntExtra("mChannel", substitute.channel);
    substitute.styleInfoId = substitute.getIntent().getStringExtra("style_info_id");
    substitute.readSrcEid = substitute.getIntent().getStringExtra("readSrcEid");
    substitute.srcEid = substitute.getIntent().getStringExtra("srcEid");
  }
}
