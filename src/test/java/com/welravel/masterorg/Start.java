/*
 * Starts a StubServer on the port given by the masterorg.port property, or 8800 when it is unset,
 * and puts its base address in the masterorg.host property. It then builds LoginActivity through
 * its whole start-up, prints every visible text on the screen and draws the window into a PNG.
 * print walks the view tree depth first. The server is stopped in a finally block, so it stops
 * even when a step throws.
 */
package com.welravel.masterorg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravel.masterorg.activty.LoginActivity;
import com.welravel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the stand-in server on 127.0.0.1, then the launcher, LoginActivity, in
 * Robolectric; prints the texts on the screen and saves a screenshot to target/start.png.
 * Not part of the test suite: run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("masterorg.port", 8800));
        // The property is set before the activity is built, so it is already in place during
        // setup().
        System.setProperty("masterorg.host", server.base());
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            print(root);
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode is what
            // lets draw() put real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The stream opens a path relative to the working directory and throws if target/ does
            // not exist; PNG is lossless, so the quality of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and EditTexts are TextViews too; an empty one prints its hint in parentheses
            // instead, e.g. an empty field with hint X gives "[EditText] (X)", and "(null)" when
            // it has no hint.
            System.out.println("[" + view.getClass().getSimpleName() + "] "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
