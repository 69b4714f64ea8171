package com.jalvirio.common.base.mvvm

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.jalvirio.common.databinding.LayoutCommonActBinding

/**
 * An activity framed by layout_common_act: the common title on top, the subclass's binding inside the
 * status view, and its view model made from viewModelClass().
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var mViewModel: VM
    var titleView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any inflation, for window settings that must precede setContentView.
        beforeSetContentView()
        val frame = LayoutCommonActBinding.inflate(layoutInflater)
        titleView = frame.commonTitle
        binding = getViewBinding()
        // The subclass layout goes into statusView first, so the whole frame is set in one call.
        frame.statusView.addView(binding.root)
        setContentView(frame.root)
        // Made after the views, so initView and observe see both binding and mViewModel set.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView()
        observe()
    }

    open fun beforeSetContentView() {}

    open fun initView() {}

    open fun observe() {}

    abstract fun getViewBinding(): VB

    abstract fun viewModelClass(): Class<VM>
}
