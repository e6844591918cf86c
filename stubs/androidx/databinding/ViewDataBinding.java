// Stand-in for androidx.databinding.ViewDataBinding (databinding runtime not served): the base of
// the project's generated *Binding classes. It maps a layout's views to binding slots, keeps the
// binding on its root view, binds included layouts, and runs pending bindings at once (deferred
// while a lifecycle owner is below STARTED, and posted to the main thread from other threads).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * View tag key under which a root view holds its binding. The runtime's R.id.dataBinding is
     * not served; any key with a package byte of 2 or more is accepted by View.setTag, and type
     * 0xff of package 0x7f is one no aapt build assigns.
     */
    private static final int BINDING_TAG_KEY = 0x7fff0001;

    private static Handler sMainHandler;

    protected final DataBindingComponent mBindingComponent;

    private final View mRoot;

    /** Set on an included binding; its rebinds are done by the binding that contains it. */
    private ViewDataBinding mContainingBinding;

    private LifecycleOwner mLifecycleOwner;

    private final LifecycleEventObserver mLifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    private boolean mIsExecutingPendingBindings;

    private boolean mRebindRequested;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Sets a layout variable; false when the layout has none of that id (several declare none). */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Bindings requested while owner is below STARTED run when it reaches STARTED. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED)) {
            return; // runs on ON_START
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
            return;
        }
        synchronized (ViewDataBinding.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            // A rebind asked for while binding runs once more afterwards.
            mRebindRequested = true;
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            do {
                mRebindRequested = false;
                if (hasPendingBindings()) {
                    executeBindings();
                }
            } while (mRebindRequested);
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs the pending bindings of an included binding as part of its container's. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes included its container's part: its rebinds go through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Drops the lifecycle observer; the views stay as they are. */
    public void unbind() {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
            mLifecycleOwner = null;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Slots of a layout with one root: the root is slot 0, a view tagged "binding_N" slot N, a
     * view whose id is in viewsWithIds that slot, and the root of an included layout (tagged
     * "layout/NAME_0") the binding of that layout at the slot its include names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        boolean[] used = includes == null ? null : new boolean[includes.count()];
        bindings[0] = root;
        mapChildren(bindingComponent, root, bindings, includes, used, viewsWithIds);
        return bindings;
    }

    /** As above for a layout inflated as several roots (a merge layout). */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        boolean[] used = includes == null ? null : new boolean[includes.count()];
        for (View root : roots) {
            mapView(bindingComponent, root, bindings, includes, used, viewsWithIds);
        }
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, boolean[] used,
            SparseIntArray viewsWithIds) {
        if (getBinding(view) != null) {
            return; // already bound by a binding of its own
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            int index = parseIndex(tagText.substring(BINDING_TAG_PREFIX.length()));
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (tagText != null && includes != null && tagText.startsWith("layout")
                && tagText.endsWith("_0") && tagText.indexOf('/') > 0) {
            String layoutName = tagText.substring(tagText.indexOf('/') + 1, tagText.length() - 2);
            int include = includes.find(layoutName, used);
            if (include >= 0) {
                used[include] = true;
                int index = includes.indexOf(include);
                if (index < bindings.length && bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(bindingComponent, view,
                            includes.layoutIdOf(include));
                }
                return; // the included binding maps its own views
            }
            mapById(view, bindings, viewsWithIds);
        } else {
            mapById(view, bindings, viewsWithIds);
        }
        mapChildren(bindingComponent, view, bindings, includes, used, viewsWithIds);
    }

    private static void mapById(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int id = view.getId();
        if (viewsWithIds != null && id != View.NO_ID) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
    }

    private static void mapChildren(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, boolean[] used,
            SparseIntArray viewsWithIds) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(bindingComponent, group.getChildAt(i), bindings, includes, used,
                        viewsWithIds);
            }
        }
    }

    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The layouts included under each slot: for slot index, the included layout names, the slots
     * their bindings take, and their R.layout ids.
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

        // Includes are numbered across all slots, in slot order then list order.

        int count() {
            int count = 0;
            for (String[] names : layouts) {
                count += names == null ? 0 : names.length;
            }
            return count;
        }

        /** The first include of layoutName not yet used, or -1. */
        int find(String layoutName, boolean[] used) {
            int n = 0;
            for (String[] names : layouts) {
                if (names == null) {
                    continue;
                }
                for (String name : names) {
                    if (!used[n] && name.equals(layoutName)) {
                        return n;
                    }
                    n++;
                }
            }
            return -1;
        }

        int indexOf(int include) {
            return valueAt(indexes, include);
        }

        int layoutIdOf(int include) {
            return valueAt(layoutIds, include);
        }

        private int valueAt(int[][] values, int include) {
            for (int slot = 0; slot < layouts.length; slot++) {
                if (layouts[slot] == null) {
                    continue;
                }
                if (include < layouts[slot].length) {
                    return values[slot][include];
                }
                include -= layouts[slot].length;
            }
            throw new IndexOutOfBoundsException();
        }
    }
}
