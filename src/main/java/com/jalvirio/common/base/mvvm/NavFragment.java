package com.jalvirio.common.base.mvvm;

import androidx.navigation.fragment.NavHostFragment;

/**
 * The navigation host of NavHostActivity; NavigationUtils finds a fragment's NavController through it.
 */
public class NavFragment extends NavHostFragment {
}
