/*
 * Display settings for a menu: colour strings, a column count and a size ratio.
 */
package london.secondscreen.model;

public class AppMenuLayout {
    public String titleColor;
    public String titleBoxColor;
    public int columns;
    public float sizeRatio;
}
