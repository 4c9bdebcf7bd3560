@file:Suppress("INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

internal class d_2<T>(
    @JvmField val p: Flow<T>,
    @JvmField val q: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Collects p and hands a caught exception, if any, to q.
        val cause = p.catchImpl(collector)
        // Normal completion skips q; q can still emit to the same collector.
        if (cause != null) {
            q(collector, cause)
        }
    }
}
