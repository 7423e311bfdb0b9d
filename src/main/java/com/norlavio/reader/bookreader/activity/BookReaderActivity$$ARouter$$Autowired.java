/*
 * Fills the reader screen's routed fields from the launching Intent, using the keys the detail
 * screen sends. Each string field becomes null when its extra is missing.
 */
package com.norlavio.reader.bookreader.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookReaderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookReaderActivity substitute = (BookReaderActivity)target;
    substitute.bookId = substitute.getIntent().getStringExtra("mBookId");

    // The current chapterOffset is the fallback, so without a lastChapter extra the field keeps
    // the value it held before injection.
    substitute.chapterOffset = substitute.getIntent().getIntExtra("lastChapter", substitute.chapterOffset);

    substitute.topSource = substitute.getIntent().getStringExtra("top_source");

    substitute.source = substitute.getIntent().getStringExtra("source");

    substitute.srcEid = substitute.getIntent().getStringExtra("srcEid");

    // startPage receives what the detail screen sends from its readSrcEid.
    substitute.startPage = substitute.getIntent().getStringExtra("startPage");

  }
}
