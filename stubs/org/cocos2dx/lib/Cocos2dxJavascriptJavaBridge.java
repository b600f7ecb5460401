// Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here).
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    /** Every script handed to the engine, in order. */
    public static final List<String> evaluated = new ArrayList<>();

    /**
     * Only records; the engine's bridge runs the script.
     */
    public static void evalString(String value) {
        evaluated.add(value);
    }
}
