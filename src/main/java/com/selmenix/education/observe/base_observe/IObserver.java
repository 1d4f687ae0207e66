/*
 * Generic listener that receives a changed model together with an action and a code.
 */
package com.selmenix.education.observe.base_observe;

public interface IObserver<T> {
    void onChange(T model,int action,int code);
}
