/*
 * Both show methods build on one builder that sets the message and a 确定 button calling confirm,
 * then show the dialog at once; the select variant also adds a 取消 button that calls cancel.
 */
package com.android.packagelib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Message dialogs whose buttons report to a DialogClickListener. */
public class MyCustomDialog {
	public interface DialogClickListener {
		void cancel();

		void confirm();
	}

	/** The message with 取消 (cancel) and 确定 (confirm). */
	public static void showSelectDialog(Activity activity, String message, final DialogClickListener listener) {
		// Closing the dialog with the back key calls neither listener method, because no cancel
		// listener is set.
		builder(activity, message, listener).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.cancel();
			}
		}).show();
	}

	/** The message with one 确定 (confirm) button. */
	public static void showRadioDialog(Activity activity, String message, DialogClickListener listener) {
		// Only confirm can be reported here; listener.cancel is never called.
		builder(activity, message, listener).show();
	}

	private static AlertDialog.Builder builder(Activity activity, String message, final DialogClickListener listener) {
		return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.confirm();
			}
		});
	}
}
