package com.renvatro.android.smartpanicsNG.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Plays the device around the app: starts activities as the system would, lets background work
 * (network, Glide) run in real time while the main looper's clock moves on, shows windows so that
 * animations run, and reads the screen as a user sees it.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts an activity the way the system does: created, started, resumed and shown. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity);
        return activity;
    }

    /** Runs the app until the condition holds (or timeoutMs of real time passes); true if it held. */
    public static boolean runUntil(Activity activity, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            if (activity != null) {
                show(activity);
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets the app run for the given real time. */
    public static void run(Activity activity, long ms) {
        runUntil(activity, ms, () -> false);
    }

    /**
     * Waits for the activity to start another one, then starts that one as the system would.
     * Returns null if none was started in time.
     */
    public static Activity next(Activity from, long timeoutMs) {
        Intent[] started = new Intent[1];
        runUntil(from, timeoutMs, () -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (started[0] == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            Activity next = start(type, started[0]);
            System.out.println(screen(next));
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window is on screen: each view hears it, so drawables that animate only when visible do. */
    public static void show(Activity activity) {
        show(activity.getWindow().getDecorView());
    }

    private static void show(View view) {
        view.onVisibilityAggregated(view.isShown());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                show(group.getChildAt(i));
            }
        }
    }

    /** The texts a user sees on the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** One line for the screen: the activity and what it shows. */
    public static String screen(Activity activity) {
        return "SCREEN " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity));
    }

    /** Taps the view with this id as a finger does (see tap(View)). */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + screen(activity));
        }
        tap(view);
    }

    /**
     * Taps the view as a finger does, on an activity's or a dialog's window: the test fails unless
     * it can be reached (see reach). A disabled view takes the tap and does nothing; a list's row
     * without a listener of its own is its list's item click.
     */
    public static void tap(View view) {
        reach(view);
        if (view.isEnabled()) {
            if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Holds the view as a finger does (see tap(View)). */
    public static void longPress(View view) {
        reach(view);
        if (view.isEnabled()) {
            view.performLongClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * After the pending layout pass, the view is shown, neither 0 px wide nor tall, and some of it
     * lies in its window; one that lies outside is scrolled to when a parent scrolls. Fails otherwise.
     */
    private static void reach(View view) {
        settle(view);
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        android.graphics.Rect visible = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle(view);
            if (!view.getGlobalVisibleRect(visible)) {
                throw new AssertionError(name + " lies outside its window, where no scrolling reaches it");
            }
        }
    }

    /**
     * Runs the frames that lay out and draw the view's window again, as the clock moves on, until a
     * pager that was moved has reached its page (its scroll moves on as the screen draws it).
     */
    public static void settle(View view) {
        ShadowLooper.idleMainLooper();
        View root = view.getRootView();
        root.requestLayout();
        android.graphics.Canvas screen = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60 && (frame == 0 || root.isLayoutRequested() || paging(root)); frame++) {
            ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS);
            root.draw(screen);
        }
    }

    /** A shown pager between two pages. */
    private static boolean paging(View view) {
        if (!view.isShown()) return false;
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            if (pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (paging(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Every permission the connection screens ask for is granted, as a user who allows them. */
    public static void grantPermissions() {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * The stub server's address is the configured server, every permission is granted, and name
     * and phone are typed into the connection screen and sent. Returns that screen.
     */
    public static Activity typeLogin(String name, String phone) {
        grantPermissions();
        com.renvatro.stubserver.StubServer server = AppTestRunner.server();
        com.renvatro.android.smartpanicsNG.application.RenvaTroApplication.getAppServerData().setIp(server.ip());
        com.renvatro.android.smartpanicsNG.application.RenvaTroApplication.getAppServerData().setPort(server.port());
        com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository.setIp(server.ip());
        com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository.setPort(String.valueOf(server.port()));
        // With every permission granted, the screen opens on its form.
        Activity step = start(com.renvatro.android.smartpanicsNG.features.connection.ConnectionSecondStepActivity.class, new Intent());
        type(step, com.renvatro.android.smartpanicsNG.R.id.inputName, name);
        type(step, com.renvatro.android.smartpanicsNG.R.id.inputTelefono, phone);
        tap(step, com.renvatro.android.smartpanicsNG.R.id.buttonTest);
        return step;
    }

    /**
     * A first connection as the user makes it (see typeLogin), which logs in. Returns the screen
     * the login opened (terms, PIN or home), or fails the test.
     */
    public static Activity login(String name, String phone) {
        Activity step = typeLogin(name, phone);
        Activity next = next(step, 15000);
        if (next == null) {
            throw new AssertionError("login did not leave " + screen(step));
        }
        return next;
    }

    /**
     * The app's identity taken as its splash does (SplashActivity), a login (see login), and the
     * terms accepted as the user taps them: the first tap accepts, the second goes on. Returns the
     * screen that opens (home, or the PIN screen when the phone has a PIN), or fails the test.
     */
    public static Activity enter(String name, String phone) {
        com.renvatro.android.smartpanicsNG.application.RenvaTroApplication.getAppGlobalData().setImei(
                com.renvatro.android.smartpanicsNG.utils.ToolBox.getDeviceImei(org.robolectric.RuntimeEnvironment.getApplication()));
        Activity terms = login(name, phone);
        if (!(terms instanceof com.renvatro.android.smartpanicsNG.features.flowinit.TermsActivity)) return terms;
        tap(terms, com.renvatro.android.smartpanicsNG.R.id.act_terms_btn_accept);
        tap(terms, com.renvatro.android.smartpanicsNG.R.id.act_terms_btn_accept);
        Activity next = next(terms, 10000);
        if (next == null) throw new AssertionError("the accepted terms did not leave " + screen(terms));
        return next;
    }

    /** Picks this time as a user does: in the date dialog just opened, then in the time dialog it opens. */
    public static void pickDateTime(Activity activity, long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        run(activity, 100);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run(activity, 100);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertNotNull(time);
        time.updateTime(c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE));
        tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run(activity, 100);
    }

    /** Types into a text field, which must be reachable as a tap's view is (see reach). */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        reach(field);
        field.setText(text);
    }

    private static android.app.Application servicesApp;
    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> SERVICES = new java.util.HashMap<>();

    /**
     * Starts, as the system would, each service the app asked to start since the last call: a
     * service not running yet is created, then every start request reaches its onStartCommand;
     * a service that stopped itself or was stopped is destroyed. Returns the running services.
     */
    @SuppressWarnings("unchecked")
    public static java.util.Collection<android.app.Service> startServices() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (servicesApp != app) {
            servicesApp = app;
            SERVICES.clear();
        }
        org.robolectric.shadows.ShadowApplication shadowApp = Shadows.shadowOf(app);
        Intent intent;
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            stopService(intent.getComponent().getClassName());
        }
        while ((intent = shadowApp.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller = SERVICES.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                SERVICES.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
            ShadowLooper.idleMainLooper();
        }
        for (String name : new ArrayList<>(SERVICES.keySet())) {
            if (Shadows.shadowOf(SERVICES.get(name).get()).isStoppedBySelf()) {
                stopService(name);
            }
        }
        List<android.app.Service> running = new ArrayList<>();
        SERVICES.values().forEach(c -> running.add(c.get()));
        return running;
    }

    private static void stopService(String name) {
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller = SERVICES.remove(name);
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The rows the stub server holds now in one of its tables (its working copy of the data). */
    public static List<com.google.gson.JsonObject> serverRows(String table) {
        java.nio.file.Path file = java.nio.file.Paths.get(System.getProperty("stubserver.data"), "tables", table + ".json");
        List<com.google.gson.JsonObject> rows = new ArrayList<>();
        try {
            if (java.nio.file.Files.exists(file)) {
                for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(
                        new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** Taps the shown text as a finger does (see tap(View)): the nearest view around it that takes taps. */
    public static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap at \"" + text + "\" on " + screen(activity));
        }
        tap(view);
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * What the center's operator does: one call to the stub server (a JSON body or none, the
     * given Authorization), which must answer 200. Its answer when that is a JSON object, else null.
     */
    public static JsonObject centerCall(String method, String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.server().base() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            c.disconnect();
            JsonElement json = answer.trim().startsWith("{") ? JsonParser.parseString(answer) : null;
            return json == null ? null : json.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the center's operator does: the dealer's login answer (its top-level fields and Config)
     * changes on the server.
     */
    public static void configureCenter(Consumer<JsonObject> change) {
        JsonObject login = centerCall("GET", "/rest/dealer/1", null, "YOUR_OAUTH_TOKEN").getAsJsonObject("login");
        change.accept(login);
        JsonObject body = new JsonObject();
        body.add("login", login);
        centerCall("PUT", "/rest/dealer/1", body.toString(), "YOUR_OAUTH_TOKEN");
    }
}
