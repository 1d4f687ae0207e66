/*
 * Lets a user create a live-stream prevue or edit an existing one, then sends it to the server. A
 * LiveBean passed in the intent switches the screen into edit mode, which fills the form and
 * changes the button label to save. Pressing publish validates the form into a PublishLiveBean.
 * That bean goes to the presenter either directly or, when a new cover photo was picked, after the
 * presenter uploads the picture and onUploadSuccess adds the returned URL. onSuccess then closes
 * the screen. The open/private flag, the chosen cover path and the pending bean are fields shared
 * across these callbacks.
 */
package com.selmenix.education.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.bean.ui.PublishLiveBean;
import com.selmenix.education.presenter.live.PublishLivePrevuePresenter;
import com.selmenix.education.presenter.live.PublishLivePrevueView;
import com.selmenix.education.resp.SaveLiveResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.BitmapUtil;
import com.selmenix.education.utils.DateUtil;
import com.selmenix.education.utils.FileSizeUtil;
import com.selmenix.education.utils.OSSClientUtil;
import com.selmenix.education.widget.dialog.AvatarChoseFragment;
import com.selmenix.education.widget.dialog.CommonFragmentDialog;
import com.selmenix.education.widget.statusbar.StatusBarUtil;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;

public class PublishLivePrevueActivity extends BaseActivity<PublishLivePrevuePresenter> implements PublishLivePrevueView{

    /**
     * A single generator is shared by all instances and used only to build the default six-digit
     * password.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.live_state)
    TextView liveState;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.et_live_title)
    EditText etLiveTitle;
    @Bind(R.id.tv_live_time)
    TextView tvLiveTime;
    @Bind(R.id.et_live_time)
    TextView etLiveTime;
    @Bind(R.id.tv_live_location)
    TextView tvLiveLocation;
    @Bind(R.id.et_live_location)
    EditText etLiveLocation;
    @Bind(R.id.tv_live_password)
    TextView tvLivePassword;
    @Bind(R.id.live_publish)
    TextView tvLivePublish;
    @Bind(R.id.et_live_password)
    EditText etLivePassword;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.live_wx)
    ImageView liveWx;
    @Bind(R.id.rl_live_password)
    RelativeLayout rlLivePassword;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Null means a new prevue is being created; non-null means an existing one is being edited,
     * and its id and image are reused when saving.
     */
    private LiveBean liveBean;
    /**
     * True means open (privacy 1 on publish) and false means private (privacy 2, password
     * required). Starting false means a new prevue is treated as private until the state label is
     * tapped.
     */
    private boolean isLiveOpen=false;

