/*
 * Checks the shared widgets one at a time on a bare Robolectric activity, building each one in
 * code rather than from a layout. Each is driven by direct calls and made-up MotionEvents. Drawing
 * goes to a 400 by 400 bitmap canvas, so a drawing check passes whenever draw throws nothing.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterArcProgressView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules the screens' shared widgets keep. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * A new activity for each test instance, used both as the context and as the content host; the
     * tests that need to be attached replace its content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));

    @Test
    public void theGaugeBuiltInCodeDraws() {
        PowerGaugeView gauge = new PowerGaugeView(activity);
        activity.setContentView(gauge);
        // No pixel is checked; the test only shows that drawing a gauge made with the plain
        // constructor does not throw.
        gauge.draw(canvas);
    }

    @Test
    public void aUserItemBuiltInCodeShowsItsTitle() {
        UserItemView item = UserItemView_.build(activity);
        // bind must fill titleView with the given title.
        item.bind(0, "关于");
        assertEquals("关于", item.titleView.getText().toString());
    }

    @Test
    public void theArcKeepsItsProgressInRangeAndIgnoresTouchUnlessEnabled() {
        MasterArcProgressView arc = new MasterArcProgressView(activity);
        arc.setMinValue(0);
        arc.setMaxValue(100);
        // Progress is clamped to the minimum. -5 becomes 0, and after the minimum is raised to 30,
        // 20 becomes 30.
        arc.setProgress(-5);
        assertEquals(0f, arc.getProgress(), 0f);
        arc.setMinValue(30);
        arc.setProgress(20);
        assertEquals(30f, arc.getProgress(), 0f);

        activity.setContentView(arc);
        // Measuring and laying out at 400 by 400 gives the arc real bounds before the touch sweep,
        // so touches can land on it.
        arc.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        arc.layout(0, 0, 400, 400);
        arc.draw(canvas);
        List<Float> dragged = new ArrayList<>();
        arc.setDragListener(dragged::add);
        // Sends ACTION_DOWN at every fourth pixel across the whole view. The arc was never enabled
        // for touch, so the drag listener must record nothing.
        for (int y = 0; y < 400; y += 4) {
            for (int x = 0; x < 400; x += 4) {
                arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }
        assertEquals("[]", dragged.toString());
    }

    @Test
    public void theActionSheetCallsTheTappedItemOnlyAndCloses() {
        List<String> picked = new ArrayList<>();
        new ActionSheetDialog(activity).builder().setTitle("客厅")
                .addSheetItem("共享", ActionSheetDialog.SheetItemColor.Black, which -> picked.add("share " + which))
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, which -> picked.add("delete " + which))
                .show();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Takes the first child of the dialog's content root; in that child, index 2 is the delete
        // button, as the next assert checks.
        ViewGroup items = (ViewGroup) sheet.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) items.getChildAt(0);
        assertEquals("删除", ((Button) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        // The listener receives 2, the same index as the button's view, and no other item's
        // listener runs.
        assertEquals("[delete 2]", picked.toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aSwitchTurnsOverOnClickUnlessItsListenerDecides() {
        SwitchView plain = new SwitchView(activity);
        // With no listener set, a click flips the switch open by itself.
        plain.performClick();
        assertTrue(plain.isOpened());

        SwitchView guarded = new SwitchView(activity);
        List<String> asked = new ArrayList<>();
        guarded.setOnStateChangeListener(new SwitchView.OnStateChangeListener() {
            @Override
            public void onOpened(SwitchView view) {
                asked.add("open");
            }

            @Override
            public void onClosed(SwitchView view) {
                asked.add("close");
            }
        });
        // With a listener set, the click only reports the requested state through onOpened, and
        // the switch stays closed.
        guarded.performClick();
        assertEquals("[open]", asked.toString());
        assertFalse(guarded.isOpened());
    }

    @Test
    public void pullingTheListDownRefreshesUntilStopped() {
        PullToRefreshView pull = new PullToRefreshView(activity, null);
        pull.addView(new ListView(activity));
        activity.setContentView(pull);
        List<String> refreshed = new ArrayList<>();
        pull.setOnRefreshListener(view -> refreshed.add("refresh"));
        // 100 dp turned into pixels, so the drag covers the same distance at any screen density.
        float far = activity.getResources().getDisplayMetrics().density * 100;
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A downward move of that length must be intercepted; the following ACTION_UP starts the
        // refresh.
        assertTrue(pull.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + far, 0)));
        pull.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + far, 0));
        assertEquals("[refresh]", refreshed.toString());
        assertTrue(pull.isRefreshing());
        // The view reports refreshing until stopRefresh is called.
        pull.stopRefresh();
        assertFalse(pull.isRefreshing());
    }
}
