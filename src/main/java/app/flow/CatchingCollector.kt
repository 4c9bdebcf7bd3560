package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class CatchingCollector<T>(
    @JvmField val downstream: FlowCollector<T>,
    @JvmField val lastError: Ref.ObjectRef<Throwable?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (throwable: Throwable) {
            // Records, then rethrows, so the exception still propagates while lastError holds the
            // latest one.
            lastError.element = throwable
            throw throwable
        }
    }
}
