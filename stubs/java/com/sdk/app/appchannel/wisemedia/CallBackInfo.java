// Stand-in for the wisemedia (XinShu) attribution SDK (not served here): a plain stand-in that sends nothing.
package com.sdk.app.appchannel.wisemedia;

public interface CallBackInfo {
    void sendInfoStatusBack(int status, String msg);
}
