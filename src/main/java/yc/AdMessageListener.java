/*
 * Single-method hook that receives an Android Message to handle.
 */
package yc;

import android.os.Message;

public interface AdMessageListener {
    void handleMessage(Message msg);
}
