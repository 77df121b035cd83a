package london.secondscreen.di.module;

import android.app.Application;

import com.google.android.vending.licensing.Obfuscator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.preferences.UserPreferences;

public final class UserModule_UserPreferencesFactory implements Factory<UserPreferences> {
  private final UserModule module;
  private final Provider<Application> contextProvider;
  private final Provider<Obfuscator> obfuscatorProvider;

  public UserModule_UserPreferencesFactory(UserModule module, Provider<Application> contextProvider, Provider<Obfuscator> obfuscatorProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.obfuscatorProvider = obfuscatorProvider;
  }

  @Override 
  public UserPreferences get() {  
    return userPreferences(module, contextProvider.get(), obfuscatorProvider.get());
  }

  public static UserModule_UserPreferencesFactory create(UserModule module, Provider<Application> contextProvider, Provider<Obfuscator> obfuscatorProvider) {
    return new UserModule_UserPreferencesFactory(module, contextProvider, obfuscatorProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module returns null, so
   * callers never get a null UserPreferences.
   */
  public static UserPreferences userPreferences(UserModule userModule, Application context, Obfuscator obfuscator) {
    return Preconditions.checkNotNull(userModule.userPreferences(context, obfuscator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
