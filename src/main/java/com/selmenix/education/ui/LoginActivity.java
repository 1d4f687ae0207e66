/*
 * Login screen that collects a user name and password and lets the user pick a country. On login
 * it hashes the password with MD5, packs device details into JSON and hands all three to
 * LoginPresenter. The presenter reports back through the LoginView callbacks; onSuccess stores the
 * session id and user data, opens MainActivity and closes this screen. Subclasses supply an
 * MDVRLibrary in onCreate, and the lifecycle overrides forward resume, pause, destroy and
 * orientation changes to it. A back press exits only when a second press follows within the
 * waiting time.
 */
package com.selmenix.education.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.asha.vrlib.MDVRLibrary;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ClientBean;
import com.selmenix.education.entity.CountryBean;
import com.selmenix.education.preference_config.PreferenceUtil;
import com.selmenix.education.presenter.LoginPresenter;
import com.selmenix.education.presenter.LoginView;
import com.selmenix.education.resp.LoginResp;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.MyUtils;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.vr_ijk_player.VideoPlayerLoginActivity;
import com.selmenix.education.widget.ChooseCountry;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 登录界面
 */

public abstract class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.et_user)
    EditText userNameEt;
    @Bind(R.id.et_psw)
    EditText passwardEt;
    @Bind(R.id.tv_country)
    TextView countryTv;
    @Bind(R.id.tv_country_num)
    TextView countryCodeTv;

    public static final String ACTION_BROADCAST = "com.selmenix.education.invaidtoken";//未登录的广播action
    /**
     * Both values are in milliseconds. backkeyPressedTime records the first press of a pending
     * exit and starts at 0, so the first back press normally shows the toast instead of exiting.
     */
    private int EXIT_WAITING_TIME = 2000;
    private long backkeyPressedTime = 0;
    private MDVRLibrary mVRLibrary;

    /**
     * Static, so a caller can start the video screen without a LoginActivity instance. The uri
     * travels as the intent's data.
     */
    public static void startVideo(Context context, Uri uri) {
        start(context, uri, VideoPlayerLoginActivity.class);
    }

    private static void start(Context context, Uri uri, Class<? extends Activity> clz) {
        Intent i = new Intent(context, clz);
        i.setData(uri);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        setNoTitle();
        // createVRLibrary runs after setContentView, so a subclass can build the library from
        // views in the layout. mVRLibrary must be set here because onResume and the other
        // lifecycle methods call it without a null check.
        mVRLibrary = createVRLibrary();

        setStatusBar(getResources().getColor(R.color.transparent));
    }


    private void setDefaultLoginInfo(String userName, String password) {
        userNameEt.setText(userName);
        passwardEt.setText(password);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void setupViews() {
    }


    @Override
    public void onSuccess(LoginResp loginResp) {
        // The session is saved before MainActivity starts, so anything it reads finds the new
        // session id. finish then removes the login screen from the back stack.
        saveTrainerData(loginResp);
        startActivity(new Intent(this, MainActivity.class));
        finish();
        CommonToast.showToast(getString(R.string.login_success));
    }


    /**
     * @param loginResp 保存用户可能改变的数据的信息
     */
    private void saveTrainerData(LoginResp loginResp) {
        // The response must carry a result with a session; the id is stored under the key
        // "sessionid".
        PreferenceUtil.commitString("sessionid", loginResp.getResult().getSession().getId());
        UserInforUtils.storeChangedUserInformation(loginResp.getResult());
    }

    @OnClick({R.id.tv_login, R.id.tv_country})
    public void onClick(View view) {
        // The binder routes both the country and login views here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.tv_country:
                chooseCountry();
                break;
            case R.id.tv_login:
                loginFlow();
                break;
            default:
                break;
        }
    }

    /**
     * 选择国家
     */
    private void chooseCountry() {
        // The current country name is passed trimmed as the starting choice. On confirm, the
        // listener updates both the code view and the name view.
        ChooseCountry.getInstance().getCountry(countryTv.getText().toString().trim(), LoginActivity.this, new ChooseCountry.IOnComfirmListener() {
            @Override
            public void IOnCountryListener(CountryBean countryBean) {
                countryCodeTv.setText(countryBean.getCountryCode());
                countryTv.setText(countryBean.getCountryName());
            }
        });
    }

    private void loginFlow() {
        // The hash is computed before validation, even when a field is empty. The user name is
        // checked first, so with both fields empty only the phone-number prompt appears. The
        // password check uses the raw text, so a password of spaces still passes.
        String pwdMd5 = MyUtils.getMD5Standard(passwardEt.getText().toString());
        String userName = userNameEt.getText().toString();
        String client = getLocalClient();
        if (TextUtils.isEmpty(userName)) {
            CommonToast.showToast(getString(R.string.input_phone_num));
        } else if (TextUtils.isEmpty(passwardEt.getText().toString())) {
            CommonToast.showToast(getString(R.string.input_password));
        } else {
            mPresenter.postLogin(userNameEt.getText().toString(), pwdMd5, client);
        }
    }

    /**
     * @return 获取当前终端的设备信息
     */
    private String getLocalClient() {
        // Gathers the platform, the default locale (for example "en_US"), the device model, the OS
        // release, the app version name and the time-zone offset, then serializes them with Gson
        // into the JSON string sent with the login.
        ClientBean clientBean = new ClientBean();
        clientBean.setPlatform("android");
        clientBean.setLocale(Locale.getDefault().toString());
        clientBean.setName(android.os.Build.MODEL);
        clientBean.setOsVersion(android.os.Build.VERSION.RELEASE);
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup throws, pi stays null and the version becomes an empty string, so
        // login still goes ahead.
        clientBean.setVersion(pi == null ? "" : pi.versionName);
        clientBean.setTimezone(getCurrentTimeZone());
        Gson gson = new Gson();
        return gson.toJson(clientBean);
    }


    /**
     * @return 获取当前的时区
     */
    public static int getCurrentTimeZone() {
        // getRawOffset is milliseconds from UTC without daylight saving; a UTC+8 zone gives
        // 28800000.
        TimeZone tz = TimeZone.getDefault();
        return tz.getRawOffset();
    }

    public MDVRLibrary getVRLibrary() {
        return mVRLibrary;
    }

    /**
     * 由子类构建 MDVRLibrary（决定 3D 模型与交互方式）。
     *
     * @return MDVRLibrary
     */
    protected abstract MDVRLibrary createVRLibrary();


    @Override
    protected void onResume() {
        super.onResume();
        mVRLibrary.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVRLibrary.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVRLibrary.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVRLibrary.onOrientationChanged(this);
    }

    protected Uri getUri() {
        String url = "http://media.example/a/2017/5/31/592e27cf2e6d5d68759b7895x3ZIhTKiYo4eeIdUSpREM5KJMO.mp4";
        return Uri.parse(url);
    }

    @Override
    public void onBackPressed() {
        boolean mBackKeyPressed = false;
        if (!mBackKeyPressed) {
            // Example: a press at time 10000 with backkeyPressedTime 0 gives a gap of 10000, which
            // is not below 2000, so it records 10000 and shows the toast. A press at 11500 gives a
            // gap of 1500 and calls onExit. A press at 12500 instead gives 2500 and starts a new
            // window.
            if ((System.currentTimeMillis() - backkeyPressedTime) < EXIT_WAITING_TIME) {
                onExit();
            } else {
                backkeyPressedTime = System.currentTimeMillis();
                CommonToast.showToast(R.string.click_again_exit_app);
            }

        }
    }

}
