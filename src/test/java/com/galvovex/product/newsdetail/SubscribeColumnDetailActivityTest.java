/*
 * Robolectric tests for SubscribeColumnDetailActivity against a local Backend: the header name and
 * subscriber count, one page per sub-column with a tab strip, and subscribe and cancel buttons
 * that send guests to NewLoginActivity. open() builds a fresh screen for a column and waits for
 * the pager adapter, which signals the column has loaded. Reopening is how the tests read the
 * server's count after a change. click() and swipeUp() idle the main looper after input so posted
 * work runs. ReaderApplication.isLogin is static shared state, reset after each test by signOut().
 */
package com.galvovex.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscribeColumnDetailActivityTest {

    /**
     * isLogin is static, so a test that signs in would leave later tests in the same process
     * signed in without this.
     */
    @After
    public void signOut() {
        ReaderApplication.isLogin = false;
    }

    private static SubscribeColumnDetailActivity open(int columnId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeColumnDetailActivity.class);
        intent.putExtra("columnId", columnId);
        SubscribeColumnDetailActivity activity = Robolectric.buildActivity(SubscribeColumnDetailActivity.class, intent).setup().get();
        // The pager gets its adapter only once the column's answer has been handled, so its
        // presence means the screen has loaded.
        Backend.waitFor(() -> activity.mViewPager.getAdapter() != null);
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fakes a fling upward. Down 10px above the bottom, then ten moves 60px apart at 10ms steps,
     * then up 600px higher at t+110. For a list 1000px tall, the gesture starts at y 990 and ends
     * at 390.
     */
    private static void swipeUp(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheColumnThenSubscribesAndCancelsWhenSignedIn() throws Exception {
        try (Backend backend = new Backend()) {
            // The controller is kept here instead of using open(), so the test can pause and
            // resume the same screen after logging in.
            ActivityController<SubscribeColumnDetailActivity> controller = Robolectric.buildActivity(
                    SubscribeColumnDetailActivity.class, new Intent().putExtra("columnId", 2)).setup();
            SubscribeColumnDetailActivity activity = controller.get();
            Backend.waitFor(() -> activity.mViewPager.getAdapter() != null);
            // a guest (shown user 0's state) taps cancel: the login stand-in opens; signing in there and coming back reloads as user 7
            click(activity.cancleSubcribeView);
            NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.login_userid)).setText("7");
            click(login.findViewById(R.id.login_button));
            assertTrue(login.isFinishing());
            // Pausing and resuming makes the screen reload as the signed-in user, which the count
            // wait below shows.
            controller.pause().resume();
            // user 7 starts with user 0's subscriptions, so both count
            Backend.waitFor(() -> activity.subscribeNumView.getText().toString().equals("2 订阅"));
            // A column without sub-columns is its own single page, without the tab strip.
            assertEquals(1, activity.mViewPager.getAdapter().getCount());
            assertEquals(View.GONE, activity.magicIndicator.getVisibility());
            assertEquals("本地", activity.nameView.getText().toString());

            // a second tap before the answer (straight to onClick, past ButterKnife's debouncer)
            activity.onClick(activity.cancleSubcribeView);
            activity.onClick(activity.cancleSubcribeView);
            // The second call, made while the first is still pending, only shows the please-wait
            // toast.
            assertEquals("正在处理请稍候", ShadowToast.getTextOfLatestToast());
            Backend.waitFor(() -> activity.addSubcribeView.getVisibility() == View.VISIBLE);
            assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
            // The app-wide subscribedColumns list is updated as well as the buttons.
            assertTrue(ReaderApplication.getInstance().subscribedColumns.stream().noneMatch(c -> c.getColumnId() == 2));

            // A freshly opened screen reads the count from the server, so it shows 1 after the
            // cancel.
            assertEquals("1 订阅", open(2).subscribeNumView.getText().toString());

            // the same screen takes the next tap once the answer is in
            click(activity.addSubcribeView);
            Backend.waitFor(() -> activity.cancleSubcribeView.getVisibility() == View.VISIBLE);
            assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
            assertTrue(ReaderApplication.getInstance().subscribedColumns.stream().anyMatch(c -> c.getColumnId() == 2));
            assertEquals("2 订阅", open(2).subscribeNumView.getText().toString());
        }
    }

    @Test
    public void showsTheFirstFiveSubColumnsAsTabsAndAGuestIsSentToLogIn() throws Exception {
        try (Backend backend = new Backend()) {
            SubscribeColumnDetailActivity activity = open(3);
            // Column 3 has more sub-columns than pages; only the first five become pages.
            assertEquals(5, activity.mViewPager.getAdapter().getCount());
            assertEquals(View.VISIBLE, activity.magicIndicator.getVisibility());
            // Walks the indicator's own view tree, child 0 then child 0 then child 2, to reach the
            // third tab. This depends on the indicator's internal layout.
            TextView tab = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.magicIndicator
                    .getChildAt(0)).getChildAt(0)).getChildAt(2);
            tab.performClick();
            // Tapping tab index 2 selects pager item 2.
            assertEquals(2, activity.mViewPager.getCurrentItem());
            // Page 1 is selected so the swipe acts on that page's fragment view.
            activity.mViewPager.setCurrentItem(1);

            // a swipe up on the page's list collapses the header: the pinned bar stays on screen with
            // the title and, not subscribed, the toolbar add button
            swipeUp(((NewsFragmentPagerAdapter) activity.mViewPager.getAdapter()).getItem(1).getView());
            assertEquals(View.VISIBLE, activity.title.getVisibility());
            assertEquals(View.VISIBLE, activity.toolAddView.getVisibility());
            for (View view : new View[]{activity.title, activity.toolAddView, activity.backView}) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // A top coordinate at or below the window top means the view has not scrolled off
                // screen.
                assertTrue(at[1] >= 0);
            }

            // isLogin is still false here, so the add tap opens the login screen instead of
            // subscribing.
            click(activity.addSubcribeView);
            assertEquals(NewLoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // A fresh screen still offers add, showing the guest's tap subscribed nothing.
            SubscribeColumnDetailActivity again = open(3);
            assertEquals(View.VISIBLE, again.addSubcribeView.getVisibility());

            click(activity.backView);
            assertTrue(activity.isFinishing());
        }
    }
}
