/*
 * Zero-argument function returning R, usable wherever Kotlin's Function0 is expected.
 */
package app.function;


public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
    R invoke();
}
