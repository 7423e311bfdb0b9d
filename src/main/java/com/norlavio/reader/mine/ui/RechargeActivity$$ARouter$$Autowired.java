/*
 * Fills RechargeActivity's six string fields from the launching intent's extras when ARouter
 * injection runs; a missing extra leaves its field null. The keys "book_id" and "chapter_id"
 * differ from the field names bookId and chapterId, so callers must use those keys.
 */
package com.norlavio.reader.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeActivity substitute = (RechargeActivity)target;
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.bookType = substitute.getIntent().getStringExtra("bookType");
    substitute.bookId = substitute.getIntent().getStringExtra("book_id");
    substitute.sort = substitute.getIntent().getStringExtra("sort");
    substitute.chapterId = substitute.getIntent().getStringExtra("chapter_id");
    substitute.srcEid = substitute.getIntent().getStringExtra("srcEid");
  }
}
