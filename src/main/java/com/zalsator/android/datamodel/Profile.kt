/*
 * Identifies a profile only by a mutable string id.
 */
package com.zalsator.android.datamodel

data class Profile(
    var id: String,
)
