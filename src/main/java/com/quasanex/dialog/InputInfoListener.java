/*
 * Callbacks for confirming or cancelling a dialog, each given the dialog and an untyped object.
 */
package com.quasanex.dialog;

import android.app.Dialog;

public interface InputInfoListener {
	void onDialogOk(Dialog dialog, Object obj);
	void onDialogCancel(Dialog dialog, Object obj);
}
