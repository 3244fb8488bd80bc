// Stand-in for the androidx.databinding runtime (not served): the base of the generated binding
// classes. mapBindings walks the inflated view tree and collects the views by id and tag.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private final View mRoot;

    /**
     * The component and localFieldCount are ignored here; androidx keeps the component and sizes
     * its field observers by the count.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * The app's layouts bind no expressions, so a rebind runs at once instead of on the next frame.
     */
    protected void requestRebind() {
        executeBindings();
    }

    protected void setRootTag(View view) {
        // The plain tag is used, replacing the view's layout tag; androidx stores the binding
        // under its own dataBinding tag key.
        view.setTag(this);
    }

    /**
     * Slot 0 is the root (tagged "layout/..."); a view whose id is in viewsWithIds goes to that
     * slot; an included layout (tagged "layout/name_0" and listed in includes) is bound on its own
     * and its binding goes to its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot) {
            if (tag instanceof String && ((String) tag).startsWith("layout")) {
                bindings[0] = view;
            }
        } else if (tag instanceof String && ((String) tag).startsWith("layout/") && includes != null) {
            String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
            for (int parent = 0; parent < includes.layouts.length; parent++) {
                String[] layouts = includes.layouts[parent];
                for (int i = 0; layouts != null && i < layouts.length; i++) {
                    if (layouts[i].equals(name) && bindings[includes.indexes[parent][i]] == null) {
                        bindings[includes.indexes[parent][i]] =
                                DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[parent][i]);
                        return;
                    }
                }
            }
        }
        int id = view.getId();
        if (!isRoot && id != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The layouts included by a binding layout, per slot of the view that holds them.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
