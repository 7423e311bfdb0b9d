/*
 * Fragment that only inflates the bookstore book-card layout; it sets up no views, creates no
 * presenter and exposes a public pos field for callers to set.
 */
package com.norlavio.reader.bookstore.fragment;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;

public class BookCardFragment extends BaseFragment {

    @Override
    public int getLayout() {
        return R.layout.bookstore_fragment_book_card;
    }

    @Override
    protected void initView() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    public int pos;


}
