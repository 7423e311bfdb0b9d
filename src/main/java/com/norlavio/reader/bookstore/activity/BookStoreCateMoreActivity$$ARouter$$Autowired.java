/*
 * ARouter calls inject with a BookStoreCateMoreActivity to copy its launch intent extras into the
 * @Autowired fields, using keys equal to the field names. String fields become null when an extra
 * is absent, while mSex keeps its current value as the default.
 */
package com.norlavio.reader.bookstore.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookStoreCateMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookStoreCateMoreActivity substitute = (BookStoreCateMoreActivity)target;
    substitute.mStyleId = substitute.getIntent().getStringExtra("mStyleId");
    substitute.mName = substitute.getIntent().getStringExtra("mName");
    substitute.mCateId = substitute.getIntent().getStringExtra("mCateId");
    substitute.mSex = substitute.getIntent().getIntExtra("mSex", substitute.mSex);
  }
}
