package com.torbeno.photohairstyle;

import android.app.Activity;

/**
 * The main screen, opened by the splash and by the share screen's home button.
 */
public class Wig_AppActivity extends Activity {
}
