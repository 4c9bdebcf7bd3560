package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** The flow built from a block: AbstractFlow.collect runs [block] on a safe collector. */
internal class SafeFlow<T>(
    @JvmField val block: suspend FlowCollector<T>.() -> Unit,
) : AbstractFlow<T>()
