/*
 * Opens the logout question over the game activity and waits for its cancel button. It then saves
 * the top SDK activity's instance state into a Bundle and writes that Bundle to a Parcel. The test
 * passes when nothing throws, which shows the saved dialog state can be parcelled as Android does
 * in the background.
 */
package com.sdk.module.other;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;

import com.sdk.module.user.UserHelper;
import com.sdk.openapi.SdkTestBase;
import com.sdk.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipsFragmentTest extends SdkTestBase {

    /** Going to the background, Android saves the dialog's state and hands it over in a parcel. */
    @Test
    public void logoutQuestionSavesItsStateInTheBackground() {
        UserHelper.getInstance().showLogoutDialog(game);
        // Looking up the cancel button first ties the save to a moment when the dialog is on
        // screen.
        view("g3367_btn_canncel");
        Bundle state = new Bundle();
        // peek takes the top SDK activity without removing it from the stack.
        new Instrumentation().callActivityOnSaveInstanceState(AppUtils.getAllSdkActivity().peek(), state);
        Parcel parcel = Parcel.obtain();
        // Writing to the parcel is where a saved value that cannot be parcelled would throw.
        state.writeToParcel(parcel, 0);
        // The parcel is only needed for the write, so it goes back to the pool straight away.
        parcel.recycle();
    }
}
