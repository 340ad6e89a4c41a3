/*
 * Drives the app under Robolectric from system properties and prints each screen as text. start()
 * prepares the device through Device.install and can write files into the app's external files
 * folder. It then launches either the app's launch intent or a named activity and runs each step
 * through perform. Activities sit on a stack of ActivityControllers: launch pushes one, and
 * follow, which runs after every launch and step, opens the activities the app starts, pops
 * finished ones and hands their results to the caller beneath. print and dump walk the visible
 * view tree, while find, field and rowIcon locate the views that steps act on.
 */
package com.dalrimex.appmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrimex.appmanager.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app on the stand-in phone and prints what its screen shows.
 * <pre>
 * mvn -q test -Dtest=Start                                  launcher intent (SamsungApplication.getLaunchIntent)
 * mvn -q test -Dtest=Start -Dactivity=ApplicationListActivity [-Darg=package or widget id]
 *     [-Dsteps="menu:Export;type:Name=my apps;click:OK"]   taps after the screen is shown
 *     [-Dfiles="notes.txt;logs/today.log"]                 files made first in the app's files folder
 * </pre>
 * Naming an activity grants device admin first, as the phone's settings would. Steps: {@code click:Text}
 * taps the view or dialog button showing that text or described so (or, as {@code click:#n}, the n-th list row's icon),
 * {@code long:Text} long-presses it, {@code row:Text} taps the list row showing it, {@code menu:Title}
 * picks a menu item, {@code type:Hint=value} types into a text field, {@code swipe:Text} swipes a list row away,
 * {@code open:Name} opens another activity of the app by its intent, {@code back} presses Back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class Start {

    /**
     * The head is the activity on screen; launch pushes and follow pops when the head finishes. An
     * empty stack means the app is closed, which current() reports as null.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Device.install();
        // Splitting the empty default gives one blank entry, which the isBlank check skips. Each
        // file's content is its own trimmed path, e.g. "logs/today.log" holds those 14 bytes.
        for (String path : System.getProperty("files", "").split(";")) {
            if (!path.isBlank()) {
                File file = new File(Device.app().getExternalFilesDir(null), path.trim());
                // Creates subfolders such as logs/ before the write, which would fail without
                // them.
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), path.trim().getBytes());
            }
        }
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = BaseApplication.getInstance().getLaunchIntent();
        }
        else {
            // Admin is granted before the activity is built, so the activity sees it from its
            // first lifecycle call.
            Device.grantAdmin();
            intent = new Intent().setClassName(Device.app(), "com.dalrimex.appmanager.activities." + name);
            String arg = System.getProperty("arg", "");
            if (!arg.isEmpty()) {
                intent.putExtra("com.dalrimex.appmanager.extra.ID", arg);
                // An all-digit argument is also passed as a widget id: -Darg=42 sets both the
                // string extra "42" and the int 42, while a package name sets only the string.
                if (arg.matches("\\d+")) {
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Integer.parseInt(arg));
                }
            }
        }
        launch(intent);
        print();
        // Each step is printed, performed and followed by a fresh screen dump, in the order given.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                System.out.println("\n> " + step.trim());
                perform(step.trim());
                print();
            }
        }
        draw(System.getProperty("png", ""));
    }

    /**
     * Saves the last screen as a PNG; it shows more than a blank page where the machine can draw
     * (-Drobolectric.graphicsMode=NATIVE, x86_64).
     */
    private void draw(String file) throws java.io.IOException {
        // There is nothing to draw when no file is named or every activity has finished.
        if (file.isEmpty() || current() == null) {
            return;
        }
        View screen = current().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the configured
        // w480dp-h1600dp screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[saved " + file + "]");
    }

    private Activity current() {
        // peek returns the deque's head, which push made the most recently launched activity.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        // Only intents with an explicit component work here, because the class is loaded by name
        // from the test's class path.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume and makes it visible
        // before follow looks at it.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        follow();
    }

    /**
     * Opens the activities the app started, returns results of finished ones and reports intents
     * that leave the app.
     */
    private void follow() throws ClassNotFoundException {
        // Lets the main looper, started services and pending uninstalls finish first, so
        // activities started from their callbacks are recorded before they are looked up.
        Device.settle();
        while (true) {
            Activity activity = current();
            if (activity == null) {
                return;
            }
            ShadowActivity shadow = shadowOf(activity);
            // Activities started through the activity are taken first, then those started through
            // the Application context.
            Intent next = shadow.getNextStartedActivity();
            if (next == null) {
                next = shadowOf(Device.app()).getNextStartedActivity();
            }
            if (next != null) {
                // Only an explicit intent for this app's own package is opened; any other is
                // printed and the loop reads the next, so several outside intents in a row are all
                // reported.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(Device.app().getPackageName())) {
                    launch(next);
                    // launch runs follow for the new activity itself, so this call has nothing
                    // left to do.
                    return;
                }
                System.out.println("[opened outside the app: " + next + "]");
                continue;
            }
            // Checked only once no started intent is pending, so a finishing activity that started
            // another stays beneath it until that one finishes too.
            if (activity.isFinishing()) {
                ActivityController<? extends Activity> finished = stack.pop();
                // Runs the rest of the finished activity's lifecycle before its result is handed
                // on.
                finished.pause().stop().destroy();
                Activity caller = current();
                if (caller != null) {
                    // The result is matched to the caller's request through the intent that
                    // started the finished activity.
                    shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                    // As on the phone, a caller that finished on the result is not resumed.
                    if (!caller.isFinishing()) {
                        stack.peek().resume();
                    }
                    // Handling the result may start services or activities, so the device is
                    // settled again before the loop looks at the caller.
                    Device.settle();
                }
                // Loops for the caller, which may itself be finishing or may have started another
                // activity.
                continue;
            }
            // The head is alive and started nothing more, so the screen is stable.
            return;
        }
    }

    private void print() {
        Activity activity = current();
        if (activity == null) {
            System.out.println("[the app is closed]");
            return;
        }
        // Night mode is read from the configuration bits: uiMode 0x21 masks with 0x30 to 0x20,
        // which is UI_MODE_NIGHT_YES.
        boolean night = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            == Configuration.UI_MODE_NIGHT_YES;
        System.out.println("=== " + activity.getClass().getSimpleName() + (night ? " (night theme)" : ""));
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        dump(activity.getWindow().getDecorView(), "  ");
        // Null when the activity never created an options menu; hidden items are left out, giving
        // a line such as "menu: [A] [B]".
        Menu menu = shadowOf(activity).getOptionsMenu();
        if (menu != null) {
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.append(" [").append(menu.getItem(i).getTitle()).append(']');
                }
            }
            System.out.println("menu:" + items);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // Notifications are never cleared here, so every posted one is listed again after each
        // step.
        for (Notification notification : shadowOf(Device.app().getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so the same toast is not printed again after the next step.
            ShadowToast.reset();
        }
    }

    private void dump(View view, String indent) {
        // An invisible or gone view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof Button ? "button" : view instanceof EditText ? "field" : "text";
            // Empty texts and buttons are skipped, but an empty field is still printed so its hint
            // shows.
            if (text.length() > 0 || view instanceof EditText) {
                System.out.println(indent + kind + ": " + text.getText()
                    + (view instanceof EditText ? " (hint: " + text.getHint() + ")" : "")
                    + (view.isEnabled() ? "" : " (disabled)"));
            }
        }
        else if (view instanceof ImageView && view.getId() != View.NO_ID && view.getId() != ViewIds.imageview_icon
            && view.getId() != ViewIds.imageview_checked && view.getAlpha() > 0) {
            // Only images with an id other than the row icon and check mark, and not fully
            // transparent, reach here; they are named by their resource entry name.
            System.out.println(indent + "image: " + view.getResources().getResourceEntryName(view.getId())
                + (view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : ""));
        }
        else if (view.getClass().getName().endsWith("AdView")) {
            // Any view whose class name ends in AdView prints as one placeholder line; its
            // children are still walked below.
            System.out.println(indent + "[banner ad]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean list = view instanceof androidx.recyclerview.widget.RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a RecyclerView are prefixed with their 1-based position among the
                // bound child views, e.g. the second prints as "row 2: text: ...".
                dump(group.getChildAt(i), list ? indent + "row " + (i + 1) + ": " : indent);
            }
        }
    }

    private Dialog dialog() {
        Activity activity = current();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        // The first showing dialog fragment wins; nested child fragment managers are not searched.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    private void perform(String step) throws ClassNotFoundException {
        Activity activity = current();
        // Splits at the first colon: "type:Name=my apps" gives verb "type" and value "Name=my
        // apps", and "back" gives verb "back" with an empty value.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String value = step.substring(verb.length()).replaceFirst("^:", "");
        Dialog dialog = dialog();
        // A showing dialog takes over the search, so views behind it cannot be tapped.
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        switch (verb) {
            case "click": {
                // "#n" is 1-based: "#1" is the icon of the first child of the first RecyclerView
                // holding such an icon.
                View view = value.startsWith("#") ? rowIcon(root, Integer.parseInt(value.substring(1))) : find(root, value);
                if (view == null) {
                    throw new IllegalArgumentException("Nothing shows '" + value + "'");
                }
                // A disabled view is only reported; the step ends here without running follow.
                if (!view.isEnabled()) {
                    System.out.println("['" + value + "' is disabled]");
                    return;
                }
                // Rows of an AdapterView answer through the list's item-click listener rather than
                // their own click, so the tap goes through performItemClick with the row's
                // position and id.
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                }
                else {
                    view.performClick();
                }
                break;
            }
            case "long": {
                View view = find(root, value, true);
                if (view == null) {
                    throw new IllegalArgumentException("Nothing shows '" + value + "'");
                }
                view.performLongClick();
                break;
            }
            case "row":
            case "swipe": {
                View view = find(root, value);
                // Climbs from the matched text to the view directly inside the RecyclerView, which
                // is the whole row; when find matched nothing, the error below is thrown.
                while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    throw new IllegalArgumentException("No row shows '" + value + "'");
                }
                if (verb.equals("row")) {
                    view.performClick();
                }
                else {
                    swipe((androidx.recyclerview.widget.RecyclerView) view.getParent(), view);
                }
                break;
            }
            case "menu": {
                Menu menu = shadowOf(activity).getOptionsMenu();
                MenuItem item = null;
                // Titles compare ignoring case, and the last matching item wins; visibility is not
                // checked.
                for (int i = 0; menu != null && i < menu.size(); i++) {
                    if (value.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
                        item = menu.getItem(i);
                    }
                }
                if (item == null) {
                    throw new IllegalArgumentException("No menu item '" + value + "'");
                }
                // Calls the activity's handler directly instead of going through the menu view.
                activity.onOptionsItemSelected(item);
                break;
            }
            case "type": {
                // The value must contain an '='; the hint is the text before the first one.
                String hint = value.substring(0, value.indexOf('='));
                EditText field = field(root, hint);
                if (field == null) {
                    throw new IllegalArgumentException("No field '" + hint + "'");
                }
                // The typed text is everything after the first '=', so it may itself contain '='
                // signs.
                field.setText(value.substring(value.indexOf('=') + 1));
                break;
            }
            case "open":
                // Opens the activity by its intent as if the app had started it, and pushes it
                // above the current one.
                launch(new Intent().setClassName(Device.app(), "com.dalrimex.appmanager.activities." + value));
                break;
            case "back":
                // The Back key, which first ends an open action mode.
                activity.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                // Sending both down and up through the window callback gives the activity a full
                // key press.
                activity.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            default:
                throw new IllegalArgumentException("Unknown step '" + step + "'");
        }
        // Every step except a disabled click ends here, so the activities it started or finished
        // are handled before the screen is printed.
        follow();
    }

    /**
     * Swipes the row away as the list's ItemTouchHelper would at the end of the gesture.
     */
    private static void swipe(androidx.recyclerview.widget.RecyclerView list, View row) {
        // Only the first ItemTouchHelper among the list's decorations is used.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                try {
                    // The helper's callback is read from its private field and called with LEFT,
                    // as at the end of a left swipe.
                    java.lang.reflect.Field field = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                    field.setAccessible(true);
                    ((androidx.recyclerview.widget.ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.getChildViewHolder(row), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
                    return;
                }
                catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached only when no decoration is an ItemTouchHelper.
        throw new IllegalArgumentException("The list has no swipe");
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    private static View find(View view, String text, boolean longClick) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A clickable view matches by content description before its text is looked at, so icon
        // buttons without text can be tapped.
        if (view.isClickable() && text.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A text of several lines is also found by its first line.
        if (shown != null && (text.equalsIgnoreCase(shown) || text.equalsIgnoreCase(shown.split("\n")[0]))) {
            View clickable = view;
            // Climbs to the nearest clickable (or, for long presses, long-clickable) ancestor,
            // stopping at the root or just below an AdapterView, whose rows take taps through the
            // list instead.
            while (!(longClick ? clickable.isLongClickable() : clickable.isClickable()) && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
                clickable = (View) clickable.getParent();
            }
            // When no ancestor qualifies, the climb's last view is returned and the caller acts on
            // it anyway.
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first: the first match in child order is returned.
                View found = find(((ViewGroup) view).getChildAt(i), text, longClick);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText field(View view, String hint) {
        // An empty hint takes the first field; otherwise the hint matches in full ignoring case or
        // as a case-sensitive prefix, e.g. "Name" matches "Name of the list". Field visibility is
        // not checked.
        if (view instanceof EditText && (hint.isEmpty() || hint.equalsIgnoreCase(String.valueOf(((EditText) view).getHint()))
            || String.valueOf(((EditText) view).getHint()).startsWith(hint))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View rowIcon(View view, int row) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup rows = (ViewGroup) view;
            // A row number beyond the list's children, or a row without an icon, gives null, and
            // the search goes on to later lists.
            return row <= rows.getChildCount()
                ? rows.getChildAt(row - 1).findViewById(ViewIds.imageview_icon) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowIcon(((ViewGroup) view).getChildAt(i), row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
