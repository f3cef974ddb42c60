/*
 * Stand-in for the Cocos2d-x Lua bridge (the engine is not part of this project): instead of calling
 * a global Lua function it records each call, so a run can read what the script side was sent.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxLuaJavaBridge {
    /** Each call as {function name, value}, oldest first. */
    public static final List<String[]> calls = new CopyOnWriteArrayList<String[]>();

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        calls.add(new String[] {luaFunctionName, value});
        return 0;
    }
}
