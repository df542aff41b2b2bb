/*
 * Binds the fragment_videos layout, whose root is a SwipeRefreshLayout, into one object holding
 * its child views plus a nested WelcomeLayoutCamerasBinding for an included section. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up each required id in order
 * and throws on the first one missing. The root appears twice in the result: once as the private
 * rootView returned by getRoot and once as the public swipeContainer field, because bind reuses
 * the root for that field instead of searching for it. Instances are created only through bind, so
 * every field is non-null.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentVideosBinding implements ViewBinding {
    /**
     * Same object as swipeContainer; both are set from the single view given to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageButton btnCamsList;

    @NonNull
    public final ImageView btnCloseCams;

    /**
     * Typed as ImageButton here, while the field of the same name in
     * FragmentVideogroupManagerBinding is a Button; the two are separate views in separate
     * layouts.
     */
    @NonNull
    public final ImageButton btnNewGroup;

    @NonNull
    public final AppCompatButton buttonReintentarVideos;

    @NonNull
    public final View camDivider;

    @NonNull
    public final ConstraintLayout clCameras;

    @NonNull
    public final CardView cvCameras;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final RelativeLayout layoutReintentarVideos;

    @NonNull
    public final ListView listGroups;

    /**
     * A ListView here, unlike the RecyclerView of the same name in
     * FragmentVideogroupManagerBinding, so an adapter written for one does not fit the other.
     */
    @NonNull
    public final ListView listVideos;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView tvCamTitle;

    /**
     * Not a view but a binding of the included section, built in bind from the view found under
     * welcomeLayout; that section's children are reached through its own fields.
     */
    @NonNull
    public final WelcomeLayoutCamerasBinding welcomeLayout;

    /**
     * Private and reached only through bind, which passes the root twice, as rootView and as
     * swipeContainer.
     */
    private FragmentVideosBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ImageButton btnCamsList, @NonNull ImageView btnCloseCams,
            @NonNull ImageButton btnNewGroup, @NonNull AppCompatButton buttonReintentarVideos,
            @NonNull View camDivider, @NonNull ConstraintLayout clCameras,
            @NonNull CardView cvCameras, @NonNull Guideline guidelineBottom,
            @NonNull RelativeLayout layoutReintentarVideos, @NonNull ListView listGroups,
            @NonNull ListView listVideos, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull TextView tvCamTitle, @NonNull WelcomeLayoutCamerasBinding welcomeLayout) {
        this.rootView = rootView;
        this.btnCamsList = btnCamsList;
        this.btnCloseCams = btnCloseCams;
        this.btnNewGroup = btnNewGroup;
        this.buttonReintentarVideos = buttonReintentarVideos;
        this.camDivider = camDivider;
        this.clCameras = clCameras;
        this.cvCameras = cvCameras;
        this.guidelineBottom = guidelineBottom;
        this.layoutReintentarVideos = layoutReintentarVideos;
        this.listGroups = listGroups;
        this.listVideos = listVideos;
        this.swipeContainer = swipeContainer;
        this.tvCamTitle = tvCamTitle;
        this.welcomeLayout = welcomeLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated SwipeRefreshLayout rather than
        // the parent. When attaching is requested it happens on the next line, and in that case
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideosBinding bind(@NonNull View rootView) {
        // Holds the id last searched; after a break it names the missing view that goes into the
        // exception message.
        int id;
        missingId: {
            id = R.id.btnCamsList;
            // Each lookup searches under the root and yields null when the id is absent; the first
            // null ends the block and skips all later lookups.
            ImageButton btnCamsList = ViewBindings.findChildViewById(rootView, id);
            if (btnCamsList == null) {
                break missingId;
            }

            id = R.id.btnCloseCams;
            ImageView btnCloseCams = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseCams == null) {
                break missingId;
            }

            id = R.id.btnNewGroup;
            ImageButton btnNewGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnNewGroup == null) {
                break missingId;
            }

            id = R.id.buttonReintentarVideos;
            AppCompatButton buttonReintentarVideos = ViewBindings.findChildViewById(rootView, id);
            if (buttonReintentarVideos == null) {
                break missingId;
            }

            id = R.id.camDivider;
            View camDivider = ViewBindings.findChildViewById(rootView, id);
            if (camDivider == null) {
                break missingId;
            }

            id = R.id.clCameras;
            ConstraintLayout clCameras = ViewBindings.findChildViewById(rootView, id);
            if (clCameras == null) {
                break missingId;
            }

            id = R.id.cvCameras;
            CardView cvCameras = ViewBindings.findChildViewById(rootView, id);
            if (cvCameras == null) {
                break missingId;
            }

            id = R.id.guidelineBottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.layoutReintentarVideos;
            RelativeLayout layoutReintentarVideos = ViewBindings.findChildViewById(rootView, id);
            if (layoutReintentarVideos == null) {
                break missingId;
            }

            id = R.id.listGroups;
            ListView listGroups = ViewBindings.findChildViewById(rootView, id);
            if (listGroups == null) {
                break missingId;
            }

            id = R.id.listVideos;
            ListView listVideos = ViewBindings.findChildViewById(rootView, id);
            if (listVideos == null) {
                break missingId;
            }

            // Taken from the root itself because findChildViewById looks only among the root's
            // descendants. The cast throws ClassCastException if the root is not a
            // SwipeRefreshLayout, and that happens before the two remaining lookups run.
            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

            id = R.id.tvCamTitle;
            TextView tvCamTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCamTitle == null) {
                break missingId;
            }

            id = R.id.welcomeLayout;
            // Found as a plain View and then wrapped by WelcomeLayoutCamerasBinding.bind. Anything
            // that call throws passes out of this method unchanged rather than reaching the
            // missing-id path below.
            View welcomeLayout = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLayout == null) {
                break missingId;
            }
            WelcomeLayoutCamerasBinding binding_welcomeLayout = WelcomeLayoutCamerasBinding.bind(welcomeLayout);

            return new FragmentVideosBinding((SwipeRefreshLayout) rootView, btnCamsList,
                    btnCloseCams, btnNewGroup, buttonReintentarVideos, camDivider, clCameras,
                    cvCameras, guidelineBottom, layoutReintentarVideos, listGroups, listVideos,
                    swipeContainer, tvCamTitle, binding_welcomeLayout);
        }
        // Example: if every view through listVideos is found but tvCamTitle is not, id is
        // R.id.tvCamTitle at the break and the message ends with id/tvCamTitle. A missing
        // welcomeLayout is reported by its own name in the same way.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
