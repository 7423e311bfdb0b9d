/*
 * Copies the launching intent's "mSearchKey" string extra into the searchKey field of the
 * BookStoreResultActivity passed to inject.
 */
package com.norlavio.reader.bookstore.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookStoreResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException when inject is given any other kind of object.
    BookStoreResultActivity substitute = (BookStoreResultActivity)target;
    substitute.searchKey = substitute.getIntent().getStringExtra("mSearchKey");
  }
}
