// Stand-in for the QQ Wallet open-pay SDK IOpenApi (not served by any registry): hands the intent QQ Wallet returned with to the listener.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
