/*
 * Drives NestedScrollingChildHelper on a real view tree: a plain view inside a plain FrameLayout
 * inside Parent, an outer layout that accepts every nested scroll and logs each callback in told.
 * build gives each test a fresh tree and an enabled helper. Tests start a scroll of one type,
 * dispatch events, and check both the helper's return values and the log. The middle FrameLayout
 * does not accept nested scrolls, so the walk must pass it and store outer, with middle as the
 * child outer sees.
 */
package com.torbeno.photohairstyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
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
    /** An outer parent that accepts nested scrolls of both types and records what it is told. */
    static class Parent extends FrameLayout implements NestedScrollingParent2 {
        /**
         * Entries appear in call order. Acceptances log the axes, so 2 is vertical and 1 is
         * horizontal.
         */
        final List<String> told = new ArrayList<>();
        /**
         * The child argument of the last acceptance, which is outer's direct child on the path up
         * from the view.
         */
        View acceptedChild;
        /**
         * Returned by both fling callbacks. Tests flip it to show that the helper passes the
         * parent's answer through.
         */
        boolean flingAnswer;

        Parent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes, int type) {
            // Accepts every axis and type, so outer is stored for whichever type is started.
            return true;
        }

        @Override
        public void onNestedScrollAccepted(View child, View target, int axes, int type) {
            acceptedChild = child;
            told.add("accepted " + axes);
        }

        @Override
        public void onStopNestedScroll(View target, int type) {
            told.add("stop");
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                int type) {
            told.add("scroll " + dxConsumed + " " + dyConsumed + " " + dxUnconsumed + " " + dyUnconsumed);
            // Moves the view up by what it left unconsumed.
            getChildAt(0).offsetTopAndBottom(-dyUnconsumed);
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
            // Takes half of dy with integer division: 10 gives 5 and 1 gives 0. The 0 case is what
            // makes the second pre-scroll in the test return false.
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
    /**
     * Counts calls to the view's own stopNestedScroll. The tests expect setNestedScrollingEnabled
     * to reach this override.
     */
    private int stops;
    private NestedScrollingChildHelper helper;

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
        helper = new NestedScrollingChildHelper(view);
        // Enabling from the initial false stops nothing, so stops is still 0 when each test
        // begins.
        helper.setNestedScrollingEnabled(true);
    }

    @Test
    public void startKeepsTheFirstAcceptingAncestorPerType() {
        // middle refuses and outer accepts, so outer sees middle as the child.
        assertTrue(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
        assertSame(middle, outer.acceptedChild);
        assertTrue(helper.hasNestedScrollingParent());
        assertFalse(helper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH));

        // The non-touch slot is filled on its own, and outer is told again, this time with
        // horizontal axes.
        assertTrue(helper.startNestedScroll(View.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_NON_TOUCH));
        assertTrue(helper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH));
        // A kept parent is not asked again.
        assertTrue(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
        // Only two acceptances are logged, because the third start found the touch slot filled and
        // returned true without walking.
        assertEquals(List.of("accepted 2", "accepted 1"), outer.told);
    }

    @Test
    public void stopTellsTheParentOnceAndForgetsIt() {
        helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        helper.stopNestedScroll();
        // The second stop finds an empty slot, so the log holds a single stop.
        helper.stopNestedScroll();
        assertFalse(helper.hasNestedScrollingParent());
        assertEquals(List.of("accepted 2", "stop"), outer.told);
    }

    @Test
    public void scrollReportsHowFarTheViewMovedInTheWindow() {
        int[] offset = new int[2];
        // Before any start there is no parent, so the dispatch returns false and nothing is
        // logged.
        assertFalse(helper.dispatchNestedScroll(0, 5, 0, 40, offset));

        helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        assertTrue(helper.dispatchNestedScroll(0, 5, 0, 40, offset));
        // outer's onNestedScroll shifts middle up by dyUnconsumed 40. mView's window y therefore
        // drops by 40, giving {0, -40}.
        assertArrayEquals(new int[]{0, -40}, offset);
        // Index 1, because index 0 holds the acceptance.
        assertEquals("scroll 0 5 0 40", outer.told.get(1));

        // A stale value, to show that all-zero deltas clear the array.
        offset[1] = 7;
        assertFalse(helper.dispatchNestedScroll(0, 0, 0, 0, offset));
        assertArrayEquals(new int[]{0, 0}, offset);
    }

    @Test
    public void preScrollCountsOnlyWhatThisDispatchConsumed() {
        helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        int[] consumed = {9, 9};
        // The old 9s are reset before the parent writes 5 into consumed[1].
        assertTrue(helper.dispatchNestedPreScroll(0, 10, consumed, null));
        assertArrayEquals(new int[]{0, 5}, consumed);

        // dy 1 gives 1 / 2 = 0 consumed on both axes, so the result is false and the array reads
        // {0, 0}.
        assertFalse(helper.dispatchNestedPreScroll(0, 1, consumed, null));
        assertArrayEquals(new int[]{0, 0}, consumed);
        // A null consumed array still works, because the helper supplies its own buffer.
        assertTrue(helper.dispatchNestedPreScroll(0, 10, null, null));
    }

    @Test
    public void flingsGoToTheTypeZeroParentAndReturnItsAnswer() {
        helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        // Only the non-touch slot is filled, and flings read the touch slot, so outer is never
        // asked.
        assertFalse(helper.dispatchNestedFling(0f, 100f, false));

        helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        outer.flingAnswer = true;
        assertTrue(helper.dispatchNestedFling(0f, 100f, true));
        assertTrue(helper.dispatchNestedPreFling(0f, 200f));
        outer.flingAnswer = false;
        assertFalse(helper.dispatchNestedPreFling(0f, 300f));
        // Two vertical acceptances (non-touch, then touch) and no entry from the first fling
        // attempt.
        assertEquals(List.of("accepted 2", "accepted 2", "fling 100.0 true", "preFling 200.0", "preFling 300.0"), outer.told);
    }

    @Test
    public void disablingStopsTheViewsNestedScrollAndEveryDispatch() {
        // Scrolling was enabled, so the view's stop runs once.
        helper.setNestedScrollingEnabled(false);
        assertEquals(1, stops);
        helper.setNestedScrollingEnabled(false);
        // Already disabled, so no second stop.
        assertEquals(1, stops);
        assertFalse(helper.isNestedScrollingEnabled());
        // False because no parent is stored and the walk needs scrolling enabled.
        assertFalse(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
        assertFalse(helper.dispatchNestedPreFling(0f, 100f));
        assertTrue(outer.told.isEmpty());
    }
}
