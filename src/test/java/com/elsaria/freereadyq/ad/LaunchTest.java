/*
 * Robolectric tests that drive LaunchActivity from its first start to MainActivity. On a first
 * start it shows a policy dialog. Agreeing stores IS_FIRST_START and asks for PERMISSIONS with
 * request code 200. A refused permission gets one PermissionDialog retry before MainActivity
 * starts anyway. The tests also check the two ad switch callbacks and the two documents opened
 * from the dialog's links. The launch field is set by each test or by agreeToPolicy, and
 * assertMainStarted reads it afterwards.
 */
package com.elsaria.freereadyq.ad;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.activity.LaunchActivity;
import com.elsaria.freereadyq.ad.activity.PrivacyPolicyActivity;
import com.elsaria.freereadyq.ad.activity.UserAgreementActivity;
import com.elsaria.freereadyq.ad.application.App;
import com.elsaria.freereadyq.ad.dialog.UserPolicyDialog;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;
import com.elsaria.freereadyq.ui.activity.MainActivity;
import com.by.zhangying.adhelper.dialog.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import static com.elsaria.freereadyq.AppTesting.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Order matters: the G/D arrays passed to onRequestPermissionsResult line up with these
     * entries by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * G and D keep each grant array on one line, for example {G, D, G} refuses only the second
     * permission.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    private LaunchActivity launch;

    /**
     * Creates, starts and resumes a new LaunchActivity, keeps it in launch, and returns the policy
     * dialog it opened without clicking anything in it.
     */
    private Dialog agreeToPolicy() {
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPolicyDialog);
        return dialog;
    }

    private void assertMainStarted() throws InterruptedException {
        // Waits until the activity is finishing, then takes its started intent;
        // getNextStartedActivity consumes that intent, so this is the last check on it.
        runUntil(launch::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchGoesFromPolicyToMain() throws Exception {
        agreeToPolicy().findViewById(R.id.tv_dialog_agree).performClick();
        // Agreeing must store the first-start flag, which is what later launches read.
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        assertEquals(200, shadowOf(launch).getLastRequestedPermission().requestCode);
        launch.onRequestPermissionsResult(200, PERMISSIONS, new int[]{G, G, G});
        assertMainStarted();
    }

    @Test
    public void laterLaunchSkipsPolicy() {
        // With the flag already stored, the launch must show no dialog at all and go straight to
        // the permission request.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(200, shadowOf(launch).getLastRequestedPermission().requestCode);
    }

    @Test
    public void refusalOffersOneRetry() throws Exception {
        agreeToPolicy().findViewById(R.id.tv_dialog_agree).performClick();
        // Kept so that the test can later check identity and prove the retry made a new request
        // rather than reusing this one.
        ShadowActivity.PermissionsRequest first = shadowOf(launch).getLastRequestedPermission();
        // A single denial among the three is enough to bring up the retry dialog.
        launch.onRequestPermissionsResult(200, PERMISSIONS, new int[]{G, D, G});
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof PermissionDialog);
        // button1 is the retry button of PermissionDialog; clicking it must ask for the
        // permissions again.
        retry.findViewById(android.R.id.button1).performClick();
        assertNotSame(first, shadowOf(launch).getLastRequestedPermission());
        launch.onRequestPermissionsResult(200, PERMISSIONS, new int[]{D, D, D});
        // A second refusal opens no new dialog, so the latest dialog is still the retry, and
        // MainActivity starts anyway.
        assertSame(retry, ShadowDialog.getLatestDialog());
        assertMainStarted();
    }

    @Test
    public void switchCodeOneTurnsAdsOff() {
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Code 1 turns each network off; codes 0 and 2 both turn it back on, and the flags are
        // static Constants fields.
        launch.onOffSuccess(1);
        launch.onTencentOffSuccess(1);
        assertTrue(Constants.AD_JRTT_OFF && Constants.AD_Tencent_OFF);
        launch.onOffSuccess(0);
        launch.onTencentOffSuccess(2);
        assertFalse(Constants.AD_JRTT_OFF || Constants.AD_Tencent_OFF);
    }

    /**
     * Clicks a link in the policy dialog and checks that the matching activity starts while the
     * dialog stays open. It then builds that activity from the captured intent and compares tv_doc
     * with the asset's text.
     */
    private void assertDocument(int link, Class<?> activity, String asset) throws Exception {
        Dialog dialog = agreeToPolicy();
        dialog.findViewById(link).performClick();
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertTrue(dialog.isShowing());
        // asSubclass is needed because buildActivity only takes a Class of an Activity subtype.
        TextView doc = Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), intent)
                .setup().get().findViewById(R.id.tv_doc);
        try (InputStream in = App.getContext().getAssets().open(asset)) {
            // Both documents are read through UserAgreementActivity.getString, so the expected
            // text is produced by the same reader for either asset.
            assertEquals(UserAgreementActivity.getString(in), doc.getText().toString());
        }
        // Guards against both sides being empty, where the equality check above would still pass.
        assertTrue(doc.getText().length() > 100);
    }

    @Test
    public void userAgreementShowsItsText() throws Exception {
        assertDocument(R.id.tv_yonghu, UserAgreementActivity.class, "yhxy.txt");
    }

    @Test
    public void privacyPolicyShowsItsText() throws Exception {
        assertDocument(R.id.tv_yinsi, PrivacyPolicyActivity.class, "yszc.txt");
    }
}
