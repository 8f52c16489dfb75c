/*
 * Tests NewsListAdapter on rows built from "key=value" texts and a Column parsed from JSON, inside
 * a ListView set as a FragmentActivity's content. Each call to adapter replaces the adapter for
 * one scenario. row inflates a fresh view by position, and text reads a TextView or gives "-" when
 * it is hidden. tap clicks only after moving the main looper past the double-tap guard, then
 * returns the started intent. Tests cover row types, per-type fields, the info slots and their
 * column settings, the screens a tap opens, the login gate for vote links, and modules.
 */
package com.galvovex.product.home.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.NewsSpecialActivity;
import com.galvovex.product.newsdetail.SubscribeColumnDetailActivity;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity2;
import com.galvovex.product.testing.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.HashMap;

/** NewsListAdapter with rows made for the purpose, in a plain activity's list. */
@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {

    /**
     * setUp rebuilds these before each test; each call to adapter(...) replaces adapter.
     */
    private FragmentActivity activity;
    private ListView list;
    private NewsListAdapter adapter;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume before the list becomes its
        // content.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    /** Rows from "key=value,key=value" texts, in a column made from JSON. */
    private NewsListAdapter adapter(String columnJson, String... rows) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        for (String row : rows) {
            HashMap<String, String> map = new HashMap<>();
            map.put("countClick", "0"); // as the backend always sends it (shown counts must be numbers)
            // Splits only at commas followed by a word and "=", so commas inside a value stay with
            // it; e.g. info={"a":1,"b":2} stays one field, because "b" starts with a quote.
            for (String field : row.split(",(?=\\w+=)")) {
                // Splits at the first '=' only, so a value may itself contain '='; e.g.
                // contentUrl=...?id=5&vType=0&uid= keeps its whole query.
                map.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
            }
            data.add(map);
        }
        Column column = new Gson().fromJson(columnJson, Column.class);
        // Passes the column's style index and the column itself; the other arguments are the same
        // in every test.
        adapter = new NewsListAdapter(activity, data, 1, "要闻", 0, 1, column.getColumnStyleIndex(), column, null, null);
        list.setAdapter(adapter);
        return adapter;
    }

    private View row(int position) {
        // With no convertView, each call inflates a new row, so a row from an earlier call is
        // neither reused nor changed.
        return adapter.getView(position, null, list);
    }

    private String text(View row, int id) {
        TextView view = row.findViewById(id);
        // INVISIBLE and GONE views both read as "-", so one string comparison checks both text and
        // visibility.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    /** Taps the view and returns the screen it started; waits out the double-tap guard first. */
    private Intent tap(View view) {
        // Moves the main looper's clock 600 ms forward, past the 500 ms window in which a second
        // tap is swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap sees only its own, or
        // null if nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String module(int type, String extra) {
        // The row's module value is JSON with the name "模块<type>" and mark tag "荐", with markColor
        // true only for type 3. It has one column (id 11, specialColumn 9), and extra is appended
        // before the closing brace; e.g. module(2, "") gives moduleName "模块2".
        return "module={\"type\":" + type + ",\"moduleName\":\"模块" + type + "\",\"markTag\":\"荐\",\"markColor\":" + (type == 3)
                + ",\"columns\":[{\"columnId\":11,\"columnName\":\"时政\",\"specialColumn\":9}]" + extra + "}";
    }

    @Test
    public void rowTypesFollowArticleTypeBigPicModuleAndColumnStyle() {
        String pics = ",picSmall=s,picMiddle=m,picBig=b";
        adapter("{columnId:1}", "articleType=0", "articleType=4", "articleType=12", "articleType=0,bigPic=1",
                "articleType=0" + pics, "articleType=0,bigPic=2" + pics, "articleType=1", "articleType=1,bigPic=2",
                "articleType=3", "articleType=3,bigPic=1", "articleType=6", "articleType=6,bigPic=1", "articleType=7",
                "articleType=72", "articleType=8", "articleType=2", "articleType=2,bigPic=1", "articleType=14",
                module(0, ""), module(1, ""), module(2, ""), module(3, ""));
        // Expected types in row order. articleType 0 alone is 1; with bigPic=1 it is 2; with the
        // three pictures it is 21; with bigPic=2 and pictures it is 2 again. Types 4 and 12 fall
        // back to 1, types 7 and 72 share 11, and modules 0 to 3 map to 13 to 16.
        int[] expected = {1, 1, 1, 2, 21, 2, 3, 4, 5, 6, 7, 8, 11, 11, 9, 12, 10, 22, 13, 14, 15, 16};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], adapter.getItemViewType(i));
        }
        // a live column turns small-image rows, promoted or not, into live rows
        adapter("{columnId:13,columnStyleIndex:225}", "articleType=6", "articleType=6,bigPic=1");
        // Column style 225 turns articleType 6 into type 20 both without and with bigPic=1, where
        // the plain column gave 7 and 8.
        assertEquals(20, adapter.getItemViewType(0));
        assertEquals(20, adapter.getItemViewType(1));
    }

    @Test
    public void rowsShowTheirTypesFields() {
        // One day from now, so row 1's vote is still running and its end time can be formatted for
        // the expected text.
        long soon = System.currentTimeMillis() + 86400000L;
        adapter("{columnId:13,columnStyleIndex:225}",
                "fileId=1,articleType=6,title=直播,picSmall=http://127.0.0.1:9/a.png,info={\"live_type\":0,\"live_status\":2}",
                "fileId=2,articleType=14,title=投票,info={\"startDate\":0,\"endDate\":" + soon + "}",
                "fileId=3,articleType=14,title=投票,info={\"startDate\":0,\"endDate\":1000}",
                "fileId=4,articleType=2,bigPic=1,title=视频,duration=3725",
                "fileId=5,articleType=1,title=图集,picCount=3",
                "fileId=6,articleType=7,title=活动");
        View live = row(0);
        // live_status 2 reads 直播结束, and the live row hides detail0.
        assertEquals("直播结束", text(live, R.id.livestatus));
        assertEquals("-", text(live, R.id.detail0));
        assertEquals("正在进行", text(row(1), R.id.vote_status));
        assertEquals(com.galvovex.product.util.DateUtil.format(soon, "yyyy-MM-dd HH:mm:ss") + " 结束", text(row(1), R.id.vote_time));
        // An endDate of 1000 ms lies long past, so that vote reads 投票结束.
        assertEquals("投票结束", text(row(2), R.id.vote_status));
        TextView length = row(3).findViewById(R.id.video_length);
        // 3725 s is 1 h 2 min 5 s, shown as 1:02:05.
        assertEquals("1:02:05", length.getText().toString());
        assertEquals(View.VISIBLE, length.getVisibility());
        // picCount 3 shows as 3图.
        assertEquals("3图", text(row(4), R.id.image_count));
        assertEquals("活动", text(row(5), R.id.news_item_title));
    }

    @Test
    public void infoSlotsFollowTheColumnsAndTheSettingsRules() {
        String row = "fileId=1,articleType=0,countDiscuss=5,publishtime=2020-01-02 03:04:05";
        String thisYear = "fileId=2,articleType=0,publishtime=" + Calendar.getInstance().get(Calendar.YEAR) + "-01-02 03:04:05";
        // slots in the settings' order: source, publish time, clicks, comments
        adapter("{columnId:1}", row + ",countClick=12345,source=", thisYear + ",countClick=9999,source=新华社");
        View first = row(0);
        // An empty source shows 新闻阅读, a past year's time shows only the date, 12345 clicks show as
        // 1.2万 and 5 comments as 5人评论.
        assertEquals("新闻阅读 2020-01-02 1.2万 5人评论", text(first, R.id.detail0) + " " + text(first, R.id.detail1) + " "
                + text(first, R.id.detail2) + " " + text(first, R.id.detail3));
        // in the current year the publish time shows month, day and time
        assertEquals("新华社 01-02 03:04 9999", text(row(1), R.id.detail0) + " " + text(row(1), R.id.detail1) + " "
                + text(row(1), R.id.detail2));
        // per column: 1 hides, 2 always shows; columns -1000 and -2000 show neither
        adapter("{columnId:1,publishTimeConfig:1,countClickConfig:2}", row + ",countClick=20000");
        // publishTimeConfig 1 hides the time in detail1, and countClickConfig 2 shows 20000 clicks
        // as 2.0万.
        assertEquals("- 2.0万", text(row(0), R.id.detail1) + " " + text(row(0), R.id.detail2));
        adapter("{columnId:-1000,publishTimeConfig:2,countClickConfig:2}", row + ",countClick=1");
        // Column -1000 hides both slots even though both configs ask to show them.
        assertEquals("- -", text(row(0), R.id.detail1) + " " + text(row(0), R.id.detail2));
    }

    @Test
    public void aTapOpensTheScreenItsTypeNames() {
        adapter("{columnId:1,fullNodeName:要闻}", "fileId=1,articleType=1", "fileId=2,articleType=3,linkID=55",
                "fileId=6,articleType=14,title=投票", "fileId=7,articleType=12,contentUrl=HTTP://example.com/x",
                "fileId=8,articleType=8,videoUrl=http://example.com/v.mp4");
        // articleType 3 opens the special screen and passes linkID 55 as the string extra
        // specialnodeid.
        Intent special = tap(row(1));
        assertEquals(NewsSpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("55", special.getStringExtra("specialnodeid"));
        // articleType 14 opens the detail screen with isVoteArticle set.
        Intent vote = tap(row(2));
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals(true, vote.getBooleanExtra("isVoteArticle", false));
        Intent link = tap(row(3));
        assertEquals(LinkWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://example.com/x", link.getStringExtra("URL"));
        // a video ad goes to an external player
        View ad = row(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ad.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        // a second tap within 500 ms is swallowed
        View first = row(0);
        tap(first);
        // The first tap waits out the guard and starts a screen; this immediate second click must
        // start nothing.
        first.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theOpenedScreensShowTheTitleAndPictureTheyAreHanded() {
        // picSmall is the absolute path of a picture file on disk, so the opened screens have a
        // real image to load.
        String pic = ",picSmall=" + new File("stubs/backend/images/news1.png").getAbsolutePath();
        adapter("{columnId:1}", "fileId=1,articleType=1,title=图集" + pic, "fileId=3,articleType=6,linkID=7,title=直播中" + pic,
                "fileId=4,articleType=2,title=视频" + pic, "fileId=5,articleType=1,title=无图");
        assertShows(ImageViewActivity.class, tap(row(0)), "图集", true);
        assertShows(LivingListItemDetailActivity.class, tap(row(1)), "直播中", true);
        assertShows(DetailVideoActivity.class, tap(row(2)), "", true); // handed no title
        // Row 3 carries no picture, so the image view must stay empty.
        assertShows(ImageViewActivity.class, tap(row(3)), "无图", false);
    }

    private static void assertShows(Class<? extends Activity> screen, Intent intent, String title, boolean picture) {
        // Checks the target screen, builds it from the intent and compares plain_page_text with
        // the title. With picture set it waits for a drawable; otherwise it expects none.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.plain_page_text)).getText().toString());
        ImageView image = activity.findViewById(R.id.plain_page_image);
        if (picture) {
            Backend.waitFor(() -> image.getDrawable() != null);
        } else {
            assertNull(image.getDrawable());
        }
    }

    @Test
    public void aVoteLinkThatNeedsSigningInAsksAGuestToLogInFirst() {
        // A vote link whose query holds vType=0 and an empty uid.
        String url = "contentUrl=http://example.com/vote.html?id=5&vType=0&uid=";
        adapter("{columnId:1}", "fileId=1,articleType=8," + url);
        // isLogin is a static flag; as a guest, the tap opens NewLoginActivity instead of the
        // link.
        ReaderApplication.isLogin = false;
        assertEquals(NewLoginActivity.class.getName(), tap(row(0)).getComponent().getClassName());
        // Stores an account JSON with user id 77 under "account". commit writes synchronously, so
        // the next tap can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
                .putString("account", "{\"member\":{\"userid\":\"77\"}}").commit();
        ReaderApplication.isLogin = true;
        try {
            Intent web = tap(row(0));
            assertEquals(LinkWebViewActivity.class.getName(), web.getComponent().getClassName());
            // The signed-in tap opens the link in the web view with the stored user id as the uid
            // extra.
            assertEquals("77", web.getStringExtra("uid"));
        } finally {
            // Restores the static flag so later tests start as guests again.
            ReaderApplication.isLogin = false;
        }
    }

    @Test
    public void modulesShowTheirMarkTitleAndItemsAndMoreOpensTheirScreen() {
        adapter("{columnId:1}", module(0, ""),
                module(1, ",\"articles\":[{\"fileId\":101,\"countClick\":1},{\"fileId\":102,\"countClick\":2}]"),
                module(2, ",\"articles\":[{\"fileId\":103,\"title\":\"丙\"}]"), module(3, ",\"articles\":[]"));
        View columns = row(0);
        // The type 0 module shows its mark 荐, its title 模块0 and the more text 更多.
        assertEquals("荐 模块0 更多", text(columns, R.id.news_item_mark) + " " + text(columns, R.id.news_item_title) + " "
                + text(columns, R.id.modult_right_text));
        // The recycler holds one item; the module JSON lists one column.
        assertEquals(1, ((RecyclerView) columns.findViewById(R.id.recommend_recycler_view)).getAdapter().getItemCount());
        Intent add = tap(columns.findViewById(R.id.show_more));
        assertEquals(AddSubColumnActivity2.class.getName(), add.getComponent().getClassName());
        // The type 0 module's more opens the column picker with theParentColumnId 0.
        assertEquals(0, add.getIntExtra("theParentColumnId", -1));

        View subscribed = row(1);
        assertEquals(View.VISIBLE, subscribed.findViewById(R.id.news_item_image).getVisibility());
        assertEquals(View.VISIBLE, subscribed.findViewById(R.id.module_right_icon).getVisibility());
        ListView articles = subscribed.findViewById(R.id.recommend_list_view);
        // The type 1 module shows its picture and right icon, and lists its two articles in a list
        // view.
        assertEquals(2, articles.getAdapter().getCount());
        // numbers come back as the backend sent them
        assertEquals("101", ((HashMap<?, ?>) articles.getAdapter().getItem(0)).get("fileId"));
        Intent detail = tap(subscribed.findViewById(R.id.show_more));
        assertEquals(SubscribeColumnDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The type 1 module's more opens the column detail for the module's column, id 11.
        assertEquals(11, detail.getIntExtra("columnId", 0));

        Intent special = tap(row(2).findViewById(R.id.show_more));
        assertEquals(NewsSpecialActivity.class.getName(), special.getComponent().getClassName());
        // The type 2 module's more opens the special screen with specialColumn 9 as the node id
        // string.
        assertEquals("9", special.getStringExtra("specialnodeid"));

        View specials = row(3);
        // The type 3 module with no articles hides more and shows the default image.
        assertEquals(View.GONE, specials.findViewById(R.id.show_more).getVisibility());
        assertEquals(View.VISIBLE, specials.findViewById(R.id.news_item_image_default).getVisibility());
    }
}
