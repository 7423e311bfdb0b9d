/*
 * Callback for a list dialog selection; it receives the tapped row's position and its item.
 */
package com.norlavio.reader.bookreader.dialog;

public interface OnDialogSelectListener<T> {

    void onSelect(int position, T item);
}
