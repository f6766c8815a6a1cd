// Stand-in for the ad service's interstitial ad: loading needs no network, and a shown ad closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private String adUnitId;
    private a_2 listener = new a_2();
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the unit id. */
    public void a(c_2 request) {
        loaded = adUnitId != null;
    }

    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which closes at once. */
    public void b() {
        if (loaded) {
            loaded = false;
            listener.a();
        }
    }
}
