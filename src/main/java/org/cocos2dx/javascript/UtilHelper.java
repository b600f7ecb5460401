/*
 * Builds the script call name("arg") and passes it to callJsFun from SDKHelper.
 */
package org.cocos2dx.javascript;

public class UtilHelper extends SDKHelper {
    public static void callTypeScript(String name, String arg) {
        callJsFun(name + "(\"" + arg + "\")");
    }
}
