/*
 * Checks that CatchingFlow passes a SafeFlow's items downstream and hands its failure to the catch
 * block, whose emitted -1 follows 1 and 2. It also checks that CatchingCollector stores the
 * exception a downstream collector throws in its ref and rethrows that same instance.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FlowTest {

    @Test
    fun collectsThenHandsTheFailureToCatch() = runBlocking {
        val failure = IllegalStateException("source failed")
        val source = SafeFlow<Int> {
            emit(1)
            emit(2)
            throw failure
        }
        val caught = mutableListOf<Throwable>()
        val items = CatchingFlow(source) { cause ->
            caught.add(cause)
            emit(-1)
        }.toList()
        assertEquals(listOf(1, 2, -1), items)
        assertEquals(listOf<Throwable>(failure), caught)
    }

    @Test
    fun catchingCollectorRecordsWhatItRethrows() = runBlocking {
        val downstream = IllegalArgumentException("downstream failed")
        val recorded = Ref.ObjectRef<Throwable?>()
        // The downstream collector throws on every emit, so emit(5) fails at once.
        val collector = CatchingCollector(FlowCollector<Int> { throw downstream }, recorded)
        val thrown = runCatching { collector.emit(5) }.exceptionOrNull()
        assertSame(downstream, thrown)
        assertSame(downstream, recorded.element)
    }
}
