/*
 * Shows a splash layout and then opens Wig_AppActivity after splashDelay. On API levels above 22
 * it first asks for runtime permissions one at a time: storage (request code 2), then camera (code
 * 3). Each grant moves to the next step, and each denial shows a toast and finishes. Below that
 * level it goes straight to the delayed start, and onDestroy cancels the start if it is still
 * pending.
 */
package com.torbeno.photohairstyle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class Splash_Screen  extends Activity {
    private final int splashDelay = 2000;/* milliseconds before the main screen opens */
    private final Handler mainHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // LOLLIPOP_MR1 is API 22, so the permission path runs from API 23, the level where
        // checkSelfPermission and requestPermissions exist on Activity.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestStoragePermission();
        } else {
            startMainActivity();
        }
    }

    /**
     * Either asks for storage, with the answer arriving in onRequestPermissionsResult under code
     * 2, or, if storage is already granted, moves straight on to the camera check. It always
     * returns true.
     */
    private boolean requestStoragePermission() {
        int permCheckStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permCheckStorage != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else if (permCheckStorage == PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            Toast.makeText(Splash_Screen.this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Same pattern as the storage step: ask under code 3, or start the main screen at once if the
     * camera is already granted.
     */
    private boolean requestCameraPermission() {
        int permCheckCamera = checkSelfPermission(Manifest.permission.CAMERA);
        if (permCheckCamera != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
        } else if (permCheckCamera == PackageManager.PERMISSION_GRANTED) {
            startMainActivity();
        } else {
            Toast.makeText(Splash_Screen.this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else {
                    Toast.makeText(Splash_Screen.this, "Permission Denied, You cannot use app.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            }
            case 3: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startMainActivity();
                } else {
                    Toast.makeText(Splash_Screen.this, "Permission Denied, You cannot use app.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
            // Any other request code is ignored.
            default: {

            }
        }
    }

    /**
     * The start is posted with a delay rather than made at once, and finish removes the splash
     * from the back stack, so Back from the main screen does not return here.
     */
    private void startMainActivity() {
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(Splash_Screen.this, Wig_AppActivity.class);
                startActivity(intent);
                finish();
            }
        },splashDelay);
    }

    @Override
    protected void onDestroy() {
        // A splash left or recreated during the delay must not open the main screen.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
