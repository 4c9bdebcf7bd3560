/*
 * Represents a call's state as success with data, failure with a throwable, or progress with
 * optional partial data. The factories return the sealed base type, and loading() defaults to true
 * with no data.
 */
package com.zalsator.android.datamodel

sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T): NetworkResult<T>()
    data class Failure<out T>(val e: Throwable): NetworkResult<T>()
    data class Progress<out T>(
        val loading: Boolean,
        val partialData: T? = null
    ): NetworkResult<T>()

    companion object {
        fun <T> success(data: T): NetworkResult<T> {
            return Success(data)
        }

        fun <T> failure(e: Throwable): NetworkResult<T> {
            return Failure(e)
        }

        fun <T> loading(isLoading: Boolean = true, partialData: T? = null): NetworkResult<T> {
            return Progress(isLoading, partialData)
        }
    }
}
