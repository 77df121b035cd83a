/*
 * Holds the text tool's UI settings: the option bars, the font list with a derived preview list,
 * the text and background color palettes, and the default font, colors and alignment. Each setting
 * is a delegated ImglySettings value, created from the defaults given here or from a Parcel handed
 * to the constructor, which is also how the CREATOR builds instances. The font list carries a
 * callback that clears and refills the font preview list from it whenever it reports a change. The
 * default font and colors are read lazily: if none was set, the getter takes one from the matching
 * list, stores it and returns that stored value on later calls. Setters return this so calls can
 * be chained.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption
import ly.img.android.pesdk.ui.panels.item.TextStickerOption
import ly.img.android.pesdk.ui.panels.item.TextStickerQuickOption
import ly.img.android.pesdk.ui.text.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A null parcel builds the defaults below; a non-null one is passed on to ImglySettings.
 */
class UiConfigText(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Entries of the main option bar in display order; unlike the font and color lists further
     * down, its setter is public, so the whole list can be replaced.
     */
    var optionList by ImglySettings.ValueImp<DataSourceArrayList<OptionItem>>(
        DataSourceArrayList<OptionItem>().apply {
            add(TextStickerOption(2))
            add(TextStickerColorOption(3, 0))
            add(TextStickerColorOption(4, 0))
            add(TextStickerAlignOption(5, Paint.Align.CENTER))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * Quick option row: the two SpaceFillItem entries separate the quick options from the undo and
     * redo history items, and both history items are created with false.
     */
    var quickOptionsList by ImglySettings.ValueImp<DataSourceArrayList<OptionItem>>(
        DataSourceArrayList<OptionItem>().apply {
            add(TextStickerQuickOption(0))
            add(TextStickerQuickOption(9))
            add(SpaceFillItem(1))
            add(TextStickerQuickOption(8))
            add(SpaceFillItem(1))
            add(HistoryOption(11, R.drawable.imgly_icon_undo, false))
            add(HistoryOption(12, R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    // Every change of the font list rebuilds the font preview list.
    var fontList by ImglySettings.ValueImp<DataSourceIdItemList<FontItem>>(
        DataSourceIdItemList<FontItem>().apply {
            // Each callback that reports a finished change clears fontPreviewList and rebuilds it
            // from the whole font list, so after any reported add, change, invalidation or removal
            // the preview list matches the font list in order and content. fontPreviewList is read
            // through its property at call time.
            addCallback(object : DataSourceArrayList.Callback {
                override fun listInvalid(data: List<*>) {
                    fontPreviewList.clear()
                    // data is the font list this callback was added to, hence the cast; clearing
                    // first matters because convertToFontPreviewItemList only appends.
                    convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList)
                }

                override fun listItemChanged(data: List<*>, index: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList)
                }

                override fun listItemAdded(data: List<*>, index: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList)
                }

                override fun listItemsAdded(data: List<*>, from: Int, to: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList)
                }

                // Nothing is done before removal; the rebuild waits for listItemRemoved or
                // listItemsRemoved, when the removed items are already gone from data.
                override fun beforeListItemRemoved(data: List<*>, index: Int) {

                }

                override fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int) {

                }

                override fun listItemRemoved(data: List<*>, index: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList)
                }

                override fun listItemsRemoved(data: List<*>, from: Int, to: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList)
                }
            })
        },
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
        /**
         * Private setter: outside the class the font list is changed only through its contents,
         * for example via the setFontList overloads, so the instance holding the preview callback
         * stays in place.
         */
        private set

    /**
     * Derived from fontList by the callback above; it starts empty and is filled only when the
     * font list reports a change.
     */
    var fontPreviewList by ImglySettings.ValueImp<DataSourceIdItemList<FontPreviewItem>>(
        DataSourceIdItemList<FontPreviewItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
        private set

    /**
     * Appends one FontPreviewItem per font, copying id and name in order, e.g. fonts [A, B] add
     * previews [A, B] after whatever the target already holds. It returns the same target list it
     * was given.
     */
    private fun convertToFontPreviewItemList(
        fontItems: DataSourceIdItemList<FontItem>,
        fontPreviewItems: DataSourceIdItemList<FontPreviewItem>
    ): DataSourceIdItemList<FontPreviewItem> {
        fontItems.forEach { fontItem ->
            fontPreviewItems.add(FontPreviewItem(fontItem.id, fontItem.name))
        }
        return fontPreviewItems
    }

    /**
     * Text color palette led by a pipette entry; the colors are ARGB ints, written as negative hex
     * literals because a set alpha byte makes the Int negative.
     */
    var textColorList by ImglySettings.ValueImp<DataSourceArrayList<ColorItem>>(
        DataSourceArrayList<ColorItem>().apply {
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
            add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
            add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(-0x828283)))
            add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
            add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(-0x993301)))
            add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(-0x997901)))
            add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(-0x799901)))
            add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(-0x42981d)))
            add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(-0x9a35)))
            add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(-0x18afb0)))
            add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(-0xd77ab)))
            add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(-0x1339a)))
            add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(-0x89d)))
            add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(-0x34009b)))
            add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(-0x63106a)))
            add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(-0xab0016)))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
        private set

    /**
     * Same palette as textColorList with a transparent entry right after the pipette, which makes
     * transparent the fallback background color.
     */
    var textBackgroundColorList by ImglySettings.ValueImp<DataSourceArrayList<ColorItem>>(
        DataSourceArrayList<ColorItem>().apply {
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
            add(ColorItem(R.string.pesdk_common_title_transparentColor, ColorAsset(Color.TRANSPARENT)))
            add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
            add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(-0x828283)))
            add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
            add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(-0x993301)))
            add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(-0x997901)))
            add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(-0x799901)))
            add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(-0x42981d)))
            add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(-0x9a35)))
            add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(-0x18afb0)))
            add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(-0xd77ab)))
            add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(-0x1339a)))
            add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(-0x89d)))
            add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(-0x34009b)))
            add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(-0x63106a)))
            add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(-0xab0016)))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )
        private set

    /**
     * Null means no default was set yet; javaObjectType gives the boxed Integer class, which a
     * nullable Int needs.
     */
    private var defaultTextColorRaw: Int? by ImglySettings.ValueImp<Int?>(
        null,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * Same null-means-unset rule as defaultTextColorRaw, filled by setDefaultTextBackgroundColor
     * or lazily by its getter.
     */
    private var defaultTextBackgroundColor: Int? by ImglySettings.ValueImp<Int?>(
        null,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * Null until setDefaultFontId or the first getDefaultFontId call stores an id.
     */
    private var defaultFontIdValue: String? by ImglySettings.ValueImp<String?>(
        null,
        String::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    private var defaultTextAlignmentValue : Paint.Align by ImglySettings.ValueImp<Paint.Align>(
        Paint.Align.CENTER,
        Paint.Align::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /**
     * Replaces the font list contents with the given items in order.
     */
    fun setFontList(vararg fontList: FontItem) : UiConfigText {
        this.fontList.set(fontList.asList())
        return this
    }

    fun setFontList(fontList: ArrayList<FontItem>): UiConfigText {
        this.fontList.set(fontList)
        return this
    }

    /**
     * Clears the font list, then appends each given list in turn, so [A] and [B, C] give A, B, C;
     * the preview list follows through the font list callback as these changes are reported.
     */
    fun setFontList(vararg fontLists: ArrayList<FontItem>): UiConfigText {
        this.fontList.clear()
        fontLists.forEach {
            this.fontList.addAll(it)
        }
        return this
    }

    /**
     * Replaces the text color palette; getDefaultTextColor picks from it only while no default
     * color is stored.
     */
    fun setTextColorList(vararg textColorList: ColorItem) : UiConfigText {
        this.textColorList.set(textColorList.asList())
        return this
    }
    fun setTextColorList(textColorList: ArrayList<ColorItem>) : UiConfigText {
        this.textColorList.set(textColorList)
        return this
    }

    /**
     * Replaces the background palette; getDefaultTextBackgroundColor picks from it only while no
     * default is stored.
     */
    fun setTextBackgroundColorList(vararg textBackgroundColorList: ColorItem) : UiConfigText {
        this.textBackgroundColorList.set(textBackgroundColorList.asList())
        return this
    }
    fun setTextBackgroundColorList(textBackgroundColorList: ArrayList<ColorItem>) : UiConfigText {
        this.textBackgroundColorList.set(textBackgroundColorList)
        return this
    }

    /**
     * Returns the stored id, or else the first font's id, which it stores so later font list
     * changes no longer alter the default. With neither a stored id nor any font, the run block
     * yields null and the elvis throws.
     */
    fun getDefaultFontId() : String = defaultFontIdValue ?: run {
        val id = fontList.firstOrNull()?.id
        defaultFontIdValue = id
        id
    } ?: throw RuntimeException("The UiConfigText.fontList is empty, please provide at minimum one item or set UiConfigText.setDefaultFont(String id)")

    /**
     * Stores the id getDefaultFontId returns, so the fallback to the first font is skipped.
     */
    fun setDefaultFontId(defaultFont: String): UiConfigText {
        this.defaultFontIdValue = defaultFont
        return this
    }

    fun setDefaultTextColor(@ColorInt defaultColor: Int): UiConfigText {
        this.defaultTextColorRaw = defaultColor
        return this
    }

    // Falls back to the first non-pipette color of the list, or the last item if all are pipettes.
    @ColorInt
    fun getDefaultTextColor(): Int = defaultTextColorRaw ?: run {
        // An empty list with no stored color is an error, since there is no item to fall back to.
        if (textColorList.size <= 0) {
            throw RuntimeException("The UiConfigText.textColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextColor(int color)")
        }
        // The loop keeps the last item seen and stops at the first non-pipette; with the default
        // list the pipette is skipped and white is chosen.
        var colorItem: ColorItem? = null
        for (item in textColorList) {
            colorItem = item
            if (item !is ColorPipetteItem) break
        }
        // colorItem is non-null here because the size check ensures at least one iteration; the
        // chosen color is stored so later calls return it directly.
        val color = colorItem!!.data.color
        this.defaultTextColorRaw = color
        color
    }

    fun setDefaultTextBackgroundColor(@ColorInt defaultColor: Int): UiConfigText {
        this.defaultTextBackgroundColor = defaultColor
        return this
    }

    fun setDefaultTextAlignment(defaultAlignment: Paint.Align ) : UiConfigText{
        this.defaultTextAlignmentValue = defaultAlignment
        return this
    }

    // Falls back to the first non-pipette color of the list, or the last item if all are pipettes.
    @ColorInt
    fun getDefaultTextBackgroundColor(): Int = defaultTextBackgroundColor ?: run {
        // An empty list with no stored background color throws, as in getDefaultTextColor.
        if (textBackgroundColorList.size <= 0) {
            throw RuntimeException("The UiConfigText.textBackgroundColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextBackgroundColor(int color)")
        }
        // With the default background list the pipette is skipped and the loop stops at the
        // transparent entry, so Color.TRANSPARENT is stored and returned from then on.
        var colorItem: ColorItem? = null
        for (item in textBackgroundColorList) {
            colorItem = item
            if (item !is ColorPipetteItem) break
        }
        val color = colorItem!!.data.color
        this.defaultTextBackgroundColor = color
        color
    }

    /**
     * Returns CENTER unless setDefaultTextAlignment stored another value.
     */
    fun getDefaultTextAlignment() : Paint.Align{
        return defaultTextAlignmentValue
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigText> {
            override fun createFromParcel(source: Parcel): UiConfigText {
                return UiConfigText(source)
            }

            override fun newArray(size: Int): Array<UiConfigText?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns false whatever values the setters have stored.
     */
    override fun hasNonDefaults(): Boolean {
        return false
    }
}
