package com.oblania.ordergoods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.oblania.ordergoods.szx.module.launch.LoginAct;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only. Starts the launcher LoginAct against the stand-in server, follows the
 * screens it starts, prints the visible text of the one it reaches and saves target/start.png.
 * Run with: mvn -B test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = start(LoginAct.class);
        Intent intent;
        // Follow each started screen in turn; the loop ends only at a screen that starts nothing.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + text(activity));
        View root = activity.getWindow().getDecorView();
        // A root not yet laid out has a width or height of 0, which createBitmap rejects; at least
        // 1×1 keeps the save going.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes into Maven's target directory, which the build has created by the time
        // tests run.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
