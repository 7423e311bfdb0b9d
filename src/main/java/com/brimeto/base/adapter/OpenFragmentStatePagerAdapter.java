package com.brimeto.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A state pager whose pages stand for data items. After notifyDataSetChanged a page stays only
 * while the same data is still at its position; any other page is rebuilt.
 *
 * @param <D> the data a page shows
 * @param <F> the page fragment
 */
public abstract class OpenFragmentStatePagerAdapter<D, F extends Fragment> extends FragmentStatePagerAdapter {
    private final Map<Object, D> pageData = new HashMap<>();
    private final Map<Object, Integer> pagePositions = new HashMap<>();

    public OpenFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public abstract F getItem(int position);

    public abstract D getItemData(int position);

    /**
     * Where the data is now, or a negative value when it is gone.
     */
    public abstract int getDataPosition(D data);

    public abstract boolean dataEquals(D oldData, D newData);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        pageData.put(page, getItemData(position));
        pagePositions.put(page, position);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pageData.remove(object);
        pagePositions.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        D data = pageData.get(object);
        int position = pagePositions.get(object);
        // A moved page is rebuilt too, because the state pager keeps its pages by position.
        if (getDataPosition(data) == position && dataEquals(data, getItemData(position))) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }
}
