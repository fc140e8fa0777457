/*
 * Attribute array and index constants for reading a geometric progress view's color, duration,
 * padding, angle count, style and type from styled attributes.
 */
package app.ui.progress;

public final class GeometricProgressViewStyleable {

    public static final int[] GeometricProgressView = {
            2130903389,
            2130903390,
            2130903391,
            2130903392,
            2130903393,
            2130903394
    };

    /**
     * Indexes run 0 to 5 and must follow the array's order.
     */
    public static final int GeometricProgressView_gp_color = 0;
    public static final int GeometricProgressView_gp_duration = 1;
    public static final int GeometricProgressView_gp_figure_padding = 2;
    public static final int GeometricProgressView_gp_number_of_angles = 3;
    public static final int GeometricProgressView_gp_style = 4;
    public static final int GeometricProgressView_gp_type = 5;
}
