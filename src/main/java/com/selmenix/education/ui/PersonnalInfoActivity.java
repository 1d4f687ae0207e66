/*
 * Lets the trainer edit their profile in a list whose adapter shows the fields, an avatar button
 * and a submit button. Choosing an avatar opens a camera-or-gallery dialog. The picked photo
 * reaches onGetPhoto, where it is previewed and uploaded through the presenter, and onSuccess
 * stores the returned URL in trainerData. On submit, trainerData is filled with the avatar, name,
 * question price and title and sent as JSON. onSubmitSuccess then writes the same values into the
 * stored user data and closes the screen.
 */
package com.selmenix.education.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.bean.upload_file.TrainerData;
import com.selmenix.education.presenter.PersonInfo.PersonInfoActivityPresenter;
import com.selmenix.education.presenter.PersonInfo.PersonInfoView;
import com.selmenix.education.resp.LoginResp;
import com.selmenix.education.resp.SessionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.TagListResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.adapter.PersonalInfoAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.BitmapUtil;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.FileSizeUtil;
import com.selmenix.education.utils.OSSClientUtil;
import com.selmenix.education.utils.PhotoController;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.dialog.AvatarChoseFragment;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 个人信息设置
 */
public class PersonnalInfoActivity extends BaseActivity<PersonInfoActivityPresenter> implements PersonInfoView, PhotoController.PhotoControllerListener, PermissionListener {

    /**
     * onSucceed continues to the camera only for this request code.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * Request code for the settings dialog that is shown when a permission is always denied.
     */
    private static final int REQUEST_CODE_SETTING = 3001;
    @Bind(R.id.rv)
    RecyclerView reView;
    private PersonalInfoAdapter mAdapter;
    /**
     * Holds the presenter returned by createPresenter, so that submitListener can post through it.
     */
    private PersonInfoActivityPresenter personInfoActivityPresenter;
    /**
     * Collects the values to submit. A successful upload sets its avatar, and submit fills in the
     * other fields.
     */
    private TrainerData trainerData = new TrainerData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_personal_info);
        setTitle(getString(R.string.personal_info_title));
    }

    @Override
    protected void setupViews() {
        initView();
    }


    /**
     * 初始化View
     */
    private void initView() {
        reView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PersonalInfoAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAvaterChoose();
            }
        });
        mAdapter.setSubmitListener(submitListener);
        reView.setAdapter(mAdapter);
    }

    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When no new photo was uploaded, the avatar is empty, so the stored trainer's current
            // avatar is sent and stays unchanged.
            if (TextUtils.isEmpty(trainerData.getAvatar())) {
                trainerData.setAvatar(UserInforUtils.getTrainer().getAvatar());
            }
            trainerData.setName(mAdapter.getName());
            // The question minimum is entered in shown units and sent in tenths: 1.5 becomes 15,
            // and the int cast truncates 1.55 to 15. Text that is not a number, such as a lone
            // ".", is refused with a toast and nothing is sent.
            try {
                trainerData.set_$SettingsQuestionMinCoin101((int) (Double.parseDouble(mAdapter.getQuestionMinCoin())*10));
            } catch (NumberFormatException e) {
                CommonToast.showToast("请输入正确的价格");
                return;
            }
            trainerData.setTitle(mAdapter.getTitle());
            // trainerData is serialized as a whole, so its field names become the JSON keys.
            Gson gson = new Gson();
            String kv = gson.toJson(trainerData);
            personInfoActivityPresenter.postPersonData(kv);
            // Both requests start at the same time; the session refresh does not wait for the
            // submit reply.
            personInfoActivityPresenter.refreshSession();
        }
    };

    private void showAvaterChoose() {

        // Each choice starts its action and then closes the dialog. The camera path goes through
        // doNext, the same step that runs after permission is granted.
        final AvatarChoseFragment avatarChoseFragment = AvatarChoseFragment.instance();
        avatarChoseFragment.setIOnSelect(new AvatarChoseFragment.IOnSelect() {
            @Override
            public void openCamara() {
                doNext();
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


    private void doNext() {
        getPhotoFromCamera();
    }


    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            doNext();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // If any denied permission was denied for good, the settings dialog is offered and its
        // cancel button closes the screen. Any other denial closes the screen at once.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onGetPhoto(String path) {
        super.onGetPhoto(path);
        // putFilePath gets the path as a file URI, while the preview, size and upload use the
        // plain path.
        String file = "file://" + path;
        Bitmap bitmap = BitmapUtil.getLoacalBitmap(path);
        // The preview changes only if the file decodes to a bitmap; the upload starts either way.
        if (bitmap != null) {
            mAdapter.setImg(path);
        }
        String fileName = BitmapUtil.putFilePath(file);
        int filesSize = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
        mPresenter.postUploadPic("trainer-avatar", fileName, filesSize, path);
    }

    @Override
    protected PersonInfoActivityPresenter createPresenter() {

        return personInfoActivityPresenter = new PersonInfoActivityPresenter(this);
    }

    @Override
    public void onSuccess(UploadResp resp, String path) {
        // An empty URL from postAvater means the upload failed. trainerData then keeps its earlier
        // avatar, and submit falls back to the stored one if none was set.
        String url = OSSClientUtil.postAvater(resp, path, this);
        if (!TextUtils.isEmpty(url)) {

            mAdapter.setImg(resp.getResult().getUrl());
            Log.i("321", "上传成功" + resp.getResult().getUrl());
            // Storing the uploaded URL here is what makes the next submit send the new avatar.
            trainerData.setAvatar(resp.getResult().getUrl());
            mAdapter.notifyBtn(true);

            CommonToast.showToast("上传成功");
        } else {
            CommonToast.showToast("上传失败");

        }


    }

    /**
     * This screen does nothing with tag list or session refresh replies.
     */
    @Override
    public void tagListSuccess(TagListResp tagListResp) {

    }

    @Override
    public void onRefreshInfoSuccess(SessionResp loginResp) {

    }


    @Override
    public void onSubmitSuccess(SuccessResp successResp) {
        // Writes the submitted values into the stored trainer and session so they are kept
        // locally, then closes the screen. The question price goes to settings.questionMinCoin,
        // where it is read, with the same tenths conversion as on submit.
        LoginResp.ResultBean result = new LoginResp.ResultBean();
        // The stored trainer is updated with the submitted fields and saved together with the
        // current session.
        TrainerBean train = UserInforUtils.getTrainer();
        train.setAvatar(trainerData.getAvatar());
        train.setName(trainerData.getName());
        train.setTitle(trainerData.getTitle());
        train.getSettings().setQuestionMinCoin((int) (Double.parseDouble(mAdapter.getQuestionMinCoin()) * 10));
        result.setTrainer(train);
        result.setSession(UserInforUtils.getSession());
        UserInforUtils.storeChangedUserInformation(result);
        CommonToast.showToast("提交成功");
        finish();
    }
}
