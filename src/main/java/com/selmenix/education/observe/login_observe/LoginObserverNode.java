/*
 * Observable node for login state: the no-argument notify passes the login action code to the base
 * class's coded notify.
 */
package com.selmenix.education.observe.login_observe;

import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.base_observe.Observerable;

/**
 * 登陆被观察节点
 */
public class LoginObserverNode<T> extends Observerable<T> {

    @Override
    public void notifyDataChanged() {
        // 登录状态变化的消息码
        notifyDataChanged(ConstObserver.OBSERVER_ACTION_LOGIN_CODE);
    }
}
