/*
 * Opens the current app's store page. openStore builds a web address and a market address from the
 * package name and passes them to launchMarket. launchMarket chooses which view intent to start
 * and logs a success or failure event under "nf_google_play_core_lib". One instance is created on
 * first access and shared after that.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import sc.LibEventLogger;

public class MarketLauncher {

    public static MarketLauncher instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MarketLauncher getInstance() {
        if (instance == null) {
            instance = new MarketLauncher();
        }
        return instance;
    }

    public void openStore(Activity activity) {
        // The market URI is tried first; the web URL is the fallback.
        String webPath = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String marketAddress = "market://details?id=" + activity.getPackageName();
        launchMarket(activity, webPath, marketAddress);
    }

    public void launchMarket(Activity activity, String webPath, String marketAddress) {
        Uri uri = Uri.parse(webPath);
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // A null or empty market address leaves the web URI as the intent data, so both
            // branches then open the web page.
            if (marketAddress != null && !marketAddress.isEmpty()) {
                marketIntent.setData(Uri.parse(marketAddress));
            }
            // When nothing resolves the market intent, a plain view intent for the web URI is
            // started instead.
            if (marketIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(marketIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
            // Success is logged whenever startActivity returns, whichever of the two intents was
            // started.
            LibEventLogger.logEvent("nf_google_play_core_lib", "launch_market_success", "", 0);
        } catch (ActivityNotFoundException e) {
            Log.e("OpenGPStore", "GoogleMarket Intent not found");
            LibEventLogger.logEvent("nf_google_play_core_lib", "launch_market_fail", "", 0);
        }

    }
}
