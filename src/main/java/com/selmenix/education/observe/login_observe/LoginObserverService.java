package com.selmenix.education.observe.login_observe;

import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.base_observe.IObserver;

/**
 * The app's one login node: notifyDataChanged(code) tells its observers (code, e.g. 2500 for an
 * invalid token, in the login group 2000) on the main thread.
 */
public class LoginObserverService {

    private static LoginObserverService instance;
    private final LoginObserverNode<Object> node = new LoginObserverNode<>();

    public static synchronized LoginObserverService getInstance() {
        if (instance == null) {
            instance = new LoginObserverService();
        }
        return instance;
    }

    public void registerObserver(IObserver<Object> observer) {
        node.registerObserver(observer);
    }

    public void unRegisterObserver(IObserver<Object> observer) {
        node.unRegisterObserver(observer);
    }

    public void notifyDataChanged(int code) {
        node.notifyDataChanged(null, ConstObserver.OBSERVER_ACTION_LOGIN_CODE, code);
    }
}
