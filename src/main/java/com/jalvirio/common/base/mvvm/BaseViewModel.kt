/*
 * Shared parent that BaseVmActivity's view models must extend; adds nothing.
 */
package com.jalvirio.common.base.mvvm

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
