/*
 * Builds a small BaseVmActivity subclass with a toast-layout binding and checks how the base class
 * assembles the page. It covers the no-title request made before content is set, the binding
 * placed inside a StatusView under a common title, and the view model taken from
 * ViewModelProvider. It then switches the StatusView between the network-error and content layers
 * and checks which views show.
 */
package com.jalvirio.common.base.mvvm

import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.jalvirio.common.R
import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.databinding.SdkToastLayoutBinding
import com.jalvirio.common.widget.IContentLayout.Layout
import com.jalvirio.common.widget.StatusView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseVmActivityTest {
    /**
     * An empty BaseViewModel is enough, since the test only checks instance identity.
     */
    class PageViewModel : BaseViewModel()

    class PageActivity : BaseVmActivity<SdkToastLayoutBinding, PageViewModel>() {
        var noTitleRequested = false
        override fun beforeSetContentView() {
            // A true result means the feature request was accepted, which the test takes as
            // evidence this hook runs before the content is set.
            noTitleRequested = supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        override fun initView() {
            // titleView is nullable, hence the safe call; hiding it here is checked below.
            titleView?.visibility = View.GONE
        }
        override fun getViewBinding() = SdkToastLayoutBinding.inflate(layoutInflater)
        override fun viewModelClass() = PageViewModel::class.java
    }

    @Test
    fun framesTheBindingUnderTheTitleAndMakesTheViewModel() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        assertTrue(activity.noTitleRequested)
        val statusView = activity.findViewById<StatusView>(R.id.status_view)
        // The binding's root being a direct child of the StatusView shows the base class wrapped
        // the content rather than setting it alone.
        assertSame(statusView, activity.binding.root.parent)
        assertSame(activity.findViewById(R.id.common_title), activity.titleView)
        assertEquals(View.GONE, activity.titleView?.visibility)
        // ViewModelProvider returns the cached instance for the same owner and class, so sameness
        // proves mViewModel came from the provider scoped to this activity.
        assertSame(activity.mViewModel, ViewModelProvider(activity).get(PageViewModel::class.java))

        // The error layer should hide the content and show a retry button.
        statusView.setViewLayer(Layout.LAYER_NETWORK_ERROR)
        assertEquals(View.GONE, activity.binding.root.visibility)
        assertEquals(View.VISIBLE, statusView.findViewById<View>(R.id.retryBtn).visibility)
        statusView.setViewLayer(Layout.LAYER_CONTENT)
        assertEquals(View.VISIBLE, activity.binding.root.visibility)
        // Going back to content hides the error view made by the earlier switch.
        assertEquals(View.GONE, statusView.getView(Layout.LAYER_NETWORK_ERROR)?.visibility)
        assertEquals(Layout.LAYER_CONTENT, statusView.currentLayer)
    }
}
