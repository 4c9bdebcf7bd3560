package com.zalsator.android.datamodel

/**
 * Only type can be reassigned after construction; the other fields are fixed.
 */
data class LabelResponse(
    var type: UserType,
    val webViewUrl: String,
    val webViewUrl2: String,
    val showRate: Boolean
)
