// Stand-in for the Huawei Mobile Services push message (the HMS SDK is not served by any registry
// here): the payload as a JSON string and the urgency codes (1 high, 2 normal), which the push core
// reads.
package com.huawei.hms.push

class RemoteMessage(
    val data: String?,
    val urgency: Int,
    val originalUrgency: Int
)
