package com.zalsator.android.datamodel

/**
 * Any Double is accepted, including NaN; no range checks are made.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
