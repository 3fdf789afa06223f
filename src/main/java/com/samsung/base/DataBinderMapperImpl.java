/*
 * Data-binding mapper with an empty layout table, so no layout id maps to a type and both
 * getDataBinder overloads return null on every call. a() returns only the base-adapters library
 * mapper.
 */
package com.samsung.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutIdToType = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List a() {
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutResId) {
        // With an empty table the first condition is always true, so null is returned before the
        // tag matters.
        if (layoutIdToType.get(layoutResId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutResId) {
        if (views != null && views.length != 0) {
            // The table has no entries, so any non-empty views array also returns null here
            // without reading a tag.
            if (layoutIdToType.get(layoutResId) <= 0) {
                return null;
            }
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
