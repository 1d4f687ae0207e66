/*
 * Form for preparing a live session: open or private mode, title, location, a password when
 * private, a cover photo and at most one share target, then publish. A publish tap checks the
 * inputs into a fresh PublishLiveBean and uploads the cover through the presenter. onUploadSuccess
 * adds the cover URL and posts the bean as JSON, and onSuccess passes the saved id and shareState
 * to LiveCameraActivity. The bean built in onClick is shared across these callbacks. The cover
 * path is held once onGetPhoto stores it.
 */
package com.selmenix.education.ui.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.selmenix.education.bean.ui.PublishLiveBean;
import com.selmenix.education.presenter.live.PublishLivePrevuePresenter;
import com.selmenix.education.presenter.live.PublishLivePrevueView;
import com.selmenix.education.resp.SaveLiveResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.utils.BitmapUtil;
import com.selmenix.education.utils.FileSizeUtil;
import com.selmenix.education.utils.OSSClientUtil;
import com.selmenix.education.widget.dialog.AvatarChoseFragment;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

public class PublishLiveFragment extends BaseFragment<PublishLivePrevuePresenter> implements
        PublishLivePrevueView {
    @Bind(R.id.title)
    TextView          title;
    @Bind(R.id.live_state)
    TextView          liveState;
    @Bind(R.id.iv_close)
    ImageView         ivClose;
    @Bind(R.id.et_live_title)
    EditText          etLiveTitle;
    @Bind(R.id.tv_live_password)
    TextView          tvLivePassword;
    @Bind(R.id.et_live_location)
    EditText          etLiveLocation;
    @Bind(R.id.et_live_password)
    EditText          etLivePassword;
    @Bind(R.id.rl_live_password)
    RelativeLayout    rlLivePassword;
    @Bind(R.id.iv_cover)
    RoundedImageView  ivCover;
    @Bind(R.id.ll_upload_cover)
    LinearLayout      llUploadCover;
    @Bind(R.id.live_publish)
    TextView          livePublish;
    @Bind(R.id.live_wx)
    ImageView         liveWx;
    @Bind(R.id.live_pyq)
    ImageView         livePyq;
    /**
     * Starts false, the private mode, which matches initView hiding livePyq.
     */
    private boolean   isLiveOpen  = false;
    /**
     * 0 means no target, 1 means liveWx is selected and 2 means livePyq is selected; selecting
     * either one deselects the other, so at most one is chosen.
     */
    private int       shareState = 0;
    /**
     * Stays null until onGetPhoto runs, and publishing stops with a toast while it is empty.
     */
    private String    coverFilePath;
    /**
     * Replaced on every publish tap, filled during validation and given its img in
     * onUploadSuccess.
     */
    private PublishLiveBean publishLiveBean;

    public static PublishLiveFragment getInstance() {
        return new PublishLiveFragment();
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_publish_live);
        setNoTitle();
    }

    @Override
    protected PublishLivePrevuePresenter createPresenter() {
        return new PublishLivePrevuePresenter(this);
    }

    @Override
    protected void initView() {
        // Hidden because the form starts private; tapping live_state into open mode shows it
        // again.
        livePyq.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_close, R.id.live_state, R.id.ll_upload_cover, R.id.live_publish, R.id
            .live_wx, R.id.live_pyq})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.live_state:
                // Each tap flips the mode and the password row, livePyq visibility and label
                // follow it.
                if (isLiveOpen) {
                    liveState.setText(R.string.privacy);
                    liveState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_normal_private,
                            0, 0, 0);
                    isLiveOpen = false;
                    rlLivePassword.setVisibility(View.VISIBLE);
                    livePyq.setVisibility(View.GONE);
                    // A hidden Moments target is no longer chosen.
                    livePyq.setSelected(false);
                    // Only a livePyq choice is dropped; a liveWx choice (1) survives the switch to
                    // private.
                    if (shareState == 2) {
                        shareState = 0;
                    }
                } else {
                    liveState.setText(R.string.open);
                    liveState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_normal_open, 0,
                            0, 0);
                    isLiveOpen = true;
                    // Open sessions take no password, so its row is hidden.
                    rlLivePassword.setVisibility(View.GONE);
                    livePyq.setVisibility(View.VISIBLE);
                }
                break;
            // The crop and aspect flags are set on the activity before the chooser opens, so they
            // apply to the photo picked next.
            case R.id.ll_upload_cover:
                ((BaseActivity) getActivity()).setCrop(true);
                ((BaseActivity) getActivity()).setWithAspect(true);
                showPhotoChoose();
                break;
            case R.id.live_publish:
                // A new bean on every tap means fields from an earlier failed attempt are not
                // carried over.
                publishLiveBean = new PublishLiveBean();
                if (isLiveOpen) {
                    // privacy is 1 for open and 2 for private.
                    publishLiveBean.privacy = 1;
                } else {
                    publishLiveBean.privacy = 2;
                }
                String liveTitle = etLiveTitle.getText().toString();
                // The checks run as title, location, password (private only), then cover, and the
                // first empty one shows its toast and returns without uploading; a blank-space
                // title is not empty and passes.
                if (TextUtils.isEmpty(liveTitle)) {
                    showToast(getString(R.string.hint_input_live_title));
                    return;
                } else {
                    publishLiveBean.title = liveTitle;
                }
                String liveLocation = etLiveLocation.getText().toString();
                if (TextUtils.isEmpty(liveLocation)) {
                    showToast(getString(R.string.hint_input_live_location));
                    return;
                } else {
                    publishLiveBean.locality = liveLocation;
                }
                // In open mode the password field is never read, so text typed there before
                // switching is not sent.
                if (!isLiveOpen) {
                    String livePassword = etLivePassword.getText().toString();
                    if (TextUtils.isEmpty(livePassword)) {
                        showToast(getString(R.string.hint_input_live_password));
                        return;
                    } else {
                        publishLiveBean.password = livePassword;
                    }
                }
                if (TextUtils.isEmpty(coverFilePath)) {
                    showToast(getString(R.string.hint_input_live_cover));
                    return;
                } else {
                    // Nothing is saved here; the save waits for the upload callback.
                    uploadCover();
                }

                break;
            case R.id.live_wx:
                if (liveWx.isSelected()) {
                    liveWx.setSelected(false);
                    shareState = 0;
                } else {
                    liveWx.setSelected(true);
                    shareState = 1;
                }
                livePyq.setSelected(false);
                break;
            case R.id.live_pyq:
                if (livePyq.isSelected()) {
                    livePyq.setSelected(false);
                    shareState = 0;
                } else {
                    livePyq.setSelected(true);
                    shareState = 2;
                }
                liveWx.setSelected(false);
                break;
        }
    }

    private void showPhotoChoose() {
        final AvatarChoseFragment avatarChoseFragment = AvatarChoseFragment.instance();
        avatarChoseFragment.setIOnSelect(new AvatarChoseFragment.IOnSelect() {
            @Override
            public void openCamara() {
               ((BaseActivity)getActivity()).getPhotoFromCamera();
                avatarChoseFragment.dismiss();
            }

            @Override
            public void openGallary() {
                ((BaseActivity)getActivity()).getPhotoFromAlbum();
                avatarChoseFragment.dismiss();
            }
        });
        avatarChoseFragment.show(getChildFragmentManager(), "avaterDialog");

    }
    /**
     * Stores the path and previews it in ivCover with Glide; uploadCover expects a plain file
     * path, since it prepends the file scheme itself.
     */
    public void onGetPhoto(String path) {
        coverFilePath = path;
        Glide.with(getActivity()).load(path).into(ivCover);
    }

    private void uploadCover() {
        // The file URI form goes only to BitmapUtil, while the size lookup and the upload use the
        // plain path.
        String filePath = "file://" + coverFilePath;
        String fileName = BitmapUtil.putFilePath(filePath);
        // The (int) cast truncates the value returned for the file size.
        int size = (int) FileSizeUtil.getFileOrFilesSize(coverFilePath, 1);
        // The presenter reports back through onUploadSuccess with the same path.
        mPresenter.postUploadPic("live-img", fileName, size, coverFilePath);
    }

    @Override
    public void onUploadSuccess(UploadResp uploadResp, String path) {
        // An empty result from postAvater counts as a failed upload and stops the publish with a
        // toast.
        String result = OSSClientUtil.postAvater(uploadResp, path, getActivity());
        if (!TextUtils.isEmpty(result)) {
            // The cover URL comes from the upload response, not from postAvater's result.
            publishLiveBean.img = uploadResp.getResult().getUrl();

            Gson gson = new Gson();
            String liveJsonStr = gson.toJson(publishLiveBean);
            // The saved session's response arrives in onSuccess.
            mPresenter.postLiveSave(liveJsonStr);
        } else {
            showToast(getString(R.string.hint_upload_fail));
        }
    }

    /**
     * The host activity must be a LiveCameraActivity, or the cast throws; the id and shareState
     * carry the session and the chosen share target forward.
     */
    @Override
    public void onSuccess(SaveLiveResp resp) {
        ((LiveCameraActivity) getActivity()).initLiveDetailFragment(shareState, resp.getResult().getId());
    }
}
