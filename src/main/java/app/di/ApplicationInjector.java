/*
 * Single-method hook the application calls once to inject itself.
 */
package app.di;

public interface ApplicationInjector {
    void inject();
}
