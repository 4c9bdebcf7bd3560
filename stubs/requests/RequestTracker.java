// Stand-in for a library's tracked request (its real type is not public): the result it carries.
package requests;

public class RequestTracker {
    public static final class Result {
        private final Object value;

        public Result(Object value) {
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }
}
