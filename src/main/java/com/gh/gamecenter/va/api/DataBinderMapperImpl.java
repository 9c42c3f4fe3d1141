/*
 * Maps layouts to data binding classes for a module that registers none. layoutIds and
 * ResourceIdMap are empty, so both getDataBinder overloads return null and getLayoutId returns 0
 * for every input. The BR name table knows only id 0. collectDependencies chains lookups on to the
 * base adapters mapper.
 */
package com.gh.gamecenter.va.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unregistered layout returns null
        // before the tag is checked.
        if (layoutIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        // Reached only for a registered layout whose root view has no tag.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        Integer localizedIdKey = ResourceIdMap.idByName.get(key);
        // Unknown keys give 0, the same result as a null key.
        return ((localizedIdKey != null) ? localizedIdKey : 0);
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // SparseArray.get returns null for any id other than 0.
        return ViewIdNames.nameById.get(localizedId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class ViewIdNames {
        public static final SparseArray<String> nameById;

        static {
            nameById = new SparseArray<>(1);
            // Id 0 is the only entry and maps to "_all".
            nameById.put(0, "_all");
        }

    }

    public static class ResourceIdMap {
        public static final HashMap<String, Integer> idByName;

        static {
            idByName = new HashMap<>(0);
        }

    }
}
