// Stand-in for the component a Firebase Deferred hands to MultiCallback.handle (its library is not served).
package connector;

public interface Connector {
    void connect(String name);
}
