/*
 * Five-argument function type that declares nothing beyond the Kotlin Function5 it extends.
 */
package app.function;


public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.jvm.functions.Function5<P1, P2, P3, P4, P5, R> {
}
