/*
 * Lets the user choose which home alarm (panic, fire or assistance) a paired Bluetooth button
 * should trigger, and registers that choice with the server. On creation the screen builds two
 * parallel lists from the app configuration, alarm models and their display names, feeds the names
 * to a spinner and preselects the action already stored for the button. Pressing finish maps the
 * selected row back to its alarm id and calls setAction, which creates the configuration on the
 * server when no server id is stored yet and updates it otherwise. Only a response carrying a
 * non-empty Id saves the id and action to shared preferences and closes the screen with
 * ACTION_SELECTED_CODE; cancel and back close it with CANCEL_SELECTION_CODE.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionImpl;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionService;
import com.renvatro.android.smartpanicsNG.features.home.fragments.alarms.AlarmaModel;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectActionBtActivity extends RenvaTroActivity {

    static final String TAG = "SelectActionBtActivity";

    /**
     * Alarm models in spinner order; index i here is the same row as index i in list2, which
     * setupUI and the finish handler rely on. Created once in onCreate and cleared on each
     * rebuild.
     */
    List<AlarmaModel> list;
    /**
     * Display names handed to the spinner adapter, one per entry of list; a new list is made on
     * each getListButtons call.
     */
    List<String> list2;
    private CardView btnFinish;
    /**
     * The launching intent, passed back unchanged with every setResult call.
     */
    private Intent intent;
    private ImageView buttonSelActionCancel;
    private Spinner sAlarmas;

    /**
     * Alarm ids stored in each AlarmaModel and switched on when finish is pressed, to choose which
     * action constant is sent.
     */
    public static final int ID_PANICO = 1;
    public static final int ID_FUEGO = 2;
    public static final int ID_ASISTENCIA = 3;

    /**
     * Visibility states read from the app configuration in getListButtons; -1 is only the value
     * before that read. A state of 0 or 2 keeps the matching alarm out of the list.
     */
    int estadoPanicoBtn = -1;
    int estadoAsistenciaBtn = -1;
    int estadoFuegoBtn = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        // Re-applies the language the application reports before the layout is inflated, so the
        // strings loaded below follow it.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());

        setContentView(R.layout.config_bt_select_action_activity);
        // Must exist before createEnabledActions runs, since getListButtons clears it.
        this.list = new ArrayList<>();

        setBackgroundImage();
        // Views are found before the list is built because setupUI sets the adapter on sAlarmas.
        findAndInitViews();
        createEnabledActions();
    }

    @Override
    protected void findAndInitViews() {

        sAlarmas = findViewById(R.id.sAlarmas);
        btnFinish = findViewById(R.id.btnFinish);

        btnFinish.setOnClickListener(view -> {

            // getSelectedItemPosition returns -1 when the spinner has no rows, for example when
            // every alarm is hidden in the configuration; the check keeps the lookup inside list,
            // so pressing finish then does nothing.
            int posicion_spinner = sAlarmas.getSelectedItemPosition();
            if (posicion_spinner < 0 || posicion_spinner >= list.size()) {
                return;
            }
            int id_alarma = list.get(posicion_spinner).getId();

            // Ids other than the three constants send nothing.
            switch (id_alarma) {

                case ID_PANICO:
                    setAction(Constants.BTN_NAME_SOS);
                    break;
                case ID_FUEGO:
                    setAction(Constants.BTN_NAME_FIRE);
                    break;
                case ID_ASISTENCIA:
                    setAction(Constants.BTN_NAME_ASSISTANCE);
                    break;
            }

        });

        intent = getIntent();
        buttonSelActionCancel = findViewById(R.id.btnCerrar);
        buttonSelActionCancel.setOnClickListener(view -> {
            // Cancel returns CANCEL_SELECTION_CODE without touching the stored button settings.
            setResult(ButtonHomeActivity.CANCEL_SELECTION_CODE, intent);
            finish();
        });
    }

    private void createEnabledActions() {
        getListButtons();
    }

    /**
     * Sends the chosen action constant to the server and, on success, persists it. The stored
     * server id picks the call: empty means the button has no server registration, so
     * setActionFirstTimeConfiguration creates one; otherwise updateActionConfiguration sends the
     * existing id along. Both pass the server address from the app data, the stored button name
     * and action uuid, and the device IMEI, and both listeners leave the screen open on failure so
     * the user can press finish again.
     */
    private void setAction(final String action) {

        // The loading dialog comes from the base activity and is only shown when present.
        if (loading != null) {
            loading.show();
        }

        ButtonActionService service = new ButtonActionImpl();

        if (BtButtonSharedPreferenceRepository.getBtButtonServerId().equals("")) {

            service.setActionFirstTimeConfiguration(new ServiceFinishedListener() {
                                                        @Override
                                                        public void finished(Object result) {
                                                            // A null result or an empty string counts as
                                                            // failure; anything else is parsed as a JSON object.
                                                            boolean isSuccess = result != null && !result.equals("");

                                                            if (!isSuccess) {
                                                                loading.hide();
                                                                Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                            } else {

                                                                try {
                                                                    // The server id is read from the Id field; if the
                                                                    // text is not JSON or has no Id, the catch below
                                                                    // only hides the dialog and shows no message.
                                                                    String serverId = new JSONObject((String) result).getString("Id");
                                                                    if (serverId != null && !serverId.equals("")) {
                                                                        // Saving the id here makes later calls take the
                                                                        // update branch. The action is stored only after the
                                                                        // server has answered with an id.
                                                                        BtButtonSharedPreferenceRepository.setBtButtonServerId(serverId);
                                                                        BtButtonSharedPreferenceRepository.setBtButtonAction(action);
                                                                        Toast.makeText(SelectActionBtActivity.this, "Acción asociada con éxito.", Toast.LENGTH_SHORT).show();
                                                                        // The success result tells the caller the button now
                                                                        // has an action; unlike the update path, this path
                                                                        // also confirms with a toast.
                                                                        setResult(ButtonHomeActivity.ACTION_SELECTED_CODE, intent);
                                                                        loading.dismiss();
                                                                        finish();
                                                                    } else {
                                                                        loading.dismiss();
                                                                        Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (Exception e) {
                                                                    loading.hide();
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void error() {
                                                            if (loading != null) {
                                                                loading.dismiss();
                                                            }
                                                            Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    },
                    RenvaTroApplication.getAppServerData().getIp(),
                    RenvaTroApplication.getAppServerData().getPort(),
                    BtButtonSharedPreferenceRepository.getBtButtonName(),
                    action,
                    BtButtonSharedPreferenceRepository.getBtButtonActionUuid(),
                    ToolBox.getDeviceImei(this), "");

        } else {

            service.updateActionConfiguration(new ServiceFinishedListener() {
                                                  @Override
                                                  public void finished(Object result) {
                                                      // Same rule as the first-time path: null or empty
                                                      // means failure.
                                                      boolean isSuccess = result != null && !result.equals("");

                                                      if (!isSuccess) {
                                                          loading.dismiss();
                                                          Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                      } else {
                                                          try {
                                                              JSONObject json = new JSONObject((String) result);
                                                              // The inner catch handles a response with no usable
                                                              // Id field by showing the retry message; the outer
                                                              // one catches text that is not valid JSON, or a
                                                              // result that is not a String, and only dismisses
                                                              // the dialog.
                                                              try {
                                                                  String serverId = json.getString("Id");
                                                                  if (serverId != null && !serverId.equals("")) {
                                                                      // Stores the id the server returned, which replaces
                                                                      // the one that was sent.
                                                                      BtButtonSharedPreferenceRepository.setBtButtonServerId(serverId);
                                                                      BtButtonSharedPreferenceRepository.setBtButtonAction(action);
                                                                      setResult(ButtonHomeActivity.ACTION_SELECTED_CODE, intent);
                                                                      loading.dismiss();
                                                                      finish();
                                                                  } else {
                                                                      loading.dismiss();
                                                                      Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                                  }
                                                              } catch (JSONException e) {
                                                                  e.printStackTrace();
                                                                  loading.dismiss();
                                                                  Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                              }
                                                          } catch (Exception e) {
                                                              loading.dismiss();
                                                              e.printStackTrace();
                                                          }

                                                      }
                                                  }

                                                  @Override
                                                  public void error() {
                                                      if (loading != null) {
                                                          loading.dismiss();
                                                      }
                                                      Toast.makeText(SelectActionBtActivity.this, "Hubo un problema al asociar la acción. Por favor, reintente.", Toast.LENGTH_SHORT).show();
                                                  }
                                              },
                    RenvaTroApplication.getAppServerData().getIp(),
                    RenvaTroApplication.getAppServerData().getPort(),
                    BtButtonSharedPreferenceRepository.getBtButtonServerId(),
                    BtButtonSharedPreferenceRepository.getBtButtonName(),
                    action,
                    BtButtonSharedPreferenceRepository.getBtButtonActionUuid(),
                    ToolBox.getDeviceImei(this), "");

        }
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed so it is in place when the activity
        // finishes.
        setResult(ButtonHomeActivity.CANCEL_SELECTION_CODE, intent);
        super.onBackPressed();
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is torn down, for example while a
        // request is still pending.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Rebuilds list and list2 from the app configuration in the fixed order panic, fire,
     * assistance, then hands them to setupUI. Each alarm whose configured state is neither 0 nor 2
     * gets one entry in both lists. When the button already has a stored action, the matching
     * entry is marked selected and every other entry gets state 2. Example: panic state 1 and
     * stored action BTN_NAME_FIRE give a panic entry with state 2, not selected, and a fire entry
     * with its configured state, selected.
     */
    public void getListButtons() {

        //Inicializo variables que responden el estado del boton
        estadoPanicoBtn = RenvaTroApplication.getAppConfigData().getBtnHomePanicoVisible();
        estadoAsistenciaBtn = RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaVisible();
        estadoFuegoBtn = RenvaTroApplication.getAppConfigData().getBtnHomeFuegoVisible();

        // Stays null unless a button is configured and has a non-empty stored action; while null,
        // no entry is marked selected and every configured state is kept.
        String btnActionName = null;
        if(BtButtonSharedPreferenceRepository.isPanicButtonConfigured() && !BtButtonSharedPreferenceRepository.getBtButtonAction().equals("")) {
            btnActionName = BtButtonSharedPreferenceRepository.getBtButtonAction();
        }

        list.clear();
        list2 = new ArrayList<>();

        // SE AGREGAN A LA LISTA LOS BOTONES QUE ESTAN DISPONIBLES PARA SER ASOCIADOS

        if ((estadoPanicoBtn == 0) || (estadoPanicoBtn == 2)) {

        } else {

            int estadoPanico = estadoPanicoBtn;
            boolean isChecked = false;

            if(btnActionName != null) {
                if(btnActionName.equals(Constants.BTN_NAME_SOS)) {
                    isChecked = true;
                } else {
                    estadoPanico = 2;
                }
            }

            AlarmaModel item = new AlarmaModel(ID_PANICO, getString(R.string.panic), R.drawable.alarm_panico, getResources().getColor(R.color.alarm_panico), estadoPanico, isChecked);
            list.add(item);
            list2.add(getString(R.string.panic));
        }

        if ((estadoFuegoBtn == 0) || (estadoFuegoBtn == 2)) {

        } else {
            // A custom fire name from the configuration replaces the default label and icon; it is
            // upper-cased first, and an empty name falls back to the string resource.
            String nombreFuego = RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre();
            AlarmaModel item;
            nombreFuego = nombreFuego.toUpperCase();

            int estadoFuego = estadoFuegoBtn;
            boolean isChecked = false;

            if(btnActionName != null) {
                if(btnActionName.equals(Constants.BTN_NAME_FIRE)) {
                    isChecked = true;
                } else {
                    estadoFuego = 2;
                }
            }

            // Both branches add exactly one name to list2, keeping it aligned with the single item
            // added to list.
            if (!nombreFuego.equals("")) {
                item = new AlarmaModel(ID_FUEGO, nombreFuego, R.drawable.alarm_name_edited, getResources().getColor(R.color.alarm_fuego), estadoFuego, isChecked);
                list2.add(nombreFuego);
            } else {
                item = new AlarmaModel(ID_FUEGO, getString(R.string.fire), R.drawable.alarm_incendio, getResources().getColor(R.color.alarm_fuego), estadoFuego, isChecked);
                list2.add(getString(R.string.fire));
            }

            list.add(item);
        }

        if ((estadoAsistenciaBtn == 0) || (estadoAsistenciaBtn == 2)) {

        } else {
            // Same handling as fire: an upper-cased custom name with the edited icon, or the
            // default assistance string and icon when the name is empty.
            String nombreAsistencia = RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre();
            AlarmaModel item;
            nombreAsistencia = nombreAsistencia.toUpperCase();

            int estadoAsistencia = estadoAsistenciaBtn;
            boolean isChecked = false;

            if(btnActionName != null) {
                if(btnActionName.equals(Constants.BTN_NAME_ASSISTANCE)) {
                    isChecked = true;
                } else {
                    estadoAsistencia = 2;
                }
            }

            if (!nombreAsistencia.equals("")) {
                item = new AlarmaModel(ID_ASISTENCIA, nombreAsistencia, R.drawable.alarm_name_edited, getResources().getColor(R.color.alarm_asistencia), estadoAsistencia, isChecked);
                list2.add(nombreAsistencia);
            } else {
                item = new AlarmaModel(ID_ASISTENCIA, getString(R.string.assistance), R.drawable.alarm_asistencia, getResources().getColor(R.color.alarm_asistencia), estadoAsistencia, isChecked);
                list2.add(getString(R.string.assistance));
            }

            list.add(item);
        }
        setupUI();
    }

    /**
     * Binds list2 to the spinner and selects the row whose model is marked selected, which works
     * because list and list2 share indices. If no model is marked, the spinner keeps its first
     * row; if several were, the last one would win.
     */
    public void setupUI() {
        ArrayAdapter adp1 = new ArrayAdapter(this, R.layout.spinner_item, list2);
        adp1.setDropDownViewResource(R.layout.spinner_item);
        sAlarmas.setAdapter(adp1);

        for (int i = 0; i < list.size(); i++) {
            AlarmaModel alarma = list.get(i);
            if (alarma.isSelected()) {
                sAlarmas.setSelection(i);
            }
        }
    }
}
