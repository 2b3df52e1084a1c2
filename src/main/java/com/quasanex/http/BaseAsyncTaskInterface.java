/*
 * Callbacks for a tagged async request: submit, parse the response, then success or error.
 */
package com.quasanex.http;

public interface BaseAsyncTaskInterface {
    abstract void dataSubmit(int tag);

    abstract Object dataParse(int tag, String response) throws Exception;

    abstract void dataSuccess(int tag, final Object object);

    abstract void dataError(int tag);
}
