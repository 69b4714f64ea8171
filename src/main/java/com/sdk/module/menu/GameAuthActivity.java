package com.sdk.module.menu;

import android.dy.support.v4.app.FragmentActivity;
import android.os.Bundle;

/**
 * Adds nothing beyond the base activity; onCreate only calls super.
 */
public class GameAuthActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