    /**
     * The password field always ends up with a fresh random value, because it is set after
     * initView and replaces the one initView may have set.
     */
    @Override
    protected void setupViews() {
        setNoTitle();
        if (liveBean != null) {
            initView();
        }
        etLivePassword.setText(getRandomStr());
        llShare.setVisibility(View.GONE);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black),0);
    }

    /**
     * isLiveOpen is set to the opposite of the stored state, because setLiveState flips it. For
     * privacy "1", the flag starts false, setLiveState turns it true and shows the open label.
     * Publishing then sends privacy 1 again, so the round trip keeps the value.
     */
    private void initView() {
        if(liveBean.getPrivacy().equals("1")){
            isLiveOpen=false;
        } else{
            isLiveOpen=true;
            etLivePassword.setText(getRandomStr());
        }
        setLiveState();
        etLiveTitle.setText(liveBean.getTitle());
        etLiveTime.setText(DateUtil.getFormatDate2FromString(liveBean.getStartAt()));
        etLiveLocation.setText(liveBean.getLocality());
        Glide.with(this).load(liveBean.getImg()).into(ivCover);
        tvLivePublish.setText(R.string.live_save);
        llShare.setVisibility(View.GONE);
    }

    // Six random digits used as the default live password
    private String getRandomStr() {
        String strRand="";
        for (int i = 0; i < 6; i++) {
            // Each draw is 0 to 9 and is appended as text, so leading zeros survive; draws 0, 4,
            // 7, 1, 9, 3 give "047193".
            strRand+=String.valueOf(RANDOM.nextInt(10));
        }
        return strRand;
    }

    /**
     * The photo flag is set before super.onCreate so it is already in place while the base class's
     * onCreate runs. The edit bean is read from the "liveBean" extra before the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isNeedPhotoController=true;
        super.onCreate(savedInstanceState);
        liveBean= (LiveBean) getIntent().getSerializableExtra("liveBean");
        setContentView(R.layout.activity_publish_live_prevue);

    }

    @Override
    protected PublishLivePrevuePresenter createPresenter() {
        return new PublishLivePrevuePresenter(this);
    }

    private void uploadCover() {
        String filePath="file://"+coverFilePath;
        String fileName = BitmapUtil.putFilePath(filePath);
        int size = (int) FileSizeUtil.getFileOrFilesSize(coverFilePath, 1);
        mPresenter.postUploadPic("live-img",fileName,size,coverFilePath);
    }

    /**
     * Built on each publish tap and read again in onUploadSuccess, so an upload only completes
     * correctly after onClick has filled it.
     */
    private PublishLiveBean publishLiveBean;
    /**
     * Called by the presenter after the picture upload. A non-empty result from
     * OSSClientUtil.postAvater means the upload went through, so the cover URL from the response
     * is put into the pending bean and the whole bean is sent as JSON. An empty result shows a
     * failure toast and sends nothing.
     */
    @Override
    public void onUploadSuccess(UploadResp uploadResp, String path) {
        //将地址传给服务器
        String result = OSSClientUtil.postAvater(uploadResp, path, this);
        if(!TextUtils.isEmpty(result)){
            publishLiveBean.img=uploadResp.getResult().getUrl();
            Gson gson=new Gson();
            String liveJsonStr = gson.toJson(publishLiveBean);
            mPresenter.postLiveSave(liveJsonStr);
        } else{
            showToast(getString(R.string.hint_upload_fail));
        }
    }

    /**
     * Notifies other screens through the event bus with the string "publishLivePrevue". When
     * editing, this screen just closes. When creating, it opens the live list with the saved
     * result as an extra and then closes.
     */
    @Override
    public void onSuccess(SaveLiveResp resp) {
        EventBus.getDefault().post("publishLivePrevue");
        Intent intent=new Intent(this, LiveListActivity.class);
        intent.putExtra("com.selmenix.education.EXTRA_LIVE_BEAN",resp.getResult());

        if (liveBean!=null) {
            intent.putExtra("com.selmenix.education.EXTRA_BOOLEAN",true);
            finish();
        } else{
            startActivity(intent);
            finish();
        }
    }

    /**
     * Every bound click comes here and is routed by view id; live_wx has no case of its own and
     * reaches default, so tapping it does nothing.
     */
    @OnClick({R.id.iv_close,R.id.live_state,R.id.et_live_time,R.id.ll_upload_cover,R.id.live_publish,R.id.live_wx})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_close:
                showCloseDialog("确认退出发布预告？");
                break;
            case R.id.live_state:
                setLiveState();
                break;
            case R.id.et_live_time:
                // Offers times from the current minute up to a year ahead. The text comes back as
                // yyyy-MM-dd HH:mm, the format the publish step parses.
                TimeSelector timeSelector = new TimeSelector(PublishLivePrevueActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        etLiveTime.setText(time);
                    }
                }, DateUtil.date2Str(new Date(),"yyyy-MM-dd HH:mm"),
                        DateUtil.date2Str(new Date(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000),"yyyy-MM-dd HH:mm"));
                timeSelector.show();
                break;
            // Cropping and fixed aspect are turned on before the picker opens, so a photo from
            // either camera or gallery is cropped before onGetPhoto receives it.
            case R.id.ll_upload_cover:
                setCrop(true);
                setWithAspect(true);
                showPhotoChoose();
                break;
            case R.id.live_publish:
                    // Validation runs in form order: title, time, location, then password only
                    // when private. The first empty field shows its toast, and the break leaves
                    // the switch, so no request is made.
                    publishLiveBean = new PublishLiveBean();
                    if (isLiveOpen) {
                        publishLiveBean.privacy = 1;
                    } else {
                        publishLiveBean.privacy = 2;
                    }
                    String liveTitle = etLiveTitle.getText().toString();
                    if (TextUtils.isEmpty(liveTitle)) {
                        showToast(getString(R.string.hint_input_live_title));
                        break;
                    }
                    publishLiveBean.title = liveTitle;
                    String liveTime = etLiveTime.getText().toString();
                    if (TextUtils.isEmpty(liveTime)) {
                        showToast(getString(R.string.hint_input_live_time));
                        break;
                    }
                    // The text is parsed with the same pattern the time selector writes, then sent
                    // as an ISO 8601 string with milliseconds.
                    publishLiveBean.startAt = DateUtil.formatISO8601DateWithMills(DateUtil.str2Date(liveTime, "yyyy-MM-dd HH:mm"));
                    String liveLocation = etLiveLocation.getText().toString();
                    if (TextUtils.isEmpty(liveLocation)) {
                        showToast(getString(R.string.hint_input_live_location));
                        break;
                    }
                    publishLiveBean.locality = liveLocation;
                    if (!isLiveOpen) {
                        String livePassword = etLivePassword.getText().toString();
                        if (TextUtils.isEmpty(livePassword)) {
                            showToast(getString(R.string.hint_input_live_password));
                            break;
                        }
                        publishLiveBean.password = livePassword;
                    }
                    if (liveBean != null) {
                        publishLiveBean.id = liveBean.getId() + "";
                    }
                    // With no new cover, an edit reuses the old image URL and saves at once, while
                    // a new prevue is refused with a toast. With a new cover, the save waits for
                    // the upload to finish in onUploadSuccess.
                    if (TextUtils.isEmpty(coverFilePath)) {
                        if (liveBean != null) {
                            publishLiveBean.id = liveBean.getId() + "";
                            publishLiveBean.img = liveBean.getImg();
                            Gson gson = new Gson();
                            String liveJsonStr = gson.toJson(publishLiveBean);
                            mPresenter.postLiveSave(liveJsonStr);
                            break;
                        } else {
                            showToast(getString(R.string.hint_input_live_cover));
                        }
                    } else {
                        uploadCover();
                    }
                    break;
            default:
                break;
        }
    }

    /**
     * Confirming closes the screen; the negative button has an empty handler and leaves the form
     * as it is.
     */
    private void showCloseDialog(String hint) {
        CommonFragmentDialog.newInstance("温馨提示", hint, new CommonFragmentDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }
            @Override
            public void onNegtiveClick() {

            }
        }).show(getSupportFragmentManager(),"dialog");
    }

    /**
     * Flips between open and private and updates the label, icon and password row to match. The
     * row is shown only for private, the one case where publish reads the password.
     */
    private void setLiveState() {
        if(isLiveOpen){
            liveState.setText(R.string.privacy);
            liveState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_normal_private,0,0,0);
            isLiveOpen=false;
            rlLivePassword.setVisibility(View.VISIBLE);
        } else{
            liveState.setText(R.string.open);
            liveState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_normal_open,0,0,0);
            isLiveOpen=true;
            rlLivePassword.setVisibility(View.GONE);
        }
    }

    /**
     * Either choice starts the photo request and dismisses the chooser; the picked image later
     * arrives in onGetPhoto.
     */
    private void showPhotoChoose() {
        final AvatarChoseFragment avatarChoseFragment = AvatarChoseFragment.instance();
        avatarChoseFragment.setIOnSelect(new AvatarChoseFragment.IOnSelect() {
            @Override
            public void openCamara() {
                getPhotoFromCamera();
                avatarChoseFragment.dismiss();
            }

            @Override
            public void openGallary() {
                getPhotoFromAlbum();
                avatarChoseFragment.dismiss();
            }
        });
        avatarChoseFragment.show(getSupportFragmentManager(), "avaterDialog");
    }
    private String coverFilePath;
    @Override
    public void onGetPhoto(String path) {
        super.onGetPhoto(path);
        coverFilePath=path;
        Glide.with(this).load("file://"+path).into(ivCover);
    }
}
