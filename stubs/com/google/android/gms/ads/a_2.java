// Stand-in for the ad service's ad listener: each callback does nothing unless overridden.
package com.google.android.gms.ads;

public class a_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load, with its error code. */
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
