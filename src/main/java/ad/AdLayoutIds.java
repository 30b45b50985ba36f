/*
 * Layout resource ids for the ad overlay and the ad splash.
 */
package ad;

import com.nf.solitaire.R;

public class AdLayoutIds {
    public static final int OVERLAY = R.layout.ad_overlay;
    public static final int SPLASH = R.layout.ad_splash;
}
