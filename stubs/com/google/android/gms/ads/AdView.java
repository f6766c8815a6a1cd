// Stand-in for the ad service's banner view: no ad network here, so a request shows no banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; the stand-in has none to give, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
