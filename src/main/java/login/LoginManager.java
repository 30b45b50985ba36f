package login;

import com.google.android.gms.games.GamesSignInClient;
import com.nf.service.UnitySendMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's sign-in: the result reaches Unity as LoginData, mStatus 1 with the player id when
 * signed in, else 0.
 */
public class LoginManager {
    public static void login() {
        GamesSignInClient.getInstance().signIn(playerId -> {
            try {
                JSONObject data = new JSONObject();
                data.put("mStatus", playerId != null ? 1 : 0);
                data.put("mPlayerId", playerId != null ? playerId : "");
                UnitySendMessage.LoginData(data.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
