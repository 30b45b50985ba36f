package cd;

/**
 * Where the activity reports the app's lifecycle. Nothing in this app reads that state, so
 * nothing is kept.
 */
public class AppState {
    public void start() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setLaunched(boolean launched) {
    }
}
