package com.renvatro.android.smartpanicsNG.features.taccount;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/**
 * What the account, vehicle and group tests share: Ana logged in on the home, a home tab opened as
 * the user taps it, the fragment shown in a container, and the texts a view shows.
 */
public final class Screens {
    private Screens() {
    }

    /** Ana logs in through the connection screen and accepts the terms (see AppHost.enter): the home. */
    public static HomeActivity home() {
        return (HomeActivity) AppHost.enter("Ana Gómez", "+5491160000001");
    }

    /** Taps the home tab with this title (a string resource) as a finger does. */
    public static void tab(HomeActivity home, int title) {
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        String name = home.getString(title).toUpperCase();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                AppHost.tap(tabs.getTabAt(i).view);
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** The fragment of this type the activity shows (in any fragment manager below it), or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T t = find(f.getChildFragmentManager(), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Lays out a list (RecyclerView or AdapterView) so that its rows exist, and returns their texts. */
    public static List<String> rows(View list) {
        // Unbounded for a RecyclerView (it then lays out every row); tall for a ListView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), list instanceof RecyclerView
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    /** Runs the app until the list (RecyclerView or AdapterView) has rows; their texts. */
    public static List<String> awaitRows(Activity activity, View list) {
        AppHost.runUntil(activity, 10000, () -> count(list) > 0);
        return rows(list);
    }

    /** The rows of a RecyclerView's or AdapterView's adapter (0 without one). */
    public static int count(View list) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
            return a == null ? 0 : a.getItemCount();
        }
        android.widget.Adapter a = ((AdapterView<?>) list).getAdapter();
        return a == null ? 0 : a.getCount();
    }

    /** The position of the RecyclerView's row that shows this text. */
    public static int position(View list, String text) {
        rows(list);
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAdapterPosition(rv.getChildAt(i));
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** Scrolls a RecyclerView or AdapterView to the row at this position and taps it, as a finger does. */
    public static void tapRow(View list, int position) {
        rows(list);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
            AppHost.settle(list);
            AppHost.tap(((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView);
        } else {
            AdapterView<?> view = (AdapterView<?>) list;
            view.setSelection(position);
            AppHost.settle(list);
            AppHost.tap(view.getChildAt(position - view.getFirstVisiblePosition()));
        }
    }
}
