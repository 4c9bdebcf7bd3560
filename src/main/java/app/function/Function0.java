package app.function;

import app.base.FunctionBase;

/**
 * Zero-argument function; invoke takes nothing and returns a value of type R.
 */
public interface Function0<R> extends FunctionBase<R> {
    R invoke();
}
