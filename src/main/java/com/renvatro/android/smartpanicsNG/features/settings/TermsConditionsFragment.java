/*
 * Displays two texts on the license-agreement screen: the account agreement, and the RenvaTro
 * terms. getTerms first checks for a server IP; without one, no request is made and both views
 * keep their layout text. The login observer goes into a CompositeDisposable, which onDestroyView
 * clears. The observer for the RenvaTro terms is handed straight to its use case.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.flowinit.GetRenvaTroTermsUseCase;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the account agreement from the login response, then the RenvaTro terms, which are fetched
 * only after that response arrives.
 */
public class TermsConditionsFragment extends Fragment {

    static final String TAG = TermsConditionsFragment.class.getSimpleName();

    /**
     * RenvaTroTerms receives the string from GetRenvaTroTermsUseCase, and terms receives the
     * agreement from the login response's config.
     */
    private TextView RenvaTroTerms;
    private TextView terms;
    private LoginUseCase mLoginUseCase;
    /**
     * Tracks the login observer so onDestroyView can dispose it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.fragment_terms_conditions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titulo = view.findViewById(R.id.tvTitle);
        ImageView close = view.findViewById(R.id.btnCerrar);
        close.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        RenvaTroTerms = view.findViewById(R.id.RenvaTroTerms);
        terms = view.findViewById(R.id.terms);

        // A new use case is built for each view and given the io and Android main-thread
        // schedulers.
        mLoginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());

        // The title string is passed through PhotoDeviceFragment.camelCase before it is shown.
        titulo.setText(PhotoDeviceFragment.camelCase(getString(R.string.license_agreement)));
        // Called only after both text views are bound, because the callbacks write into them.
        getTerms();
    }

    @Override
    public void onDestroyView() {
        // clear disposes the tracked observers but keeps the container usable, so a recreated view
        // can add to it again.
        mDisposables.clear();
        super.onDestroyView();
    }

    protected void getTerms() {
        if (RenvaTroApplication.getAppServerData().getIp() != null) {
            // The account agreement comes with the login response
            DisposableObserver<LoginResponse> loginResponseObserver = new DisposableObserver<LoginResponse>() {
                @Override
                public void onNext(@NonNull LoginResponse response) {
                    // A missing smart panic section means there is no account. This is logged and
                    // toasted, and the RenvaTro terms are not requested.
                    if (response.getSmartPanic() == null) {
                        ReadWriteLog rwlog = new ReadWriteLog();
                        rwlog.writeOnLog(getResources().getString(R.string.no_account));
                        Toast.makeText(requireContext(), getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
                    } else {
                        ReadWriteLog rwlog = new ReadWriteLog();
                        // The agreement text is written to the log and then shown.
                        rwlog.writeOnLog("Terms DL : " + response.getConfig().getAGREEMENT());
                        terms.setText(response.getConfig().getAGREEMENT());
                        // The RenvaTro terms are chained here, so they load only after a
                        // successful login.
                        getRenvaTroTerms();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // On a login failure only a toast is shown; the RenvaTro terms are not
                    // requested.
                    Toast.makeText(requireContext(), getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                }
            };

            ReadWriteLog rwlog = new ReadWriteLog();
            // Logs the name and phone used for the login.
            rwlog.writeOnLog("Terms Login: Name : " + RenvaTroApplication.getAppServerData().getName() + " | Phone : " + RenvaTroApplication.getAppServerData().getPhone());
            // The login body must be set before execute, since it carries the stored name and
            // phone.
            mLoginUseCase.setLoginBody(new LoginBody(RenvaTroApplication.getAppServerData().getName(), RenvaTroApplication.getAppServerData().getPhone()));
            // Added before execute so onDestroyView can dispose the observer even if the request
            // is still pending.
            mDisposables.add(loginResponseObserver);
            mLoginUseCase.execute(loginResponseObserver);
        }
    }

    private void getRenvaTroTerms() {
        // This local named terms shadows the field of the same name inside this method only.
        DisposableSingleObserver<String> terms = new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(@NonNull String response) {
                // A null response leaves the RenvaTro terms text unchanged. Errors are ignored
                // too.
                if (response != null) {
                    RenvaTroTerms.setText(response);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        };

        // A new use case is created on each call; its result is delivered to the observer above.
        GetRenvaTroTermsUseCase useCase = new GetRenvaTroTermsUseCase();
        useCase.invoke(terms);
    }
}
