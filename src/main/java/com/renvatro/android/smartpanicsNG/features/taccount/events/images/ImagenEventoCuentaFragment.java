/*
 * Lists the images attached to one account's events and shows a chosen image full size. getData
 * fetches the first page of rows from the server's image search endpoint, parseResponse turns them
 * into lista and a fresh ImagenEventoCuentaAdapter, and a tap on a row downloads that row's JPEG
 * through ImageAsyncTask into imageView. While the image is shown the list is hidden, and the
 * close button returns to the list before it leaves the screen. The list is saved in the instance
 * state as JSON, so a recreated view rebuilds it without a new request.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events.images;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccImagenEvento;
import com.renvatro.android.smartpanicsNG.domain.awcc.ImagenesEventoResult;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.ImageAsyncTask;
import com.renvatro.android.smartpanicsNG.utils.ImageAsyncTaskListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImagenEventoCuentaFragment extends Fragment{

    private static final String TAG = ImagenEventoCuentaFragment.class.getSimpleName();

    private final static String REST_RESPONSE = "REST_RESPONSE";

    private ListView listView;
    private ImageView imageView;
    private RelativeLayout loading;
    private RelativeLayout reintentarLayout;
    String id_cuenta;
    boolean loadingItems = false;
    private SwipeRefreshLayout swipeContainer;
    private AppCompatButton reintentarButton;

    /**
     * Shared by the adapter, the row click handler and onSaveInstanceState. Each time it is
     * replaced, a new adapter is set on it, so list positions keep matching indexes here.
     */
    private List<AwccImagenEvento> lista = new ArrayList<>();
    private String restResponse = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
       return  inflater.inflate(R.layout.account_event_image_fragments,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }
        ((TextView)view.findViewById(R.id.labelAccount)).setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
        ((TextView)view.findViewById(R.id.text_title)).setText(getArguments().getString(CuentaFragment.TITLE));
        ((ImageView) view.findViewById(R.id.btnCerrar)).setOnClickListener(v -> {
            // The close button acts in two steps: if a downloaded image is showing, it hides the
            // image and brings back the list; only when the list is already showing does it pop
            // this fragment off the back stack.
            if (imageView.isShown()) {
                imageView.setVisibility(View.GONE);
                swipeContainer.setVisibility(View.VISIBLE);
            } else {
                getParentFragmentManager().popBackStack();
            }
        });

        imageView = view.findViewById(R.id.image_view);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        reintentarLayout = view.findViewById(R.id.layoutReintentar);
        reintentarButton =  view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        listView = view.findViewById(R.id.list);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lista directly, which works because the adapter was built over
                // this same list.
                AwccImagenEvento item = lista.get(position);
                String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
                // The folder gets a "video\" prefix and the file name gets a ".jpg" suffix before
                // encoding. For example, carpeta "cam1" and archivo "ev7" give Path=video%5Ccam1
                // and filename=ev7.jpg.
                String url = RenvaTroApplication.getAppServerData().getIp()+":"+port+"/rest/upload/get?search=RenvatroMiscFile&download=false&Path="+
                        Uri.encode("video\\"+item.getCarpeta())+"&mimetype=image%2Fjpeg&filename="+Uri.encode(item.getArchivo()+".jpg");
                Log.d("Image URL",url);
                // the token is appended after logging so it never reaches the log
                url += "&Oauth_Token="+RenvaTroApplication.getAppContext().getAwccUserToken();


                new ImageAsyncTask(new ImageAsyncTaskListener() {
                    @Override
                    public void onFinished(Bitmap bitmap) {
                        // A null bitmap means the download failed. The toast is skipped once the
                        // fragment has no activity, because it would have no context to show in.
                        if (bitmap!=null) {
                            imageView.setImageBitmap(bitmap);
                            swipeContainer.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);

                        }else if (getActivity() != null)
                            Toast.makeText(getActivity(),R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    }
                }).execute(url);
            }
        });

        // On recreation this holds the JSON array of the list written by onSaveInstanceState, not
        // the server's raw reply.
        if(savedInstanceState!=null&&savedInstanceState.containsKey(REST_RESPONSE))
            restResponse = savedInstanceState.getString(REST_RESPONSE);

        loading =  view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro, R.color.grayRenvaTro, R.color.darkGrayRenvaTro, R.color.black);

        // Three cases. An empty restResponse means nothing was loaded yet, so fetch. A saved state
        // means parse the saved list JSON directly as an array. Otherwise the view was rebuilt on
        // the same instance (for example, on return from the back stack), and the lista still in
        // memory is reused.
        if(restResponse.equals(""))
            getData();
        else if(savedInstanceState!=null){
            Type collectionType = new TypeToken<ArrayList<AwccImagenEvento>>() {}.getType();
            lista = new Gson().fromJson(restResponse,collectionType);
            listView.setAdapter(new ImagenEventoCuentaAdapter(getActivity(), lista));
        }
        else {
            listView.setAdapter(new ImagenEventoCuentaAdapter(getActivity(), lista));
        }
    }

    /**
     * The list is emptied on screen before the request, so stale rows do not stay visible while
     * the refresh runs.
     */
    private void reloadList(){
        lista = new ArrayList<>();
        listView.setAdapter(new ImagenEventoCuentaAdapter(getActivity(), lista));
        getData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the list is saved, as a plain JSON array. That is why restoring uses a TypeToken
        // for ArrayList rather than ImagenesEventoResult.
        String json =  new Gson().toJson(lista);
        outState.putString(REST_RESPONSE,json);
        super.onSaveInstanceState(outState);
    }

    public void getData(){
        loadingItems = true;
        reintentarLayout.setVisibility(View.GONE);
        // This is posted rather than called directly, so the spinner starts after the layout pass;
        // a direct call during view creation may not show it.
        swipeContainer.post(() -> swipeContainer.setRefreshing(true));

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // The paging values are fixed (page 1, start 0, limit 50), so at most the first 50 rows
        // the server returns are ever listed.
        String url = RenvaTroApplication.getAppServerData().getIp()+":"+port+"/rest/search/AWCC_ImagenesDeEventos?"+"cue_iid="+id_cuenta+"&page="+1+"&start="+0+"&limit="+50;
        url += Util.getTimeStampParam(false);
        String oat = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        new HttpGetRequest(url, oat, new HttpRequestListener() {

            @Override
            public void onRequestFinished(boolean success, String result)
            {
                // The reply can arrive after the fragment has left its activity, and then the
                // views and the toast context must not be touched.
                if(getActivity()==null)
                    return;
                if(loading!=null)
                    loading.setVisibility(View.GONE);

                if (success) {
                    // Storing the raw reply makes restResponse non-empty, so a later view rebuild
                    // without saved state takes the reuse branch instead of fetching again.
                    restResponse = result;
                    parseResponse(result);

                }else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    swipeContainer.setRefreshing(false);

                }
                loadingItems = false;
            }

            @Override
            public void onProgressUpdated(int value)
            {
            }
        }).execute();
    }

    /**
     * Any exception, including malformed JSON or a null result from Gson that fails on getRows,
     * ends the same way: the spinner stops and a connection error toast is shown. lista keeps its
     * previous value in that case.
     */
    void parseResponse(String result){

        try {
            Gson gson = new Gson();
            ImagenesEventoResult response = gson.fromJson(result,ImagenesEventoResult.class);
            lista = response.getRows();
            listView.setAdapter(new ImagenEventoCuentaAdapter(getActivity(), lista));
            swipeContainer.setRefreshing(false);
        }
        catch (Exception e){
            e.printStackTrace();
            swipeContainer.setRefreshing(false);
            Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
        }
    }
}
