/*
 * Callback pair that HproseHttpPost's Handler calls on its Looper thread: onSuccess with a parsed,
 * possibly null, ResultData, or onExceptionError with the failure.
 */
package com.quasanex.hprose;

public interface ResponseListener {
	public void onSuccess(ResultData data);

	public void onExceptionError(Exception exception);

}
