/*
 * Receives the remote config entries as an NFList of FBCData.
 */
package yc;

import com.nf.model.FBCData;
import com.nf.model.NFList;

public interface RemoteConfigListener {
    void onRemoteConfig(NFList<FBCData> dataList);
}
