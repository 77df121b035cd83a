package london.secondscreen.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.Obfuscator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.DeviceId;

@Module
public class UserModule {

    /**
     * Name of the SharedPreferences file. Changing it makes the app open a different file, and
     * values stored under the old name stop being read.
     */
    private static final String USER_PREF_NAME = "user_pref2";

    private static final byte[] SALT = new byte[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    @Provides
    @Singleton
    Obfuscator obfuscator(Application context) {
        String deviceId = DeviceId.getDeviceId(context);
        return new AESObfuscator(SALT, context.getPackageName(), deviceId);
    }

    @Provides
    @Singleton
    UserPreferences userPreferences(Application context, Obfuscator obfuscator) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PREF_NAME, Context.MODE_PRIVATE);
        return new UserPreferences(sharedPreferences, obfuscator);
    }

}
