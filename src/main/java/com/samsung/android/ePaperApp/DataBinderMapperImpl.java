/*
 * Maps this module's three data-binding layouts to their binding classes and checks the root
 * view's tag before constructing a binding. The static table turns a layout id into a type code
 * from 1 to 3, and getDataBinder uses that code to choose which tag must match. a() returns the
 * mappers of the base-adapters library and of com.samsung.base.
 */
package com.samsung.android.ePaperApp;

import databinding.AppHeaderBinding;
import databinding.AppHeaderTemplateEditorBinding;
import databinding.FragmentTemplateBinding;

import layouts.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an unknown id, which is why callers treat type <= 0 as a
     * layout this module does not own.
     */
    private static final SparseIntArray layoutIdToType = new SparseIntArray(3);

    static {
        layoutIdToType.put(LayoutIds.appHeader, 1);
        layoutIdToType.put(LayoutIds.appHeaderTemplateEditor, 2);
        layoutIdToType.put(LayoutIds.fragmentTemplate, 3);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List a() {
        ArrayList list = new ArrayList(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.samsung.base.DataBinderMapperImpl());
        return list;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int type = layoutIdToType.get(layoutId);
        // For example, a layout id from another module gives 0, so null is returned and the view's
        // tag is never read.
        if (type <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A mapped layout whose root view has no tag is treated as an error rather than a miss.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (type == 1) {
            // The tag must equal the exact generated name ending in _0; any other tag on a mapped
            // layout throws IllegalArgumentException.
            if ("layout/app_header_0".equals(tag)) {
                return new AppHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for app_header is invalid. Received: " + tag);
        }
        if (type == 2) {
            if ("layout/app_header_template_editor_0".equals(tag)) {
                return new AppHeaderTemplateEditorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for app_header_template_editor is invalid. Received: " + tag);
        }
        if (type == 3) {
            if ("layout/fragment_template_0".equals(tag)) {
                return new FragmentTemplateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutResId) {
        // Multi-view roots never get a binding here. The method returns null after its checks, but
        // it still throws when the first view of a mapped layout has no tag.
        if (views != null && views.length != 0) {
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
