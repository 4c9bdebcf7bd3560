package app.di;

import android.app.Activity;

import builders.ActivityBuilder;

/**
 * Shares the singleton and retained components with activity components. activity is not set here
 * and stays null until assigned.
 */
public final class ActivityComponentBuilder implements ActivityBuilder {
    public final SingletonComponent        singletonComponent;
    public final ActivityRetainedCImpl     activityRetainedComponent;
    public       Activity                  activity;

    
    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    
}
