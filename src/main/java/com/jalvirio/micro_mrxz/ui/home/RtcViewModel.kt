/*
 * Declares a view model that adds nothing to what BaseViewModel provides.
 */
package com.jalvirio.micro_mrxz.ui.home

import com.jalvirio.common.base.mvvm.BaseViewModel

class RtcViewModel : BaseViewModel() {
}
