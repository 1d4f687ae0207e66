/*
 * Callback contract receiving either a success result or a failure message.
 */
package com.selmenix.education.migu;

public interface IView {
    void success(Object object);

    void failed(String msg);
}
