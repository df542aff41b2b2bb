/*
 * Collects a suggested client's name, surname, email and phone, and mails them to the address in
 * the app config. The click handler builds an HTML body from those four inputs plus the current
 * user's name and phone from the server data. It then shows the loading overlay and calls
 * sendMail, which posts the mail as JSON to the server. The request's listener hides the overlay,
 * shows a toast with the result and closes the screen on success. findAndInitViews runs from
 * onCreateView, so every field is set before any click handler can read it.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Mail;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPostStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

public class SuggestClientFragment extends Fragment {

    static final String TAG = SuggestClientFragment.class.getSimpleName();
    /**
     * The four inputs read by the Suggest click handler; each must be non-empty before a mail is
     * sent.
     */
    private AppCompatEditText name;
    private AppCompatEditText surname;
    private AppCompatEditText email;
    private AppCompatEditText phone;

    private ImageView btnCerrar;
    private CardView buttonSuggest;

    /**
     * Overlay shown while the mail request is in flight; the request listener checks its
     * visibility before hiding it.
     */
    private RelativeLayout mLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.config_sugerir_cliente_fragment, container, false);
        findAndInitViews(view);
        return view;
    }

    /**
     * Binds the views and wires both buttons: close leaves the screen, and Suggest validates the
     * inputs and then sends.
     */
    protected void findAndInitViews(View view) {
        name = view.findViewById(R.id.inputName);
        surname = view.findViewById(R.id.inputSurname);
        email = view.findViewById(R.id.inputMail);
        phone = view.findViewById(R.id.inputTel);

        btnCerrar = view.findViewById(R.id.btnCerrar);
        btnCerrar.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        mLoadingLayout = view.findViewById(R.id.view_loading);


        buttonSuggest = view.findViewById(R.id.buttonSuggest);
        buttonSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exactly empty text is rejected: a field holding " " is not equal to "" and
                // passes.
                if (!(name.getText().toString().equals("")) && !(surname.getText().toString().equals("")) &&
                        !(email.getText().toString().equals("")) && !(phone.getText().toString().equals(""))) {
                    // HTML mail body with the suggested client's data followed by the current user's data
                    String text = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                            "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                            " <head>\n" +
                            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>\n" +
                            "</head><body>"+
                            getString(R.string.name_2_android).replace("*", "") + ": " + TextUtils.htmlEncode(name.getText().toString()) + "<br>" +
                            getString(R.string.required_surname_android).replace("*", "") + ": " + TextUtils.htmlEncode(surname.getText().toString()) + "<br>" +
                            getString(R.string.required_email_android).replace("*", "") + ": " + TextUtils.htmlEncode(email.getText().toString()) + "<br>" +
                            getString(R.string.phone_android).replace("*", "") + ": " + TextUtils.htmlEncode(phone.getText().toString()) +  "<br><br><br>"+
                            getString(R.string.user).replace("*", "")+ "<br>" +
                            getString(R.string.name_2_android).replace("*","") + ": " + RenvaTroApplication.getAppServerData().getName() + "<br>"  +
                            getString(R.string.phone_android).replace("*","") + ": " + RenvaTroApplication.getAppServerData().getPhone() + "<br></body></html>";

                    // The overlay goes up before the request starts and is hidden in sendMail's
                    // listener.
                    showLoading();
                    // The recipient is the configured app email and the subject is the
                    // suggest-client string; the body is the HTML built above.
                    sendMail(RenvaTroApplication.getAppConfigData().getEmail(), getString(R.string.suggest_client_2), text);
                } else {
                    Toast.makeText(requireContext(), getString(R.string.complete_all_fields), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void sendMail(String to, String subject, String body) {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String url = RenvaTroApplication.getAppServerData().getIp() +
                ":" + port + "/Rest/SmartMailProgram/" + Util.getTimeStampParam(true);

        String json;
        // If creating the Mail or its JSON throws, an error toast is shown and the method returns
        // before any request is made.
        try {
            Mail email = new Mail(to, body, subject);
            json = email.getJson().toString();
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.suggest_send_error), Toast.LENGTH_LONG).show();
            return;
        }

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        HttpPostStringRequest request = new HttpPostStringRequest(url, "application/json;charset=UTF-8", json, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean resultOk, @Nullable String message) {
                // The fragment may be detached by the time the request ends; requireContext and
                // getParentFragmentManager would then throw, so the callback stops here.
                if (!isAdded()) return;
                if (mLoadingLayout.isShown()) {
                    hideLoading();
                }

                // On failure the screen stays open with the inputs still filled in, so the user
                // can try again.
                if (!resultOk) {
                    Toast.makeText(requireContext(), getString(R.string.suggest_send_error), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(requireContext(), getString(R.string.suggest_send_ok), Toast.LENGTH_LONG).show();
                    // On success the screen closes by popping the back stack.
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onProgressUpdated(int percentage) {
            }
        });
        request.execute();
        // Logs the request body after the request has been started.
        Log.d("JSON SendEmail", json);
    }


    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

}
