// Small replacement for the support library's nested-scrolling parent helper that j calls: each call
// goes to the parent's own nested-scrolling method of the platform (API 21), which takes no type, so
// both types are forwarded.
package android.support.v4.g;

import android.view.View;
import android.view.ViewParent;

public class q {
    public static boolean a(ViewParent parent, View child, View target, int axes, int type) {
        return parent.onStartNestedScroll(child, target, axes);
    }

    public static void b(ViewParent parent, View child, View target, int axes, int type) {
        parent.onNestedScrollAccepted(child, target, axes);
    }

    public static void a(ViewParent parent, View target, int type) {
        parent.onStopNestedScroll(target);
    }

    public static void a(ViewParent parent, View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type) {
        parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public static void a(ViewParent parent, View target, int dx, int dy, int[] consumed, int type) {
        parent.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static boolean a(ViewParent parent, View target, float velocityX, float velocityY,
            boolean consumed) {
        return parent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static boolean a(ViewParent parent, View target, float velocityX, float velocityY) {
        return parent.onNestedPreFling(target, velocityX, velocityY);
    }
}
