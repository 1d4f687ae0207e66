/*
 * Fills the home screen from one HomeResp.ResultBean held as the adapter's data. init reads that
 * object once and builds the section items, each backed by anonymous subclasses. Each section's
 * getDataList returns its part of the object, or null when there is no object. Section taps start
 * detail or list activities. Live taps are routed by state to the camera screen or to playback.
 * setUnReadNum updates the header and then refreshes position 0.
 */
package com.selmenix.education.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.ArticleListBean;
import com.selmenix.education.bean.net.LeanAskListBean;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.bean.ui.LiveListItemBean;
import com.selmenix.education.resp.HomeResp;
import com.selmenix.education.ui.AQDetailActivity;
import com.selmenix.education.ui.AnswerManageListActivity;
import com.selmenix.education.ui.ArticleDetailActivity;
import com.selmenix.education.ui.ArticleListActivity;
import com.selmenix.education.ui.live.LiveCameraActivity;
import com.selmenix.education.ui.live.LiveListActivity;
import com.selmenix.education.ui.live.LivePlaybackActivity;
import com.selmenix.education.ui.msg.MessagePushActivity;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewAdapter;
import com.selmenix.education.widget.rv_item.ItemDivider;
import com.selmenix.education.widget.rv_item.ItemHomeArticleAdapter;
import com.selmenix.education.widget.rv_item.ItemHomeLearnAdapter;
import com.selmenix.education.widget.rv_item.ItemHomeLiveAdapter;
import com.selmenix.education.widget.rv_item.ItemHomepageHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen is built from sections: header, questions waiting for an answer, a divider,
 * lives not yet started, a divider, and the trainer's articles.
 */
public class HomePageAdapter  extends AbsRecycleViewAdapter {
    /**
     * The header's three jump targets come from overrides in init; setUnReadNum pushes the unread
     * count into it.
     */
    private ItemHomepageHeader itemHeader;


    /**
     * This divider is spacing_small high, and fillItemMap registers the same instance twice.
     */
    private ItemDivider dividerItem;

    private ItemDivider lineItem;


    private ItemHomeLearnAdapter itemLearn;

    private ItemHomeLiveAdapter itemLive;

    private ItemHomeArticleAdapter itemArticle;

    private Context context;

