// Stand-in for the Weibo SDK WbAuthListener (newer SDK; not served by any registry): outcome of a Weibo authorisation.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
