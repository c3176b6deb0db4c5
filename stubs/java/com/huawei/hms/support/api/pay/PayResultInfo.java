// Stand-in for Huawei HMS PayResultInfo (not served by any registry): details of a finished payment (none is made here).
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
