/*
 * Attribute array and matching indexes for reading an expandable layout's styled attributes.
 */
package app.ui.expandable;

public final class ExpandableLayoutStyleable {

    public static final int[] ExpandableLayout = {
            android.R.attr.orientation,
            2130903297,
            2130903298,
            2130903299
    };

    /**
     * Each constant is a position in the ExpandableLayout array, so reordering either one breaks
     * lookups.
     */
    public static final int ExpandableLayout_android_orientation = 0;
    public static final int ExpandableLayout_el_duration = 1;
    public static final int ExpandableLayout_el_expanded = 2;
    public static final int ExpandableLayout_el_parallax = 3;
}
