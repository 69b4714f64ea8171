/*
 * Reads the graph from the intent and, on a first create only, puts a NavFragment for that graph
 * into the content view as the primary navigation fragment, so back presses go to its back stack.
 */
package com.jalvirio.common.base.mvvm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvirio.common.model.NavAttr;

/**
 * Hosts the navigation graph named by the "NavAttr" extra (NavigationUtils.toNavigation).
 */
public class NavHostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavAttr navAttr = (NavAttr) getIntent().getSerializableExtra("NavAttr");
        // After recreation the fragment manager restores the host, so adding it again would stack
        // a second one.
        if (savedInstanceState == null) {
            NavFragment host = new NavFragment();
            // The graph-id arguments built by create are copied so that the host is a NavFragment
            // rather than a plain NavHostFragment.
            host.setArguments(NavFragment.create(navAttr.getGraphId()).getArguments());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host).commit();
        }
    }
}
