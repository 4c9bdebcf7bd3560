/*
 * Four-argument function type that declares nothing beyond the Kotlin Function4 it extends.
 */
package app.function;


public interface Function4<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
