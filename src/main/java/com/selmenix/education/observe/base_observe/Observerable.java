package com.selmenix.education.observe.base_observe;

import com.selmenix.education.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An observed node: keeps its observers and tells each of them, on the main thread, of a change
 * as (model, action group, specific code).
 */
public abstract class Observerable<T> {

    private final List<IObserver<T>> observers = new ArrayList<>();

    public void registerObserver(IObserver<T> observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(IObserver<T> observer) {
        observers.remove(observer);
    }

    /** Tells the node's own action group, e.g. 2000 for login. */
    public abstract void notifyDataChanged();

    /** A change with no more specific code than its action group. */
    public void notifyDataChanged(int action) {
        notifyDataChanged(null, action, action);
    }

    public void notifyDataChanged(final T model, final int action, final int code) {
        // Callers may be on a socket thread; observers touch views.
        MyUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (IObserver<T> observer : new ArrayList<>(observers)) {
                    observer.onChange(model, action, code);
                }
            }
        });
    }
}
