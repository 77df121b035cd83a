package london.secondscreen.di.module;

import android.app.Application;

import com.google.android.vending.licensing.Obfuscator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ObfuscatorFactory implements Factory<Obfuscator> {
  private final UserModule module;
  private final Provider<Application> contextProvider;

  public UserModule_ObfuscatorFactory(UserModule module, Provider<Application> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public Obfuscator get() {  
    // The Application provider and the module are called anew on each get(); any singleton
    // behaviour comes from outside this class.
    return obfuscator(module, contextProvider.get());
  }

  public static UserModule_ObfuscatorFactory create(UserModule module, Provider<Application> contextProvider) {
    return new UserModule_ObfuscatorFactory(module, contextProvider);
  }

  public static Obfuscator obfuscator(UserModule userModule, Application context) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(userModule.obfuscator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
