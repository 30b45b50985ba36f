package cd;

/**
 * The app's lifecycle state as the activity reports it.
 */
public class AppState {
    private boolean started;
    private boolean resumed;
    private boolean launched;

    public void start() {
        started = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }
}
