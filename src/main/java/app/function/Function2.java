/*
 * Two-argument function that is also a Kotlin Function2 of the same types.
 */
package app.function;


public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
