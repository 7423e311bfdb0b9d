/*
 * Presenter for the book store fragment view; it has no members of its own beyond BasePresenter.
 */
package com.norlavio.reader.bookstore.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;

public class BookStoreFragmentPresenter extends BasePresenter<IBookStoreContract.IBookStoreFragmentView> {
}
