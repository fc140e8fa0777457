// Stand-in for MaterialDialogs' DialogAction: which button was pressed.
package com.afollestad.materialdialogs;

/**
 * Lacks NEUTRAL, which MaterialDialogs' DialogAction also has.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
