package com.torbeno.photohairstyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.g.j;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollingHelperTest {
    /** An outer parent that accepts nested scrolls and records what it is told. */
    static class Parent extends FrameLayout {
        final List<String> told = new ArrayList<>();
        View acceptedChild;
        boolean flingAnswer;

        Parent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            return true;
        }

        @Override
        public void onNestedScrollAccepted(View child, View target, int axes) {
            acceptedChild = child;
            told.add("accepted " + axes);
        }

        @Override
        public void onStopNestedScroll(View target) {
            told.add("stop");
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            told.add("scroll " + dxConsumed + " " + dyConsumed + " " + dxUnconsumed + " " + dyUnconsumed);
            // Moves the view up by what it left unconsumed.
            getChildAt(0).offsetTopAndBottom(-dyUnconsumed);
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            consumed[1] = dy / 2;
        }

        @Override
        public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
            told.add("fling " + velocityY + " " + consumed);
            return flingAnswer;
        }

        @Override
        public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
            told.add("preFling " + velocityY);
            return flingAnswer;
        }
    }

    private Parent outer;
    private FrameLayout middle;
    private int stops;
    private j helper;

    @Before
    public void build() {
        // Attached to a window, so that the view has a location in it.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        outer = new Parent(context);
        middle = new FrameLayout(context);
        View view = new View(context) {
            @Override
            public void stopNestedScroll() {
                stops++;
            }
        };
        middle.addView(view);
        outer.addView(middle);
        context.setContentView(outer);
        helper = new j(view);
        helper.a(true);
    }

    @Test
    public void startKeepsTheFirstAcceptingAncestorPerType() {
        assertTrue(helper.b(View.SCROLL_AXIS_VERTICAL));
        assertSame(middle, outer.acceptedChild);
        assertTrue(helper.b());
        assertFalse(helper.a(1));

        assertTrue(helper.a(View.SCROLL_AXIS_HORIZONTAL, 1));
        assertTrue(helper.a(1));
        // A kept parent is not asked again.
        assertTrue(helper.b(View.SCROLL_AXIS_VERTICAL));
        assertEquals(List.of("accepted 2", "accepted 1"), outer.told);
    }

    @Test
    public void stopTellsTheParentOnceAndForgetsIt() {
        helper.b(View.SCROLL_AXIS_VERTICAL);
        helper.c();
        helper.c();
        assertFalse(helper.b());
        assertEquals(List.of("accepted 2", "stop"), outer.told);
    }

    @Test
    public void scrollReportsHowFarTheViewMovedInTheWindow() {
        int[] offset = new int[2];
        assertFalse(helper.a(0, 5, 0, 40, offset));

        helper.b(View.SCROLL_AXIS_VERTICAL);
        assertTrue(helper.a(0, 5, 0, 40, offset));
        assertArrayEquals(new int[]{0, -40}, offset);
        assertEquals("scroll 0 5 0 40", outer.told.get(1));

        offset[1] = 7;
        assertFalse(helper.a(0, 0, 0, 0, offset));
        assertArrayEquals(new int[]{0, 0}, offset);
    }

    @Test
    public void preScrollCountsOnlyWhatThisDispatchConsumed() {
        helper.b(View.SCROLL_AXIS_VERTICAL);
        int[] consumed = {9, 9};
        assertTrue(helper.a(0, 10, consumed, null));
        assertArrayEquals(new int[]{0, 5}, consumed);

        assertFalse(helper.a(0, 1, consumed, null));
        assertArrayEquals(new int[]{0, 0}, consumed);
        assertTrue(helper.a(0, 10, null, null));
    }

    @Test
    public void flingsGoToTheTypeZeroParentAndReturnItsAnswer() {
        helper.a(View.SCROLL_AXIS_VERTICAL, 1);
        assertFalse(helper.a(0f, 100f, false));

        helper.b(View.SCROLL_AXIS_VERTICAL);
        outer.flingAnswer = true;
        assertTrue(helper.a(0f, 100f, true));
        assertTrue(helper.a(0f, 200f));
        outer.flingAnswer = false;
        assertFalse(helper.a(0f, 300f));
        assertEquals(List.of("accepted 2", "accepted 2", "fling 100.0 true", "preFling 200.0", "preFling 300.0"), outer.told);
    }

    @Test
    public void disablingStopsTheViewsNestedScrollAndEveryDispatch() {
        helper.a(false);
        assertEquals(1, stops);
        helper.a(false);
        assertEquals(1, stops);
        assertFalse(helper.a());
        assertFalse(helper.b(View.SCROLL_AXIS_VERTICAL));
        assertFalse(helper.a(0f, 100f));
        assertTrue(outer.told.isEmpty());
    }
}
