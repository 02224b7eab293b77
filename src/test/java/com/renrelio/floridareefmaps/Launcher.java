/*
 * Runs the app's launcher activity under Robolectric and answers its permission request with all
 * granted. It then waits until every FishReefs row has a marker and prints each marker's id with
 * the name and decimal coordinates from its info window. Last, it draws the whole window into a
 * bitmap and writes it as a PNG.
 */
package com.renrelio.floridareefmaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.maps.c;
import com.renrelio.floridareefmaps2.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a phone would, with Robolectric as the host: the README's start command
 * runs it. It asserts nothing; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names whichever activity the manifest marks as launcher, and its class
        // is loaded by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        // The user answers the permission prompt with Allow.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Granting on the shadow application makes later permission checks pass; the callback
        // below alone would not change them.
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Request code 0 matches the code the activity asks with.
        activity.onRequestPermissionsResult(0, asked, granted);

        c map = MapsActivityTest.mapWithMarkers((MapsActivity) activity);
        for (com.google.android.gms.maps.model.c marker : map.markers) {
            // b gives the info window's contents view.
            View window = map.adapter.b(marker); // as a tap on the marker would
            System.out.println(marker.a() + ": " + MarkerInfoAdapterTest.text(window, R.id.tvName) + " | "
                    + MarkerInfoAdapterTest.text(window, R.id.tvLatDec) + " | "
                    + MarkerInfoAdapterTest.text(window, R.id.tvLonDec));
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only because setup laid it out; a zero width or height would
        // make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode makes this draw real pixels.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the folder must already exist or the
        // stream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
