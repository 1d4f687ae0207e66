/*
 * Article editor screen with a title field, a RichEditor body whose inline images carry a fixed
 * alt marker, a cover image, tag selection, and toolbar buttons for bold, underline,
 * strike-through and colour. A picked photo is resized and saved locally, and an inline one is
 * inserted by that thumbnail path while thumbPathMap keeps the original for upload. When an
 * article id comes in the intent, the presenter loads it and its components are rebuilt into
 * marked HTML. Publishing turns the HTML back into ordered text and image components, with
 * uploaded URLs in place of thumbnails, and posts them as JSON through the presenter.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ArticleUpPicBean;
import com.selmenix.education.bean.ui.ComponentBean;
import com.selmenix.education.bean.ui.PublishArticleBean;
import com.selmenix.education.presenter.article.ArticlePresenter;
import com.selmenix.education.presenter.article.ArticleView;
import com.selmenix.education.resp.ArticleDetailResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.adapter.PopColorsAdapter;
import com.selmenix.education.ui.adapter.PopFontSizeAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.BitmapUtil;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.FileSizeUtil;
import com.selmenix.education.utils.OSSClientUtil;
import com.selmenix.education.utils.PhotoController;
import com.selmenix.education.widget.dialog.AvatarChoseFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Screen for writing or editing an article. Publishing runs as a chain: the cover image uploads
 * first, then each inline image in the order the images stand in the text, then the article
 * itself. Each step starts from the previous step's presenter callback.
 */
public class MyArticleActivity extends BaseActivity<ArticlePresenter> implements ArticleView, PhotoController.PhotoControllerListener {
    @Bind(R.id.editor)
    RichEditor mEditor;
    @Bind(R.id.scroll_content)
    ScrollView scroll_content;
    @Bind(R.id.real_title_et)
    EditText realTitleEt;
    @Bind(R.id.article_tag)
    Button article_tag;
    @Bind(R.id.tag_tv)
    TextView tag_tv;
    @Bind(R.id.uplaod_pic)
    TextView uplaod_pic;
    @Bind(R.id.cover_pic)
    ImageView cover_pic;
    @Bind(R.id.insert_publish_rl)
    RelativeLayout insert_publish_rl;
    @Bind(R.id.tag_ll)
    FlexboxLayout tag_ll;
    @Bind(R.id.tv_B)
    TextView tv_B;
    @Bind(R.id.tv_U)
    TextView tv_U;
    @Bind(R.id.tv_T)
    TextView tv_T;
    @Bind(R.id.tv_A)
    TextView tv_A;
    @Bind(R.id.soft_key_room)
    Space soft_key_room;
    /**
     * Maps each thumbnail path shown in the editor to the original picked path. Only images
     * inserted on this screen have entries, so a source missing from it came with an article
     * loaded from the server.
     */
    private Map<String,String> thumbPathMap = new HashMap<>();

