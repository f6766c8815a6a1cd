/*
 * Checks under Robolectric that Splash_Screen asks first for storage and then for camera, one
 * prompt at a time. When both are granted it must open Wig_AppActivity exactly two seconds later
 * and finish itself. A denial must show a toast, finish the activity and start nothing. Leaving
 * during the delay must drop the pending start. Each test answers prompts through answer and then
 * advances the main looper to fire or skip the delayed start.
 */
package com.torbeno.photohairstyle;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private ActivityController<Splash_Screen> controller;
    private Splash_Screen splash;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so the storage prompt is
        // already pending before any test calls answer.
        controller = Robolectric.buildActivity(Splash_Screen.class).setup();
        splash = controller.get();
    }

    /** Answers the pending permission prompt, which must ask for the given permission alone. */
    private void answer(String permission, int result) {
        // requestPermissions goes through startActivityForResult, so the prompt appears as a
        // started intent, and taking it here consumes it.
        Intent prompt = shadowOf(splash).getNextStartedActivity();
        assertArrayEquals(new String[]{permission}, prompt.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES));
        Intent data = new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Delivered as the prompt's result, which the activity turns into its permission callback;
        // granting storage is what makes it start the camera prompt.
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK, data);
    }

    @Test
    public void bothGrantedOpensMainScreenAfterTwoSeconds() {
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED);
        answer(CAMERA, PERMISSION_GRANTED);

        // One millisecond short of the delay: nothing may have started and the splash must still
        // be running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last millisecond brings the total to 2000 ms, which fires the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(Wig_AppActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNoMainScreen() {
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED);
        answer(CAMERA, PERMISSION_GRANTED);
        // Destroyed before the 2000 ms elapse; the assertion below requires the queued start not
        // to run afterwards.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storageDenialClosesTheApp() {
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_DENIED);
        assertDenied();
    }

    @Test
    public void cameraDenialClosesTheApp() {
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED);
        answer(CAMERA, PERMISSION_DENIED);
        assertDenied();
    }

    private void assertDenied() {
        assertEquals("Permission Denied, You cannot use app.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Runs past the two-second delay to prove that a denial queued no delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
