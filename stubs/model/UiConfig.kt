// Stand-in for UpdateAppUtils (not served by any registry here), written from this app's callers: the look of
// the update dialog.
package model

/**
 * Holds only the dialog style choice.
 */
class UiConfig {
    /** "SIMPLE" or "PLENTIFUL"; PLENTIFUL puts a coloured band over the dialog's title. */
    var uiType: String = "SIMPLE"
}
