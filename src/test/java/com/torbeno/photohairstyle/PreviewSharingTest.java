/*
 * Checks Preview_Sharing, the screen that shows a picture and offers sharing, saving and
 * navigation. Each test opens it under Robolectric with the image path in the imageShareKey extra.
 * For share buttons, handlers are added with install. The tests expect a direct intent when the
 * target package is among the image send handlers, and a message when it is not. Dialogs are read
 * as the latest AlertDialog, and presses idle the main looper so posted work runs before the
 * asserts. Ads are expected only while the connectivity manager reports an active network.
 */
package com.torbeno.photohairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewSharingTest {
    private static final String PATH = "/sdcard/hairstyle.jpg";

    private final Context context = RuntimeEnvironment.getApplication();

    private Preview_Sharing open(String path) {
        Intent intent = new Intent(context, Preview_Sharing.class);
        // A null path leaves the extra out, to check that the screen still opens without it.
        if (path != null) {
            intent.putExtra(AppConstants.imageShareKey, path);
        }
        // setup takes the activity through create, start and resume, so its views and click
        // listeners exist before any click.
        return Robolectric.buildActivity(Preview_Sharing.class, intent).setup().get();
    }

    /** Installs an app whose activity takes ACTION_SEND image/*. */
    private void install(String packageName) throws Exception {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        ComponentName activity = new ComponentName(packageName, packageName + ".ShareActivity");
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(activity, filter);
    }

    private AlertDialog click(Preview_Sharing activity, int id) {
        activity.findViewById(id).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the button's handler and anything it posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsPictureTitleAndHome() {
        Preview_Sharing activity = open(PATH);
        ImageView preview = activity.findViewById(R.id.img_preview);
        assertEquals(PATH, shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromPath());
        assertEquals(activity.getString(R.string.share_photoscreen),
                ((TextView) activity.findViewById(R.id.txtTitleMain)).getText().toString());
        ImageButton home = activity.findViewById(R.id.imgBtnEditHOME);
        assertEquals(R.drawable.ic_home_white_48dp, shadowOf(home.getDrawable()).getCreatedFromResId());

        // With no image path, the screen still does not finish itself.
        assertFalse(open(null).isFinishing());
    }

    @Test
    public void facebookShareGoesStraightToTheInstalledApp() throws Exception {
        // An unrelated handler is installed first, so the test shows the target package is picked
        // out of several.
        install("com.example.mail");
        install("com.facebook.katana");
        Preview_Sharing activity = open(PATH);
        activity.findViewById(R.id.lin_facebook).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(AppConstants.appTitle, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is "#", then the title, a dash, then the store address.
        assertEquals("#" + AppConstants.appTitle + "-" + AppConstants.appStoreUrl, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File(PATH)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void unmatchedHandlersGiveTheMessage() throws Exception {
        install("com.example.mail");
        Preview_Sharing activity = open(PATH);
        // Only an unrelated handler is installed, so the click shows the message and starts
        // nothing.
        AlertDialog dialog = click(activity, R.id.lin_facebook);
        assertEquals("No facebook application available, please install to share.",
                shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void instagramShareTextHasNoDash() throws Exception {
        install("com.instagram.android");
        Preview_Sharing activity = open(PATH);
        activity.findViewById(R.id.linInstagram).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        // Unlike the other direct share, there is no dash between the title and the address.
        assertEquals("#" + AppConstants.appTitle + AppConstants.appStoreUrl, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File(PATH)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreOpensTheChooser() {
        Preview_Sharing activity = open(PATH);
        activity.findViewById(R.id.lin_more).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", sent.getType());
        assertEquals(Uri.fromFile(new File(PATH)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveReportsThePathAndOkShowsTheAd() {
        Preview_Sharing activity = open(PATH);
        AlertDialog dialog = click(activity, R.id.lin_savesdcard);
        assertEquals(AppConstants.appTitle, shadowOf(dialog).getTitle().toString());
        assertEquals(" Image Saved \n " + PATH, shadowOf(dialog).getMessage().toString());

        // Kept to compare with the request built after the ad closes.
        Object firstRequest = activity.adRequest;
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // The shown ad closed, and its listener loaded the next one.
        assertNotSame(firstRequest, activity.adRequest);
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void homeAsksBeforeLeaving() {
        Preview_Sharing activity = open(PATH);
        AlertDialog dialog = click(activity, R.id.imgBtnEditHOME);
        assertEquals("Are you sure to not save change?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses: no activity starts and the screen stays open.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        press(click(activity, R.id.imgBtnEditHOME), DialogInterface.BUTTON_POSITIVE);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(Wig_AppActivity.class.getName(), main.getComponent().getClassName());
        // Both flags together, so the main screen opens as the only screen of a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        Preview_Sharing activity = open(PATH);
        activity.findViewById(R.id.imgBtnBack_setting).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsFollowTheNetwork() {
        Preview_Sharing online = open(PATH);
        assertEquals(View.VISIBLE, online.findViewById(R.id.share_addview).getVisibility());
        assertTrue(online.interstitialAd.isLoaded());

        // With no active network, the next screen opened is expected to hide its ad view.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(PATH).findViewById(R.id.share_addview).getVisibility());
    }
}
