/*
 * Hosts the game screen and hands the ad controller every lifecycle event it needs. In onCreate it
 * sets the layout and passes the activity to JniService. It then builds the controller, registers
 * it with Services, initializes it with this activity's message handler and ready callback, and
 * creates the splash view. Each lifecycle and result callback after that forwards to the
 * controller. The public clipboard and splash methods post their work with runOnUiThread, so they
 * run on the main thread whichever thread calls them.
 */
package activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.ads.AdActivityController;

import com.nf.service.JniService;
import com.nf.solitaire.R;

import cd.Services;

/**
 * The activity the game runs in. It hands itself to the Unity bridge and drives the ad
 * controller from its own callbacks.
 */
public class GameActivity extends Activity {
    protected AdActivityController adController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        JniService.init(this);
        // The initializer block sets splashResId as the controller is built, so the value is in
        // place before init and createSplashView are called below.
        adController = new AdActivityController() {
            {
                splashResId = R.drawable.splash;
            }
        };
        // Registration comes before init because AdManager finds the controller through
        // Services.getActivityService() and skips its splash and resume-ad calls while that
        // returns null.
        Services.setActivityService(adController);
        adController.init(this, this::handleMessage, result -> onGameReady());
        adController.createSplashView();
    }

    /**
     * Messages the controller's handler does not handle itself.
     */
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        adController.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.handleResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adController.handlePause();
    }

    @Override
    protected void onDestroy() {
        // The controller is marked and torn down before super.onDestroy runs, while the activity
        // is still alive.
        adController.markDestroyed();
        adController.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent() calls would still return the intent that first
        // started the activity.
        setIntent(intent);
        adController.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        adController.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * The game asks for the SDKs to start: every registered adapter starts its SDK.
     */
    public void initializeSdk() {
        Services.getDeferredInitService().onDeferredInit();
    }

    public void copyToClipboard(String text) {
        runOnUiThread(() -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is only the clip's label; the copied content is the text argument.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        });
    }

    public void hideLogoView() {
        runOnUiThread(() -> adController.setSplashVisible(false));
    }

    /**
     * Called after the controller handled a return from the background.
     */
    public void onGameReady() {
    }
}
