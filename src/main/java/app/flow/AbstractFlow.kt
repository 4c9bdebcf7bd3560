@file:Suppress("INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

public abstract class AbstractFlow<T> : Flow<T> {
    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // Runs the block of the SafeFlow subclass on the wrapped collector.
            (this as SafeFlow<T>).block.invoke(safeCollector)
        } finally {
            // In finally, so releaseIntercepted() runs even when the block throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
