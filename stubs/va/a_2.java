// Stand-in for a Kochava SDK base class built with four arguments (Kochava is not served).
package va;

public class a_2 {
    protected a_2(Object first, Object second, Object third, Object fourth) {
    }
}
