/*
 * Fixed description of one request: its URL, method, form fields and the handler for its reports.
 * Each instance creates its own HttpRequester.
 */
package com.belbetor.sdk.http;

import com.belbetor.sdk.http.handler.ResponseHanderInterface;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.http.requester.HttpRequester;

/** One request's description, as HttpEngineTask runs it. */
class HttpEngineInfo {
    final String url;
    final HttpRequester.Method httpMethod;
    final PostRequestParams requestParams;
    final ResponseHanderInterface handler;
    final HttpRequester requester = new HttpRequester();

    HttpEngineInfo(String url, HttpRequester.Method httpMethod, PostRequestParams requestParams,
                   ResponseHanderInterface handler) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.requestParams = requestParams;
        this.handler = handler;
    }
}
