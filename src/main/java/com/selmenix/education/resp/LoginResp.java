/*
 * Holds the sign-in result under the ResponseInfo error envelope: a trainer bean and a session
 * bean. Unlike the read-only results, both have setters, so a result can be built or changed in
 * code.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.net.SessionBean;
import com.selmenix.education.bean.net.TrainerBean;

/**
 * Sign-in response: the trainer and the session. Its result is stored locally as JSON.
 */
public class LoginResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private TrainerBean trainer;
        private SessionBean session;

        public TrainerBean getTrainer() {
            return trainer;
        }

        public void setTrainer(TrainerBean trainer) {
            this.trainer = trainer;
        }

        public SessionBean getSession() {
            return session;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }
    }
}
