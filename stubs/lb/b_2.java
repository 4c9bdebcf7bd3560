// Stand-in for a Kochava SDK interface with no members called here (Kochava is not served).
package lb;

public interface b_2 {
}
