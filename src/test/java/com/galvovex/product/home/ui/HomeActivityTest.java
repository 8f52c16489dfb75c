/*
 * Drives the home flow under Robolectric: splash to home, the home list's column and module rows,
 * the column picker opened from a module's "more", and opening a column. It also covers grey-mode
 * pictures, the picker's network error, and the adapter's divider and placeholder rules. Most
 * tests open a Backend in try-with-resources so it closes afterwards, and wait with
 * Backend.waitFor where a view depends on a network answer. Settings such as turnGray, readerUrl
 * and the list style flags are set on the ReaderApplication singleton before activities are built.
 */
package com.galvovex.product.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.SubscribeListAdapter;
import com.galvovex.product.newsdetail.SubscribeColumnDetailActivity;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity2;
import com.galvovex.product.testing.Backend;
import com.galvovex.product.welcome.ui.SplashActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Robolectric simulates the activities, the main looper and toasts on the JVM, and its shadows
 * expose the intents the activities start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of the TextView with this id inside a row, whatever its visibility.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSplashLeadsHomeToTheSubscribedColumnsAndAColumnTapOpensIt() throws Exception {
        // Grants every permission the manifest requests, so permission checks along the flow pass.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        try (Backend backend = new Backend()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View skip = splash.findViewById(R.id.btnSplashSkip);
            // Waits for the splash to show its skip button before tapping it.
            Backend.waitFor(() -> skip.getVisibility() == View.VISIBLE);
            skip.performClick();
            // Runs the pending main-thread work, so the start of the next activity is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

            // Builds HomeActivity from the intent the splash started, so any extras it carries
            // reach home.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            ListView list = home.findViewById(R.id.home_list);
            // Waits for all four home rows; the checks below expect the column at 0, the subscribe
            // module at 1 and the recommend module at 3.
            Backend.waitFor(() -> list.getAdapter().getCount() == 4);
            // Inflates row 0 from the adapter with no convertView, so the check does not depend on
            // which rows the list has laid out.
            View column = list.getAdapter().getView(0, null, list);
            assertEquals("要闻", text(column, R.id.subscribelist_item_text));
            ListView articles = column.findViewById(R.id.subscribelist_item_LV);
            // The column row embeds its own list, holding five articles.
            assertEquals(5, articles.getAdapter().getCount());
            View article = articles.getAdapter().getView(0, null, articles);
            assertEquals("全市重点项目建设全面提速", text(article, R.id.imagelist_tv));

            // the subscribe module: its mark and title, the "more" text, and its subIDs join the subscribed list
            View module = list.getAdapter().getView(1, null, list);
            assertEquals("热门订阅", text(module, R.id.news_item_title));
            assertEquals("订", text(module, R.id.news_item_mark));
            assertEquals(View.VISIBLE, module.findViewById(R.id.modult_right_text).getVisibility());
            assertEquals(View.VISIBLE, module.findViewById(R.id.item_top_divider).getVisibility());
            // The module's subIDs must have reached the application's subscribed columns, so
            // column 3 is now among them.
            assertTrue(ReaderApplication.getInstance().subscribedColumns.stream().anyMatch(c -> c.getColumnId() == 3));
            assertEquals("推荐文章", text(list.getAdapter().getView(3, null, list), R.id.news_item_title));

            // the module's "more" lists the top-level columns; a tap opens one
            module.findViewById(R.id.show_more).performClick();
            // Builds the column picker from the intent that the "more" tap started.
            AddSubColumnActivity2 add = Robolectric.buildActivity(AddSubColumnActivity2.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            ListView columns = add.findViewById(R.id.add_sub_column_list);
            Backend.waitFor(() -> columns.getAdapter().getCount() == 3);
            assertEquals("专题", columns.getAdapter().getItem(2));
            // Position 2 is the third entry, "专题"; tapping it opens the column detail with
            // columnId 3.
            columns.performItemClick(null, 2, 0);
            Intent third = shadowOf(add).getNextStartedActivity();
            assertEquals(SubscribeColumnDetailActivity.class.getName(), third.getComponent().getClassName());
            assertEquals(3, third.getIntExtra("columnId", 0));

            // Tapping the column row opens column 1 and adds one visit under key "1" in the
            // "columnVisits" preferences.
            column.findViewById(R.id.subscribelist_item_column).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(SubscribeColumnDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(1, open.getIntExtra("columnId", 0));
            assertEquals(1, app.getSharedPreferences("columnVisits", 0).getInt("1", 0));
        }
    }

    /**
     * Waits for Glide to set a bitmap drawable, then checks that the bitmap was drawn through a
     * colour-matrix filter.
     */
    private static void assertGrey(ImageView image) {
        Backend.waitFor(() -> image.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);
        android.graphics.Bitmap bitmap = ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) image.getDrawable()).getBitmap();
        // Robolectric records the grey (saturation 0) colour filter the picture was drawn with
        assertTrue(shadowOf(bitmap).getDescription().contains("with ColorMatrixColorFilter"));
    }

    @Test
    public void grayModeLoadsThePicturesGrey() throws Exception {
        // turnGray = 1 switches grey mode on. It is set before home is built, so the first
        // pictures load under it.
        ReaderApplication.getInstance().themeConfig.turnGray = 1;
        try (Backend backend = new Backend()) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ListView list = home.findViewById(R.id.home_list);
            Backend.waitFor(() -> list.getChildCount() > 0);
            assertGrey(list.getChildAt(0).findViewById(R.id.subscribelist_item_image));
            // the picture of the subscribe module's first item
            list.setSelection(1);
            Backend.waitFor(() -> list.getFirstVisiblePosition() == 1);
            ViewGroup items = list.getChildAt(0).findViewById(R.id.recommend_recycler_view);
            Backend.waitFor(() -> items.getChildCount() > 0);
            assertGrey(items.getChildAt(0).findViewById(R.id.recommend_item_image));
        }
    }

    @Test
    public void theColumnListShowsTheNetworkErrorWhenTheBackendIsUnreachable() {
        // No Backend is started here, and the reader URL points at port 1 on the loopback address,
        // so the picker's request finds no server. The test ends once the latest toast shows
        // network_error.
        ReaderApplication.getInstance().readerUrl = "http://127.0.0.1:1/api/";
        Robolectric.buildActivity(AddSubColumnActivity2.class).setup();
        Backend.waitFor(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aModuleUnderAModuleHidesItsDividerAndWifiOnlyKeepsThePlaceholder() {
        ReaderApplication reader = ReaderApplication.getInstance();
        // isSetOpen is on and isConnWIFI is false, so row 0 must keep the default_image
        // placeholder instead of loading its picture.
        reader.listStyleConfig.isSetOpen = true;
        reader.listStyleConfig.isConnWIFI = false;
        // create() only: the activity is not started or resumed; it serves only as the adapter's
        // context.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        SubscribeListAdapter adapter = new SubscribeListAdapter(home, reader, 0, null, null);
        ArrayList<Column> columns = new ArrayList<>();
        // One column, then two module rows given in the "module:" columnName form; the type 2
        // module placed right under the type 3 module must hide its top divider.
        for (String json : new String[]{"{columnId:1,columnName:'要闻',columnImage:'http://127.0.0.1:9/a.png'}",
                "{columnName:'module:{\"type\":3,\"moduleName\":\"A\",\"articles\":[]}'}",
                "{columnName:'module:{\"type\":2,\"moduleName\":\"B\",\"articles\":[]}'}"}) {
            columns.add(new Gson().fromJson(json, Column.class));
        }
        adapter.setColumns(columns);
        // An empty map gives no column any articles.
        adapter.setArticlesByColumn(new HashMap<>());
        ListView list = new ListView(home);

        ImageView image = adapter.getView(0, null, list).findViewById(R.id.subscribelist_item_image);
        assertEquals(R.drawable.default_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, adapter.getView(1, null, list).findViewById(R.id.item_top_divider).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.item_top_divider).getVisibility());
    }
}
