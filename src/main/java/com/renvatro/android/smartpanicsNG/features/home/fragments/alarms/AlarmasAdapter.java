/*
 * Renders alarm buttons as colored cards with an icon and a label, in one of two modes chosen by
 * the constructor. Trigger mode reports press, release and long press to DispararAlarmarListener.
 * Checkbox mode reports selection changes to SelectAlarmListener. replaceData derives the row and
 * icon heights from the value given to setHeight, so setHeight must come first. Items in estado 2
 * are drawn dimmed with no touch handling. When the running package matches
 * PROTEGIDA_APPLICATION_ID, tapping one of these items can open a dialog.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.alarms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import java.util.Collections;
import java.util.List;

public class AlarmasAdapter extends RecyclerView.Adapter<AlarmasAdapter.Holder> {


    private Context mContext;
    private SelectAlarmListener selectListener;
    private DispararAlarmarListener listener;
    /**
     * Starts as an empty immutable list so counting and binding work before replaceData supplies
     * data.
     */
    private List<AlarmaModel> list = Collections.emptyList();
    /**
     * Total height from setHeight, which replaceData overwrites with the per-row height; while it
     * is still 0, bound rows get a height of 0.
     */
    private int height;
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so icons fill their parent until replaceData
     * sets a real height.
     */
    private int heightImg = -1;
    /**
     * Only read in onCreateViewHolder, where 2 selects the bis layout.
     */
    private int position = 0;
    private boolean showCheckBoxes;
    /**
     * Compared with the cue line from the app config before the dialog for a disabled item is
     * shown.
     */
    private static final String PROTEGIDA_LINEA = "PGF";
    /**
     * Compared with the running package name; the dialog click is only wired up when they match.
     */
    private static final String PROTEGIDA_APPLICATION_ID = "com.smartpanics.android.protegida";


    /**
     * Trigger mode: showCheckBoxes stays false and selectListener stays null.
     */
    public AlarmasAdapter(Context mContext, DispararAlarmarListener listener) {
        this.listener = listener;
        this.mContext = mContext;

        notifyDataSetChanged();
    }

    /**
     * Checkbox mode when showCheckBoxes is true; listener stays null, so the touch callbacks below
     * are skipped by their null checks.
     */
    public AlarmasAdapter(Context mContext, SelectAlarmListener listener, boolean showCheckBoxes) {
        this.selectListener = listener;
        this.showCheckBoxes = showCheckBoxes;
        this.mContext = mContext;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHeight(int h) {
        this.height = h;

    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Checkbox mode always uses item_alarm_fragment_bt. Otherwise the default layout gives way
        // to item_alarm_fragment_bt_bis when position is 2 or the adapter holds fewer than 4
        // items, and parent is cast to RecyclerView to read that count.
        if (showCheckBoxes) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_fragment_bt, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_fragment, parent, false);
            if (position == 2 || ((RecyclerView) parent).getAdapter().getItemCount() < 4) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_fragment_bt_bis, parent, false);
            }
        }
        return new Holder(v);
    }


    /**
     * Each call divides whatever height holds at that moment. For example, a height of 1000 px at
     * density 2.0 gives h1 = 100; with a qtyRowOnHome of 3, height becomes (1000 - 100) / 3 = 300
     * and heightImg 150. qtyRowOnHome must parse as a nonzero integer, or parseInt or the division
     * throws.
     */
    public void replaceData(List<AlarmaModel> info) {
        this.list = info;

        // System display metrics turn the 50 dp allowance into pixels.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int h1 = (int) (50 * metrics.density);
        this.height = (this.height - h1) / Integer.parseInt(mContext.getString(R.string.qtyRowOnHome));
        this.heightImg = (int) (this.height * 0.5);
        notifyDataSetChanged();

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        final AlarmaModel item = list.get(position);
        // Seteo la altura dependiendo de la cantidad de items por fila
        holder.itemView.getLayoutParams().height = this.height;
        // The icon gets half the row height computed in replaceData.
        holder.imgItem.getLayoutParams().height = this.heightImg;

        holder.layItem.setCardBackgroundColor(item.getColor());
        holder.txtItem.setText(item.getText());
        holder.txtItem.setTextColor(Color.WHITE);

        // A remote URL loads through Glide with the local resource as placeholder; otherwise any
        // Glide request on this view is cleared first, so it can't later overwrite the local
        // resource.
        if (item.getImageUrl() != null && !item.getImageUrl().equals("")) {
            Glide.with(holder.itemView)
                    .load(item.getImageUrl())
                    .placeholder(item.getResource())
                    .into(holder.imgItem);
        } else {
            Glide.with(holder.itemView).clear(holder.imgItem);
            holder.imgItem.setImageResource(item.getResource());
        }


        // The pressed overlay is reset on every bind and only the touch listener shows it.
        holder.pressedBackground.setVisibility(View.GONE);

        if (showCheckBoxes) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked so restoring the state doesn't report
            // a selection change; selected items are shown checked and disabled, so they can't be
            // unchecked here.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (item.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setEnabled(false);
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setEnabled(true);
            }
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AlarmasAdapter.this.selectListener.OnSelectedAlarm(item, b);
                }
            });

        } else {

            holder.checkBox.setVisibility(View.GONE);


        }

        // Estado 2 dims the card and drops press and long-press handling; other states get the
        // full touch behavior below.
        if (item.getEstado() == 2) {

            int colorTemp = holder.layItem.getCardBackgroundColor().getDefaultColor();
            colorTemp = getResultColor(colorTemp);
            holder.layItem.setCardBackgroundColor(colorTemp);
            // ImageView.setAlpha(int) takes 0 to 255, so 51 is 20% opacity, while the text uses a
            // 0 to 1 float.
            holder.imgItem.setAlpha(51);
            holder.txtItem.setAlpha(0.6f);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnTouchListener(null);

            try {
                PackageManager manager = mContext.getPackageManager();
                PackageInfo info = null;
                // Looks up the app's own package; NameNotFoundException falls through to clearing
                // the touch listener.
                info = manager.getPackageInfo(mContext.getPackageName(), 0);
                if (info.packageName.equals(PROTEGIDA_APPLICATION_ID)) {
                    holder.itemView.setOnClickListener(view -> {

                        String cuecLine = RenvaTroApplication.getAppConfigData().getCueCLine();

                        // The dialog only opens when the configured cue line equals
                        // PROTEGIDA_LINEA; otherwise the click only clears the touch listener.
                        if (cuecLine.equals(PROTEGIDA_LINEA)) {
                            View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_premium, null);

                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                            mBuilder.setView(mView);
                            CardView btnDialog = mView.findViewById(R.id.btnAceptar);

                            AlertDialog alertDialog = mBuilder.create();
                            // A transparent window background means only the inflated layout is
                            // drawn.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            btnDialog.setOnClickListener(view1 -> alertDialog.dismiss());
                            alertDialog.show();

                        } else {
                            holder.itemView.setOnTouchListener(null);
                        }

                    });
                } else {
                    holder.itemView.setOnTouchListener(null);
                }
            } catch (PackageManager.NameNotFoundException e) {
                holder.itemView.setOnTouchListener(null);
            }


        } else {
            // Down shows the pressed overlay, zooms in and calls onTouchAlarm; up hides it, zooms
            // out and calls onReleaseAlarm; cancel only restores the visuals, so a cancelled press
            // gets no release callback.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            holder.pressedBackground.setVisibility(View.VISIBLE);
                            holder.v.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_home));
                            if (listener != null) listener.onTouchAlarm(item);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            holder.pressedBackground.setVisibility(View.VISIBLE);
                            break;

                        case MotionEvent.ACTION_UP:
                            holder.pressedBackground.setVisibility(View.GONE);
                            holder.v.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_home));
                            if (listener != null) listener.onReleaseAlarm(item);
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            holder.pressedBackground.setVisibility(View.GONE);
                            holder.v.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_home));
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the view's own handling
                    // still runs and can detect the long press below.
                    return false;
                }
            });


            // Listener de long click
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onDispararAlarmaClick(item);
                    }
                    // Returning false does not mark the long press as consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Cambia la saturación al color pasado parcialmente
     * <p>
     * (calcula el color hsv, baja la saturación y devuelve los colores dentro del rgb,
     * con la transparencia reducida)
     *
     * @param color Color sobre el cual  calcular
     * @return color ARGB resultante
     */
    private int getResultColor(int color) {
        float[] hsv = new float[3];

        Color.colorToHSV(color, hsv);

        // Saturation is at most 1, so subtracting 5 always leaves it negative; HSVToColor pins it
        // to 0, which gives a grey of the same brightness.
        hsv[1] = hsv[1] - 5f;

        int colorTemp = Color.HSVToColor(hsv);
        // HSVToColor with no alpha argument returns an opaque color, so the alpha here is always
        // (int)(0.51 * 255) = 130.
        return Color.argb((int) (0.51 * Color.alpha(colorTemp)), Color.red(colorTemp), Color.green(colorTemp), Color.blue(colorTemp));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        private View v;
        private CardView layItem;
        private TextView txtItem;
        private ImageView imgItem;
        private CardView cardView;
        private FrameLayout pressedBackground;
        private CheckBox checkBox;


        public Holder(View v) {
            super(v);
            this.v = v;
            // layItem and cardView are looked up by the same id, so both hold the same view.
            layItem = v.findViewById(R.id.cardView);

            txtItem = v.findViewById(R.id.txt_item_alarm);
            imgItem = v.findViewById(R.id.img_item_alarm);
            pressedBackground = v.findViewById(R.id.item_alarm_pressed_background);
            checkBox = v.findViewById(R.id.checkbox_alarm);
            cardView = v.findViewById(R.id.cardView);

        }
    }

    /**
     * Interfaz para cuando es seleccionado el item de alarma
     * <p>
     * Se hace uso de un checkbox para unificar el selector
     */

    public interface SelectAlarmListener {

        /**
         * Receives the item and its new checked state; only checkbox mode calls it.
         */
        void OnSelectedAlarm(AlarmaModel model, boolean isSelected);

    }

    /**
     * Interfaz de para disparar la alarma
     * <p>
     * Debe indicar al fragment host, disparar la alarma
     */
    public interface DispararAlarmarListener {
        /**
         * Called on a long press of an item that is not in estado 2.
         */
        void onDispararAlarmaClick(AlarmaModel model);

        /**
         * Called on ACTION_UP, not on ACTION_CANCEL.
         */
        void onReleaseAlarm(AlarmaModel alarmaModel);

        /**
         * Called on ACTION_DOWN, before any long press is detected.
         */
        void onTouchAlarm(AlarmaModel alarmaModel);
    }


}
