/*
 * Groups a user type, two WebView URLs and a showRate flag.
 */
package com.zalsator.android.datamodel

data class LabelResponse(
    var type: UserType,
    val webViewUrl: String,
    val webViewUrl2: String,
    val showRate: Boolean
)
