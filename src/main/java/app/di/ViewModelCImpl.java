/*
 * Supplies Hilt with a provider for each of seven view models, built from the singleton
 * component's application context module. The constructor creates one SwitchingProvider per view
 * model with ids 0 to 6, and getHiltViewModelMap exposes them keyed by class name. Each provider's
 * get() picks a constructor by its id. Every call builds a new view model with a new
 * UserRepositoryImpl and, where one is used, a new ProfileStore, so no instances are shared.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import javax.inject.Provider;
import app.profile.ProfileStore;
import app.profile.UserRepositoryImpl;

import com.zalsator.android.viewmodels.AcceptTosViewModel;
import com.zalsator.android.viewmodels.CardGameViewModel;
import com.zalsator.android.viewmodels.CreateAccountViewModel;
import com.zalsator.android.viewmodels.LoginViewModel;
import com.zalsator.android.viewmodels.MyProfileViewModel;
import com.zalsator.android.viewmodels.PhotoBoardingViewModel;
import com.zalsator.android.viewmodels.StartViewModel;

import java.util.Map;
import java.util.Objects;

public final class ViewModelCImpl extends ViewModelC {
    public final SingletonComponent singletonComponent;

    public SwitchingProvider<AcceptTosViewModel> acceptTosProvider;

    public SwitchingProvider<CardGameViewModel> cardGameProvider;

    public SwitchingProvider<CreateAccountViewModel> createAccountProvider;

    public SwitchingProvider<LoginViewModel> loginProvider;

    public SwitchingProvider<MyProfileViewModel> myProfileProvider;

    public SwitchingProvider<PhotoBoardingViewModel> photoBoardingProvider;

    public SwitchingProvider<StartViewModel> startProvider;

    /**
     * Each id passed here must match the case in SwitchingProvider.get that builds the same type,
     * or the unchecked cast there hands back the wrong class.
     */
    public ViewModelCImpl(SingletonComponent singletonComponent,
                          ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        acceptTosProvider = new SwitchingProvider<>(singletonComponent, this, 0);
        cardGameProvider = new SwitchingProvider<>(singletonComponent, this, 1);
        createAccountProvider = new SwitchingProvider<>(singletonComponent, this, 2);
        loginProvider = new SwitchingProvider<>(singletonComponent, this, 3);
        myProfileProvider = new SwitchingProvider<>(singletonComponent, this, 4);
        photoBoardingProvider = new SwitchingProvider<>(singletonComponent, this, 5);
        startProvider = new SwitchingProvider<>(singletonComponent, this, 6);
    }

    /**
     * Builds a new ProfileStore over the application context on each call; cases 0, 1 and 4 of
     * SwitchingProvider.get use it.
     */
    public static ProfileStore createProfileStore(ViewModelCImpl viewModelCImpl) {
        return new ProfileStore(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonComponent.appModule));
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class-name strings rather than Class objects, and
        // LazyClassKeyMap turns them into a Class-keyed map, so each string must spell its view
        // model's class exactly. The expected size of 7 matches the seven entries.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(7);
        builder.put("com.zalsator.android.viewmodels.AcceptTosViewModel", acceptTosProvider);
        builder.put("com.zalsator.android.viewmodels.CardGameViewModel", cardGameProvider);
        builder.put("com.zalsator.android.viewmodels.CreateAccountViewModel", createAccountProvider);
        builder.put("com.zalsator.android.viewmodels.LoginViewModel", loginProvider);
        builder.put("com.zalsator.android.viewmodels.MyProfileViewModel", myProfileProvider);
        builder.put("com.zalsator.android.viewmodels.PhotoBoardingViewModel", photoBoardingProvider);
        builder.put("com.zalsator.android.viewmodels.StartViewModel", startProvider);
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * One provider class serves all seven view models by switching on its id, so no class per type
     * is needed.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final SingletonComponent singletonComponent;

        public final ViewModelCImpl viewModelCImpl;

        /**
         * Chooses the case in get; only 0 to 6 are handled.
         */
        public final int id;

        public SwitchingProvider(SingletonComponent singletonComponent, ViewModelCImpl viewModelCImpl,
                          int id) {
            this.singletonComponent = singletonComponent;
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Example: loginProvider has id 3, so get() takes case 3 and returns a new
            // LoginViewModel built from the application context and a new UserRepositoryImpl.
            switch (id) {
                case 0:
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule);
                    UserRepositoryImpl userRepository = new UserRepositoryImpl();
                    ProfileStore profileGateway = createProfileStore(viewModelCImpl);
                    return (T) new AcceptTosViewModel(context, userRepository, profileGateway);

                case 1:
                    ProfileStore profileStore = createProfileStore(viewModelCImpl);
                    UserRepositoryImpl userRepository1 = new UserRepositoryImpl();
                    Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule);
                    return (T) new CardGameViewModel(profileStore, userRepository1, context1);

                case 2:
                    Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule);
                    UserRepositoryImpl userRepository2 = new UserRepositoryImpl();
                    return (T) new CreateAccountViewModel(context2, userRepository2);

                case 3:
                    Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule);
                    UserRepositoryImpl userRepository3 = new UserRepositoryImpl();
                    return (T) new LoginViewModel(context3, userRepository3);

                case 4:
                    UserRepositoryImpl userRepository4 = new UserRepositoryImpl();
                    ProfileStore gateway = createProfileStore(viewModelCImpl);
                    Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule);
                    return (T) new MyProfileViewModel(userRepository4, gateway, context4);

                case 5:
                    // Only this case needs the Application itself; the null check turns a missing
                    // application into a NullPointerException carrying this message.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.appModule);
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    UserRepositoryImpl userRepository5 = new UserRepositoryImpl();
                    return (T) new PhotoBoardingViewModel(application, userRepository5);

                case 6:
                    Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule);
                    UserRepositoryImpl userRepository6 = new UserRepositoryImpl();
                    return (T) new StartViewModel(context5, userRepository6);

                // Any id outside 0 to 6 fails at once with an AssertionError that carries the id.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
