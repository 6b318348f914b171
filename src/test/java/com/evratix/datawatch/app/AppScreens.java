/*
 * Base for the screen tests: each step drives the real activities under Robolectric, then drains
 * the main looper so listeners, text watchers and dialogs have run before the next check.
 * Subclasses call signIn or start first, because every lookup goes through the activity field that
 * start sets.
 */
package com.evratix.datawatch.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Works the app from its launcher activity as a user would: sign in, type, tap, read. */
abstract class AppScreens {

    MainActivity activity;

    /**
     * A new helper on the application context on each call; rows live in the database itself, so
     * it sees what the screens wrote.
     */
    Database db() {
        return new Database(RuntimeEnvironment.getApplication());
    }

    void start() {
        // Builds a fresh activity each time; once sign-in has stored a kind, a second start lands
        // on the pages instead of the sign-in screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    void signIn(int kindId, String phone) {
        start();
        type(R.id.phone, phone);
        click(kindId);
        click(R.id.signin);
    }

    void idle() {
        shadowOf(getMainLooper()).idle();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the form's main button and returns the bottom dialog it opens. */
    Dialog submit(int buttonId) {
        click(buttonId);
        return ShadowDialog.getLatestDialog();
    }

    void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    RecyclerView draftsPage() {
        ((ViewPager) view(R.id.pager)).setCurrentItem(1);
        idle();
        return (RecyclerView) view(R.id.recycler_view);
    }

    /**
     * Child index equals adapter position only while every row is attached, which holds for the
     * two or three rows these tests add.
     */
    String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    Dialog tapRow(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps View Details in the row dialog and opens the DisplayData that it starts. */
    String viewDetails(Dialog dialog) {
        press(dialog, R.id.cameraBtn);
        // Takes the intent the row dialog started; it is not launched on its own, so DisplayData
        // is built from it here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        DisplayData details = Robolectric.buildActivity(DisplayData.class, started).setup().get();
        return ((TextView) details.findViewById(R.id.datastring)).getText().toString();
    }
}
