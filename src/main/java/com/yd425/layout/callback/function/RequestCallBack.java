/*
 * Request contract with three stages: setup, background work that may throw RequestException, and
 * a response with code, message and result.
 */
package com.yd425.layout.callback.function;

import com.yd425.layout.b.RequestException;

public interface RequestCallBack
{
    void onPreExecute();
    
    Object doInBackground() throws RequestException;
    
    void onResponse(int requestCode,String message,Object resultObject);
}
