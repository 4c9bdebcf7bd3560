package com.zalsator.android.datamodel

/**
 * Holds only an id, which stays mutable after construction.
 */
data class Profile(
    var id: String,
)
