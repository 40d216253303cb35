package com.ellafen.universal_vision_technology;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ellafen.universal_vision_technology.ui.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start on its host (see README): the stub API server comes up, the app is created and its
 * launcher started as the system would; the screen the user lands on is printed as its visible texts and
 * saved as target/start.png. Run by name only: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("stub API server: " + server.apiBaseUrl());
        SplashAct launcher = launch(SplashAct.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : launcher.getWindow().getDecorView();
        System.out.println("screen: " + launcher.getClass().getSimpleName()
                + (screen == launcher.getWindow().getDecorView() ? "" : " + dialog"));
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
