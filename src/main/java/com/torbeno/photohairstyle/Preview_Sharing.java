package com.torbeno.photohairstyle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;

public class Preview_Sharing extends Activity {
    /**
     * Created in initAds; loadInterstitial, the listener and the Ok handler of showMessageDialog
     * all dereference it, so they rely on initAds having reached that point.
     */
    InterstitialAd interstitialAd;
    /**
     * Replaced with a freshly built request on every call to loadInterstitial.
     */
    AdRequest adRequest;

    private AdView adView;
    private Handler handler = new Handler();
    int counter = 1;

    private String tag = Preview_Sharing.class.getSimpleName();
    private String unusedTextA = null;
    private String unusedTextB = null;
    private String unusedTextC = null;
    private boolean flag = false;
    /**
     * Set in onCreate from the intent extras and left null when the intent has none; the preview
     * and every share and save action read it.
     */
    private String imagePath = null;
    private String pendingText = null;
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton homeButton;

    private ImageView previewImage = null;

    private Button actionButton = null;
    private Button secondaryButton = null;

    private LinearLayout instagramLayout = null;
    private LinearLayout facebookLayout = null;

    private LinearLayout whatsappLayout = null;

    private LinearLayout saveSdcardLayout = null;
    private LinearLayout moreLayout = null;
    private LinearLayout shareAddLayout;

    /**
     * The banner request is sent only when AppConstants reports a network; otherwise its container
     * is hidden. The interstitial is created and requested either way. Any exception is printed
     * and swallowed, so the screen keeps running even if ad setup fails part way.
     */
    private void initAds() {
        try {
            shareAddLayout = findViewById(R.id.share_addview);
            adView = findViewById(R.id.ad_view1);
            if (AppConstants.isNetworkAvailable(Preview_Sharing.this)) {
                adView.loadAd(new AdRequest.Builder().build());
            } else {
                // GONE takes the whole ad container out of the layout, so it leaves no empty gap.
                shareAddLayout.setVisibility(View.GONE);
            }
            interstitialAd = new InterstitialAd(Preview_Sharing.this);
            interstitialAd.setAdUnitId(AppConstants.adUnitId);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new interstitial request is loaded each time an ad is closed, so the next
                    // one is ready.
                    loadInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            };
            interstitialAd.setAdListener(adListener);
            // The first request goes out once the listener is attached; after that, each
            // onAdClosed starts the next load.
            loadInterstitial();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the save button. The dialog has a single Ok button, and the interstitial is tried
     * only after the dialog is dismissed.
     */
    private void showMessageDialog(Context mContext, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Not cancelable, so only Ok closes it. The interstitial is shown only when one is loaded.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Both arguments go unread; the dialog always uses AppConstants.appTitle and a fixed question.
     * "No" only dismisses it.
     */
    private void showDiscardDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(AppConstants.appTitle);
        builder.setMessage("Are you sure to not save change?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent myIntent = new Intent(Preview_Sharing.this, Wig_AppActivity.class);
                        // CLEAR_TASK with NEW_TASK drops every activity in the current task, so
                        // the main screen starts as the only one; finish then ends this one.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        finish();
                    }
                });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadInterstitial() {
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void shareImageToApp(String pkgName, String imagePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // This query intent carries no extras; it only lists the activities that can receive
            // an image.
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
            if (!resInfo.isEmpty()) {
                boolean flag = false;
                for (ResolveInfo info : resInfo) {
                    // A new intent is built on each pass, so the extras and package are set only
                    // on the one that is sent.
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    if (info.activityInfo.packageName.toLowerCase().contains(pkgName)
                            || info.activityInfo.name.toLowerCase().contains(pkgName)) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.appTitle);
                        // The text is "#", the title, "-" and the store URL; for example, title
                        // "X" and URL "u" give "#X-u".
                        intent.putExtra(Intent.EXTRA_TEXT, "#" + AppConstants.appTitle + "-" + AppConstants.appStoreUrl);
                        // The stream extra holds a file: URI built straight from imagePath.
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                        intent.setPackage(info.activityInfo.packageName);
                        Preview_Sharing.this.startActivity(intent);
                        flag = true;
                        break;
                    }
                }
                // Reached only when some image receivers exist but none matched the keyword.
                if (!flag) {
                    AppConstants.showMessage(Preview_Sharing.this, "Share",
                            "No " + pkgName + " application available, please install to share.");
                }
            }

        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + pkgName + " " + e.getMessage());
        }
    }

    /**
     * Dereferences the five layouts, so it must run after onCreate has looked them up; onCreate
     * calls it last.
     */
    private void setClickListeners() {
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                shareImageToInstagram("instagram", imagePath);
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                shareImageToApp("facebook", imagePath);
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithChooser();
            }
        });

        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                shareImageToApp("whatsapp", imagePath);
            }
        });
        saveSdcardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMessageDialog(Preview_Sharing.this, AppConstants.appTitle, " Image Saved \n " + imagePath);
            }
        });
    }

    /**
     * Matches and sends exactly as shareImageToApp does. The only difference is the text, which
     * joins title and URL with no "-": for example "#X" + "u" gives "#Xu".
     */
    private void shareImageToInstagram(String pkgName, String imagePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
            if (!resInfo.isEmpty()) {
                boolean flag = false;
                for (ResolveInfo info : resInfo) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    if (info.activityInfo.packageName.toLowerCase().contains(pkgName)
                            || info.activityInfo.name.toLowerCase().contains(pkgName)) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.appTitle);
                        intent.putExtra(Intent.EXTRA_TEXT, "#" + AppConstants.appTitle + AppConstants.appStoreUrl);
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                        intent.setPackage(info.activityInfo.packageName);
                        Preview_Sharing.this.startActivity(intent);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    AppConstants.showMessage(Preview_Sharing.this, "Share",
                            "No " + pkgName + " application available, please install to share.");
                }
            }

        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + pkgName + " " + e.getMessage());
        }
    }

    /**
     * No package is set, so the system chooser lists every app that accepts image/jpeg. Only the
     * text and stream extras are attached, with no subject.
     */
    private void shareWithChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            Uri uri = Uri.fromFile(new File(imagePath));
            intent.putExtra(Intent.EXTRA_TEXT, "#" + AppConstants.appTitle + AppConstants.appStoreUrl);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString(AppConstants.imageShareKey);
        }
        // initAds looks up its own views, so it can run before the other lookups.
        initAds();
        previewImage = findViewById(R.id.img_preview);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // preview without a bitmap.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        instagramLayout = findViewById(R.id.linInstagram);
        facebookLayout = findViewById(R.id.lin_facebook);
        whatsappLayout = findViewById(R.id.lin_whatsapp);
        saveSdcardLayout = findViewById(R.id.lin_savesdcard);
        moreLayout = findViewById(R.id.lin_more);

        titleView = findViewById(R.id.txtTitleMain);
        titleView.setText(getResources().getText(R.string.share_photoscreen));
        backButton = findViewById(R.id.imgBtnBack_setting);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through the same path as the hardware back key.
                onBackPressed();
            }
        });
        homeButton = findViewById(R.id.imgBtnEditHOME);
        homeButton.setVisibility(View.VISIBLE);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_home_white_48dp);
        homeButton.setImageDrawable(drawable);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty strings are ignored; showDiscardDialog builds its own text.
                showDiscardDialog("", "");
            }
        });
        setClickListeners();
    }
}
