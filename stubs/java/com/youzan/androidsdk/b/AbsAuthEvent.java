// Stand-in for the Youzan SDK's auth event AbsAuthEvent (not served by any registry): called with
// a(context, needLogin) when the shop page asks for the user's login.
package com.youzan.androidsdk.b;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void a(Context context, boolean clearCookie);
}
