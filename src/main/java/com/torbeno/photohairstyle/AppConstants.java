/*
 * Holds strings the screens share (the extra key under which an image path travels, the app title
 * and store address used in share text, and an ad unit id), plus two helpers: a connectivity check
 * and a one-button alert.
 */
package com.torbeno.photohairstyle;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values and helpers shared by the screens.
 */
public class AppConstants {
    public static final String imageShareKey = "imageShareKey";
    public static final String appTitle = "Photo Hairstyle";
    public static final String appStoreUrl = "https://play.google.com/store/apps/details?id=com.torbeno.photohairstyle";
    public static final String adUnitId = "photohairstyle-interstitial";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, so the null check must
        // come first. A network that exists but is not connected also gives false.
        return info != null && info.isConnected();
    }

    public static void showMessage(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener means Ok only dismisses the dialog.
        builder.setPositiveButton("Ok", null);
        builder.create().show();
    }
}
