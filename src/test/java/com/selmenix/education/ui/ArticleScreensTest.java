/*
 * Runs the article screens (list, detail, editor, preview and tags) under Robolectric against
 * Backend. Each test signs in first and resets Backend afterwards, so every test starts from the
 * same seeded articles, of which there are 13. Changes to Backend.state() are made under its lock
 * because the backend answers requests alongside the test. The private helpers finish the editor
 * page's load by hand, hand the editor its HTML through type(), pick photos through the chooser
 * dialog, and move the main looper's clock forward with frames().
 */
package com.selmenix.education.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.ui.ComponentBean;
import com.selmenix.education.ui.adapter.ArticleListAdapter;
import com.selmenix.education.ui.adapter.ReviewArticleAdapter;
import com.selmenix.education.widget.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;
import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article jobs through their screens, on the stand-in backend. The editor is a WebView whose
 * JavaScript doesn't run here: the tests play its page's part, which hands the HTML back through
 * the editor's own "re-callback://" URL, the only way its getHtml() learns the content.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    /**
     * The closing part of an img tag whose alt is MyArticleActivity.ENDPOINTSTR. A picture loaded
     * from the backend is expected to end with it in the editor's HTML.
     */
    private static final String PICTURE = "alt=\"" + MyArticleActivity.ENDPOINTSTR + "\">";

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        // Undoes what tests added to the state, such as new articles and failing paths, so that
        // later tests see the seed again.
        Backend.reset();
    }

    @Test
    public void listPagesRefreshesAndOpensTheTappedArticleInTheEditor() throws Exception {
        // With KEY_GO set to ARTICLE_CAN_GO, tapping a row starts the editor, which is checked
        // further down.
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                new Intent().putExtra(ArticleListActivity.KEY_GO, ArticleListActivity.ARTICLE_CAN_GO)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        ArticleListAdapter adapter = (ArticleListAdapter) rv.getAdapter();
        // The first page holds 10 articles. Scrolling to the last row, the load-more row, asks for
        // the next page, which brings the total to 12.
        idleUntil(() -> adapter.getData().size() == 10);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        frames();
        idleUntil(() -> adapter.getData().size() == 12);

        State state = Backend.state();
        State.Article tapped;
        // The new article is added and article 12 is read under the state's lock, because the
        // backend reads the same lists while serving the list's requests.
        synchronized (state) {
            State.Article added = new State.Article();
            added.id = "99";
            added.trainerId = 1;
            added.title = "新文章";
            added.createdAt = "2025-04-01T08:00:00.000Z";
            state.articles.add(added);
            tapped = state.article("12");
        }
        TestSupport.pull(list.findViewById(R.id.refresh));
        // the refresh starts again from the first page, whose first row is the newest article (the
        // load-more row may already be asking for the next page: the size is no sign)
        idleUntil(() -> !adapter.getData().isEmpty() && adapter.getItem(0).getId().equals("99"));
        rv.scrollToPosition(0);
        frames();
        // After the refresh, the added article is the first row and article 12 follows it.
        assertEquals("新文章", text(rv.getChildAt(0), R.id.tv_article_title));
        assertEquals(tapped.title, text(rv.getChildAt(1), R.id.tv_article_title));
        // The description row shows the text of the article's first component.
        assertEquals(tapped.title + "：第一段正文。", text(rv.getChildAt(1), R.id.tv_article_desc));
        assertEquals("" + tapped.visitNum, text(rv.getChildAt(1), R.id.article_visit_num));

        rv.getChildAt(1).performClick();
        // The list's tap only records the intent it started, so the editor is built from that
        // intent by hand.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("12", open.getStringExtra(MyArticleActivity.KEY_ARTICLEID));
        MyArticleActivity editor = Robolectric.buildActivity(MyArticleActivity.class, open).setup().get();
        // getHtml stays null until the loaded article's content has reached the editor.
        idleUntil(() -> editor.mEditor.getHtml() != null);
        assertEquals(tapped.title, editor.realTitleEt.getText().toString());
        // The expected HTML is the first text, then an img with the picture's URL and the PICTURE
        // tail, then the third component's text.
        assertEquals(tapped.components.get(0).text + "<img src=\"" + tapped.components.get(1).image.url + "\""
                + PICTURE + tapped.components.get(2).text, editor.mEditor.getHtml());
    }

    @Test
    public void aRowReboundToAnArticleWithoutCoverKeepsNoEarlierCover() throws Exception {
        // a recycled row of an article without a cover shows none, not the earlier article's
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // This waits until the rows are bound and the first one shows a cover, so that the refresh
        // below rebinds rows that already held a picture.
        idleUntil(() -> rv.getChildCount() > 1 && cover(rv.getChildAt(0)) != null);
        State state = Backend.state();
        synchronized (state) {
            // Every article loses its covers, so after the refresh none of the rebound rows may
            // show one.
            state.articles.forEach(a -> a.covers.clear());
        }
        TestSupport.pull(list.findViewById(R.id.refresh));
        idleUntil(() -> ((ArticleListAdapter) rv.getAdapter()).getItem(0).getCovers().isEmpty());
        frames();
        // The last child is the load-more row, which has no cover view, so the loop stops one
        // short of it.
        for (int i = 0; i < rv.getChildCount() - 1; i++) {
            assertNull(cover(rv.getChildAt(i)));
        }
    }

    @Test
    public void aFailedPageOrRefreshIsShownAndThePageCanBeAskedAgain() throws Exception {
        // the failure was ignored: the load-more row kept loading and the refresh spinner kept spinning
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        ArticleListAdapter adapter = (ArticleListAdapter) rv.getAdapter();
        idleUntil(() -> adapter.getData().size() == 10);
        State state = Backend.state();
        synchronized (state) {
            // Requests to this path fail while it is in the failing set. The toast below shows the
            // HTTP 500 that results.
            state.failing.add("tr/article/roster");
        }
        // After 10 articles, row 10 is the load-more row, which shows the retry text once the page
        // fails.
        idleUntil(() -> "加载失败，点击重试".equals(((TextView) TestSupport.row(rv, 10)).getText().toString()));
        idleUntil(() -> "HTTP 500 Server Error".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (state) {
            state.failing.clear();
        }
        // Tapping the row retries; calling row again rebinds it, and that rebinding sends the
        // request.
        TestSupport.row(rv, 10).performClick();
        TestSupport.row(rv, 10); // bound anew, the row asks again
        idleUntil(() -> adapter.getData().size() == 12);

        synchronized (state) {
            state.failing.add("tr/article/roster");
        }
        SwipeRefreshLayout refresh = list.findViewById(R.id.refresh);
        // The spinner is turned on by hand, so seeing it stop proves that the failed refresh ended
        // it.
        refresh.setRefreshing(true);
        TestSupport.pull(refresh);
        idleUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void detailShowsTheTitleAndComponentsTheBackendHolds() throws Exception {
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra(ArticleDetailActivity.KEY_DETAILEID, "2")).setup().get();
        idleUntil(() -> detail.titleTv.getText().toString().equals("亲子英语游戏十则"));
        List<ComponentBean> parts = ((ReviewArticleAdapter) detail.mReview.getAdapter()).getData();
        assertEquals(3, parts.size());
        // The seeded picture's URL ends in /seed/picture.png, and the check below expects the
        // detail screen to show the same URL.
        assertTrue(parts.get(1).getImage().getUrl().endsWith("/seed/picture.png"));
        frames();
        // Children 0 and 2 are the text components on either side of the picture.
        assertEquals("亲子英语游戏十则：第一段正文。", text(detail.mReview.getChildAt(0), R.id.tv_article));
        assertEquals("第二段正文。", text(detail.mReview.getChildAt(2), R.id.tv_article));
    }

    @Test
    public void publishingUploadsTheCoverAndPictureAndSavesTheArticle() throws Exception {
        MyArticleActivity editor = draft("我的文章", "第一段");
        File cover = photo("cover.jpg", Color.RED);
        File picture = photo("picture.jpg", Color.BLUE);
        editor.tv_B.performClick();
        // The bold button acts only by evaluating JavaScript in the editor page, so the last
        // evaluated script is what gets checked.
        assertEquals("javascript:RE.setBold();", shadowOf(editor.mEditor).getLastEvaluatedJavascript());
        editor.tv_A.performClick();
        // tv_A opens a popup whose font_colors list offers the colours. frames() lays that list
        // out so that child 8 exists before it is tapped.
        RecyclerView colours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.font_colors);
        frames();
        colours.getChildAt(8).performClick();
        assertEquals("javascript:RE.setBaseTextColor('#F44336');", shadowOf(editor.mEditor).getLastEvaluatedJavascript());
        pickCover(editor, cover);
        insertPicture(editor, picture);
        // The second paragraph is appended after the picture, giving the order text, image, text.
        type(editor.mEditor, editor.mEditor.getHtml() + "第二段");

        editor.findViewById(R.id.publish_btn).performClick();
        // The editor finishes itself only after the article has been saved.
        idleUntil(editor::isFinishing);
        assertEquals(editor.getString(R.string.publish_article_success), ShadowToast.getTextOfLatestToast());
        State state = Backend.state();
        synchronized (state) {
            State.Article saved = state.articles.get(state.articles.size() - 1);
            assertEquals("我的文章", saved.title);
            // state.object returns the bytes uploaded under a URL, so the stored cover must equal
            // the photo file byte for byte.
            assertArrayEquals(Files.readAllBytes(cover.toPath()), state.object(saved.covers.get(0)));
            assertEquals(3, saved.components.size());
            assertEquals("第一段", saved.components.get(0).text);
            assertArrayEquals(Files.readAllBytes(picture.toPath()), state.object(saved.components.get(1).image.url));
            assertEquals("第二段", saved.components.get(2).text);
        }
    }

    @Test
    public void aPictureDeletedFromTheTextLeavesTheOtherOneItsOwnUpload() throws Exception {
        // both were uploaded and their URLs handed out in turn, so the picture left got the deleted one's
        MyArticleActivity editor = draft("两张图", "正文");
        pickCover(editor, photo("cover.jpg", Color.RED));
        insertPicture(editor, photo("first.jpg", Color.BLUE));
        String withFirst = editor.mEditor.getHtml();
        File second = photo("second.jpg", Color.GREEN);
        insertPicture(editor, second);
        // The HTML is rebuilt as the text followed only by what came after the first picture,
        // which leaves the second picture alone in the body.
        type(editor.mEditor, "正文" + editor.mEditor.getHtml().substring(withFirst.length()));

        editor.findViewById(R.id.publish_btn).performClick();
        idleUntil(editor::isFinishing);
        State state = Backend.state();
        synchronized (state) {
            State.Article saved = state.articles.get(state.articles.size() - 1);
            assertEquals(2, saved.components.size());
            // The one remaining picture must point to the second photo's own upload.
            assertArrayEquals(Files.readAllBytes(second.toPath()), state.object(saved.components.get(1).image.url));
        }
    }

    @Test
    public void aPictureThatCannotBeReadIsTriedOnceMoreAndThenLeft() throws Exception {
        // each failed upload of a picture was sent again at once, without end
        MyArticleActivity editor = draft("坏图", "正文");
        pickCover(editor, photo("cover.jpg", Color.RED));
        File picture = photo("picture.jpg", Color.BLUE);
        insertPicture(editor, picture);
        // The file is deleted after it has been inserted, so its upload at publish time cannot
        // read it.
        assertTrue(picture.delete());
        editor.findViewById(R.id.publish_btn).performClick();
        idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Twenty rounds of 50 ms, each followed by frames(), give any further retries about a
        // second to show up.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            frames();
        }
        State state = Backend.state();
        synchronized (state) {
            // One upload token for the cover, one for the picture and one for its retry makes 3.
            assertEquals(3, state.uploadTokens.size()); // the cover, the picture and its one retry
        }
        // Since the upload failed, the article is not saved and the editor stays open.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void republishingALoadedArticleEditsItAndKeepsItsPicture() throws Exception {
        // the loaded picture had no upload and was dropped, and the edit was saved as a new article
        MyArticleActivity editor = editor(new Intent().putExtra(MyArticleActivity.KEY_ARTICLEID, "12"));
        idleUntil(() -> editor.mEditor.getHtml() != null);
        pickCover(editor, photo("cover.jpg", Color.RED));
        editor.findViewById(R.id.publish_btn).performClick();
        idleUntil(editor::isFinishing);
        State state = Backend.state();
        synchronized (state) {
            // The seed's 13 articles are still 13, so article 12 was edited in place and no new
            // article was added.
            assertEquals(13, state.articles.size());
            List<State.Component> parts = state.article("12").components;
            assertEquals(3, parts.size());
            // The picture that came with the loaded article survives the republish with its
            // original URL.
            assertTrue(parts.get(1).image.url.endsWith("/seed/picture.png"));
        }
    }

    @Test
    public void theBoldButtonTappedTwiceTurnsBoldOffAndNothingElse() throws Exception {
        // the second tap also switched italic on, and the button stayed bold
        MyArticleActivity editor = editor();
        editor.tv_B.performClick();
        editor.tv_B.performClick();
        // After two taps, the last script is still setBold, and the button's text is no longer
        // drawn bold.
        assertEquals("javascript:RE.setBold();", shadowOf(editor.mEditor).getLastEvaluatedJavascript());
        assertFalse(editor.tv_B.getPaint().isFakeBoldText());
    }

    @Test
    public void previewShowsTheDraftsTextAndPictures() throws Exception {
        MyArticleActivity editor = draft("草稿", "前言");
        File first = photo("first.jpg", Color.BLUE);
        File second = photo("second.jpg", Color.GREEN);
        insertPicture(editor, first);
        insertPicture(editor, second);
        type(editor.mEditor, editor.mEditor.getHtml() + "结语");

        // The right-hand text of the title bar opens the preview, and the preview is built from
        // the intent the editor recorded.
        editor.findViewById(R.id.widget_title_bar_right_txt).performClick();
        ReviewArticleActivity preview = Robolectric.buildActivity(ReviewArticleActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals("草稿", preview.titleTv.getText().toString());
        List<ComponentBean> parts = ((ReviewArticleAdapter) preview.mReview.getAdapter()).getData();
        assertEquals(4, parts.size());
        assertEquals("前言", parts.get(0).getText());
        // The preview shows pictures by their local file paths, since nothing is uploaded for a
        // preview.
        assertEquals(first.getPath(), parts.get(1).getImage().getUrl());
        assertEquals(second.getPath(), parts.get(2).getImage().getUrl());
        assertEquals("结语", parts.get(3).getText());
    }

    @Test
    public void previewOfALoadedArticleShowsItsPicture() throws Exception {
        // only pictures inserted here were handed on, so the loaded one was missing
        MyArticleActivity editor = editor(new Intent().putExtra(MyArticleActivity.KEY_ARTICLEID, "12"));
        idleUntil(() -> editor.mEditor.getHtml() != null);
        editor.findViewById(R.id.widget_title_bar_right_txt).performClick();
        ReviewArticleActivity preview = Robolectric.buildActivity(ReviewArticleActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        List<ComponentBean> parts = ((ReviewArticleAdapter) preview.mReview.getAdapter()).getData();
        assertEquals(3, parts.size());
        assertTrue(parts.get(1).getImage().getUrl().endsWith("/seed/picture.png"));
    }

    @Test
    public void chosenTagsComeBackToTheEditor() throws Exception {
        MyArticleActivity editor = editor();
        editor.article_tag.performClick();
        ShadowActivity.IntentForResult toTags = shadowOf(editor).getNextStartedActivityForResult();
        TagListActivity tags = Robolectric.buildActivity(TagListActivity.class, toTags.intent).setup().get();
        FlowLayout flow = tags.findViewById(R.id.flowlayout);
        // The tag screen lays out 8 tags.
        idleUntil(() -> flow.getChildCount() == 8);
        flow.getChildAt(1).performClick();
        flow.getChildAt(3).performClick();
        flow.getChildAt(0).performClick();
        // Tapping children 1, 3, 0 and 3 toggles 3 on and then off, which leaves 0 and 1 selected.
        flow.getChildAt(3).performClick();
        assertTrue(flow.getChildAt(0).isSelected());
        assertFalse(flow.getChildAt(3).isSelected());

        // The back icon on the left finishes the tag screen with its result.
        tags.findViewById(R.id.widget_title_bar_icn_l).performClick();
        assertTrue(tags.isFinishing());
        // Robolectric does not deliver results between activities on its own, so the tag screen's
        // code and intent are handed to the editor here.
        shadowOf(editor).receiveResult(toTags.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The tag text shows each chosen tag between # marks, each followed by a space.
        assertEquals("#英语# #口语# ", editor.tag_tv.getText().toString());
    }

    @Test
    public void publishingIsRefusedWithoutBodyCoverOrTitleAndTheRetryKeepsOneCover() throws Exception {
        MyArticleActivity editor = editor();
        View publish = editor.findViewById(R.id.publish_btn);
        publish.performClick();
        // The checks run in a fixed order: body first, then cover, then title, and each refusal is
        // shown as its own toast.
        idleUntil(() -> editor.getString(R.string.please_input_article_body).equals(ShadowToast.getTextOfLatestToast()));

        type(editor.mEditor, "正文");
        publish.performClick();
        idleUntil(() -> editor.getString(R.string.please_input_cover_img).equals(ShadowToast.getTextOfLatestToast()));

        pickCover(editor, photo("cover.jpg", Color.RED));
        publish.performClick();
        idleUntil(() -> editor.getString(R.string.please_input_real_title).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        State state = Backend.state();
        synchronized (state) {
            // None of the three refused attempts saved anything, so the seed's 13 articles remain.
            assertEquals(13, state.articles.size());
        }

        editor.realTitleEt.setText("标题");
        publish.performClick();
        idleUntil(editor::isFinishing);
        synchronized (state) {
            // The article saved at index 13 has exactly one cover, even though it was published
            // only after a refused attempt.
            assertEquals(1, state.articles.get(13).covers.size());
        }
    }

    /** A new editor whose page has loaded, so its calls reach the page (as evaluated JavaScript). */
    private static MyArticleActivity editor() {
        return editor(new Intent());
    }

    private static MyArticleActivity editor(Intent open) {
        MyArticleActivity editor = Robolectric.buildActivity(MyArticleActivity.class, open).setup().get();
        // No page loads under Robolectric, so onPageFinished is called by hand with the URL the
        // editor last loaded.
        shadowOf(editor.mEditor).getWebViewClient().onPageFinished(editor.mEditor, shadowOf(editor.mEditor).getLastLoadedUrl());
        frames(); // the calls made before the page was there go to it now
        return editor;
    }

    /** A new editor with the title and text typed in. */
    private static MyArticleActivity draft(String title, String text) {
        MyArticleActivity editor = editor();
        editor.realTitleEt.setText(title);
        type(editor.mEditor, text);
        return editor;
    }

    /** The page's part when its content changes: it hands the editor its HTML. */
    private static void type(RichEditor editor, String html) {
        // The editor decodes this callback URL and keeps the HTML as what getHtml() returns.
        // Uri.encode protects characters such as quotes and angle brackets inside the URL.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    private static void pickCover(MyArticleActivity editor, File photo) throws Exception {
        editor.uplaod_pic.performClick();
        choose(editor, photo);
        // The cover view becomes visible only once the chosen photo has been set on it.
        idleUntil(() -> editor.cover_pic.getVisibility() == View.VISIBLE);
    }

    /** Inserts the photo from the album; the page puts the image the editor asks for at the end. */
    private static void insertPicture(MyArticleActivity editor, File photo) throws Exception {
        // The last script is remembered and compared by reference, so any newly evaluated script
        // counts as a change, even one with the same text.
        String before = shadowOf(editor.mEditor).getLastEvaluatedJavascript();
        editor.findViewById(R.id.inset_pic).performClick();
        choose(editor, photo);
        idleUntil(() -> shadowOf(editor.mEditor).getLastEvaluatedJavascript() != before);
        // Group 1 is the image source the editor asked for and group 2 is its alt text, and both
        // are copied into the img tag appended below.
        Matcher m = Pattern.compile("RE\\.insertImage\\('(.*)', '(.*)'\\);").matcher(shadowOf(editor.mEditor).getLastEvaluatedJavascript());
        assertTrue(m.find());
        type(editor.mEditor, editor.mEditor.getHtml() + "<img src=\"" + m.group(1) + "\" alt=\"" + m.group(2) + "\">");
    }

    /** Picks the photo from the album in the chooser the screen has just opened. */
    private static void choose(MyArticleActivity editor, File photo) throws Exception {
        frames(); // the chooser is shown, and the debounced buttons take taps again
        // The chooser is found by the tag the editor shows it under, "avaterDialog".
        DialogFragment chooser = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("avaterDialog");
        chooser.getDialog().findViewById(R.id.chose_avatar_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The album pick is answered with RESULT_OK and the photo's file Uri, as a gallery would
        // answer.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        frames();
    }

    private static File photo(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 200×100 picture filled with a single colour. Different colours give the test photos
        // different bytes, so the upload comparisons can tell them apart.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static Object cover(View row) {
        frames();
        // A null drawable means the row shows no cover.
        return ((ImageView) row.findViewById(R.id.iv_article)).getDrawable();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets the screens lay out (frames come with the clock) and run what they posted. */
    private static void frames() {
        // idleFor moves the looper's clock forward by 100 ms and runs everything that falls due,
        // including the layout passes that come with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
