// Stand-in for the Meiqia SDK OnClientInfoCallback (not served by any registry): outcome of sending the client's details.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
