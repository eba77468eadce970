/*
 * Stand-in for android.arch.lifecycle.LiveData (android.arch.lifecycle:livedata-core, not served here):
 * the data binding runtime observes it. It keeps a value and its observers; the owner's lifecycle
 * is not followed, an observer stays until it is removed.
 */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a value and tells its observers each time the value is set.
 */
public abstract class LiveData<T> {

    private final List<Observer<T>> observers = new ArrayList<>();
    private T value;
    private boolean hasValue;

    /**
     * Adds the observer; it is given the current value at once when one was set.
     */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // Unlike Android's LiveData, a repeated observer is added again and notified twice.
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        hasValue = true;
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
