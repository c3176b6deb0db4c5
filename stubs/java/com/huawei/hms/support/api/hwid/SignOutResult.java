// Stand-in for Huawei HMS SignOutResult (not served by any registry): result of a sign-out.
package com.huawei.hms.support.api.hwid;

public class SignOutResult {
}
