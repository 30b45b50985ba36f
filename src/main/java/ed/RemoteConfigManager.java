package ed;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import app.ads.AdActivityController;

import cd.Services;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nf.model.FBCData;
import com.nf.model.NFList;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

import tools.DebugLog;
import yc.RemoteConfigListener;

/**
 * Remote config: the defaults from the app's XML (a defaultsMap of key/value entries), then the
 * fetched remote values over them. The listener gets every entry with its source once the fetch
 * is done, and the update check runs then.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();
    private final Map<String, FBCData> values = new LinkedHashMap<>();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public static void fetchConfig(Activity activity, int defaultsXmlRes, RemoteConfigListener listener) {
        instance.loadDefaults(activity, defaultsXmlRes);
        FirebaseRemoteConfig.getInstance().fetchAndActivate(remote -> {
            for (Map.Entry<String, String> e : remote.entrySet()) {
                instance.put(e.getKey(), e.getValue(), "remote");
            }
            NFList<FBCData> list = new NFList<>();
            list.mValue.addAll(instance.values.values());
            listener.onRemoteConfig(list);
            // the update offer is remote config: it is checked once the fetched values are active
            AdActivityController controller = Services.getActivityService();
            if (controller != null) {
                controller.scheduleUpdateCheck();
            }
        });
    }

    private void loadDefaults(Activity activity, int xmlRes) {
        try (XmlResourceParser parser = activity.getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        put(key, value == null ? "" : value, "default");
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            DebugLog.logError("nf_firebase_lib", e);
        }
    }

    private void put(String key, String value, String source) {
        FBCData data = new FBCData();
        data.mKey = key;
        data.mValue = value;
        data.mSource = source;
        values.put(key, data);
    }

    /**
     * "" when the key is unknown.
     */
    public String getString(String key) {
        FBCData data = values.get(key);
        return data == null ? "" : data.mValue;
    }

    /**
     * 0.0 when the key is unknown or not a number.
     */
    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
