/*
 * Exposes one shared map from event classes to their accessor classes, and on first use of this
 * class loads the accessor-map classes of the editor modules listed below. The public field is the
 * very map object held by the ly.img.android.events class, so this class adds no entries of its
 * own.
 */
package london.secondscreen.events;

/**
 * Reflection map class implementation
 */
public final class $EventAccessorMap
{

	/**
	 * Assigned by reference, not copied: an entry put through either class name is visible through
	 * both.
	 */
	public static final java.util.HashMap<java.lang.Class<?>, java.lang.Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;


	static
	{
		{
			// Reading a static field makes the JVM initialize each named class and run its static
			// initializer; the sizes themselves are thrown away, and size exists only so each
			// access is a legal statement.
			int size = ly.img.android.pesdk.backend.overlay.events.$EventAccessorMap.classAccessorsMap.size();
			size = ly.img.android.pesdk.ui.filter.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.filter.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.focus.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.overlay.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.transform.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.text.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.adjustment.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.brush.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.sticker.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.brush.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.camera.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.frame.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.frame.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.backend.sticker.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.all.events.$EventAccessorMap.classAccessorsMap.size();

			size = ly.img.android.pesdk.ui.adjustment.events.$EventAccessorMap.classAccessorsMap.size();
		}
	}

}
