/*
 * Seven-argument function type that declares nothing beyond the Kotlin Function7 it extends.
 */
package app.function;


public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.jvm.functions.Function7<P1, P2, P3, P4, P5, P6, P7, R> {
}
