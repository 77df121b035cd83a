/*
 * Holds the sticker tool's UI settings as delegated ImglySettings values: the sticker category
 * list, the option bar items, the quick-option bar items and the selectable sticker colors, each
 * with a default list built in its initializer. Callers change list contents through the setters,
 * which call set on the list the property already holds instead of assigning a new list to the
 * property. Lookups by id go through getStickerList, which addToPersonalStickerList also uses to
 * find or create the personal category before it appends a sticker there. CREATOR restores
 * instances from a Parcel by passing the parcel to the constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * parcel defaults to null, so the no-argument form starts from the default lists below, while
 * CREATOR passes a real parcel.
 */
class UiConfigSticker(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Kept private so the property itself is never reassigned from outside; other code reaches the
     * same list through stickerLists and changes it in place. The default is empty, so no category
     * exists until setStickerLists fills it.
     */
    private var stickerListsValue: DataSourceIdItemList<AbstractIdItem> by ValueImp(
            DataSourceIdItemList<AbstractIdItem>(),
            DataSourceIdItemList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf()
    )
    val stickerLists: DataSourceIdItemList<AbstractIdItem>
        get() = stickerListsValue

    /**
     * Default option items in insertion order; unlike stickerColorList this property has a public
     * setter, so a caller can also assign a whole new list object.
     */
    var optionList: DataSourceArrayList<OptionItem> by ValueImp(
            DataSourceArrayList<OptionItem>().apply {
                add(StickerOption(14))
                add(StickerOption(13))
                add(StickerColorOption(2, 0))
                add(StickerColorOption(1, 0))
                add(StickerOption(12))
                add(StickerOption(10))
                add(StickerOption(11))
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf()
    )

    /**
     * Default quick options form three groups in list order (add and delete, flip and
     * bring-to-front, undo and redo), with a SpaceFillItem between each pair of groups.
     */
    var quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(
            DataSourceArrayList<OptionItem>().apply {
                add(
                        QuickOptionItem(
                                0,
                                R.string.pesdk_sticker_button_add,
                                ImageSource.create(R.drawable.imgly_icon_add)
                        ))
                add(
                        QuickOptionItem(
                                7,
                                R.string.pesdk_sticker_button_delete,
                                ImageSource.create(R.drawable.imgly_icon_delete)
                        ))

                add(SpaceFillItem(1))
                add(
                        QuickOptionItem(
                                3,
                                R.string.pesdk_sticker_button_flipH,
                                ImageSource.create(R.drawable.imgly_icon_horizontal_flip)
                        ))
                add(
                        QuickOptionItem(
                                6,
                                R.string.pesdk_sticker_button_bringToFront,
                                ImageSource.create(R.drawable.imgly_icon_to_front)
                        ))

                add(SpaceFillItem(1))
                add(HistoryOption(9, R.drawable.imgly_icon_undo, false))
                add(HistoryOption(8, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf()
    )

    /**
     * Default palette of 17 entries: a ColorPipetteItem first, then 16 fixed colors. Hex literals
     * above 0x7FFFFFFF are Long in Kotlin, so toInt() is needed to get the ARGB Int; for example,
     * 0xFF7D7D7D is 4286414205 as a Long and becomes -8553091.
     */
    var stickerColorList: DataSourceArrayList<ColorItem> by ValueImp(
            DataSourceArrayList<ColorItem>().apply {
                add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
                add(ColorItem(R.string.pesdk_common_title_transparentColor, ColorAsset(Color.TRANSPARENT)))
                add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
                add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))

                add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xFF66CCFF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
                add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))

                add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
                add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
                add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
                add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))

                add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
                add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xFF54FFEA.toInt())))
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf()
    )
        /**
         * The private setter means outside code changes the colors only through
         * setStickerColorList, which keeps the same list object.
         */
        private set

    enum class Event

    /**
     * Passes the items to set on the list held by stickerLists; the backing property is never
     * reassigned here.
     */
    fun setStickerLists(stickerLists: List<AbstractIdItem>) {
        this.stickerLists.set(stickerLists)
    }

    /**
     * Vararg form: the spread operator copies the array into a List before the same set call.
     */
    fun setStickerLists(vararg stickerLists: AbstractIdItem) {
        this.stickerLists.set(listOf(*stickerLists))
    }

    /**
     * Delegates to findById on stickerLists; the result is typed only as AbstractIdItem, so
     * callers cast it to the concrete type, as addToPersonalStickerList does.
     */
    fun getStickerList(id: String?): AbstractIdItem? {
        return stickerLists.findById(id)
    }

    /**
     * Both overloads go through set on the existing color list because the property's setter is
     * private.
     */
    fun setStickerColorList(vararg stickerColorList: ColorItem) {
        this.stickerColorList.set(listOf(*stickerColorList))
    }

    fun setStickerColorList(stickerColorList: ArrayList<ColorItem>) {
        this.stickerColorList.set(stickerColorList)
    }

    /**
     * Precondition: any item stored under PERSONAL_STICKER_CATEGORY_ID must be a
     * StickerCategoryItem, or the cast throws ClassCastException. A newly created category takes
     * the thumbnail of the sticker being added as its icon.
     */
    fun addToPersonalStickerList(imageStickerItem: ImageStickerItem) {
        var stickerList =
                getStickerList(PERSONAL_STICKER_CATEGORY_ID) as StickerCategoryItem?
        if (stickerList == null) {
            // The personal category is created on demand right after the first category.
            stickerLists.add(1, StickerCategoryItem(
                    PERSONAL_STICKER_CATEGORY_ID,
                    R.string.pesdk_sticker_category_name_custom,
                    imageStickerItem.thumbnailSource
            ))
            // Looks the category up again after inserting it, so stickerList refers to the item
            // the list actually holds; the !! below relies on this second lookup finding it.
            stickerList = getStickerList(PERSONAL_STICKER_CATEGORY_ID) as StickerCategoryItem?
        }

        // Appends to the category's own sticker list, not to the top-level category list.
        stickerList!!.stickerList.add(imageStickerItem)
    }

    /**
     * Always returns false, whatever the lists contain.
     */
    override fun hasChanges(): Boolean {
        return false
    }

    companion object {
        /**
         * Id that addToPersonalStickerList uses both to look up the personal category and to
         * create it.
         */
        const val PERSONAL_STICKER_CATEGORY_ID = "imgly_sticker_category_personal"

        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigSticker> = object : Parcelable.Creator<UiConfigSticker> {
            override fun createFromParcel(source: Parcel): UiConfigSticker {
                return UiConfigSticker(source)
            }

            override fun newArray(size: Int): Array<UiConfigSticker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
