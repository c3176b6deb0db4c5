// Stand-in for Tencent IM SDK TIMFriendFutureItem (not served by any registry): one pending friendship request.
package com.tencent.imsdk.ext.sns;

public class TIMFriendFutureItem {
}
