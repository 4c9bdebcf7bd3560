package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** The flow built from a block: AbstractFlow.collect runs [p] on a safe collector. */
internal class i_2<T>(
    @JvmField val p: suspend FlowCollector<T>.() -> Unit,
) : AbstractFlow<T>()
