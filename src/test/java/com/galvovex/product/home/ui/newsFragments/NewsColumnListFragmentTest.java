/*
 * Robolectric tests for the column list fragment that FragmentFactory builds from a Column JSON.
 * The fragment is hosted in a bare FragmentActivity and talks to a local Backend server started
 * for each test. open() must run first: it sets the shared controller, activity, fragment and list
 * fields and waits for rows, and text() and visibility() then read views from the laid-out rows.
 * The tests follow a tap into the article screen, a detach/attach reload that marks the old first
 * row, and the article screen's error and empty states. The helpers pump the main looper through
 * Backend.waitFor, so asynchronous answers have landed before each assertion.
 */
package com.galvovex.product.home.ui.newsFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.ReadStateUtil;
import com.galvovex.product.newsdetail.NewsDetailService.NewsDetailActivity;
import com.galvovex.product.testing.Backend;
import com.galvovex.product.util.FragmentFactory;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

/** A column's list as the column screen shows it: NewsColumnListFragment against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsColumnListFragmentTest {

    /**
     * Set by open() and read by the row helpers. They are replaced on every open() call, and list
     * is replaced again after a view is recreated.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private NewsColumnListFragment fragment;
    private ListView list;

    /**
     * setup() runs the activity through create, start and resume, and commitNow adds the fragment
     * at once, so getView() is already non-null on the next line. The root view is cast to
     * ListView, so a fragment with another root fails here. Waiting for at least one child makes
     * row 0 readable; a column that yields no rows makes waitFor time out after ten seconds.
     */
    private void open(String columnJson) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // Gson's fromJson reads the relaxed JSON the tests pass, with unquoted keys and
        // single-quoted strings. The cast fails if the factory picks another fragment type for
        // this column.
        fragment = (NewsColumnListFragment) FragmentFactory.createFragment(new Gson().fromJson(columnJson, Column.class), null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (ListView) fragment.getView();
        Backend.waitFor(() -> list.getChildCount() > 0);
    }

    /**
     * row is a child index among the rows currently laid out, not an adapter position; the tall
     * h2000dp qualifier lets more rows be laid out at once.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int visibility(int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void showsTheColumnsRowsAndATapOpensTheArticle() throws Exception {
        try (Backend backend = new Backend()) {
            open("{columnId:1,columnName:'要闻',fullNodeName:'要闻'}");
            assertEquals("图集：冬日城市新景", text(1, R.id.imagelist_tv));

            // Row 0 is the first laid-out row. The started intent is read from the activity's
            // shadow rather than really launched.
            list.getChildAt(0).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("全市重点项目建设全面提速", intent.getStringExtra("theTitle"));
            assertEquals(101, intent.getIntExtra("theNewsID", 0));
            // The columnId extra holds a query fragment, not the bare number.
            assertEquals("&columnId=1", intent.getStringExtra("columnId"));
            assertEquals("要闻", intent.getStringExtra("fullNodeName"));

            // the tap is recorded: read state, history, clicks on the device, the browse report
            assertTrue(ReadStateUtil.isRead(activity, activity, 101));
            // The history is a JSON array string whose entries carry fileId as a string, hence the
            // quoted 101 in the next check.
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("articleHistory", 0)
                    .getString("history", "").startsWith("[{\""));
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("articleHistory", 0)
                    .getString("history", "").contains("\"fileId\":\"101\""));
            // The per-article click counter is keyed "article:" plus the id and defaults to 0, so
            // one tap gives 1.
            assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("articleClicks", 0).getInt("article:101", 0));
            // The browse report goes out asynchronously, so the backend's article list is polled
            // until it reports the expected count instead of being read once.
            Backend.waitFor(() -> get(backend.url() + "articles?siteId=1&columnId=1").contains("\"countClick\": \"13\""));

            // back on the list, the read row takes the read colour
            controller.pause().resume();
            // Runs the work posted by resume, so the rows are bound again with the updated read
            // state.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TextView title = list.getChildAt(0).findViewById(R.id.imagelist_tv);
            assertEquals(ReaderApplication.getInstance().listStyleConfig.readTextColor, title.getCurrentTextColor());

            // A detail screen built from the exact intent the tap produced checks that the extras
            // are enough to load the article.
            NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
            assertEquals("全市重点项目建设全面提速", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
            assertTrue(body(detail).contains("今年以来，全市重点项目建设全面提速"));
            // praise and collect swap with their cancel, the count following praise; share opens the share sheet
            TextView praised = detail.findViewById(R.id.tv_detail_praise_num);
            assertEquals("0", praised.getText().toString());
            click(detail, R.id.img_detail_praise);
            // Count and visibility are joined into one string, so a single assertion checks both.
            assertEquals("1 " + View.VISIBLE, praised.getText() + " " + detail.findViewById(R.id.img_detail_praise_cancle).getVisibility());
            click(detail, R.id.img_detail_praise_cancle);
            assertEquals("0 " + View.VISIBLE, praised.getText() + " " + detail.findViewById(R.id.img_detail_praise).getVisibility());
            click(detail, R.id.img_btn_detail_collect);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility());
            click(detail, R.id.img_btn_detail_collect_cancle);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.img_btn_detail_collect).getVisibility());
            click(detail, R.id.img_btn_detail_share);
            Intent share = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            assertEquals("全市重点项目建设全面提速", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
            click(detail, R.id.lldetail_back);
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void aReloadMarksTheRowThatWasFirstAndAMarkerTapReloads() throws Exception {
        try (Backend backend = new Backend()) {
            // link, activity, vote and plain rows
            open("{columnId:3,columnName:'专题',fullNodeName:'专题'}");
            assertEquals("活动：读书月征文", text(1, R.id.news_item_title));
            assertEquals("本报讯", text(1, R.id.detail0));
            // Before any reload, no row shows the last-position marker.
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals(View.GONE, visibility(i, R.id.lastposition));
            }

            // paging away and back creates the page's view again, which reloads
            Object first = list.getAdapter().getItem(0);
            // Detaching and attaching, each committed at once, destroys the fragment's view and
            // creates it again, which triggers the reload.
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            // The old ListView was discarded with the view, so the field must be read again.
            list = (ListView) fragment.getView();
            Backend.waitFor(() -> list.getAdapter().getItem(0) != first && list.getChildCount() > 0);
            assertEquals(View.VISIBLE, visibility(0, R.id.lastposition));
            assertEquals("上次看到这里，点击刷新", text(0, R.id.lastposition));
            for (int i = 1; i < list.getChildCount(); i++) {
                assertEquals(View.GONE, visibility(i, R.id.lastposition));
            }

            Object second = list.getAdapter().getItem(0);
            // A tap on the marker reloads once more, again detected by item 0 changing identity.
            list.getChildAt(0).findViewById(R.id.lastposition).performClick();
            Backend.waitFor(() -> list.getAdapter().getItem(0) != second);
        }
    }

    @Test
    public void theArticleScreenShowsTheErrorUntilATapLoadsAndAnArticleWithoutBodyShowsEmpty() throws Exception {
        // Nothing listens on loopback port 1, so the first load fails and the error layout is
        // shown.
        ReaderApplication.getInstance().readerUrl = "http://127.0.0.1:1/api/";
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("theNewsID", 106)).setup().get();
        Backend.waitFor(() -> detail.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.content_init_progressbar).getVisibility());
        // Creating Backend repoints readerUrl at the live server, so the tap on the error layout
        // retries against it.
        try (Backend backend = new Backend()) {
            click(detail, R.id.layout_error);
            assertTrue(body(detail).contains("老街改造完成"));
            assertEquals(View.GONE, detail.findViewById(R.id.layout_error).getVisibility());

            NewsDetailActivity plain = Robolectric.buildActivity(NewsDetailActivity.class,
                    new Intent().putExtra("theNewsID", 113)).setup().get();
            Backend.waitFor(() -> plain.findViewById(R.id.newsdetail_empty).getVisibility() == View.VISIBLE);
            // With no body, loadDataWithBaseURL is never called, so the shadow's last call is
            // still null.
            assertEquals(null, shadowOf((WebView) plain.findViewById(R.id.news_detail_content)).getLastLoadDataWithBaseURL());
        }
    }

    /** The body the article screen's WebView is given, once the stand-in has answered. */
    private static String body(NewsDetailActivity detail) {
        // Waits until the WebView has been given content, then returns only the data part, without
        // base URL or MIME type.
        WebView web = detail.findViewById(R.id.news_detail_content);
        Backend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** A tap on the view with this id, then the looper runs so ButterKnife's debouncer takes the next. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition already holds, so the loop is skipped and waitFor only idles the main
        // looper once.
        Backend.waitFor(() -> true);
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole response as
     * one token. Any failure becomes an AssertionError, so callers inside lambdas need not declare
     * exceptions, and a failing call inside waitFor ends the wait at once.
     */
    private static String get(String url) {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
