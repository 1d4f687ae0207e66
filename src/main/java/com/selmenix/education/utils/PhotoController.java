/*
 * Lets an Activity get an image from the gallery or the camera, optionally crop it, and hand the
 * final file path to a PhotoControllerListener. getPhotoFromAlbum and getPhotoFromCamera start
 * activities for a result, and the host Activity must forward its onActivityResult here so the
 * request code can be dispatched. Both sources end in getPhotoOver, which either starts a crop or
 * scales the image on a worker thread. A crop returns under Crop.REQUEST_CROP and is delivered by
 * handleCrop; a scaled image is posted back through the Handler. tempImagefilePath,
 * cropImagefilePath and imageUri are overwritten at each step, so one request should finish before
 * the next starts.
 */
package com.selmenix.education.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.Date;

//getPhotoFromAlbum或者getPhotoFromCamera()方法执行后会回调onGetPhoto(String path)

public class PhotoController {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult. They are
     * compile-time constants in the same switch as Crop.REQUEST_CROP, so they must not share its
     * value.
     */
    public final int BY_ALBUM = 10101;
    public final int BY_CAMERA = 10102;
    public final int CROP_PICTURE = 10103;

    private Activity mActivity;
    private Uri imageUri;
    /**
     * Set to the new file by the camera path and to the resolved file path by the album path. On
     * the non-crop path it is replaced by the path createScaledImage returns.
     */
    private String tempImagefilePath = ""; //即将被裁剪或者被缩放压缩的图片
    private String cropImagefilePath = "";//裁剪或者缩放后的图片路径

    private Bitmap mResultBitmap = null;

    /**
     * Created in a field initializer, so it posts to the looper of the thread that constructs this
     * object. Construct it on the main thread if onGetPhoto must run there.
     */
    private Handler handler = new Handler();
    /**
     * In getPhotoOver, true sends the image to the crop screen and false to background scaling.
     * isWithAspect picks a 40:20 crop box over a square one.
     */
    private boolean isCrop = false;
    private boolean isWithAspect = false;

    private PhotoControllerListener photoControllerListener;


    public PhotoController(Activity activity) {
        super();
        this.mActivity = activity;
    }

    public boolean isWithAspect() {
        return isWithAspect;
    }

    public void setWithAspect(boolean withAspect) {
        isWithAspect = withAspect;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public void setTempImagefilePath(String imagefilePath) {
        this.tempImagefilePath = imagefilePath;
    }

    public void setCropImagefilePath(String cropImagefilePath) {
        this.cropImagefilePath = cropImagefilePath;
    }

    public String getTempImagefilePath() {
        return tempImagefilePath;
    }

    public String getCropImagefilePath() {
        return cropImagefilePath;
    }

    //获取相册路径
    public void getPhotoFromAlbum() {
        //相册的路径
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, BY_ALBUM);
    }

    //拍照
    public void getPhotoFromCamera() {
        // The current time in milliseconds is put before the file name, so each capture writes to
        // a new file in the app directory.
        tempImagefilePath = CommonUtils.getAppDirPath() + new Date().getTime() + "camera.dest.jpg";
        File file = new File(tempImagefilePath);
        if (!file.exists()) {
            PathUtil.createnNewFile(tempImagefilePath);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(file);
        } else {
            imageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName()+ ".provider", file);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  //"android.media.action.IMAGE_CAPTURE"
        // The camera writes the full image to this URI, so the result Intent is not read for
        // BY_CAMERA and the path is already in tempImagefilePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // tempImagefilePath用于存放原图

        mActivity.startActivityForResult(intent, BY_CAMERA);
    }

