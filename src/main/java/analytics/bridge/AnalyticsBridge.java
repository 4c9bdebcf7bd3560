/*
 * Adapts the AppMeasurementApi interface onto an AppMeasurementDelegate. Reads of conditional
 * properties, the maximum property count and user properties go straight to the delegate and
 * return its answer. Writes are wrapped in task objects and handed to delegate.submit, so they run
 * whenever the delegate runs them and the calls return nothing. Getters that need a value from a
 * task create a ResultHolder, pass it into the task and then block on it with a bounded wait. A
 * task that never fills the holder leaves the caller with whatever the holder's await methods
 * return on timeout.
 */
package analytics.bridge;

import android.os.Bundle;

import measurement.AppMeasurementDelegate;
import measurement.ConditionalPropertyTask;
import measurement.EventTask;
import measurement.IdentifierTask;
import measurement.LogEventTask;
import measurement.ResultHolder;
import measurement.ScreenTask;
import measurement.UserPropertyTask;

import measurementapi.AppMeasurementApi;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements AppMeasurementApi {
    
    /**
     * Shared with every task this class builds, so each task receives this same delegate.
     */
    public final AppMeasurementDelegate delegate;
    
    public AnalyticsBridge(
            AppMeasurementDelegate delegate
    ) {
        this.delegate = delegate;
    }
    
    @Override
    public List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        return this.delegate.getConditionalUserProperties(origin, propertyNamePrefix);
    }
    
    @Override
    public int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }
    
    @Override
    public Map<String, Object> getUserProperties(String origin, String propertyNamePrefix,
            boolean includeInternalProperties) {
        return this.delegate.getUserProperties(origin, propertyNamePrefix, includeInternalProperties);
    }
    
    @Override
    public void setConditionalUserProperty(String origin, String propertyNamePrefix, Bundle bundle) {
        this.delegate.submit(new ConditionalPropertyTask(this.delegate, origin, propertyNamePrefix, bundle));
    }
    
    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        this.delegate.submit(new LogEventTask(this.delegate, origin, name, bundle));
    }
    
    @Override
    public void deleteUserProperties(String name) {
        // Same task type as generateSessionId; the int selects the mode, here 0 with a name and
        // there 1 with a holder.
        this.delegate.submit(new UserPropertyTask(this.delegate, name, 0));
    }
    
    @Override
    public long generateSessionId() {
        ResultHolder holder = new ResultHolder();
        this.delegate.submit(new UserPropertyTask(this.delegate, holder, 1));
        // valueAs turns the awaited value into a Long, and a null result makes the fallback below
        // run. Example: with nextLong giving 10 and idCounter at 4, the counter becomes 5 and the
        // returned id is 15.
        Long sessionId = ResultHolder.valueAs(holder.awaitResult(500L), Long.class);
        // Falls back to a locally generated id when no result arrives in time.
        return sessionId == null
                ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++this.delegate.idCounter
                : sessionId.longValue();
    }
    
    @Override
    public void setUserIdentifier(String userId) {
        this.delegate.submit(new IdentifierTask(this.delegate, userId, 0));
    }
    
    @Override
    public String getAppInstanceId() {
        ResultHolder holder = new ResultHolder();
        this.delegate.submit(new IdentifierTask(this.delegate, holder, 1));
        return holder.awaitString(500L);
    }
    
    @Override
    public String getCurrentScreenClass() {
        ResultHolder holder = new ResultHolder();
        this.delegate.submit(new ScreenTask(this.delegate, holder, 1));
        return holder.awaitString(500L);
    }
    
    @Override
    public String getCurrentScreenName() {
        ResultHolder holder = new ResultHolder();
        this.delegate.submit(new ScreenTask(this.delegate, holder, 0));
        return holder.awaitString(500L);
    }
    
    @Override
    public String getGmpAppId() {
        ResultHolder holder = new ResultHolder();
        this.delegate.submit(new EventTask(this.delegate, holder, 1));
        // Waits with a limit of 50 instead of the 500 the other getters pass, so the app id gets a
        // shorter window to arrive.
        return holder.awaitString(50L);
    }
    
    @Override
    public void setDefaultEventParameters(Bundle bundle) {
        // Shares EventTask with getGmpAppId: mode 0 carries the bundle and mode 1 carries a result
        // holder.
        this.delegate.submit(new EventTask(this.delegate, bundle, 0));
    }
    
}
