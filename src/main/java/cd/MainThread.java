package cd;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread: at once when called there, else posted to the main looper.
 */
public class MainThread {
    private static final MainThread instance = new MainThread();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThread getInstance() {
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
