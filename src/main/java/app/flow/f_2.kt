package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class f_2<T>(
    @JvmField val p: FlowCollector<T>,
    @JvmField val q: Ref.ObjectRef<Throwable?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            p.emit(value)
        } catch (throwable: Throwable) {
            // Records, then rethrows, so the exception still propagates while q holds the latest
            // one.
            q.element = throwable
            throw throwable
        }
    }
}
