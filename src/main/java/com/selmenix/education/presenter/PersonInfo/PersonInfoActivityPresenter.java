/*
 * Handles the server calls of a personal info screen. It registers an upload resource by
 * namespace, file name and size, submits profile data, loads the tag list and refreshes the
 * session. Each call is registered via addSubscription, and its ApiCallback forwards results to
 * PersonInfoView only while getView() is non-null. postUploadPic returns the local path to the
 * view along with the upload response so the screen can pair them. refreshSession is the only call
 * that shows and hides a loading dialog around its request.
 */
package com.selmenix.education.presenter.PersonInfo;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.SessionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.TagListResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.PersonnalInfoActivity;
import com.selmenix.education.utils.CommonToast;

public class PersonInfoActivityPresenter extends BasePresenter<PersonInfoView> {
    PersonnalInfoActivity activity;
    private String filePath;
    public PersonInfoActivityPresenter(PersonInfoView view) {
        onCreate();
        attachView(view);
    }

    public void postUploadPic(String namespace, String fileName, int fileSize,String path) {
        // Only namespace, fileName and fileSize go into the request; path never leaves the device
        // and is captured by the callback.
        addSubscription(APIService.postUploadResource(namespace, fileName, fileSize),
                new ApiCallback<UploadResp>() {
                    @Override
                    public void onSuccess(UploadResp model) {
                        if(getView() != null){
                            // The path given to this call comes back with its own response, so
                            // each of several overlapping uploads still reports the file it
                            // started with.
                            getView().onSuccess(model,path);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if(getView() != null){
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * kv is passed as is to uploadTrainerData.
     */
    public void postPersonData(String kv) {
        addSubscription(APIService.uploadTrainerData(kv),
                new ApiCallback<SuccessResp>() {
                    @Override
                    public void onSuccess(SuccessResp model) {
                        if(getView() != null){
                            // The fixed toast text appears only when a view is attached, and
                            // always before onSubmitSuccess runs.
                            CommonToast.showToast("成功");
                            getView().onSubmitSuccess(model);
                        }
                    }


                    @Override
                    public void onFailure(String msg) {
                        if (getView()!=null){
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    public void tagList() {
        // Takes no paging arguments, and the response goes to tagListSuccess as received.
        addSubscription(APIService.tagList(),
                new ApiCallback<TagListResp>() {

                    @Override
                    public void onSuccess(TagListResp model) {
                        if (getView() != null) {
                           getView().tagListSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() != null) {
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }


    public void refreshSession() {
        addSubscription(APIService.refresh_session(),
                new ApiCallback<SessionResp>() {
                    // onBegin and onFinish form a pair around this request: the dialog shown here
                    // with an empty message is hidden in onFinish. Removing either half would
                    // leave the dialog never shown or never hidden.
                    @Override
                    public void onBegin() {
                        if (getView() != null) {
                            getView().showLoadingDialog("");
                        }
                    }

                    @Override
                    public void onSuccess(SessionResp model) {
                        if (getView() != null) {
                            getView().onRefreshInfoSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() != null) {
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Uses the same guard as the other callbacks, so no hide is attempted if
                        // the view is gone when the request ends.
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }

                });
    }

}
