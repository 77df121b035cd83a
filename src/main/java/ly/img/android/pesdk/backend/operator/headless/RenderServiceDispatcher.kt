package ly.img.android.pesdk.backend.operator.headless

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import kotlin.jvm.JvmStatic

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

object RenderServiceDispatcher {

    /**
     * Looked up by name so this object still loads when the RenderService class is left out of the
     * build; a null here turns headless export off.
     */
    private val renderServiceClass: Class<*>? = try {
        Class.forName("ly.img.android.pesdk.backend.operator.headless.RenderService")
    } catch (e: ClassNotFoundException) {
        null
    }

    val isAvailable = (renderServiceClass != null)

    const val EXTRA_STATE_HANDLER_ID = "STATE_HANDLER_ID"
    const val EXTRA_BROADCAST_ACTION = "BROADCAST_ACTION"
    const val EXTRA_BROADCAST_PERMISSION = "BROADCAST_PERMISSION"

    /**
     * Starts the RenderService as foreground service to export the given [StateHandler],
     * if headless rendering is available.
     *
     * @param stateHandler The StateHandler with the information to be exported
     * @param broadcastAction The broadcast action handed to the RenderService
     * @param broadcastPermission The broadcast permission handed to the RenderService
     */
    @JvmStatic
    fun startExport(
        context: Context,
        stateHandler: StateHandler,
        broadcastAction: String?,
        broadcastPermission: String?
    ) {
        // When headless rendering is unavailable this does nothing; callers that need an error
        // call errorIfUnavailable.
        if (isAvailable) {
            val intent = Intent(context, renderServiceClass).apply {
                // Only the handler id travels in the intent, not the StateHandler itself.
                putExtra(EXTRA_STATE_HANDLER_ID, stateHandler.id)
                putExtra(EXTRA_BROADCAST_ACTION, broadcastAction)
                putExtra(EXTRA_BROADCAST_PERMISSION, broadcastPermission)
            }

            // ContextCompat uses startForegroundService on API 26 and above, and plain
            // startService below.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    @JvmStatic
    fun errorIfUnavailable() {
        if (!isAvailable) {
            throw NoClassDefFoundError("Please enable headless rendering in your configuration.")
        }
    }
}
