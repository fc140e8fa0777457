/*
 * Holds styleable attribute tables as int arrays, each paired with index constants giving a
 * position within it; for example MaterialIconViewFormat_materialIconSize is 2, the third entry of
 * MaterialIconViewFormat.
 */
package app.resources;

public final class AttrIds {
    public static final int MaterialIconViewFormat_materialIcon = 0;
    public static final int MaterialIconViewFormat_materialIconColor = 1;
    public static final int MaterialIconViewFormat_materialIconSize = 2;
    public static final int MaterialMenuGroup_android_menuCategory = 0;
    public static final int MaterialMenuGroup_android_orderInCategory = 1;
    public static final int MaterialMenuItem_android_menuCategory = 0;
    public static final int MaterialMenuItem_android_orderInCategory = 1;
    public static final int[] MaterialIconViewFormat = {2130903558, 2130903559, 2130903560};
    /**
     * MaterialMenuGroup and MaterialMenuItem hold the same two values in the same order, so their
     * index constants match.
     */
    public static final int[] MaterialMenuGroup = {16843230, 16843231};
    public static final int[] MaterialMenuItem = {16843230, 16843231};
}
