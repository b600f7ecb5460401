// Stand-in for the Cocos2d-x engine's Cocos2dxHelper (the engine is not rebuilt here).
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    /** There is no GL thread here: the runnable runs at once. */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
