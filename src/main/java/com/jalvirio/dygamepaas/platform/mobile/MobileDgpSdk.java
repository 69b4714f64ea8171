/*
 * Mobile variant of the SDK. Its Builder creates a MobileDgpSdk from the Context-based settings
 * the parent builder collects, and the instance reports the MOBILE platform type. The constructor
 * lets the parent consume the builder first, then passes the builder's game view to a
 * mobile-specific hook.
 */
package com.jalvirio.dygamepaas.platform.mobile;

import android.content.Context;

import com.jalvirio.dygamepaas.base.BaseGameView;
import com.jalvirio.dygamepaas.base.DgpSdkImpl;
import com.jalvirio.dygamepaas.platform.emum.PlatformType;

public class MobileDgpSdk extends DgpSdkImpl {
    protected MobileDgpSdk(Builder builder) {
        super(builder);
        setSdkForGameView(builder.gameView);
    }

    public static class Builder extends DgpSdkImpl.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public DgpSdkImpl build() {
            // Overriding build is what makes this builder produce the mobile subclass.
            return new MobileDgpSdk(this);
        }
    }

    @Override
    public PlatformType getPlatformType() {
        return PlatformType.MOBILE;
    }

    @Override
    public void showPcKeyboardSetting() {

    }

    @Override
    public void showLedControlPop() {

    }

    private void setSdkForGameView(BaseGameView gameView) {
        if (gameView instanceof MobileGameView) {
        }
    }
}
