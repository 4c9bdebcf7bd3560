/*
 * Marker interface that adds no members to Kotlin's KFunction type.
 */
package app.observer;

public interface ResultObserver<R> extends kotlin.reflect.KFunction<R> {

}
