package org.cocos2dx.javascript;

public class UtilHelper extends SDKHelper {
    private static UtilHelper m_instance = null;

    public static UtilHelper getInstance() {
        if (m_instance == null)
            m_instance = new UtilHelper();
        return m_instance;
    }

    public static void callTypeScript(String name, String arg) {
        callJsFun(name + "(\"" + arg + "\")");
    }
}
