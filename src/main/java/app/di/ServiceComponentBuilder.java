/*
 * Builder for service components: service() stores the service and build() checks that one was set
 * before returning a new ServiceCImpl.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.Preconditions;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final SingletonComponent singletonComponent;

  public ServiceComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  public Service service;

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service) {
    // A null service throws here, so build() never sees a null value set through this method.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceCImpl();
  }
}
