/*
 * Runs the whole start-up path rather than one case. The start test resolves the launcher intent
 * and builds that activity. It grants every prompt the splash opens, then advances two seconds of
 * looper time and launches whatever the splash started next. The first intent after the prompts
 * must be the main screen, and the splash must be finishing.
 */
package com.torbeno.photohairstyle;

import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app in its host, Robolectric, as a launcher does: mvn test -Dtest=StartApp. It opens
 * the manifest's MAIN/LAUNCHER activity, grants each permission that it asks for and follows it to
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component; asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Opened " + type.getSimpleName());
        return activity;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent next;
        // Each grant may make the splash open the next prompt, so the loop runs until no started
        // intent is left.
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            String[] names = next.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("Granted " + Arrays.toString(names));
            // Results are sized to the names, so a prompt asking for several permissions at once
            // gets a grant for each.
            int[] results = new int[names.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }
        // Two seconds matches the splash delay that SplashScreenTest pins to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the splash started nothing, this is null and launch fails on it rather than the
        // assertion.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Splash finished: " + splash.isFinishing());
        assertTrue(main instanceof Wig_AppActivity && splash.isFinishing());
    }
}
