package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs (whose served 0.9.x build needs the old support library):
 * the button of a MaterialDialog that was pressed.
 */
public enum DialogAction {
    /**
     * There is no NEUTRAL constant, which the library's DialogAction has.
     */
    POSITIVE, NEGATIVE
}
