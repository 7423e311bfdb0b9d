/*
 * Exposes a list to a wheel picker by passing count, lookup by index and index-of calls straight
 * to the list.
 */
package com.norlavio.reader.bookreader.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * ArrayWheelAdapter
 */

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    // items
    private List<T> items;

    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public T getItem(int index) {
        // An index outside 0..size-1 returns null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T o) {
        // Returns -1 when the value is not in the list, as List.indexOf does.
        return items.indexOf(o);
    }
}
