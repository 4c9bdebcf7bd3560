/*
 * Holds one geographic point as a latitude and longitude pair.
 */
package com.zalsator.android.datamodel

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
