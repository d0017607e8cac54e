package com.elsaria.freereadyq;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.elsaria.freereadyq.ad.activity.LaunchActivity;
import com.elsaria.freereadyq.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.elsaria.freereadyq.AppTesting.runUntil;
import static com.elsaria.freereadyq.AppTesting.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's App (Robolectric
 * creates it), then LaunchActivity. It agrees in the policy dialog, grants the permissions, lets
 * the main thread run until LaunchActivity starts MainActivity, starts it and prints each screen.
 * Run by the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void start() throws Exception {
        AppTesting.startBookServer();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Dialog policy = ShadowDialog.getLatestDialog();
        System.out.println("== UserPolicyDialog ==");
        texts(policy.getWindow().getDecorView()).forEach(System.out::println);
        policy.findViewById(R.id.tv_dialog_agree).performClick();

        System.out.println("== permission request: all granted ==");
        shadowOf(launch.getApplication()).grantPermissions(PERMISSIONS);
        launch.onRequestPermissionsResult(200, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        runUntil(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("LaunchActivity finished, started " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView shelf = main.findViewById(R.id.rv_shelf);
        RecyclerView like = main.findViewById(R.id.rv_like);
        runUntil(() -> shelf.getAdapter().getItemCount() > 0 && like.getAdapter().getItemCount() > 0);
        System.out.println("== MainActivity ==");
        texts(main.findViewById(android.R.id.content)).forEach(System.out::println);
    }
}
