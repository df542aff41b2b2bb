/*
 * Shows the remote commands of one account in a pull-to-refresh list and sends the command the
 * user confirms. onCreate builds the presenter from two use cases keyed by the account id in the
 * arguments and builds the list adapter; the presenter is attached in onViewCreated and detached
 * in onDestroy, and it drives the view through the contract callbacks below. A tap on a row opens
 * a confirmation dialog, and only a positive answer reaches presenter.enviarComando. The nested
 * adapter fetches each command's icon into a local Comandos folder and shows it once the file
 * exists there. After a successful send the screen either updates the parent AccountsFragment or,
 * if it has no such parent, shows its own confirmation and pops itself off the back stack.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.SPImage;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase.GetComandosRemotos;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase.PostEnviarComandosUseCase;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comando;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTask;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * UI Fragment que muestra la lista Comandos remotos
 */

public class EnviarComandosRemotosFragment extends Fragment
        implements EnviarComandosRemotosViewContract {

    private static final String TAG = EnviarComandosRemotosFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and read by the static adapter when it builds
     * download URLs; it is set in onCreate before any data can arrive.
     */
    private static String baseURL = "";

    private EnviarComandosRemotosPresenter presenter;
    private EnviarComandosRemotosAdapter adapter;

    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    private RelativeLayout layProgress;
    private RelativeLayout layRetry;
    private AppCompatButton btnRetry;
    private ImageView btnCerrar;
    private LinearLayout llComandoEnviado;
    private LinearLayout llContent;

    public static EnviarComandosRemotosFragment newInstance() {
        return new EnviarComandosRemotosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // The arguments must contain ID_CUENTA; the same value goes to the send use case through
        // Integer.parseInt, so it must be numeric or onCreate throws NumberFormatException.
        String id = this.getArguments().getString(CuentaFragment.ID_CUENTA);

        // Both use cases do their work on the io scheduler and deliver results on the Android main
        // thread.
        presenter = new EnviarComandosRemotosPresenter(
                new GetComandosRemotos(Schedulers.io(), AndroidSchedulers.mainThread(), id),
                new PostEnviarComandosUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), Integer.parseInt(id))
        );

        // The listener field is an instance initializer, so it is already assigned when onCreate
        // runs and the adapter never receives null.
        adapter = new EnviarComandosRemotosAdapter(listener);

        // Keeps the stored image base URL up to its last slash and adds the Comandos folder, so a
        // base of the form a/b/c becomes a/b/Comandos/.
        baseURL = ParametersSharedPreferenceRepository.getImageBaseURL()
                .substring(0, ParametersSharedPreferenceRepository
                        .getImageBaseURL()
                        .lastIndexOf("/"))
                .concat("/Comandos/");//url base

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_comandos, container, false);

        list = (RecyclerView) v.findViewById(R.id.list_comandos);
        swipe = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh);
        layProgress = (RelativeLayout) v.findViewById(R.id.view_loading);
        layRetry = (RelativeLayout) v.findViewById(R.id.view_retry);
        btnRetry = (AppCompatButton) v.findViewById(R.id.btn_retry);
        TextView labelAccount = v.findViewById(R.id.labelAccount);
        labelAccount.setText(this.getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        btnCerrar = v.findViewById(R.id.btnCerrar);
        // When this fragment is nested in an AccountsFragment, closing swaps the parent's panels
        // back; any failure, such as a parent of another type (ClassCastException) or no parent
        // (NullPointerException), falls back to popping this fragment off the back stack.
        btnCerrar.setOnClickListener(view -> {
            try {
                AccountsFragment accountFragment = (AccountsFragment) getParentFragment();
                accountFragment.getView().findViewById(R.id.flDataAccount).setVisibility(View.GONE);
                accountFragment.getView().findViewById(R.id.llInfoAccount).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                getParentFragmentManager().popBackStack();
            }
        });

        setUpUIEvents();

        list.setAdapter(adapter);
        return v;
    }

    public void setUpUIEvents() {
        // Pull-to-refresh passes true and the retry button passes false to the same presenter
        // call.
        swipe.setOnRefreshListener(() -> presenter.getComandos(true));

        btnRetry.setOnClickListener(view -> presenter.getComandos(false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before initialize is called, and the presenter is detached again in
        // onDestroy.
        presenter.takeView(this);
        presenter.initialize();

        // The COMMAND argument switches the card to a restyled look and is the only path that
        // assigns llContent and llComandoEnviado, which the fallback branch of showToastSuccess
        // uses.
        if (this.getArguments().containsKey(CuentaFragment.COMMAND)) {
            llContent = view.findViewById(R.id.llContent);
            llComandoEnviado = view.findViewById(R.id.llComandoEnviado);

            CardView cardView = view.findViewById(R.id.contentCommand);
            // The cast assumes the card's parent is a FrameLayout; the new margins apply only
            // after setLayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_horizontal_app), 0, getResources().getDimensionPixelSize(R.dimen.margin_horizontal_app), 0);
            cardView.setLayoutParams(layoutParams);
            cardView.setRadius(getResources().getDimension(R.dimen.radius_button));
            cardView.setContentPadding(getResources().getDimensionPixelSize(R.dimen.margin_small), getResources().getDimensionPixelSize(R.dimen.margin_small), getResources().getDimensionPixelSize(R.dimen.margin_small), getResources().getDimensionPixelSize(R.dimen.margin_small));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.card_view_transparente));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void showComandos(List<Comando> items) {
        adapter.replaceData(items);
    }

    @Override
    public void showListLayout(boolean active) {
        if (active) {
            swipe.setVisibility(View.VISIBLE);
        } else {
            swipe.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        if (active) {
            swipe.setRefreshing(true);
        } else {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void showRetry(boolean active) {
        if (active) {
            layRetry.setVisibility(View.VISIBLE);
        } else {
            layRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            layProgress.setVisibility(View.VISIBLE);
        } else {
            layProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The success UI is chosen by the parent type: inside an AccountsFragment, the parent's panels
     * are switched; otherwise the exception path uses this fragment's own views.
     */
    @Override
    public void showToastSuccess() {
        try {
            AccountsFragment accountFragment = ((AccountsFragment) getParentFragment());

            accountFragment.getView().findViewById(R.id.flDataAccount).setVisibility(View.GONE);
            accountFragment.getView().findViewById(R.id.llComandoEnviado).setVisibility(View.VISIBLE);

            // After 2000 ms the confirmation panel and the account detail are hidden, the account
            // list is shown again and the parent reloads its data.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    accountFragment.getView().findViewById(R.id.llComandoEnviado).setVisibility(View.GONE);
                    accountFragment.getView().findViewById(R.id.rlInfoAccount).setVisibility(View.GONE);
                    accountFragment.getView().findViewById(R.id.llInfoAccount).setVisibility(View.VISIBLE);
                    accountFragment.getView().findViewById(R.id.rlAccounts).setVisibility(View.VISIBLE);
                    accountFragment.getData();
                }
            }, 2000);
        } catch (Exception e) {
            // These fields are non-null only when the arguments contained COMMAND, as set in
            // onViewCreated.
            llContent.setVisibility(View.GONE);
            llComandoEnviado.setVisibility(View.VISIBLE);

            // isAdded guards the delayed pop, since the fragment may already be detached after
            // 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) getParentFragmentManager().popBackStack();
                }
            }, 2000);
        }
    }

    @Override
    public void showErrorDialog() {
        // An error message with a callback that ignores the result, so closing the dialog only
        // dismisses it.
        CustomDialog customDialog = new CustomDialog(requireContext(), null,
                getString(R.string.send_error_command), false, null, (res) -> {
        }
        );
        customDialog.show();

    }

    /**
     * Every row tap goes through a confirmation dialog before anything is sent.
     */
    private EnviarComandosRemotosAdapter.EnviarComandoListener listener = comando -> {
        showAlertDialog(comando);
    };

    public void showAlertDialog(Comando comando) {
        CustomDialog customDialog = new CustomDialog(requireContext(), null,
                getString(R.string.alert_send_command_android, comando.getName()), true, getString(R.string.send), (res) -> {
            // The dialog result is cast to Boolean, and only true sends the command; any other
            // answer just closes the dialog.
            if ((Boolean) res) {
                presenter.enviarComando(comando);
            }
        }
        );
        customDialog.show();
    }


    /**
     * Adapter para los items de la lista de comandos
     * Aqui se pone la lógica del binder x item
     */
    public static class EnviarComandosRemotosAdapter extends RecyclerView.Adapter<EnviarComandosRemotosAdapter.Holder> {
        /**
         * Starts as an empty immutable list, so getItemCount is 0 until replaceData supplies data.
         */
        private List<Comando> list = Collections.emptyList();
        private EnviarComandoListener listener;

        /**
         * Each finished icon download rebinds every row, so a row whose file did not exist at its
         * first bind picks up the image once it lands on disk.
         */
        private ImageDownloadAsyncTaskListener listerImage = new ImageDownloadAsyncTaskListener() {
            @Override
            public void onDownloadImageFinished() {
                notifyDataSetChanged();
            }
        };

        public EnviarComandosRemotosAdapter(EnviarComandoListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public EnviarComandosRemotosAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comandos_enviar,
                    parent, false);

            return new Holder(view);
        }

        /**
         * Swaps the list and redraws right away with whatever icons are already stored, then
         * starts one download for each item; each completed download triggers another full redraw
         * through listerImage.
         */
        public void replaceData(List<Comando> list) {
            this.list = list;
            notifyDataSetChanged();

            for (Comando item : list) {
                downloadImage(getImageName(item.getConfig()));
            }
        }

        /**
         * Reads the icon key of the command's JSON config; malformed JSON or a missing key is
         * logged and yields an empty string, which the callers treat as no image.
         */
        private String getImageName(String value) {
            String nameImagen = "";
            try {
                JSONObject json = new JSONObject(value);
                nameImagen = json.getString("icon");
            } catch (Exception e) {
                Log.d(TAG, "No se pudo obtener las imagenes de Comandos.");
            }
            return nameImagen;
        }

        private void downloadImage(String nameImagen) {
            // Names of length 0 or 1 are skipped, as is any name that resolves outside the
            // Comandos folder.
            if (nameImagen != null && nameImagen.length() > 1 && isInsideComandosFolder(nameImagen)) {
                // The same name serves as the local file under the Comandos folder and as the path
                // appended to baseURL for the remote copy.
                SPImage spImage = new SPImage("", AppParams.getPath() + "/Gallery/SmartPanics/Comandos/" + nameImagen, baseURL.concat(nameImagen), 1);
                SPImage[] spImages = new SPImage[1];
                spImages[0] = spImage;
                try {
                    // Runs on the shared thread-pool executor so several icons can download in
                    // parallel; if the executor rejects the task, the stack trace is printed and
                    // that icon is left undownloaded.
                    new ImageDownloadAsyncTask(listerImage, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, spImages);
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Resolves both paths canonically, so segments such as ".." and symbolic links are
         * followed before the comparison. For example, "x.png" resolves to base/x.png and passes,
         * "../x.png" resolves above base and fails, and an empty name resolves to base itself,
         * which lacks the trailing separator and fails.
         */
        private static boolean isInsideComandosFolder(String nameImagen) {
            try {
                File base = new File(AppParams.getPath() + "/Gallery/SmartPanics/Comandos/").getCanonicalFile();
                File target = new File(base, nameImagen).getCanonicalFile();
                // The appended separator keeps a sibling folder whose name merely begins with the
                // same text from matching.
                return target.getPath().startsWith(base.getPath() + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Returns the icon name only if it stays inside the Comandos folder and the file is
         * already on disk, and an empty string otherwise.
         */
        private String nameFile(String value) {
            String nameFile = getImageName(value);
            if (!isInsideComandosFolder(nameFile)) {
                return "";
            }
            File file = new File(AppParams.getPath() + "/Gallery/SmartPanics/Comandos/" + nameFile);
            if (file.exists()) {
                return nameFile;
            }
            return "";
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Comando item = list.get(position);
            // Resolved on every bind, so the image appears as soon as a download finishes and
            // triggers a redraw.
            String nameFile = nameFile(item.getConfig());

            holder.comando.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEnviarComandoClick(item);
                }
            });

            // With no stored file, setImageBitmap is not called and the ImageView keeps whatever
            // bitmap it already held.
            if (nameFile.length() > 0) {
                holder.imgComando.setImageBitmap(BitmapFactory.decodeFile(AppParams.getPath() + "/Gallery/SmartPanics/Comandos/" + nameFile));
            }
        }

        @Override
        public int getItemCount() {
            // Guards against replaceData having been given null, which would otherwise make size()
            // throw.
            return list != null ? list.size() : 0;
        }

        public class Holder extends RecyclerView.ViewHolder {

            private TextView comando;
            private ImageView imgComando;

            public Holder(View itemView) {
                super(itemView);

                comando = (TextView) itemView.findViewById(R.id.txt_cmd);
                imgComando = (ImageView) itemView.findViewById(R.id.img_cmd);
            }
        }

        /**
         * Implemented by the fragment's listener field, which turns a row tap into the
         * confirmation dialog.
         */
        public interface EnviarComandoListener {
            void onEnviarComandoClick(Comando comando);
        }
    }

}
