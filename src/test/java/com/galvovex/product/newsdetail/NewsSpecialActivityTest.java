/*
 * Checks that NewsSpecialActivity keeps the specialnodeid string extra unchanged in specialNodeId,
 * and that its back image finishes the screen.
 */
package com.galvovex.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galvovex.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsSpecialActivityTest {

    @Test
    public void opensWithItsNodeIdAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsSpecialActivity.class);
        intent.putExtra("specialnodeid", "42");
        // setup() takes the activity through resume, so its views exist and accept clicks.
        NewsSpecialActivity activity = Robolectric.buildActivity(NewsSpecialActivity.class, intent).setup().get();

        assertEquals("42", activity.specialNodeId);
        activity.findViewById(R.id.img_special_back).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debouncer take clicks again
        assertTrue(activity.isFinishing());
    }
}
