/*
 * Fills the book detail screen's routed fields from string extras of the Intent that started it,
 * each field under its own key. A field ends up null when its extra is absent, and the screen's
 * setup reads these fields, so this has to run first.
 */
package com.norlavio.reader.bookreader.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookDetailActivity substitute = (BookDetailActivity)target;
    // The id travels under the key mBookId, which is the same key the detail screen sends when it
    // opens the reader.
    substitute.bookId = substitute.getIntent().getStringExtra("mBookId");

    substitute.source = substitute.getIntent().getStringExtra("source");

    substitute.topSource = substitute.getIntent().getStringExtra("top_source");

    substitute.srcEid = substitute.getIntent().getStringExtra("srcEid");

    substitute.readSrcEid = substitute.getIntent().getStringExtra("readSrcEid");

  }
}
