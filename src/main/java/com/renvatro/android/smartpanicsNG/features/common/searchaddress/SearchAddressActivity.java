/*
 * Lets the user type an address and pick a place from autocomplete predictions, then hands that
 * place's geometry to a SearchListener. Typed text flows through afterTextChanged, which either
 * delays it through mFilterTask or sends it at once, into getAutoCompleteData. That method fills
 * the prediction list from the parsed response. Tapping a prediction calls getPlaceDetailData with
 * its place id, and the detail response is converted to a Geometry and passed to the listener set
 * by setSearchListener. At most one request of each kind is kept in a field and cancelled before
 * being replaced, and onDestroyView cancels both.
 */
package com.renvatro.android.smartpanicsNG.features.common.searchaddress;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.AutoCompleteResult;
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.Geometry;
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.PlaceDetailResult;
import com.renvatro.android.smartpanicsNG.features.tgroup.geofence.SearchListener;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;

import java.net.URLEncoder;
import java.util.Formatter;
import java.util.Locale;

@SuppressWarnings({"ALL", "deprecation"})
public class SearchAddressActivity extends Fragment {
    public static final String GEOMETRY = "GEOMETRY";
    // Created with no looper argument, so mFilterTask runs on the looper of the thread that
    // constructs the fragment.
    private final Handler mHandler = new Handler();
    private ListView mPredictionsList;
    private AutoCompleteResult mAutoCompleteResult;
    private AppCompatEditText mInputAddress;
    private HttpGetRequest mAutoCompleteRequest, mPlaceDetailRequest;
    // Debounce task. It fires 2000 ms after the last edit without a space, cancels any
    // autocomplete request still running, and sends a new one only when the text differs from the
    // last successful search.
    Runnable mFilterTask = new Runnable() {
        @Override
        public void run() {

            if (mAutoCompleteRequest != null)
                mAutoCompleteRequest.cancel();

                if (!mCurrentSearch.equals(mOldSearch))
                    getAutoCompleteData(mCurrentSearch);

        }
    };
    private SearchListener searchListener;
    // mOldSearch starts as an empty string and changes only after a response parses, so a failed
    // or unparsed search is retried the next time the same text settles.
    private String mCurrentSearch, mOldSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_address, container, false);

        mOldSearch = "";
        findAndInitViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending debounce and cancels both requests, so no callback starts a request or
        // sets an adapter after the view is gone.
        mHandler.removeCallbacks(mFilterTask);
        if (mAutoCompleteRequest != null)
            mAutoCompleteRequest.cancel();
        if (mPlaceDetailRequest != null)
            mPlaceDetailRequest.cancel();
        super.onDestroyView();
    }

    protected void findAndInitViews(View view) {
        mPredictionsList = view.findViewById(R.id.listPredictions);
        mInputAddress = view.findViewById(R.id.inputAddress);

        mPredictionsList.setDividerHeight(1);
        mPredictionsList.setOnItemClickListener((parent, clickedView, position, id) -> {
            try {
                if (mPlaceDetailRequest != null)
                    mPlaceDetailRequest.cancel();
                // Position indexes straight into the last parsed predictions. Any failure, such as
                // no result yet, is swallowed and the tap does nothing.
                getPlaceDetailData(mAutoCompleteResult.getPredictions().get(position).getPlaceId());
            } catch (Exception e) {
            }
        });
        mInputAddress.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mCurrentSearch = s.toString();

                // Text without a space waits 2000 ms after the last edit, because each edit resets
                // the timer. Text with a space is sent at once without going through mFilterTask,
                // so the duplicate check does not apply, but the previous request is cancelled.
                if (!mCurrentSearch.contains(" ")) {
                    mHandler.removeCallbacks(mFilterTask);
                    mHandler.postDelayed(mFilterTask, 2000);
                } else {
                    Log.i("SearchAddress", mCurrentSearch);
                    if (mAutoCompleteRequest != null)
                        mAutoCompleteRequest.cancel();
                    getAutoCompleteData(mCurrentSearch);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    // Builds the autocomplete URL from the encoded text, the configured key and the app language
    // code, then runs it. Only a successful, parseable response updates mOldSearch and replaces
    // the list adapter.
    private void getAutoCompleteData(final String text){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Formatter fmt = new Formatter(stringBuilder, Locale.US);
            // Form encoding turns "Av. 5" into "Av.+5". If encoding throws, the stack trace is
            // printed and no request is made.
            String charEncoded = URLEncoder.encode(text, "UTF-8");
            charEncoded = charEncoded.concat("&key=" + RenvaTroApplication.getAppConfigData().getGoogleKey()+"&language=").concat(RenvaTroApplication.getAppContext().getLanguage().getCode());
            // the URL-encoded input contains '%' sequences, so it is passed as an argument, not as the pattern
            fmt.format("%s", "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=".concat(charEncoded));
        } catch (Exception exception) {

            exception.printStackTrace();
            return;
        }
        mAutoCompleteRequest = new HttpGetRequest(stringBuilder.toString(), null, new HttpRequestListener() {
            @Override
            public void onProgressUpdated(int percentage) {
            }

            @Override
            public void onRequestFinished(boolean isSuccessful, String response) {
                if (isSuccessful) {
                    try {
                        mAutoCompleteResult = new Gson().fromJson(response, AutoCompleteResult.class);
                        // Set before the adapter is built, so a later failure in this block still
                        // counts the text as searched.
                        mOldSearch = text;
                        /*Create ListView Adapter*/
                        PredictionsAdapter adapter = new PredictionsAdapter(requireContext(), mAutoCompleteResult.getPredictions());
                        mPredictionsList.setAdapter(adapter);
                    } catch (Exception e) {
                        Log.e("SearchAddress", e.getMessage());
                    }
                } else {
                    // The error is shown only if the fragment is still attached when the
                    // response arrives.
                    if (getContext() != null)
                        Toast.makeText(getContext(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                }
            }
        });
        mAutoCompleteRequest.execute();
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /*places details*/
    private void getPlaceDetailData(String placeId){

        StringBuilder stringBuilder = new StringBuilder();
        try {
            Formatter fmt = new Formatter(stringBuilder, Locale.US);
            // Unlike getAutoCompleteData, the built string is used as the format pattern itself,
            // and the place id is not URL-encoded.
            fmt.format("https://maps.googleapis.com/maps/api/place/details/json?placeid=".concat(placeId).concat("&key=" + RenvaTroApplication.getAppConfigData().getGoogleKey())
            );
        } catch (Exception exception) {
            return;
        }
        mPlaceDetailRequest = new HttpGetRequest(stringBuilder.toString(), null, new HttpRequestListener() {
            @Override
            public void onProgressUpdated(int percentage) {
            }

            @Override
            public void onRequestFinished(boolean isSuccessful, String response) {
                if (isSuccessful) {
                    try {
                        PlaceDetailResult mPlaceDetailResult = new Gson().fromJson(response, PlaceDetailResult.class);
                        // The geometry is converted by serializing it to JSON and parsing that
                        // JSON back as a Geometry.
                        Geometry mGeometry = new Gson().fromJson(new Gson().toJson(mPlaceDetailResult.getResult().getGeometry()), Geometry.class);
                        // Without a listener set, the fetched geometry is dropped.
                        if (searchListener != null) {
                            searchListener.search(mGeometry);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mPlaceDetailRequest.execute();
    }
}
