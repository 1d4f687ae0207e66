/*
 * Shows an article's components in a multi-type list. getDefItemViewType sends image components to
 * the image layout and every other component to the text layout, and convert binds each row by
 * that view type. Text rows show the component text with HTML tags removed, and image rows load
 * the image URL with Glide, fitted and centered.
 */
package com.selmenix.education.ui.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ComponentBean;
import com.selmenix.education.utils.FliterHtmlTag;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.io.IOException;
import java.util.List;

public class ReviewArticleAdapter extends BaseMultiItemQuickAdapter<ComponentBean,BaseViewHolder>{

    /**
     * These constants are both the view-type keys registered in the constructor and the values
     * compared with ComponentBean.getType(), so they must match the type codes in the data.
     */
    private final int TYPE_TEXT = 1;
    private final int TYPE_IMAGE = 2;
    private final int TYPE_AUDIO = 3;
    private final int TYPE_VEDIO = 4;
    public MediaPlayer mp;
    private SendVedioListener mListener;
    //判断音频是否播放完毕
    private boolean isFinish = false;
    private boolean isPlay = true;

    public ReviewArticleAdapter(List<ComponentBean> data) {
        super(data);
        addItemType(TYPE_AUDIO, R.layout.item_article_type_audio);
        addItemType(TYPE_VEDIO, R.layout.item_article_type_vedio);
        addItemType(TYPE_TEXT, R.layout.item_article_type_text);
        addItemType(TYPE_IMAGE, R.layout.item_article_type_image);

    }

    public void setmListener(SendVedioListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public ComponentBean getItem(int position) {
        // Reads straight from getData() with no range check, so the position must lie within the
        // list.
        return getData().get(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // 只有图片类型单独显示，其余按文本布局
        int positionType = TYPE_TEXT;
        switch (getItem(position).getType()){
            case TYPE_IMAGE:
                positionType = getItem(position).getType();
                break;

        }
        Log.i("===", "getDefItemViewType: positionType="+positionType);
        return positionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentBean item) {

        // The switch uses the holder's view type, not item.getType(), so a non-image component is
        // bound as text whatever its own type is.
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                helper.setText(R.id.tv_article, FliterHtmlTag.delHTMLTag(item.getText()));
                break;
            case TYPE_IMAGE:
                ImageView imageView = helper.getView(R.id.iv_article);
                // FIT_CENTER is set on each bind, so the whole image is scaled inside the view
                // whatever scale type the layout declares.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext)
                        .load(item.getImage().getUrl())
                        .into(imageView);
                break;
            case TYPE_AUDIO:

                break;

            case TYPE_VEDIO:

                break;
        }
    }






    /**
     * 音频播放器初始化
     */
    private void initMediaPlayer(String url) {
        if (mp == null)
            mp = new MediaPlayer();
        mp.reset();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mp.setDataSource(mContext, Uri.parse(url));
            mp.prepare();
            mp.setLooping(false);
            isPlay = true;
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void stopMusicPlayer() {
    }

    public interface SendVedioListener {
        void send(ListGSYVideoPlayer player);
    }
}
