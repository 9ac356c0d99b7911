/*
 * Runs the app once from its launcher against a local API server, with no assertions. Before
 * launch it sets the api.url system property to the server's base URL and grants the image
 * permission. It then uses Phone to run the looper until Home has both adapters. Afterwards it
 * prints the front activity and every visible non-empty text in its view tree. It draws the decor
 * view to a PNG with animations cleared, and stops the server. homeShown, stopAnimations and
 * collectTexts are static helpers that walk the fragment list or the view tree.
 */
package com.pelnoro.newlinksgroup.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnoro.newlinksgroup.activity.MainActivity;
import com.pelnoro.newlinksgroup.activity.OpenerActivity;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.ApiStandIn;

/**
 * The start (README): the API stand-in on a free loopback port, then the app from its launcher,
 * run until Home shows its lists. Prints the activity in front and its texts, and draws the
 * screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn server = ApiStandIn.start();
        // The property is set before launch so it is in place for the app's first request.
        System.setProperty("api.url", server.baseUrl());
        // the user has granted the image permission that the launcher asks for
        shadowOf(Phone.app()).grantPermissions(OpenerActivity.IMAGE_PERMISSION);

        Phone phone = new Phone();
        phone.launch();
        // runUntil gives up after 60 seconds without failing. If Home never appears, the output
        // simply describes whatever activity is in front.
        phone.runUntil(() -> homeShown(phone.front), 60_000);
        // let the images arrive
        phone.runUntil(() -> false, 2_000);

        Activity front = phone.front;
        System.out.println("In front: " + front.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(front.getWindow().getDecorView(), texts);
        System.out.println("It shows:" + texts);

        View root = front.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. The w360dp-h640dp qualifier at xhdpi,
        // two pixels per dp, makes the screen 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // one drawing, not frames: show the lists as they are once their fade-in has run
        stopAnimations(root);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing folders, so the target folder must already
        // exist or this throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/start-screen.png");
        server.stop();
    }

    /**
     * Returns false for any other activity, such as the launcher, so it can be polled from the
     * first moment.
     */
    public static boolean homeShown(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Both adapters must be set, because each list gets its adapter separately.
            if (f instanceof HomeFragment && ((HomeFragment) f).telegramAdapter != null && ((HomeFragment) f).whatsAppAdapter != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the view's own animation and, for a group, its layout animation, then recurses
     * through all children, so nothing is mid-animation when the screen is drawn.
     */
    static void stopAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Each non-empty
     * TextView adds its text on its own indented line, in tree order.
     */
    public static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
