/*
 * Callbacks for when the notification dialog's view is built and dismissed.
 */
package com.obrifen.colorslearning.dialog;

public interface AllowNotificationDialogListener {

    void onLoadAction();

    void onDismissAction();
}
