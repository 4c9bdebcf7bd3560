@file:Suppress("INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

internal class CatchingFlow<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val handler: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Collects upstream and hands a caught exception, if any, to handler.
        val cause = upstream.catchImpl(collector)
        // Normal completion skips handler; handler can still emit to the same collector.
        if (cause != null) {
            handler(collector, cause)
        }
    }
}
