// Stand-in for the Youzan SDK's obfuscated auth event b.a_2 (= AbsAuthEvent; not served by any registry): called with
// a(context, needLogin) when the shop page asks for the user's login.
package com.youzan.androidsdk.b;

import android.content.Context;

public abstract class a_2 {
    public abstract void a(Context context, boolean clearCookie);
}
