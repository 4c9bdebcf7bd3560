// Stand-in for the tracker SDK's events.EventListener (SDK not served): base listener type.
package events;

public interface EventListener {
}
