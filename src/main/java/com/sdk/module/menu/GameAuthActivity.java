/*
 * A FragmentActivity that only runs the default onCreate and sets no layout.
 */
package com.sdk.module.menu;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;

public class GameAuthActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
