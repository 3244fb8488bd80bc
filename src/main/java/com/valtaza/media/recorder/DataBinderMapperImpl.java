/*
 * Data-binding mapper for a module with no layouts of its own. It only lists the mappers of its
 * dependencies, and its layout lookups return null or 0. Its tag check never fires because no
 * layout ids are registered.
 */
package com.valtaza.media.recorder;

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

    public static class LayoutIdMap {

        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BrIdNames {

        /**
         * Id 0 is the catch-all "_all" name; any other id maps to null.
         */
        public static final SparseArray<String> names = new SparseArray<>(1);
        static {
            names.put(0, "_all");
        }
    }

    public static final SparseIntArray sLayoutIdsRequiringTag;
    static {
        // The array is empty, so get returns the default 0 for every id and the tag checks below
        // never throw.
        sLayoutIdsRequiringTag = new SparseIntArray(0);
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Gives the library three dependency mappers to consult for layouts this mapper does not
        // know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valtaza.common.res.DataBinderMapperImpl());
        result.add(new stark.common.basic.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (sLayoutIdsRequiringTag.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Always null, since no layout belongs to this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // Unknown tags map to 0, as do null tags above.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdNames.names.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before the first view is read.
        if(views == null || views.length == 0) {
            return null;
        }
        View view = views[0];
        if (sLayoutIdsRequiringTag.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
