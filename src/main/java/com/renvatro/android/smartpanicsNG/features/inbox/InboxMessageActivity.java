/*
 * Displays one inbox message passed as a Parcelable under EXTRA_MESSAGE. The name and date go into
 * text views, and the body is wrapped in a minimal HTML page rendered by a WebView that ignores
 * touches. The close button pops the back stack, and HomeActivity.checkNotif is called after
 * binding.
 */
package com.renvatro.android.smartpanicsNG.features.inbox;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.inbox.entity.MessageEntity;

public class InboxMessageActivity extends Fragment {

    static final String TAG = "InboxMessageActivity";

    /**
     * The key InboxMainFragment uses when it puts the message into the arguments.
     */
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    TextView nameLabel;
    TextView dateLabel;
    WebView body;
    private MessageEntity message;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_inbox_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "onCreate");

        findAndInitViews(view);
        // Arguments are expected to be set before this fragment is shown, as InboxMainFragment
        // does. A null message leaves the labels and body unbound.
        message = getArguments().getParcelable(EXTRA_MESSAGE);
        if (message != null) {
            nameLabel.setText(message.getName());
            dateLabel.setText(message.getFriendlyDateCreated());
            // The body is inserted as raw HTML through %s. White text with no padding or margin is
            // styled to sit on the transparent background set in findAndInitViews.
            String htmlContent = String.format("<html><head><style>body {padding: 0; margin: 0; color: white;}</style></head><body>%s</body></html>", message.getBody());

            // A null base URL loads the string itself as the page, decoded as UTF-8.
            body.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        }
        HomeActivity.checkNotif();
    }

    protected void findAndInitViews(View view) {
        nameLabel = view.findViewById(R.id.inboxMessageName);
        dateLabel = view.findViewById(R.id.inboxMessageDate);
        ImageView btnCerrar = view.findViewById(R.id.btnCerrar);
        dateLabel = view.findViewById(R.id.inboxMessageDate);
        body = view.findViewById(R.id.act_inbox_msg_txt_message);
        // Returning true consumes every touch, so the WebView only displays content: no scrolling,
        // link taps or text selection.
        body.setOnTouchListener((v, event) -> {
            // Disable touch event
            return true;
        });
        body.setEnabled(false);
        body.setClickable(false);
        // 0 is a fully transparent colour, so the layout's background shows behind the white text.
        body.setBackgroundColor(0);

        body.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        btnCerrar.setOnClickListener(v -> {
            getParentFragmentManager().popBackStack();
        });
    }
}
