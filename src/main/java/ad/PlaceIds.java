package ad;

/**
 * Config keys whose values are ad place ids.
 */
public class PlaceIds {
    public static final String LOCK_SCREEN = "lib_place_lock_screen";
    public static final String SPLASH = "lib_place_splash";
}
