/*
 * Fetches the settings model of type T from the list, runs the block on it, and returns the same
 * list for chaining.
 */
package ly.img.android.pesdk.kotlin_extension

import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

inline fun <reified T : Settings<*>> PhotoEditorSettingsList.configure(block: T.() -> Unit): SettingsList {
  this.getSettingsModel(T::class.java).apply(block)
  return this
}
