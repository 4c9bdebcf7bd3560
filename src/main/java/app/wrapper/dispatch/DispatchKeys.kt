package app.wrapper.dispatch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Shared task continuations. PASS_RESULT passes a task's outcome on unchanged (its result, or its failure).
 */
object DispatchKeys {
    @JvmField
    val PASS_RESULT: Continuation<Void?, Void?> = Continuation { task: Task<Void?> -> task.result }
}
