/*
 * Observable node for new messages: the no-argument notify passes the message action code to the
 * base class's coded notify.
 */
package com.selmenix.education.observe.msg_observe;

import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.base_observe.Observerable;

/**
 * 消息通知被观察节点
 */
public class MsgObserverNode<T> extends Observerable<T> {

    @Override
    public void notifyDataChanged() {
        // 新消息的消息码
        notifyDataChanged(ConstObserver.OBSERVER_ACTION_CODE_MSG);
    }
}
