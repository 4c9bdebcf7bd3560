/*
 * Final subclass of a_2 implementing b_2; its constructor passes four nulls.
 */
package app.install;

import va.a_2;

import lb.b_2;

public final class PlaceholderBase extends a_2 implements b_2 {

    protected PlaceholderBase() {
        super(null, null, null, null);
    }

}
