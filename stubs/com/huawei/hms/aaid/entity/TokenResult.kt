// Stand-in for the Huawei Mobile Services push token result (the HMS SDK is not served by any
// registry here): only the token, which the push core reads.
package com.huawei.hms.aaid.entity

class TokenResult(val token: String)