    /**
     * Original paths of inline images, rebuilt at each publish from the images still in the text,
     * in the order they stand there. uploadPosition indexes into it during publishing.
     */
    private List<String> realPathList = new ArrayList<>();
    /**
     * Index into realPathList of the image now being uploaded; reset to 0 by clearUploadData and
     * advanced only in onSuccess after a good upload.
     */
    private int uploadPosition = 0;
    /**
     * Retries of failed inline image uploads in this publish. One is made; after another failure
     * the chain stops until publish is tapped again.
     */
    private int uploadRetries = 0;
    /**
     * Uploaded image components, filled in the same order as realPathList. fetchComponents
     * consumes them in order, one per marker of an image inserted here found in the HTML.
     */
    private List<ComponentBean> picUrlList = new ArrayList<>();
    /**
     * Tags last returned by TagListActivity, replaced as a whole on each result and shown as #tag#
     * text in tag_tv.
     */
    public ArrayList<String> cotentList = new ArrayList<>();
    /**
     * Chooses where the next picked photo goes: true puts it in the cover, false inserts it into
     * the body. The cover tap and the insert-image tap set it before onGetPhoto runs.
     */
    private boolean coverOrContent = false;
    /**
     * Subtracted from the reported keyboard height to size the spacer; a keyboard height of 900
     * gives a spacer of 816.
     */
    private int defualtSoftHeight = 84;
    private int scrollHeight = 0;
    private boolean scrollBottomForNo = true;
    // alt text that marks images inserted into the editor
    public static final String ENDPOINTSTR = "p1a8th8daa5d105ata";
    /**
     * Original path of the chosen cover. It stays empty until a cover is picked, and while it is
     * empty publishing stops at upConverPic with a toast.
     */
    private String coverPath = "";
    /**
     * Uploaded cover URLs sent with the article; holds at most one, because onConverPicSuccess
     * clears it before adding.
     */
    private List<String> coverList = new ArrayList<>();
    /**
     * True while the bold button shows as off. Each tap calls setBold in both states and flips
     * this flag only to pick the button's colour and fake-bold paint.
     */
    private boolean boldOrItilc = true;
    /**
     * Same role for the underline button and setUnderline.
     */
    private boolean underlineFlag = true;
    /**
     * Same role for the strike-through button and setStrikeThrough.
     */
    private boolean strogflag = true;
    /**
     * Colour resource ids, not colour values; the chosen one is resolved with
     * getResources().getColor when its cell is tapped.
     */
    private List<Integer> listFontColor = new ArrayList<>();
    /**
     * Font sizes passed as they are to setEditorFontSize.
     */
    private List<Integer> listFontSize = new ArrayList<>();
    private int focusFlag = -1;
    private Handler handler = new Handler();
    /**
     * Image spans parsed from the current HTML by getThumbUrls, in text order. Null until that
     * method first runs, which jumpReview and converPicSuccess do before reading it.
     */
    private ImageSpan[] mImageSpans;
    /**
     * Intent extra with the id of an article to edit; absent or empty means a new article.
     */
    public static final String KEY_ARTICLEID = "key_articleid";
    /**
     * Both popups are built on first show and reused after.
     */
    private PopupWindow popupWindowColor;
    private PopupWindow popupWindowFont;

    /**
     * Sets up the layout, the preview action, the cover tap, the editor, and the spacer that
     * follows the soft keyboard.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_article);
        setTitle(getString(R.string.edit_publish_article));
        // The title bar's right-hand text opens the preview.
        setTitleRightText(getString(R.string.review), getResources().getColor(R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpReview();
            }
        });
        uplaod_pic.setOnClickListener(uplaodPicListener);
        initRichEditor();
        // On each keyboard change the spacer below the toolbar takes the reported height less
        // defualtSoftHeight, at full width.
        CommonUtils.observeSoftKeyboard(MyArticleActivity.this, new CommonUtils.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                CommonUtils.px2dip(MyArticleActivity.this, softKeybardHeight);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) soft_key_room.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = softKeybardHeight - defualtSoftHeight;
                soft_key_room.setLayoutParams(params);
            }
        });
    }

    /**
     * Opens a preview. Only thumbnails whose source still appears as an image in the current HTML
     * are passed on, mapped back to their original paths, in the order the images stand in the HTML.
     * An image deleted from the editor is therefore left out, and one loaded with the article is
     * passed on by its own URL. A key matching several spans adds one entry per match.
     */
    private void jumpReview() {
        String realTitle = realTitleEt.getText().toString().trim();
        // Only the body is checked here; an empty title still opens the preview, unlike
        // uploadData.
        if(TextUtils.isEmpty(mEditor.getHtml())){
            CommonToast.showToast(getString(R.string.please_input_article_body));
        }else {
            new StringBuilder(mEditor.getHtml());
            // Reparses the HTML so mImageSpans matches what the editor shows now.
            getThumbUrls();
            // This local list shadows the field of the same name and holds image components, not
            // paths.
            List<ComponentBean> realPathList = new ArrayList<>();
            if(mImageSpans != null && mImageSpans.length != 0){
                for(int i = 0; i < mImageSpans.length; i++){
                    if(!thumbPathMap.containsKey(mImageSpans[i].getSource())){
                        realPathList.add(addPicUrlComponent(mImageSpans[i].getSource()));
                    }
                    for(String key : thumbPathMap.keySet()){
                        if(key.equals(mImageSpans[i].getSource())) {
                            realPathList.add(addPicUrlComponent(thumbPathMap.get(key)));
                        }
                    }
                }
            }
            Intent it = new Intent(MyArticleActivity.this, ReviewArticleActivity.class);
            it.putExtra(ReviewArticleActivity.VALUE_TITLE,realTitle);
            it.putExtra(ReviewArticleActivity.VALUE_HTML,mEditor.getHtml());
            // The title, the raw HTML and the image list travel as three extras under
            // ReviewArticleActivity's keys.
            it.putExtra(ReviewArticleActivity.VALUE_PIC_PATH,(Serializable) realPathList);
            startActivity(it);
        }
    }

