/*
 * Gives fragments default RequestExecuter callbacks that all return false. The error callback also
 * dismisses the shared dialog, which subclasses set before a request, so a failed call never
 * leaves a progress dialog on screen.
 */
package com.telletec.comment.base;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.RequestExecuter;

public abstract class BaseFragment extends Fragment implements RequestExecuter {
	public Dialog dialog;

	@Override
	public boolean onBeforeRequest(int callbackId) {
		return false;
	}

	@Override
	public boolean onFinishRequest(int callbackId) {
		return false;
	}

	@Override
	public boolean onResponseSuccess(BasePaser basepaser, int callbackId) {
		return false;
	}

	@Override
	public boolean onResponseError(Throwable error, String content,
			int callbackId) {
		// Guarded because a subclass may fail without ever having shown a dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
		return false;
	}
}
