/*
 * Hooks for when the privacy dialog builds its view and closes.
 */
package com.obrifen.colorslearning.dialog;

public interface PrivacyDialogListener {

    void onLoadAction();

    void onDismissAction();
}
