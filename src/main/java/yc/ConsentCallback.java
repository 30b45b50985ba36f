/*
 * ConsentHub calls it with the consent status and "accepted" or "denied".
 */
package yc;

public interface ConsentCallback {
    void onCallBack(int status, String content);
}
