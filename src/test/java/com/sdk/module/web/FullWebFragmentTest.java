/*
 * Opens the full web dialog with null page data, taps its back row and expects no dialog to be
 * left.
 */
package com.sdk.module.web;

import static org.junit.Assert.assertNull;

import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.openapi.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FullWebFragmentTest extends SdkTestBase {

    @Test
    public void opensWithoutPageData() {
        // A null argument means the fragment has no page data to read.
        DialogHelper.getInstance().showDialog(DialogNameEnum.FULL_WEB, null);
        click("ll_back");
        assertNull(dialog());
    }
}
