/*
 * Eight-argument function type that declares nothing beyond the Kotlin Function8 it extends.
 */
package app.function;


public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.jvm.functions.Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> {
}
