/*
 * Marks the app's Glide module and overrides nothing, keeping AppGlideModule defaults.
 */
package london.secondscreen.ui;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
}
