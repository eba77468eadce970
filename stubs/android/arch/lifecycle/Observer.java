/*
 * Stand-in for android.arch.lifecycle.Observer (android.arch.lifecycle:livedata-core, not served here):
 * the data binding runtime's LiveData listener implements it.
 */
package android.arch.lifecycle;

/**
 * Receives the values a {@link LiveData} is given.
 */
public interface Observer<T> {

    void onChanged(T t);
}
