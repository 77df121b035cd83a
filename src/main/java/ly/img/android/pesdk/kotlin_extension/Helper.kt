package ly.img.android.pesdk.kotlin_extension

/**
 * Loop helper ... loop to block returns null
 */
inline fun <T> T.loopAsLongNotNull(block: T.() -> T?): T {
  var obj: T = this
  while (true) {
    // Returns the last non-null result; loops forever if block never yields null.
    obj = obj.block() ?: return obj
  }
}

/**
 * Runs the block and returns null if it throws an exception, printing the stack trace.
 */
inline fun <X> continueWithExceptions(block: () -> X?): X? {
  return try {
    block.invoke()
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }
}
