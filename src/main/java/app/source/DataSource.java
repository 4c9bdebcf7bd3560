package app.source;

import t6.i_2;

/**
 * Implementations expose one factory method, create, returning an i_2.
 */
public interface DataSource {

    i_2 create();

}
