// Stand-in for the Android data binding runtime (android.databinding.BaseObservable), which is not
// served; only the members the offers view models and ViewDataBinding call.
package android.databinding;

/**
 * Base of the view models the bindings observe. Field id 0 stands for "everything changed"; other
 * ids are the per-property ids each binding's onFieldChange switches on.
 */
public class BaseObservable implements Observable {

    /**
     * Created on the first listener; transient so a model serialized with Gson does not carry it.
     */
    private transient PropertyChangeRegistry callbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Tells the listeners that every property may have changed.
     */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry registry;
        synchronized (this) {
            registry = callbacks;
        }
        if (registry != null) {
            registry.notifyChange(this, fieldId);
        }
    }
}
