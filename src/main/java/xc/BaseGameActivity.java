package xc;

import activity.GameActivity;

/**
 * The game activity under the name AppActivity extends.
 */
public class BaseGameActivity extends GameActivity {
}