    /**
     * Uploads the inline image at uploadPosition, or posts the article straight away when there is
     * none. converPicSuccess calls it with the position reset to 0, and onSuccess calls it after
     * each advance or for the one retry. A blank title stops the chain here with a toast, by which
     * point the cover has already been uploaded, so the next publish tap uploads the cover again.
     */
    private void uploadData() {
        String title = realTitleEt.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            CommonToast.showToast(getString(R.string.please_input_real_title));
            return;
        }
        if(realPathList.size() > 0) {
            String value = realPathList.get(uploadPosition);
            // The token comes from the file URI and the size from the file on disk; the trailing
            // false, against true in upConverPic, marks this as a body image rather than the
            // cover.
            String token = BitmapUtil.putFilePath("file://"+value);
            int size = (int) FileSizeUtil.getFileOrFilesSize(value,1);
            mPresenter.postUploadPic("article-imgs",token,size,value,false);
        }else {
            uploadArticle();
        }
    }

    /**
     * The flag is set after the chooser opens, but before any photo can come back, so onGetPhoto
     * still routes the result to the cover.
     */
    View.OnClickListener uplaodPicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAvaterChoose();
            coverOrContent = true;
        }
    };

    /**
     * Either choice starts the pick and dismisses the dialog. The photo arrives later in
     * onGetPhoto, and the value of coverOrContent at that moment decides its use.
     */
    private void showAvaterChoose(){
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

    /**
     * Sets the editor's starting size, font, colour and padding, then asks the presenter for the
     * article when an id was passed; its content arrives in onEditorArticleSuccess.
     */
    private void initRichEditor(){
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(14);
        mEditor.setTextColor(Color.RED);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.requestFocus();
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
        // A null id and an empty id both mean a new article, so no request is made.
        if(getIntent().getStringExtra(KEY_ARTICLEID) != null && !getIntent().getStringExtra(KEY_ARTICLEID).equals("")){
            mPresenter.articleDetail(getIntent().getStringExtra(KEY_ARTICLEID));
        }
    }

    @Override
    protected ArticlePresenter createPresenter() {
        return new ArticlePresenter(this);
    }

    /**
     * Attaches the tag, focus and formatting listeners and fills the popup lists, which the popups
     * read when first built on a later tap.
     */
    @Override
    protected void setupViews() {
        article_tag.setOnClickListener(selectTagEvent);
        mEditor.setFocusable(true);
        realTitleEt.setOnClickListener(loseFocusListenerTitle);
        mEditor.setOnClickListener(loseFocusListenerRechitor);
        tv_A.setOnClickListener(tvAonClickListent);
        tv_B.setOnClickListener(tvBonClickListent);
        tv_U.setOnClickListener(tvUonClickListent);
        tv_T.setOnClickListener(tvTonClickListent);
        initPopData();
    }

    /**
     * Fourteen colour resources fill the seven-column colour grid in two rows. Seven sizes, from
     * 16 to 28 in steps of 2, fill one row of the size grid.
     */
    private void initPopData(){
        listFontColor.add(R.color.pop_yellow);
        listFontColor.add(R.color.pop_blue);
        listFontColor.add(R.color.pop_dark_blue);
        listFontColor.add(R.color.pop_gray);
        listFontColor.add(R.color.pop_gray_middle);
        listFontColor.add(R.color.pop_green);
        listFontColor.add(R.color.pop_half_tran);
        listFontColor.add(R.color.pop_light_blue);
        listFontColor.add(R.color.pop_red);
        listFontColor.add(R.color.pop_tab_select);
        listFontColor.add(R.color.pop_tab_unselect);
        listFontColor.add(R.color.pop_view_highlight);
        listFontColor.add(R.color.pop_light_green);
        listFontColor.add(R.color.pop_colorAccent);
        listFontSize.add(16);
        listFontSize.add(18);
        listFontSize.add(20);
        listFontSize.add(22);
        listFontSize.add(24);
        listFontSize.add(26);
        listFontSize.add(28);
    }

    /**
     * Result of one inline image upload. On success its URL is queued and the next image is sent,
     * or the article once the last one is done. On failure uploadPosition is not advanced, so
     * uploadData sends the same image again, once per publish.
     */
    @Override
    public void onSuccess(UploadResp uploadResp,String path) {
        // postAvater's result only decides success: an empty value counts as a failed upload.
        String avaterUrl = OSSClientUtil.postAvater(uploadResp,path,this);
        if(!TextUtils.isEmpty(avaterUrl)){
            // The stored URL comes from the server response, not from avaterUrl. It lands at the
            // same position in picUrlList as uploadPosition, which is the order fetchComponents
            // relies on.
            picUrlList.add(addPicUrlComponent(uploadResp.getResult().getUrl()));
            if(realPathList.size() > 0) {
                uploadPosition++;
                // With two images, the first success moves the position to 1 and sends the second;
                // the next makes it 2, equal to the size, and the article is posted.
                if (uploadPosition >= realPathList.size()) {
                    uploadArticle();
                } else {
                    uploadData();
                }
            }
        }else {
            CommonToast.showToast("上传失败");
            // The test is true only on the first failure (0 < 1), so the same image is sent once
            // more; a second failure leaves the counter at 2 and the chain stops.
            if (uploadRetries++ < 1) {
                uploadData();
            }
        }
    }

    /**
     * Runs after the last inline upload, or directly when there are no inline images, so
     * picUrlList is complete by the time the HTML is split.
     */
    private void uploadArticle(){
        List<ComponentBean> componentBeanList = fetchComponents();
        uploadArticleData(componentBeanList);
    }

    /**
     * Splits the editor HTML into an ordered list of text and image components. Images are
     * recognised only by the ENDPOINTSTR alt marker. Each pass takes the text before the first
     * "<img src" as a text component, then the next uploaded URL (an image loaded with the article
     * keeps its own URL), and then strips that text and image tag from the string. For example,
     * ab<img src="x" alt=marker>cd gives text "ab", picUrlList[0], text "cd". Returns null when
     * the HTML is empty.
     */
    private List<ComponentBean> fetchComponents() {
        List<ComponentBean> componentBeanList = null;
        String markedStr = "<img src";
        String endMarked = "alt=\""+ENDPOINTSTR+"\">";
        // Each <br> becomes a newline so that line breaks carry into the text components.
        String text = mEditor.getHtml().replaceAll("<br>","\n");
        // endStr stays 0, so each slice starts at the front of the text, which shrinks by one
        // text-and-image pair per pass.
        int endStr = 0;
        if(TextUtils.isEmpty(text)){
            CommonToast.showToast(getString(R.string.please_input_article_body));
        }else {
            componentBeanList = new ArrayList<>();
            int picUrlPosition = 0;
            while (text.contains(endMarked)){
                //获取图片前面的文字 从文本开始截取到<img src=" labelstart
                int index = text.indexOf(markedStr);
                // endindex is where the alt marker starts, so the slice from index to endindex is
                // the image tag up to the marker.
                int endindex = text.indexOf(endMarked);
                // This is the text before the first image tag; when an image is at the very start
                // it is empty and no text component is added.
                String textStr = text.substring(endStr, index);
                //文字不为空就生成text
                if(!TextUtils.isEmpty(textStr)){
                    getTextCompnoent(textStr,componentBeanList);
                }
                // An image loaded with the article is not in thumbPathMap and keeps its source URL.
                // If there are more markers than uploaded URLs, the extra images add no component.
                String source = text.substring(index, endindex).split("\"")[1];
                if(!thumbPathMap.containsKey(source)) {
                    getPicUrlCompnent(addPicUrlComponent(source),componentBeanList);
                } else if(picUrlPosition < picUrlList.size()) {
                    getPicUrlCompnent(picUrlList.get(picUrlPosition),componentBeanList);
                    picUrlPosition++;
                }
                //裁剪掉字符串
                String pinjie = text.substring(index, endindex)+"alt=\""+ENDPOINTSTR+"\">";
                //将裁剪掉的text通过replace 的重载方法转化为空字符串 因为String是不可变的 所以使用赋值方式
                text = text.replaceFirst(Pattern.quote(textStr),"");
                text = text.replaceFirst(Pattern.quote(pinjie),"");
                // One empty link left in the HTML becomes a single space.
                text = text.replaceFirst("<a href=\"\"></a>"," ");
            }
            //text为剪切掉全部图片后 未裁剪的文字 当做最后一个text组件处理
            if(!TextUtils.isEmpty(text)){
                getTextCompnoent(text,componentBeanList);
            }
            // When nothing was collected, the raw HTML, with its <br> tags kept, becomes the only
            // text component.
            if(componentBeanList.size() == 0){
                getTextCompnoent(mEditor.getHtml(),componentBeanList);
            }
        }
        return componentBeanList;
    }

    /**
     * A null list means the body was empty, and nothing is posted. The id is the loaded article's,
     * so it is edited in place, or empty for a new one.
     * Covers hold the URLs added by onConverPicSuccess.
     */
    private void uploadArticleData(List<ComponentBean> componentBeanList){
        if(componentBeanList != null) {
            PublishArticleBean publishArticleBean = new PublishArticleBean();
            publishArticleBean.setId(getIntent().getStringExtra(KEY_ARTICLEID) == null ? "" : getIntent().getStringExtra(KEY_ARTICLEID));
            publishArticleBean.setTitle(realTitleEt.getText().toString().trim());
            // Only the cover URL is set here; the tags in cotentList are not put into the bean.
            publishArticleBean.setCovers(coverList);
            publishArticleBean.setComponents(componentBeanList);
            Gson gson = new Gson();
            String param = gson.toJson(publishArticleBean);
            mPresenter.postPublishOrEditArticle(param);
        }
    }

    private void getPicUrlCompnent(ComponentBean componentBean, List<ComponentBean> componentBeanList) {
        componentBeanList.add(componentBean);
    }

    private void getTextCompnoent(String textStr, List<ComponentBean> componentBeanList) {
        ComponentBean componentBeanStr = new ComponentBean();
        componentBeanStr.setType(1);
        componentBeanStr.setText(textStr);
        componentBeanList.add(componentBeanStr);
    }

    /**
     * Type 2 marks an image component and type 1 a text one. Every image is sent as 500 by 500,
     * whatever its real size.
     */
    @NonNull
    private ComponentBean addPicUrlComponent(String url) {
        ComponentBean componentBeanPic = new ComponentBean();
        componentBeanPic.setType(2);
        ArticleUpPicBean upPicBeanStart = new ArticleUpPicBean();
        upPicBeanStart.setUrl(url);
        upPicBeanStart.setHeight(500);
        upPicBeanStart.setWidth(500);
        componentBeanPic.setImage(upPicBeanStart);
        return componentBeanPic;
    }

    /**
     * Closes the screen once the server accepts the article.
     */
    @Override
    public void onPublishSuccess() {
        CommonToast.showToast(getString(R.string.publish_article_success));
        finish();
    }

    @Override
    public void onError(String result) {
        CommonToast.showToast(result);
    }

    /**
     * Receives the picked photo's path. The bitmap is passed to resizeImage with
     * article_fix_pic_width as both width and height, then saved locally. A cover keeps the
     * original path for upload and only shows the scaled bitmap; a body image is inserted by its
     * saved path with ENDPOINTSTR as alt.
     */
    @Override
    public void onGetPhoto(String uri) {
        super.onGetPhoto(uri);
        Bitmap bitmap = BitmapUtil.getLoacalBitmap(uri);
        if (bitmap == null) {
            CommonToast.showToast("null select pic");
        }else {
            int picWidth = (int) getResources().getDimension(R.dimen.article_fix_pic_width);
            bitmap = BitmapUtil.resizeImage(bitmap, picWidth, picWidth);
            String bitmapUrl = BitmapUtil.getImageLocalPath(this, bitmap);
            if (coverOrContent) {
                cover_pic.setVisibility(View.VISIBLE);
                cover_pic.setImageBitmap(bitmap);
                coverPath = uri;
            } else {
                mEditor.insertImage(bitmapUrl,ENDPOINTSTR);
                // clearUploadData rebuilds this list from the spans before any upload, so this
                // entry stands only until then.
                realPathList.add(uri);
                // This entry lets jumpReview, clearUploadData and fetchComponents map a thumbnail
                // back to its photo. Nothing removes it, so an image deleted from the text keeps
                // its entry.
                thumbPathMap.put(bitmapUrl,uri);
            }
        }
    }

    /**
     * Insert-image sets coverOrContent to false first, so the chosen photo goes into the body.
     */
    @OnClick({R.id.publish_btn,R.id.inset_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_btn:
                publishFlow();
                break;
            case R.id.inset_pic:
                coverOrContent = false;
                showAvaterChoose();
                break;
        }
    }

    /**
     * Only a null body is stopped here. An empty body still uploads the cover and then reaches
     * fetchComponents, which shows the toast and returns null, so nothing is posted.
     */
    private void publishFlow(){
        if(mEditor.getHtml() == null){
            CommonToast.showToast(getString(R.string.please_input_article_body));
        }else {
            upConverPic(coverPath);
        }
    }

    /**
     * The trailing true, against false in uploadData, marks this upload as the cover.
     */
    private void upConverPic(String path){
        if(!TextUtils.isEmpty(path)) {
            String token = BitmapUtil.putFilePath("file://" + path);
            int size = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
            mPresenter.postUploadPic("article-imgs", token, size, path, true);
        }else {
            CommonToast.showToast(R.string.please_input_cover_img);
        }
    }

    /**
     * Refreshes the image spans and resets the inline upload state, so a second publish attempt
     * starts from the first image. Only the inserted images still in the text are uploaded; one
     * deleted from the editor is left out.
     */
    private void converPicSuccess(){
        getThumbUrls();

        // The spans must be refreshed first because clearUploadData reads mImageSpans.
        clearUploadData();
        uploadData();
    }

    /**
     * Resets the counters and lists, then rebuilds realPathList in span order, keeping only
     * sources found in thumbPathMap, so images loaded with the article are not uploaded again. A
     * thumbnail that stands twice in the text is listed twice.
     */
    private void clearUploadData(){
        uploadPosition = 0;
        uploadRetries = 0;
        picUrlList.clear();
        realPathList.clear();
        for (ImageSpan span : mImageSpans) {
            if (thumbPathMap.containsKey(span.getSource())) {
                realPathList.add(thumbPathMap.get(span.getSource()));
            }
        }
    }

    /**
     * Html.fromHtml is used only to collect ImageSpans; each span's getSource is the img src,
     * which for an inserted image is a thumbnail key of thumbPathMap.
     */
    private void getThumbUrls(){
        Spanned htmlStr = Html.fromHtml(mEditor.getHtml().toString());
        mImageSpans = htmlStr.getSpans(0, htmlStr.length(), ImageSpan.class);
    }

    /**
     * Rebuilds the editor HTML from the loaded article and fills in only the title and the body.
     * Each image gets the ENDPOINTSTR alt so fetchComponents finds it on publish, and since it has
     * no thumbPathMap entry it keeps its URL. coverPath stays empty, so a cover must still be
     * picked before publishing.
     */
    @Override
    public void onEditorArticleSuccess(ArticleDetailResp articleDetailResp) {
        String htmlContent = "";
        String markedStr = "<img src=\"";
        String endMarked = "alt=\""+ENDPOINTSTR+"\">";
        ArticleDetailResp.ResultBean data = articleDetailResp.getResult();
        realTitleEt.setText(data.getTitle());
        // Type 1 is appended as text; any other type is written as an image tag.
        for(int i=0;i < data.getComponents().size();i++){
            if(data.getComponents().get(i).getType() == 1){
                htmlContent = htmlContent + data.getComponents().get(i).getText();
            }else {
                htmlContent = htmlContent + markedStr + data.getComponents().get(i).getImage().getUrl()+"\"" + endMarked;
            }
        }
        mEditor.setHtml(htmlContent);

    }

    @Override
    public void onEditorArticleError(String erromsg) {
        CommonToast.showToast(erromsg);
    }

    /**
     * The cover URL replaces any earlier one in coverList. Only a successful cover upload starts the
     * inline image chain.
     */
    @Override
    public void onConverPicSuccess(UploadResp uploadResp, String path) {
        String avaterUrl = OSSClientUtil.postAvater(uploadResp,path,this);
        // An empty result ends publishing here, with no toast and no retry.
        if(!TextUtils.isEmpty(avaterUrl)){
            coverList.clear();
            coverList.add(uploadResp.getResult().getUrl());
            converPicSuccess();
        }
    }

    /**
     * Opens the tag list with request code 0, which onActivityResult matches.
     */
    View.OnClickListener selectTagEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent tagIntent = new Intent(MyArticleActivity.this,TagListActivity.class);
            startActivityForResult(tagIntent,0);
        }
    };

    /**
     * Only an OK result with data replaces the tags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0 && data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    String showContent = "";
                    cotentList = data.getStringArrayListExtra(TagListActivity.KEY_CONTENTLIST);
                    for(String item : cotentList){
                        // For tags A and B, tag_tv shows "#A# #B# ".
                        showContent = showContent + "#" + item + "# ";
                    }
                    tag_tv.setText(showContent);
                    break;
            }
        }
    }

    View.OnClickListener tvBonClickListent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            TextPaint tp = tv_B.getPaint();
            if (boldOrItilc) {
                mEditor.setBold();
                boldOrItilc = false;
                textView.setTextColor(Color.BLACK);
                tp.setFakeBoldText(true);
            } else {
                mEditor.setBold();
                boldOrItilc = true;
                textView.setTextColor(getResources().getColor(R.color.gray));
                tp.setFakeBoldText(false);
            }
        }
    };
    View.OnClickListener tvUonClickListent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView)v;
            if (underlineFlag) {
                mEditor.setUnderline();
                underlineFlag = false;
                textView.setTextColor(Color.BLACK);
            } else {
                underlineFlag = true;
                mEditor.setUnderline();
                textView.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    };
    View.OnClickListener tvTonClickListent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView)v;
            if (strogflag) {
                mEditor.setStrikeThrough();
                strogflag = false;
                textView.setTextColor(Color.BLACK);
            } else {
                strogflag = true;
                mEditor.setStrikeThrough();
                textView.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    };
    View.OnClickListener tvAonClickListent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopupWindowColors("");
        }
    };

    /**
     * Builds the popup once and reuses it, showing it at the bottom of the window that holds
     * insert_publish_rl. Dismissing it sets the window alpha back to 1.
     */
    private void showPopupWindowColors(String data){
        if(popupWindowColor == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_color_font, null);
            popupWindowColor = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
            initPopColors(view,listFontColor);
            popupWindowColor.setAnimationStyle(R.style.pw_animation); // 设置动画
            popupWindowColor.setFocusable(true); // 设置弹窗内可点击
            popupWindowColor.setTouchable(true); // 设置弹窗可触摸
            // A background drawable is set so that touches outside the popup can dismiss it on
            // older Android versions.
            popupWindowColor.setBackgroundDrawable(new BitmapDrawable());
            popupWindowColor.setOutsideTouchable(true); // 设置点击弹窗外可使其消失
            popupWindowColor.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        popupWindowColor.showAtLocation((View) findViewById(R.id.insert_publish_rl),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern for the size grid, with its own close icon.
     */
    private void showPopupWindowFontSize(String s){
        if(popupWindowFont == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_font_size, null);
            ImageView iv_dimiss = (ImageView) view.findViewById(R.id.iv_dimiss);
            popupWindowFont = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
            initPopFont(view,listFontColor);
            popupWindowFont.setAnimationStyle(R.style.pw_animation);
            popupWindowFont.setFocusable(true);
            popupWindowFont.setTouchable(true);
            popupWindowFont.setBackgroundDrawable(new BitmapDrawable());
            popupWindowFont.setOutsideTouchable(true);
            popupWindowFont.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            iv_dimiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowFont.dismiss();
                }
            });
        }
        popupWindowFont.showAtLocation((View) findViewById(R.id.insert_publish_rl),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the whole window's alpha, where 1 is fully opaque.
     */
    private void setBackgroundAlpha(float f){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    private View.OnClickListener backColorsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindowColor.dismiss();
        }
    };

    /**
     * Seven columns lay the 14 colours out in two rows; a tapped cell reaches
     * popItemFontColorListener.
     */
    private void initPopColors(View view, List<Integer> data) {
        RecyclerView font_colors = (RecyclerView) view.findViewById(R.id.font_colors);
        ImageView back_colors = (ImageView) view.findViewById(R.id.back_colors);
        back_colors.setOnClickListener(backColorsListener);
        font_colors.setLayoutManager(new GridLayoutManager(MyArticleActivity.this, 7));
        PopColorsAdapter popAdapter = new PopColorsAdapter();
        popAdapter.setNewData(listFontColor);
        popAdapter.setIOnMeQuesListener(popItemFontColorListener);
        font_colors.setAdapter(popAdapter);
    }

    /**
     * The size layout reuses the font_colors id for its grid; seven columns hold all seven sizes
     * in one row.
     */
    private void initPopFont(View view, List<Integer> data) {
        RecyclerView font_size = (RecyclerView) view.findViewById(R.id.font_colors);
        font_size.setLayoutManager(new GridLayoutManager(MyArticleActivity.this, 7));
        PopFontSizeAdapter popAdapter = new PopFontSizeAdapter();
        popAdapter.setNewData(listFontSize);
        popAdapter.setIOnMeQuesListener(popItemFontSizeListener);
        font_size.setAdapter(popAdapter);
    }

    PopColorsAdapter.IOnMeQuesListener popItemFontColorListener = new PopColorsAdapter.IOnMeQuesListener(){

        @Override
        public void onItemClick(int position) {
            // position indexes listFontColor, the same list the adapter shows, so cell 0 gives
            // pop_yellow.
            int fontColor = listFontColor.get(position);
            mEditor.setEditorFontColor(getResources().getColor(fontColor));
        }
    };

    PopFontSizeAdapter.IOnFontSizeListener popItemFontSizeListener = new PopFontSizeAdapter.IOnFontSizeListener(){

        @Override
        public void onItemClick(int position) {
            // Cell 0 gives size 16 and cell 6 gives 28.
            int fontSize = listFontSize.get(position);
            mEditor.setEditorFontSize(fontSize);
        }
    };

    /**
     * Records which field was tapped last: 0 for the title, 1 for the editor.
     */
    private View.OnClickListener loseFocusListenerTitle = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            focusFlag = 0;
        }
    };

    private View.OnClickListener loseFocusListenerRechitor = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            focusFlag = 1;
        }
    };
}
