package app.wrapper.dispatch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Shared task continuations. L passes a task's outcome on unchanged (its result, or its failure).
 */
object DispatchKeys {
    @JvmField
    val L: Continuation<Void?, Void?> = Continuation { task: Task<Void?> -> task.result }
}
