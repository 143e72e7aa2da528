/*
 * Callback pair for a dialog, one method for submit and one for cancel.
 */
package com.lanroza.core.listener;

public interface DialogSubmitListener {
    void onDialogSubmit();

    void onDialogCancel();
}
