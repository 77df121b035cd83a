/*
 * Holds the brush tool's UI configuration as parcelable settings. It covers a color palette, an
 * optional default color, hardness and size bounds, and two preset option lists for the quick bar
 * and the main option bar. Each value is a property delegated to ValueImp, which is given its
 * default, its class and RevertStrategy.PRIMITIVE. The init block fills the palette, and
 * defaultBrushColor reads that palette lazily when no color was set, so replace the palette before
 * the default is first read.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.item.BrushColorOption
import ly.img.android.pesdk.ui.panels.item.BrushOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Passes the optional parcel on to ImglySettings; CREATOR supplies one when rebuilding, while a
 * plain constructor call passes null.
 */
class UiConfigBrush(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Backing store for the palette, reachable only through brushColorList and the
     * setBrushColorList overloads; the unchecked cast supplies the generic class token the
     * delegate takes.
     */
    private var colorList: DataSourceArrayList<ColorItem> by ValueImp(
            DataSourceArrayList(),
            DataSourceArrayList::class.java as Class<DataSourceArrayList<ColorItem>>,
            RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Null until setDefaultBrushColor runs or the first read of defaultBrushColor finds a palette
     * color; the boxed Int class lets it hold null.
     */
    private var storedDefaultBrushColor: Int? by ValueImp<Int?>(
            null,
            Int::class.javaObjectType as Class<Int?>,
            RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Hardness bounds default to 0.01 through 1.0; the class stores whatever is set without
     * comparing the two.
     */
    var maximumHardness: Float by ValueImp(1.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
    var minimumHardness: Float by ValueImp(0.01f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Size bounds default to 0.0 through 0.125, stored as given.
     */
    var maximumSize: Float by ValueImp(0.125f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
    var minimumSize: Float by ValueImp(0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Quick bar items in display order: delete, a fixed 48 space, a flexible fill, bring-to-front,
     * another fill, then undo and redo.
     */
    val quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(DataSourceArrayList<OptionItem>().apply {
        add(QuickOptionItem(
                7,
                R.string.pesdk_brush_button_delete,
                ImageSource.create(R.drawable.imgly_icon_delete)))
        add(SpaceItem(48))
        add(SpaceFillItem(1))
        add(QuickOptionItem(
                6,
                R.string.pesdk_brush_button_bringToFront,
                ImageSource.create(R.drawable.imgly_icon_to_front)))
        add(SpaceFillItem(1))
        add(HistoryOption(3, R.drawable.imgly_icon_undo, false))
        add(HistoryOption(2, R.drawable.imgly_icon_redo, false))
    }, DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Main option bar: a color option first, then size and hardness options, each with its own
     * label and icon.
     */
    val optionList: DataSourceArrayList<BrushOption> by ValueImp(DataSourceArrayList<BrushOption>().apply {
        add(BrushColorOption(4, 0))
        add(BrushOption(
                1,
                R.string.pesdk_brush_button_size,
                ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
        add(BrushOption(
                5,
                R.string.pesdk_brush_button_hardness,
                ImageSource.create(R.drawable.imgly_icon_option_hardness)))
    }, DataSourceArrayList::class.java as Class<DataSourceArrayList<BrushOption>>, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Assigns a fresh list through the delegate and fills it, so the palette starts as exactly
     * sixteen entries: a pipette item followed by fifteen fixed colors given as ARGB ints.
     */
    init {
        colorList = DataSourceArrayList()
        colorList.apply {
            // The pipette comes first, which is why defaultBrushColor skips ColorPipetteItem; with
            // this palette the fallback it finds is the white entry, -1.
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))

            /* White */
            add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(-1) /* 0xFFFFFFFF */))
            /* Gray */
            add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(-8553091) /* 0xFF7D7D7D */))
            /* Black */
            add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(-16777216) /* 0xFF000000 */))
            /* Light blue */
            add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(-10040065) /* 0xFF66CCFF */))
            /* Blue */
            add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(-10057985) /* 0xFF6686FF */))
            /* Purple */
            add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(-7969025) /* 0xFF8666FF */))
            /* Orchid */
            add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(-4364317) /* 0xFFBD67E3 */))
            /* Pink */
            add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(-39477) /* 0xFFFF65CB */))
            /* Red */
            add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(-1617840) /* 0xFFE75050 */))
            /* Orange */
            add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(-882603) /* 0xFFF28855 */))
            /* Gold */
            add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(-78746) /* 0xFFFECC66 */))
            /* Yellow */
            add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(-2205) /* 0xFFFFF763 */))
            /* Olive */
            add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(-3408027) /* 0xFFCBFF65 */))
            /* Green */
            add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(-6492266) /* 0xFF9CEF96 */))
            /* Aquamarin */
            add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(-11206678) /* 0xFF54FFEA */))
        }
    }

    /**
     * Hands back the backing colorList typed as a plain ArrayList; no copy is made here.
     */
    val brushColorList: ArrayList<ColorItem>
        get() {
            return colorList
        }

    /**
     * Passes the given list to colorList.set and returns this for chaining; an already stored
     * default color is kept, so changing the palette alone does not change it.
     */
    fun setBrushColorList(brushColorList: DataSourceArrayList<ColorItem>): UiConfigBrush {
        colorList.apply {
            set(brushColorList)
        }
        return this
    }

    /**
     * Vararg form: wraps the items with listOf before the same set call, so setBrushColorList(a,
     * b) hands [a, b] to colorList.
     */
    fun setBrushColorList(vararg brushColorList: ColorItem): UiConfigBrush {
        colorList.set(listOf(*brushColorList))
        return this
    }

    /**
     * Stores the color directly, so defaultBrushColor returns it without looking at the palette.
     */
    fun setDefaultBrushColor(defaultColor: Int): UiConfigBrush {
        storedDefaultBrushColor = defaultColor
        return this
    }

    /** Falls back to the first non-pipette color of the list and remembers it. */
    val defaultBrushColor: Int
        get() {
            // Resolution order: the stored value, else the first non-pipette palette entry, else
            // white; an empty palette throws instead.
            if (storedDefaultBrushColor == null) {
                return if (colorList.size > 0) {
                    val firstOrNull = colorList.firstOrNull { it !is ColorPipetteItem }

                    // Only a found color is stored; the Color.WHITE fallback is returned on each
                    // read without being remembered, so a later palette holding a real color can
                    // still take over.
                    firstOrNull?.data?.color?.also {
                        storedDefaultBrushColor = it
                    } ?: Color.WHITE
                } else {
                    throw RuntimeException("The UiConfigBrush.colorList is empty, please provide at minimum one item or set UiConfigBrush.setDefaultBrushColor(String id)")
                }
            } else {
                // The null check above guarantees a value here.
                return storedDefaultBrushColor!!
            }
        }

    /**
     * Always reports no changes, whatever the fields hold.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigBrush> = object : Parcelable.Creator<UiConfigBrush> {
            override fun createFromParcel(source: Parcel): UiConfigBrush = UiConfigBrush(source)
            override fun newArray(size: Int): Array<UiConfigBrush?> = arrayOfNulls(size)
        }
    }
}
