/*
 * Names the two shapes a progress figure can take.
 */
package app.ui.progress;

public enum FigureType {
    TRIANGLE,
    KITE;
}
