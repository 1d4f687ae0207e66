/*
 * Opens and holds one static connection to the messaging server for the logged-in trainer, using
 * the pimsdk client. imConnect first disconnects any current client. It then builds options from
 * system properties plus the trainer id and session id, and installs a trust manager backed by the
 * system certificate store. It connects synchronously and returns the client only when the error
 * code is 0. MyPimClientOptions handles traffic from the server: acknowledgements and send
 * timeouts are logged, incoming messages raise a notification, and a disconnect with reason 1
 * sends an invalid-token event to login observers. getClient reconnects lazily when there is no
 * live client.
 */
package com.selmenix.education.ui.msg;

import android.content.Context;
import android.util.Log;

import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.utils.UserInforUtils;
import com.github.sunnysuperman.commons.utils.ByteUtil;
import com.github.sunnysuperman.commons.utils.DateUtil;
import com.github.sunnysuperman.commons.utils.FormatUtil;
import com.github.sunnysuperman.commons.utils.JSONUtil;
import com.github.sunnysuperman.pimsdk.DisconnectInfo;
import com.github.sunnysuperman.pimsdk.LoginResponse;
import com.github.sunnysuperman.pimsdk.Packet;
import com.github.sunnysuperman.pimsdk.PimClient;
import com.github.sunnysuperman.pimsdk.PimClientOptions;
import com.github.sunnysuperman.pimsdk.PimLogger;
import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicy;
import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicyFactory;
import com.github.sunnysuperman.pimsdk.packet.Message;
import com.github.sunnysuperman.pimsdk.packet.MessageAck;
import com.github.sunnysuperman.pimsdk.util.PimUtil;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ImConnect {
    private static ImConnect instance;
    /**
     * Zero-length array used only as a monitor; onDisconnected sets stop under it and notifies.
     */
    private static byte[] LOCK = new byte[0];
    /**
     * Counts connect attempts for the debug log. The post-increment means the first attempt logs
     * 0.
     */
    private static int connetctTime = 0;
    /**
     * Shared by getClient and disConnet. imConnect replaces it even when connecting then fails, so
     * it can hold a client that is not connected.
     */
    private static PimClient client = null;
    /**
     * Sends info, warn and error text through verbose to standard output with a timestamp, and
     * prints throwables as stack traces. It reports info as always enabled.
     */
    private static PimLogger LOGGER = new PimLogger() {
        @Override
        public boolean isInfoEnabled() {
            return true;
        }

        @Override
        public void info(String msg) {
            verbose(msg);
        }

        @Override
        public void warn(String msg) {
            verbose(msg);
        }

        @Override
        public void error(String msg) {
            verbose(msg);
        }

        @Override
        public void error(Throwable t) {
            t.printStackTrace();
        }

        @Override
        public void error(String msg, Throwable t) {
            if (msg != null) {
                verbose(msg);
            }
            if (t != null) {
                t.printStackTrace();
            }
        }
    };
    private static boolean stop = false;
    /**
     * Kept from the latest imConnect call; onPacket uses it to show notifications.
     */
    private static Context mContext;

    private static class MyPimClientOptions extends PimClientOptions {

        @Override
        protected boolean onPacket(Packet packet) {
            if (packet instanceof MessageAck) {
                MessageAck ack = (MessageAck) packet;
                LOGGER.info("消息发送成功：" + ack.getSequenceID() + ", " + ack.getMsgID());
            } else if (packet instanceof Message) {
                Message msg = (Message) packet;
                // Passes the message text and message id to the notification helper, using the
                // context saved by the last imConnect.
                NotificationUtils.showNotiClick(mContext, msg.getContentAsString(), msg.getMsgID());
                LOGGER.info("收到消息：" + msg.getContentAsString() + ", from: " + msg.getFrom() + ", time: "
                        + formatTime(msg.getTime()) + ", to: " + msg.getTo() + ",sequenceID: " + msg.getSequenceID() + ",msgID: " + msg.getMsgID() + ",extra: "
                        + ByteUtil.bytes2string(msg.getExtra()));
            }
            return true;
        }
        @Override
        protected void onSendMessageTimeout(List<Message> timeoutMessages) {
            for (Message msg : timeoutMessages) {
                LOGGER.info("发送消息超时: " + msg.getContentAsString());
            }
        }
        @Override
        protected void onDisconnected(DisconnectInfo disconnectInfo) {
            LOGGER.error("连接已断开，原因: " + disconnectInfo.getReason());
            // Only for reason code 1 are login observers sent LOGIN_INVIAD_TOKEN. Pending messages
            // are logged below but not resent.
            if (disconnectInfo.getReason() == 1) {
                loginInvaid();
            }
            if (disconnectInfo.getPendingMessages() != null) {
                for (Message msg : disconnectInfo.getPendingMessages()) {
                    LOGGER.error("未发送成功消息: " + msg.getContentAsString());
                }
            }
            // Sets stop and wakes one thread waiting on LOCK.
            synchronized (LOCK) {
                stop = true;
                LOCK.notify();
            }


        }

        private void reConnectIm() {
            imConnect(mContext);
        }


        @Override
        protected byte[] makeLoginRequest() {
            Map<String, Object> auth = new HashMap<String, Object>(2);
            auth.put("u", getUsername());
            auth.put("p", getPassword());

            Map<String, Object> loginOptions = new HashMap<String, Object>(0);
            if (getLoginOptions() != null) {
                loginOptions.putAll(getLoginOptions());
            }
            loginOptions.put("c", isCompressEnabled() ? 1 : 0);
            auth.put("o", loginOptions);
            String s = JSONUtil.toJSONString(auth);
            return PimUtil.wrapBytes(s);
        }

        @Override
        protected LoginResponse parseLoginResponse(byte[] body) {
            LoginResponse resp = new LoginResponse();
            // Starts at error code 3, so an unparseable body or a missing err field still yields 3
            // rather than 0. cThreshold falls back to 0.
            resp.setErrorCode(3);
            String retAsStr = PimUtil.wrapString(body);
            @SuppressWarnings("unchecked")
            Map<String, Object> retAsMap = JSONUtil.parseJSONObject(retAsStr);
            if (retAsMap != null) {
                resp.setErrorCode(PimUtil.parseIntValue(retAsMap.get("err"), 3));
                resp.setCompressThreshold(PimUtil.parseIntValue(retAsMap.get("cThreshold"), 0));
            }
            return resp;
        }
    }

    public static ImConnect getInstance() {
        if (instance == null) {
            instance = new ImConnect();
        }
        return instance;
    }

    /**
     * Does nothing when there is no client or it is already disconnected. The client reference
     * itself is kept.
     */
    public static void disConnet() {
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
    }

    /**
     * Returns null when no trainer is stored or the connection fails. After a failure, the static
     * client still points at the new, unconnected client. connect() returns only when the attempt
     * ends, with the connect timeout set to 30 seconds.
     */
    public static PimClient imConnect(Context context) {
        mContext = context;
        disConnet();
        final TrainerBean trainerBean = UserInforUtils.getTrainer();
        if (trainerBean == null) {
            return null;
        }
        // Host, port and ssl can be set through system properties; otherwise port 19001 and ssl on
        // are used.
        String HOST = System.getProperty("education.im.host", "im.example");
        // The username is t., the trainer id, then /android: trainer id 42 gives t.42/android. The
        // session id serves as the password.
        String USERNAME = "t." + trainerBean.getId() + "/android";
        String USERPSW = UserInforUtils.getSessionId();

        int PORT = Integer.getInteger("education.im.port", 19001);
        PimClientOptions options = new MyPimClientOptions();
        options.setServerHost(HOST);
        options.setServerPort(PORT);
        options.setSsl(Boolean.parseBoolean(System.getProperty("education.im.ssl", "true")));
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new MyTrustManager()},
                    new SecureRandom());
            options.setSslSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // If TLS setup fails, the error is only printed and no socket factory is set on the
            // options.
            e.printStackTrace();
        }

        options.setUsername(USERNAME);
        options.setPassword(USERPSW);
        options.setSendTimeoutCheck(true);
        options.setSendTimeoutSeconds(20);
        options.setSendReceipt(true);
        options.setCompressEnabled(true);
        options.setConnectTimeoutSeconds(30);
        options.setLogger(LOGGER);
        // The keep-alive read timeout is 3 * 60 * 1000 = 180000 ms, that is, three minutes.
        options.setKeepAlivePolicyFactory(new DefaultKeepAlivePolicyFactory(
                new DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions().setReadTimeout(3 * 60 * 1000)));
        // A new client is built on every call, after the previous one has been disconnected above.
        client = new PimClient(options);
        LOGGER.info("连接中...");
        Log.d("IMConnect", "connet" + (connetctTime++));
        int error = client.connect();
        if (error == 0) {
            LOGGER.info("连接成功");
            return client;
        } else {
            LOGGER.error("连接失败，error code: " + error);
        }
        return null;
    }

    private static void loginInvaid() {
        LoginObserverService.getInstance().notifyDataChanged(ConstObserver.LOGIN_INVIAD_TOKEN);
    }

    // 按系统默认的证书库校验证书链
    private static class MyTrustManager implements X509TrustManager {

        /**
         * Looks up the platform's default X509 trust manager on every check, initialised with the
         * system key store. Any lookup failure becomes a CertificateException, which fails the
         * check.
         */
        private X509TrustManager getDefaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            getDefaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Server chains are checked by the default trust manager, so they must lead to a
            // certificate in the system store.
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }

    /**
     * Prefixes each log line with the current time in ISO 8601 form and prints it to standard
     * output.
     */
    private static void verbose(String s) {
        System.out.println(FormatUtil.formatISO8601Date(new Date()) + ": " + s);
    }

    private SSLContext getSSLContext()
            throws Exception {
        TrustManager[] trustManagers = {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                    throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                    throws CertificateException {
                System.out.println(JSONUtil.toJSONString(x509Certificates[0]));
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};

        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, trustManagers, null);
        return sc;
    }

    /**
     * Returns null for a null time; otherwise returns an ISO 8601 string in the zone given by
     * DateUtil.getTimezone(8).
     */
    private static String formatTime(Date time) {
        return time == null ? null : FormatUtil.formatISO8601Date(time, DateUtil.getTimezone(8));
    }

    private void waitUntilClosed() {
        synchronized (LOCK) {
            if (!stop) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    LOGGER.error(e);
                }
            }
        }
    }

    /**
     * Reconnects only when there is no client or it is disconnected. If that attempt fails, the
     * result can be null or a client that is not connected, so callers must check it.
     */
    public static PimClient getClient(Context context) {
        if (client == null || !client.isConnected()) {
            imConnect(context);
        }
        return client;

    }
}
