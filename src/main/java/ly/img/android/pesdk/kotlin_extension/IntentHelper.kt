/*
 * Reads and writes Intent extras by choosing the typed getter or putExtra at runtime from a
 * KClass. Both methods lowercase the class's simple name and match primitive names first, so int
 * and Integer both map to int extras. Other types fall back to Parcelable, then Serializable, and
 * anything else throws IllegalArgumentException. Read results are cast unchecked to T.
 */
package ly.img.android.pesdk.kotlin_extension

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.KClass

object IntentHelper {

  /**
   * Read a special type out of a intent
   */
  @JvmStatic
  @Suppress("IMPLICIT_CAST_TO_ANY")
  @SuppressLint("DefaultLocale")
  fun <T> read(intent: Intent, id: String, typeClass: KClass<*>): T {
    // Locale.ROOT keeps the match independent of the device locale, so both boolean and
    // java.lang.Boolean become boolean.
    val name = typeClass.java.simpleName.lowercase(Locale.ROOT)
    return when {
      // Missing keys yield fallbacks: false, -1 for byte, short, int and long, a space for char,
      // and NaN for double and float.
      name == "boolean" -> intent.getBooleanExtra(id, false)
      name == "byte" -> intent.getByteExtra(id, (-1).toByte())
      name == "short" -> intent.getShortExtra(id, (-1).toShort())
      name == "long" -> intent.getLongExtra(id, -1)
      name == "char" -> intent.getCharExtra(id, ' ')
      name == "int" || name == "integer" -> intent.getIntExtra(id, -1)
      name == "double" -> intent.getDoubleExtra(id, Double.NaN)
      name == "float" -> intent.getFloatExtra(id, Float.NaN)
      // Parcelable is tested before Serializable, so a type implementing both is handled as
      // Parcelable.
      Parcelable::class.java.isAssignableFrom(typeClass.java) -> intent.getParcelableExtra<Parcelable>(id) as Any
      Serializable::class.java.isAssignableFrom(typeClass.java) -> intent.getSerializableExtra(id) as Any
      else -> {
        throw IllegalArgumentException()
      }
    } as T
  }

  /**
   * Write some values to an intent based on a special type
   */
  @JvmStatic
  @SuppressLint("DefaultLocale")
  fun <T> write(intent: Intent, id: String, typeClass: KClass<*>, value: T) {
    val name = typeClass.java.simpleName.lowercase(Locale.ROOT)
    when {
      name == "boolean" -> intent.putExtra(id, value as Boolean)
      name == "byte" -> intent.putExtra(id, value as Byte)
      name == "short" -> intent.putExtra(id, value as Short)
      name == "long" -> intent.putExtra(id, value as Long)
      name == "char" -> intent.putExtra(id, value as Char)
      name == "int" || name == "integer" -> intent.putExtra(id, value as Int)
      name == "double" -> intent.putExtra(id, value as Double)
      name == "float" -> intent.putExtra(id, value as Float)
      Parcelable::class.java.isAssignableFrom(typeClass.java) -> intent.putExtra(id, value as Parcelable)
      Serializable::class.java.isAssignableFrom(typeClass.java) -> intent.putExtra(id, value as Serializable)
      else -> throw IllegalArgumentException()
    }
  }

}
