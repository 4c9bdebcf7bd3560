/*
 * Marker interface that extends EventListener for job events and adds no methods.
 */
package app.jobs;

import events.EventListener;

public interface JobEventListener extends EventListener {
}
