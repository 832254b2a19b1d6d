package com.albevik.growthcompass2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.ui.LoginActivity;
import com.albevik.growthcompass2.ui.SplashScreenActivity;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StandInServer;

/**
 * Starts the program on Robolectric, its host, as a user launches it: the stand-in backend on 127.0.0.1 answering
 * from the data folder given as -Dstandin.data (stubs/server/sample by default), the app's url setting pointed at it,
 * the application from the manifest, then the launcher screen, whose countdown opens the login screen. Prints what
 * that screen shows and writes a picture of it to -Dstart.png (target/start-screen.png by default).
 * Not a test (its name matches no test pattern); run it with
 * mvn -B -o test -Dtest=StartApp -Dstandin.data=stubs/server/sample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path is made absolute so the printed line shows exactly which folder the answers
        // come from, whatever the build's working directory is.
        Path data = Paths.get(System.getProperty("standin.data", "stubs/server/sample")).toAbsolutePath();
        // Port 0 leaves the choice of port to the system, so the address is read back from
        // baseUrl() rather than fixed.
        StandInServer server = new StandInServer(data).start(0);
        System.out.println("Stand-in server at " + server.baseUrl() + " answering from " + data);
        try {
            // Robolectric has already run the application's onCreate by this point, so saving the
            // url alone would not reach the client built then; setBaseUrl repoints that client as
            // well.
            SPUtils.getInstance("url").put("baseUrl", server.baseUrl());
            RetrofitManager.setBaseUrl(server.baseUrl());

            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // The launch intent comes from the package manager, so the manifest's launcher entry
            // is what gets tested; the assertion fails if that entry names another activity.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible, so the view tree exists
            // when texts() reads it.
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
            System.out.println("Launched " + launch.getComponent().getShortClassName() + ": " + texts(splash));

            // A one-element array lets the lambda keep the intent it polled, because locals
            // captured by a lambda must be effectively final.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the value must be stored on
            // the first non-null poll; a second call would give null.
            StandIn.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
            // The login screen is built from the very intent the splash screen started, so any
            // extras it set reach the login screen as in a real launch.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
            System.out.println("Countdown done, " + next[0].getComponent().getShortClassName() + " shows: " + texts(login));

            String png = System.getProperty("start.png", "target/start-screen.png");
            picture(login, png);
            System.out.println("Screen written to " + Paths.get(png).toAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The texts of the screen's visible views, in order (an empty field shows its hint in brackets). */
    private static String texts(Activity activity) {
        // Texts are gathered from the decor view down, so the window's own title bar, if shown,
        // counts as well.
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Depth-first, parent before children: a view that is not VISIBLE ends its whole branch,
     * because its children are never visited. Every TextView subclass counts, buttons and edit
     * fields included. Pieces are joined with " | ", and the separator is added only once the
     * buffer holds something. For example, a title "Login" followed by an empty field hinted
     * "account" gives "Login | [account]".
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint. A view with neither yields an empty piece, which is dropped, so
            // no doubled separator appears.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) out.append(out.length() > 0 ? " | " : "").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Measuring with EXACTLY specs at the display's width and height, then laying out at the
     * origin, fixes the view to the bitmap's size before drawing, so the picture and the screen
     * match pixel for pixel.
     */
    private static void picture(Activity activity, String file) throws Exception {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing folders, so the target directory must already
        // exist. The stream is closed even if compress throws. PNG is lossless, so the quality
        // value of 100 changes nothing.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
