/*
 * Answers data-binding lookups by asking a chain of mappers in turn. The constructor seeds the
 * chain with the client package's mapper. addMapper then appends each mapper's dependencies depth
 * first, so a dependency comes after its parent and before that parent's later siblings. Every
 * lookup scans mMappers in that order and returns the first non-null or non-zero answer, so an
 * earlier mapper wins when two know the same layout or id.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The application-level mapper that the data-binding compiler would generate: it merges this app's
 * mapper (com.priribex.client.DataBinderMapperImpl) with every mapper that one names in
 * collectDependencies(), recursively, each class once. DataBindingUtil asks it for every binding.
 * Written by hand because no data-binding compiler runs in this build.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Registration order is the search order for every lookup below.
     */
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    /**
     * Keyed by class, not by instance, so a mapper reached through two dependency paths or through
     * a cycle is added only once.
     */
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();

    DataBinderMapperImpl() {
        addMapper(new com.priribex.client.DataBinderMapperImpl());
    }

    /** Adds a mapper and, depth first, its dependencies; a mapper class already present is skipped. */
    private void addMapper(DataBinderMapper mapper) {
        // Set.add returns false for a class seen before, which stops both the duplicate and the
        // recursion.
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /**
     * The first mapper that knows the layout builds the binding. A mapper that knows it but finds a
     * wrong root tag throws, and that exception reaches the caller unchanged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        // null means no mapper in the chain knows this layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            // 0 is the answer for an unknown tag, so a mapper returning 0 passes the tag on to the
            // next mapper.
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        // null when no mapper's table has the id.
        return null;
    }
}
