package com.selmenix.education.observe.msg_observe;

import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.base_observe.IObserver;

/**
 * The app's one message node: notifyDataChanged(code), e.g. 5200 for a pushed message, tells its
 * observers (code, in the message group 5000) on the main thread.
 */
public class MsgObserverService {

    private static MsgObserverService instance;
    private final MsgObserverNode<Object> node = new MsgObserverNode<>();

    public static synchronized MsgObserverService getInstance() {
        if (instance == null) {
            instance = new MsgObserverService();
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
        node.notifyDataChanged(null, ConstObserver.OBSERVER_ACTION_CODE_MSG, code);
    }
}
