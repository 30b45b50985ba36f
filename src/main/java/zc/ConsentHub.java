package zc;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;

import cd.Services;
import xc.CmpModule;
import yc.ConsentCallback;

/**
 * The consent flow over the consent service. The callback gets the consent status (1 not
 * required, 2 required, 3 obtained, 0 unknown), and the bus gets the consent event.
 */
public class ConsentHub extends CmpModule {
    private static ConsentHub instance;
    private ConsentInformation information;

    public static ConsentHub getInstance() {
        if (instance == null) {
            instance = new ConsentHub();
        }
        return instance;
    }

    public void checkConsent(Activity activity, int scene, ConsentCallback callback) {
        mActivity = activity;
        information = ConsentInformation.getInstance(activity);
        Services.registry().putAdapter("nf_google_cmp_lib", this);
        information.requestConsentInfoUpdate(activity, () -> {
            callback.onCallBack(information.getConsentStatus(), isAccepted() ? "accepted" : "denied");
            NFNotification.PushData(NFEvent.CMP, "onCommonCMP", new NFEvent(NFEvent.CMP, isAccepted()));
        });
    }

    @Override
    public boolean isAccepted() {
        return information != null && information.isAccepted();
    }
}
