// Stand-in for the tracker SDK's environment.Environment (SDK not served): the process-wide
// environment singleton.
package environment;

public final class Environment {
    private static final Environment INSTANCE = new Environment();

    private Environment() {
    }

    public static Environment getInstance() {
        return INSTANCE;
    }
}
