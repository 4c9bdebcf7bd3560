/*
 * Six-argument function type that declares nothing beyond the Kotlin Function6 it extends.
 */
package app.function;


public interface Function6<P1, P2, P3, P4, P5, P6, R> extends kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
}
