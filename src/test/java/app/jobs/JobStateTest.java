/*
 * Tests JobState with an Executor that only collects the runnables posted to it, so the test
 * decides when flag listeners are notified and can count the posts.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import execution.Executor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JobStateTest {
    private final List<Runnable> posted = new ArrayList<>();
    /**
     * The cast tells the compiler which functional interface the method reference posted::add
     * should implement.
     */
    private final JobState state = new JobState((Executor) posted::add);

    @Test
    public void eachQueueGetterReturnsItsOwnQueue() {
        assertSame(state.queueA, state.getQueueA());
        assertSame(state.queueB, state.getQueueB());
        assertSame(state.queueC, state.getQueueC());
        assertNotSame(state.getQueueB(), state.getQueueC());
    }

    @Test
    public void flagListenersHearOnlyChangesThroughTheScheduler() {
        List<Boolean> heard = new ArrayList<>();
        state.flagListeners.add(heard::add);
        state.setFlag(false);
        state.setFlag(false);
        state.setFlag(true);
        // Three calls post two tasks: the first false still counts as a change from the starting
        // value, and the repeated false posts nothing.
        assertEquals(2, posted.size());
        // Listeners hear nothing until the posted tasks run here, which shows notifications go
        // only through the executor.
        for (Runnable r : posted) {
            r.run();
        }
        assertEquals(Arrays.asList(false, true), heard);
    }
}
