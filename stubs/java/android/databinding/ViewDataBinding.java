// Stand-in for the Android data binding runtime (android.databinding.ViewDataBinding), which is not
// served; only the members the generated-style bindings in com.dravevan.prime.databinding call.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of every binding class: finds the bound views of a layout, observes the view models in its
 * local field slots and runs executeBindings on the main thread when something changed.
 */
public abstract class ViewDataBinding {

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Runs a rebind that was requested while the root was detached once the root is attached.
     */
    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewDataBinding binding = getBinding(v);
            v.removeOnAttachStateChangeListener(this);
            if (binding != null) {
                binding.rebindRunnable.run();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private final View root;
    /**
     * One listener per local field slot; a null entry means nothing is observed in that slot.
     */
    private final WeakPropertyListener[] localFieldObservers;
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private boolean isExecutingPendingBindings;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // Bindings are applied to views on screen only; a detached root waits for its attach.
            if (!root.isAttachedToWindow()) {
                root.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                root.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                return;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservers = new WeakPropertyListener[localFieldCount];
    }

    /**
     * Layout includes are not used by this app; the bindings pass null.
     */
    protected static class IncludedLayouts {
    }

    /**
     * Writes the current values into the views; called on the main thread.
     */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Returns true when the change of fieldId on the object in slot localFieldId needs a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Bindings that track dirty flags override this to mark every expression dirty first.
     */
    public void invalidateAll() {
        // Concrete here and only requests a rebind; in the real runtime invalidateAll is abstract
        // and every binding class must implement it.
        requestRebind();
    }

    public View getRoot() {
        return root;
    }

    /**
     * Remembers this binding on its root, so DataBindingUtil.bind returns it instead of a second one.
     */
    protected void setRootTag(View view) {
        // This writes the view's plain tag, so a string tag already on the root is replaced, and
        // getBinding reads the binding back from there; the real runtime on API 14 and up stores
        // the binding under its own tag key and leaves the plain tag alone.
        view.setTag(this);
    }

    static ViewDataBinding getBinding(View view) {
        Object tag = view != null ? view.getTag() : null;
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Finds the views of a binding layout: the root tagged "layout/<name>_0", views tagged
     * "binding_N" and, for untagged views, the ids in viewsWithIds. Slot N of the result holds the
     * view found for it; a slot with no view stays null.
     */
    protected static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        // The includes argument is ignored here, while the real runtime uses it to bind included
        // layouts into their slots.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        // A view that already belongs to another binding is left to it, with its children.
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            // "layout/offer_item_0" gives slot 0.
            index = parseIndex(tagString, tagString.lastIndexOf('_') + 1);
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tagString, BINDING_TAG_PREFIX.length());
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Observes the observable in slot localFieldId, dropping whatever the slot observed before. A
     * null observable clears the slot. Returns false when the slot already observes it.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        WeakPropertyListener listener = localFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.unregister();
            localFieldObservers[localFieldId] = null;
        }
        if (observable != null) {
            listener = new WeakPropertyListener(this, localFieldId, observable);
            localFieldObservers[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Schedules one executePendingBindings on the main thread; requests made before it runs are
     * folded into it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts to a main-thread Handler on every API level; the real runtime on API 16 and up
        // schedules the rebind as a Choreographer frame callback instead.
        uiThreadHandler.post(rebindRunnable);
    }

    /**
     * Applies pending changes now. A change made by a binding adapter while bindings run is
     * scheduled for the next pass instead of re-entering.
     */
    public void executePendingBindings() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        isExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            isExecutingPendingBindings = false;
        }
    }

    /**
     * Forwards property changes to the binding without keeping it alive: the view models outlive
     * the screens that show them.
     */
    private static class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        WeakPropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<ViewDataBinding>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void unregister() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding viewDataBinding = binding.get();
            if (viewDataBinding == null) {
                unregister();
            } else if (sender == target) {
                viewDataBinding.handleFieldChange(localFieldId, sender, fieldId);
            }
        }
    }
}
