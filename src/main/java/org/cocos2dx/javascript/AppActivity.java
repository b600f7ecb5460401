/*
 * A game activity that, on creation, starts analytics, attribution, IronSource ads and then
 * IapManager.newBuilder with itself, in that order, and passes its resume and pause events on to
 * IronSource.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.weldanix.sdk.inapp.IapManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThinkingHelper.getInstance().init(this);
        AppsFlyerHelper.getInstance().init(this);
        IronsourceHelper.Initialize(this);
        IapManager.newBuilder(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronsourceHelper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronsourceHelper.getInstance().onPause(this);
    }
}
