/*
 * Checks the order in which the DialogManager singleton shows queued event dialogs. Three
 * fragments are pushed, with priorities 0, 5 and 1. The first pushed becomes current at once.
 * Removing it must make the priority-5 fragment current.
 */
package com.sdk.common.dialog;

import static org.junit.Assert.assertSame;

import com.sdk.openapi.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogManagerTest extends SdkTestBase {

    @Test
    public void theHighestPriorityEventDialogShowsNext() {
        DialogManager manager = DialogManager.getInstance();
        // The three fragments differ only in the priority that event gives them.
        BaseDialogFragment shown = event(0), high = event(5), low = event(1);
        manager.pushEventsDialog(shown);
        manager.pushEventsDialog(high);
        manager.pushEventsDialog(low);
        // The later pushes must not displace the dialog that is already current.
        assertSame(shown, manager.getCurrentShowDialog());
        manager.removeDialog(shown);
        assertSame(high, manager.getCurrentShowDialog());
    }

    private static BaseDialogFragment event(long priority) {
        return new BaseDialogFragment() {
            // Layout id 0 and an empty initCommonView give the fragments no content of their own.
            public int getLayoutResId() { return 0; }
            public void initCommonView() { }
            public long getPriority() { return priority; }
        };
    }
}
