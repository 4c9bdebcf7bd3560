/*
 * Final subclass of a_2 whose constructor passes null for all four arguments.
 */
package app.install;

import va.a_2;

public final class FallbackBase extends a_2 {

    protected FallbackBase() {
        super(null, null, null, null);
    }

}
