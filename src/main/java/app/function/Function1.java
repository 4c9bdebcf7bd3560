package app.function;

import app.base.FunctionBase;

/**
 * One-argument function; invoke maps a P1 value to an R result.
 */
public interface Function1<P1, R> extends FunctionBase<R> {
    R invoke(P1 p1);
}
