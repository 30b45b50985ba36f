/*
 * View ids of the debug button and the splash image.
 */
package ad;

import com.nf.solitaire.R;

public class AdViewIds {
    public static final int DEBUG_BUTTON = R.id.debug_button;
    public static final int SPLASH_IMAGE = R.id.splash_image;
}
