// Stand-in for the editor SDK's asset Uri helpers: a file Uri under /android_asset/ names a file of the app's
// assets.
package ly.img.android.pesdk.utils

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import ly.img.android.PESDK
import java.io.IOException

private const val ASSET_SEGMENT = "android_asset"

fun Uri.isAssetResource(): Boolean =
    ContentResolver.SCHEME_FILE == scheme && pathSegments.firstOrNull() == ASSET_SEGMENT

fun Uri.getAssetResourceFileDescriptor(): AssetFileDescriptor? {
    if (!isAssetResource()) return null
    val assetPath = pathSegments.drop(1).joinToString("/")
    return try {
        PESDK.getAppContext().assets.openFd(assetPath)
    } catch (e: IOException) {
        null
    }
}
