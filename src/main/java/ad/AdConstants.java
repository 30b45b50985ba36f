package ad;

/**
 * Config keys of the ad and app flags.
 */
public class AdConstants {
    public static final String SIMPLE_RESUME_AD = "simple_resume_ad";
    public static final String LOG_ENABLED = "log_enabled";
    public static final String SHARE_ENABLED = "share_enabled";
    public static final String RATE_ENABLED = "rate_enabled";
    public static final String PREFER_LOCK_SCREEN = "prefer_lock_screen_place";
}
