/*
 * One script call: AppInterface hands it the call's function name, JSON parameters and callback name.
 */
package org.cocos2dx.lua;

interface IHandler {
    String handle(AppInterface appInterface, String funcName, String jsonParam, String callback) throws Exception;
}
