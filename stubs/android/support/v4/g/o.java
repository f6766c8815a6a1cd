// Small replacement for the support library's view helper that j calls: the platform's own method.
package android.support.v4.g;

import android.view.View;

public class o {
    public static void l(View view) {
        view.stopNestedScroll();
    }
}
