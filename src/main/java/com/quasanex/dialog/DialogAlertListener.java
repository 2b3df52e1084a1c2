/*
 * Callbacks for a dialog's creation, confirm, cancel and control events, each given the dialog and
 * an untyped object.
 */
package com.quasanex.dialog;

import android.app.Dialog;

public interface DialogAlertListener {
	void onDialogCreate(Dialog dialog, Object obj);
	void onDialogOk(Dialog dialog, Object obj);
	void onDialogCancel(Dialog dialog, Object obj);
	void onDialogControl(Dialog dialog, Object obj);
}
