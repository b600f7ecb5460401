/*
 * Holds the host Activity and hands JavaScript strings to the Cocos2d-x engine; subclasses call
 * init before using activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

abstract public class SDKHelper {
    public Activity activity = null;
    private static WindowManager m_windowManager = null;
    /**
     * Evaluates strFun on the GL thread, not the caller's thread.
     */
    public static void callJsFun(final String strFun ) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(strFun);
            }
        });
    }
    protected void init(Activity activity)
    {
        this.activity = activity;
        // Static field, so the latest init sets it for every instance.
        m_windowManager = this.activity.getWindowManager();
    }
}
