/*
 * Callback that receives the clicked filter item together with its position index.
 */
package com.norlavio.reader.bookcategory.callback;

import com.norlavio.reader.bookcategory.bean.FilterBean;

public interface OnTagClickListener {

    void itemCLick(FilterBean filterBean,int position);


}
