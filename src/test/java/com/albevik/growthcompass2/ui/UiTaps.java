/*
 * Static helpers for test steps that no view id reaches: the toolbar arrow, raw touch drags, album
 * picks, alert dialogs and NumberPicker wheel dialogs. The dialog helpers read
 * ShadowDialog.getLatestDialog, so they act on whichever dialog opened last. The helpers that
 * click idle the main looper afterwards, so work posted by the click runs before the caller
 * asserts.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Test support: what a user does that has no id of the screen to find (toolbar arrow, drag, dialogs, album pick). */
final class UiTaps {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private UiTaps() {
    }

    /** Taps the toolbar's navigation arrow. */
    static void navigateUp(Toolbar toolbar) {
        // The first ImageButton child of the toolbar is taken as the navigation arrow. If there is
        // none, the helper fails with an AssertionError instead of doing nothing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation arrow");
    }

    /** Drags a finger over the view from fromY to toY (a pull to refresh or to load more). */
    static void drag(View view, float fromY, float toY) {
        // All three events share one down time and a fixed x of 100, with the move at +50 ms and
        // the up at +100 ms. For example, drag(v, 400, 100) moves the finger 300 pixels up.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** In the album the activity has just opened, picks this image: the album hands it back to the activity. */
    static void pickInAlbum(Activity activity, File image) {
        // Reading the next started activity both checks that the album was opened and consumes
        // that intent.
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(image.getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        // The result goes through AlbumActivity's static sResult callback, which is the path the
        // album uses to return its pick. The one-item list is copied into an ArrayList for it.
        AlbumActivity.sResult.onAction(new ArrayList<>(List.of(picked)));
    }

    /** As above, for a copy of this file of src/test/resources/standin on the device. */
    static void pickInAlbum(Activity activity, String standInFile) throws IOException {
        // The file is copied into the activity's cache directory under its own file name. The
        // source path is relative to the working directory, and Files.copy fails if the target
        // already exists.
        File image = new File(activity.getCacheDir(), Paths.get(standInFile).getFileName().toString());
        Files.copy(Paths.get("src/test/resources/standin", standInFile), image.toPath());
        pickInAlbum(activity, image);
    }

    /** Answers the alert dialog showing with this button, after checking that it asks this. */
    static void answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is checked before any button is pressed, so a different dialog fails the
        // test instead of being answered.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters a score in the score dialog showing, and confirms. */
    static void score(String value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_score)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wheels of the option picker showing, left to right. */
    static List<NumberPicker> wheels() {
        // This uses the platform AlertDialog, not the support one used by answer and score,
        // because the picker dialog is built from that class.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The views list grows while it is walked, giving a breadth-first search by index. A
        // for-each loop would fail with a concurrent modification. Wheels are collected in the
        // order they are found.
        List<View> views = new ArrayList<>(List.of(dialog.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof NumberPicker) wheels.add((NumberPicker) views.get(i));
            else if (views.get(i) instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) views.add(group.getChildAt(j));
            }
        }
        return wheels;
    }

    /** The texts the given wheel of the picker showing offers. */
    static List<String> offered(int wheel) {
        NumberPicker w = wheels().get(wheel);
        // The displayed-values array can be longer than the wheel's range, so only entries 0 to
        // maxValue are kept. For example, a maxValue of 2 keeps the first three.
        return List.of(w.getDisplayedValues()).subList(0, w.getMaxValue() + 1);
    }

    /** Turns the picker's wheels to these positions (first wheel first), as a user's spin does, and confirms. */
    static void pick(int... positions) {
        try {
            // The private setValueInternal is called with notify set to true. That fires the
            // value-change listener the way a user's spin does, which a plain setValue does not.
            java.lang.reflect.Method spin = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            spin.setAccessible(true);
            // wheels() is looked up again on every turn, so each position goes to the wheel found
            // at that place after the earlier turns.
            for (int i = 0; i < positions.length; i++) spin.invoke(wheels().get(i), positions[i], true);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as an AssertionError, so the test fails at this
            // step.
            throw new AssertionError(e);
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