    /**
     * Only RESULT_OK is handled. Cancelled or failed results, including crop errors, return
     * without calling the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Crop.REQUEST_CROP://裁剪图片结果
                    handleCrop(resultCode, data);
                    break;
                case BY_ALBUM://获取相册图片
                    // Resolves the picked URI to a file path so both sources reach getPhotoOver
                    // with tempImagefilePath set.
                    tempImagefilePath = returnGalleryPic(data, mActivity);
                    getPhotoOver();
                    break;
                case BY_CAMERA://获取摄像机图片
                    getPhotoOver();
                    break;
                case CROP_PICTURE://
                    dealPicture(data);
                    break;
            }
        }
    }

    //正方形裁剪
    private void beginCrop(Uri source) {
        // Each crop output goes to a new timestamp-named .jpg in the app directory.
        Uri destination = Uri.fromFile(new File(CommonUtils.getAppDirPath() + new Date().getTime() + ".jpg"));
        if (isWithAspect) {
            // Fixes the crop box at a 2:1 width-to-height ratio.
            Crop.of( source, destination).withAspect(40, 20).start(mActivity);
        } else {
            Crop.of(source, destination).asSquare().start(mActivity);
        }
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // Crop.getOutput gives back the destination URI set in beginCrop, and getPath turns it
            // into a file path for the listener.
            String path = Crop.getOutput(result).getPath();
            Log.d("image", "path = "+path);
            if (photoControllerListener != null) {
                photoControllerListener.onGetPhoto(path);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            CommonToast.showToast(Crop.getError(result).getMessage());
        }
    }

    private void dealPicture(Intent data) {
        Uri uri = data.getData();
        // The picked URI's path is used only when no crop path was set earlier.
        if (TextUtils.isEmpty(cropImagefilePath) && uri != null) {
            cropImagefilePath = uri.getPath();
        }

        // The bitmap is decoded from the file, passed through BitmapUtil.reviewPicRotate and saved
        // back into the same file. Any exception drops the bitmap and returns, so the listener is
        // not called.
        File croppedFile = PathUtil.createnNewFile(cropImagefilePath);
        try {
            Log.d("image", "dealPicture cropImagefilePath = "+cropImagefilePath + " tempImagefilePath ="+tempImagefilePath);
            imageUri = Uri.parse("file://" + cropImagefilePath);
            mResultBitmap = BitmapUtil.decodeUriAsBitmap(mActivity, imageUri);
            mResultBitmap = BitmapUtil.reviewPicRotate(mResultBitmap, cropImagefilePath);
            PathUtil.saveMyBitmap(croppedFile, mResultBitmap);
        } catch (Exception e) {
            mResultBitmap = null;
            System.gc();
            return;
        }

        if (photoControllerListener != null) {
            photoControllerListener.onGetPhoto(cropImagefilePath);
        }
    }

    private void getPhotoOver() {
        if (isCrop) {
            // The image is cropped from its own temp file, and cropImagefilePath holds that source
            // path until handleCrop reports the crop output.
            cropImagefilePath = tempImagefilePath;
            Log.d("image", "getPhotoOver cropImagefilePath = "+cropImagefilePath);
            // An empty or null path, as returnGalleryPic returns when the result Intent is null,
            // skips the crop and the listener is not called.
            if (!TextUtils.isEmpty(cropImagefilePath)) {
                File tempFile = new File(cropImagefilePath);
                imageUri = Uri.fromFile(tempFile);
                beginCrop(imageUri);
            }
        } else {
            // Scaling runs off the calling thread. The result is posted to the Handler so
            // onGetPhoto runs on the Handler's thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // 如果原图片被压缩，被保存在本地，这里的tempImagefilePath也会更新
                    tempImagefilePath = BitmapUtil.createScaledImage(tempImagefilePath, 0);
                    Log.d("image", "getPhotoOver tempImagefilePath = "+tempImagefilePath);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (photoControllerListener != null) {
                                photoControllerListener.onGetPhoto(tempImagefilePath);
                            }
                        }
                    });
                }
            }.start();

        }
    }

    /**
     * Description : 返回相册的图片地址。
     *
     * @param context
     * @return
     */
    private String returnGalleryPic(Intent data, Activity context) {
        Uri originalUri = null;
        String lastpath = null;
        if (data != null) {
            originalUri = data.getData(); // 获得图片的uri
            if (originalUri.toString().startsWith("content://")) {
                String[] proj = {MediaStore.Images.Media.DATA};
                // 好像是android多媒体数据库的封装接口，具体的看Android文档
                Cursor actualimagecursor = context.managedQuery(originalUri,
                        proj, null, null, null);
                // 这个是获得用户选择的图片的索引值
                int actual_image_column_index = actualimagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                actualimagecursor.moveToFirst();
                // 最后根据索引值获取图片路径
                lastpath = actualimagecursor
                        .getString(actual_image_column_index);
            } else {
                lastpath = originalUri.toString().replace("file://", "");
            }
        }
        return lastpath;
    }

    /**
     * Receives the path of the final image, which is either the crop output or the scaled or
     * original file.
     */
    public interface PhotoControllerListener {
        void onGetPhoto(String path);
    }

    public void setPhotoControllerListener(PhotoControllerListener photoControllerListener) {
        this.photoControllerListener = photoControllerListener;
    }
}
