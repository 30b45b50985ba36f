package ad;

import com.nf.solitaire.R;

/**
 * The banner containers in the activity layout. Each top container holds its bottom container,
 * which holds the banner.
 */
public class AdResIds {
    public static final int landscapeTopContainer = R.id.landscape_top_container;
    public static final int landscapeBottomContainer = R.id.landscape_bottom_container;
    public static final int portraitTopContainer = R.id.portrait_top_container;
    public static final int portraitBottomContainer = R.id.portrait_bottom_container;
    public static final int bannerContainer = R.id.banner_container;
}
