/*
 * Application-level component base type that joins the application injector with Hilt's singleton
 * component and its entry points for the fragment context fix, activity-retained builders and
 * service builders; SingletonComponent supplies their methods.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonC implements ApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.components.SingletonComponent,
    GeneratedComponent {
}
