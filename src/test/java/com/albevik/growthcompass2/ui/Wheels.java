package com.albevik.growthcompass2.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Test support: turns the wheels of the picker dialog on screen and confirms it, as a user does. */
final class Wheels {

    private Wheels() {
    }

    /** Turns the shown picker's wheels to these positions (first wheel first) and taps its confirm button. */
    static void pick(int... values) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            for (int i = 0; i < values.length; i++) set.invoke(wheels.get(i), values[i], true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the given wheel of the shown picker offers. */
    static List<String> offered(int wheel) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker w = wheels(picker.getWindow().getDecorView(), new ArrayList<>()).get(wheel);
        List<String> texts = new ArrayList<>();
        for (String s : w.getDisplayedValues()) texts.add(s);
        return texts.subList(0, w.getMaxValue() + 1);
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        return found;
    }
}
