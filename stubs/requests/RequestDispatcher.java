// Stand-in for a library's request-result callback merged into MultiCallback (its real type is not public).
package requests;

public final class RequestDispatcher {
    private RequestDispatcher() {
    }

    public interface Callback {
        void deliverResult(Object first, Object second);
    }
}
