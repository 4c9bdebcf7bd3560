// Stand-in for the Kochava SDK's JSON object interface (Kochava is not served).
package wa;

public interface JsonObjectApi {
}