    /**
     * The context is stored before setData(null), so the adapter starts with no data object. While
     * the data is null, every section's getDataList returns null.
     */
    public HomePageAdapter(Context context) {
        this.context = context;
        setData(null);
    }
    @Override
    protected void init() {
        super.init();
        // The data is read once into a final local that the anonymous sections capture. They keep
        // returning lists from this object until init runs again.
        final HomeResp.ResultBean itemData = (HomeResp.ResultBean) getData();
        // Dimensions are cast to int, which drops any fractional pixel.
        int height =(int) context.getResources().getDimension(R.dimen.spacing_line);
        dividerItem = new ItemDivider((int) context.getResources().getDimension(R.dimen.spacing_small));
        lineItem = new ItemDivider(height);
        itemHeader = new ItemHomepageHeader(context) {
            @Override
            public Class<?> getLearnJump() {
                return AnswerManageListActivity.class;
            }

            @Override
            public Class<?> getMsgJump() {
                return MessagePushActivity.class;
            }

            @Override
            public Class<?> getLiveJump() {
                return LiveListActivity.class;
            }
        };
        itemLearn = new ItemHomeLearnAdapter() {

            @Override
            public String getEndContent() {
                return context.getString(R.string.more_ask);
            }

            @Override
            public String getTitle() {
                return context.getString(R.string.wait_answer);
            }

            @Override
            public List<LeanAskListBean> getDataList() {
                return itemData == null ? null : itemData.getQuestionsToAnswer();
            }
        };
        // A question tap opens AQDetailActivity with the id under the extra "id". The "more" link
        // opens the answer management list.
        itemLearn.setIOnItemClickListener(new ItemHomeLearnAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(String id) {
                Intent it =  new Intent(context, AQDetailActivity.class);
                it.putExtra("id", id);
                context.startActivity(it);
            }

            @Override
            public void MoreClickLitener() {
                context.startActivity(new Intent(context, AnswerManageListActivity.class));
            }
        });
        itemLive = new ItemHomeLiveAdapter() {

            @Override
            public String getEndContent() {
                return context.getString(R.string.more_live_data);
            }

            @Override
            public String getTitle() {
                return context.getString(R.string.my_live);
            }

            @Override
            public List<LiveBean> getDataList() {
                // The unstarted lives are converted on every call, so each call returns a new
                // LiveBean list.
                return itemData == null ? null : getConvertData(itemData.getLivesNotStarted());
            }

        };
        itemLive.setIOnItemClickListener(new ItemHomeLiveAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(LiveBean item) {
                jumpLiveDetail(item);
            }

            @Override
            public void MoreClickListener() {
                context.startActivity(new Intent(context, LiveListActivity.class));
            }
        });
        itemArticle = new ItemHomeArticleAdapter() {

            @Override
            public String getEndContent() {
                return context.getString(R.string.more_article);
            }

            @Override
            public String getTitle() {
                return context.getString(R.string.article_list);
            }

            @Override
            public List<ArticleListBean> getDataList() {
                return itemData == null ? null : itemData.getArticles();
            }
        };
        // An article tap passes the id under KEY_DETAILEID. The "more" link passes ARTICLE_CAN_GO
        // under KEY_GO to the article list.
        itemArticle.setIOnItemClickListener(new ItemHomeArticleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(String id) {
                Intent it = new Intent(context, ArticleDetailActivity.class);
                it.putExtra(ArticleDetailActivity.KEY_DETAILEID, id);
                context.startActivity(it);
            }

            @Override
            public void OnMoreArticleLister() {
                Intent it = new Intent(context, ArticleListActivity.class);
                it.putExtra(ArticleListActivity.KEY_GO, ArticleListActivity.ARTICLE_CAN_GO);
                context.startActivity(it);
            }
        });
    }

    /**
     * State 1 or 2 starts the camera activity with the fixed settings below; state 3 opens
     * playback; any other state does nothing.
     */
    private void jumpLiveDetail(LiveBean item) {
        if (item.getState() == 1 || item.getState() == 2) {
            // default camera settings for starting a live stream
            int cameraFacing = 1;
            int videoResolution = 5;
            boolean portrait = false;
            int minBitrate = 720;
            int maxBitrate = 1080;
            int bestBitrate = 720;
            int initBitrate = 720;
            int frameRate = 30;
            // Here the live id is passed to the builder as a String, while the playback branch
            // puts the raw id into the intent.
            LiveCameraActivity.RequestBuilder requestBuilder = new LiveCameraActivity.RequestBuilder()
                    .bestBitrate(bestBitrate)
                    .cameraFacing(cameraFacing)
                    .videoResolution(videoResolution)
                    .portrait(portrait)
                    .minBitrate(minBitrate)
                    .maxBitrate(maxBitrate)
                    .frameRate(frameRate)
                    .initBitrate(initBitrate)
                    .liveId(item.getId() + "");
            LiveCameraActivity.startActivity(context, requestBuilder);
        } else if (item.getState() == 3) {
            Intent intent = new Intent(context, LivePlaybackActivity.class);
            intent.putExtra("liveId", item.getId());
            context.startActivity(intent);
        }
    }

    /**
     * Copies each LiveListItemBean field by field into a new LiveBean, keeping the order; three
     * items give three beans. img fills both img and bimg, and orientation is stored as a String.
     * A null input gives an empty list, never null.
     */
    private List<LiveBean> getConvertData(List<LiveListItemBean> livesNotStarted) {
        List<LiveBean> list =  new ArrayList<>();
        if (livesNotStarted != null){
            for (int i = 0; i < livesNotStarted.size(); i++) {
                LiveBean liveBean  =  new LiveBean();
                LiveListItemBean liveListItemBean = livesNotStarted.get(i);
                liveBean.setImg(liveListItemBean.getImg());
                liveBean.setId(liveListItemBean.getId());
                liveBean.setCoin(liveListItemBean.getCoin());
                liveBean.setBimg(liveListItemBean.getImg());
                liveBean.setGiftGain(liveListItemBean.getGiftGain());
                liveBean.setHlsPlayUrl(liveListItemBean.getHlsPlayUrl());
                liveBean.setEndAt(liveListItemBean.getEndAt());
                liveBean.setLocality(liveListItemBean.getLocality());
                liveBean.setOrientation(liveListItemBean.getOrientation()+"");
                liveBean.setStartAt(liveListItemBean.getStartAt());
                liveBean.setVisitNum(liveListItemBean.getVisitNum());
                liveBean.setTitle(liveListItemBean.getTitle());
                liveBean.setState(liveListItemBean.getState());
                liveBean.setRtmpPlayUrl(liveListItemBean.getRtmpPlayUrl());
                liveBean.setLocality(liveListItemBean.getLocality());
                liveBean.setType(liveListItemBean.getType());
                liveBean.setHlsPlayUrl(liveListItemBean.getHlsPlayUrl());
                list.add(liveBean);
            }
        }
        return list;
    }

    /**
     * No work is needed before a row is bound.
     */
    @Override
    protected void preOnBindViewHolder(int position) {
    }

    /**
     * The putItem order sets the section order. The header must stay first, because setUnReadNum
     * refreshes position 0.
     */
    @Override
    protected void fillItemMap() {
        putItem(itemHeader);
        putItem(itemLearn);
        putItem(dividerItem);
        putItem(itemLive);
        putItem(dividerItem);
        putItem(itemArticle);
    }

    /**
     * Only hands the result to setData. The sections read the object captured when init ran.
     */
    public void setNetData(HomeResp.ResultBean result) {
        setData(result);
    }

    /**
     * The count goes to the header before position 0 is notified, so the re-bound header shows the
     * new value. Any exception from the notify is ignored.
     */
    public void setUnReadNum(int dbUnReadNum) {
        itemHeader.setUnReadNum(dbUnReadNum);
        try {
            notifyItemChanged(0);
        } catch (Exception e) {

        }

    }
}
