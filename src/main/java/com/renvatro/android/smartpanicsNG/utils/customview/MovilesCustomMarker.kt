/*
 * Renders a vehicle's map pin into a Bitmap by filling a small inflated layout and handing it to
 * IconGenerator. Each getMarkerIcon call builds a fresh view and calls one setData overload. That
 * overload turns timestamps into ages in minutes, derives the alarm state, reads the heading and
 * then calls drawMarker. drawMarker picks the pin image from GPS staleness, speed, heading, state
 * and selection. The Movil overload shows the name label; the AwccPosicionGPS overload hides it
 * and can enlarge the icon or skip the staleness check for history points.
 */
package com.renvatro.android.smartpanicsNG.utils.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.maps.android.ui.IconGenerator
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.databinding.MovilesCustomMarkerBinding
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccPosicionGPS
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import com.renvatro.android.smartpanicsNG.utils.extensionfunctions.px
import java.util.Date

class MovilesCustomMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Alarm states are plain Int codes (DEFAULT 0, ALERT 1, ACTIVE 2, RED 3), and drawMarker
     * compares estado against them.
     */
    private var ESTADO_DEFAULT = 0
    private var movil: Movil? = null
    private var markerConfig: AwccPosicionGPS? = null
    private var markerContext: Context? = null
    /**
     * Thresholds in minutes, compared against ageGps and ageAlarma respectively.
     */
    private var tiempoGPS = 0
    private var tiempoVidaAlarma = 0
    /**
     * Whole minutes since the last alarm and the last GPS fix; setData sets them before
     * defineState and drawMarker read them.
     */
    private var ageAlarma: Long = 0
    private var ageGps: Long = 0
    private var velocidad = 0
    /**
     * rumbo is the heading taken from the data and used by procesarRumbo and drawMarker, while
     * course comes from getMarkerIcon and only rotates ivCourse.
     */
    private var rumbo = 0
    private var course = 0f
    private var selItem = false
    private var name = ""
    private var textPaint: Paint? = null
    private var bm: Bitmap? = null
    private var paint: Paint? = null
    /**
     * Milliseconds per minute: integer division turns a millisecond gap into whole minutes, e.g.
     * 150000 ms gives 2.
     */
    private val ONE_MINUTE = (60 * 1000).toLong()
    private val SIZE = 60
    private val TEXT_SIZE = 12
    /**
     * isFromDetail, bandIconType, history and seekBarSelected are set only by the AwccPosicionGPS
     * overload, so on a fresh view the Movil overload leaves them false or 0.
     */
    private var isFromDetail = false
    private var bandIconType = 0
    private var history = false
    private var seekBarSelected = false

    private val ESTADO_ALERT = 1
    private val ESTADO_ACTIVE = 2
    private val ESTADO_RED = 3
    /**
     * Both overloads of setData recompute estado from the alarm age and the selection before
     * drawing.
     */
    private var estado = ESTADO_DEFAULT // default, sin alarma o con alarma vencida.

    /**
     * Inflated and attached to this layout at construction, so ivPinIcon, ivCourse and tvName
     * exist before any setData call.
     */
    val binding = MovilesCustomMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Method to set Data to the CustomMarker.
     * */
    fun setData(
        movil: Movil,
        tiempoGPS: Int,
        tiempoVidaAlarma: Int,
        selected: Boolean,
        course: Float
    ) {
        // The order below matters: ageAlarma must be computed before defineState, and
        // procesarRumbo must run before drawMarker, because each later step reads fields the
        // earlier one sets.
        this.tiempoGPS = tiempoGPS
        this.tiempoVidaAlarma = tiempoVidaAlarma
        this.movil = movil
        markerContext = markerContext
        this.course = course
        selItem = selected
        val now = Date().time
        // ageAlarma
        ageAlarma =
            if (movil.fechaHoraUltimaAlarma != null) {
                (now - movil.fechaHoraUltimaAlarma.time) / ONE_MINUTE
            } else {
                // Without an alarm time, the age becomes minutes since the epoch, far above any
                // tiempoVidaAlarma, so the alarm counts as expired.
                now / ONE_MINUTE
            }
        // ageGPS
        ageGps =
            if (movil.fechaHoraGPS != null) {
                (now - movil.fechaHoraGPS.time) / ONE_MINUTE
            } else {
                // A missing GPS time works the same way: the age exceeds tiempoGPS, so the marker
                // is drawn as stale unless history is set.
                now / ONE_MINUTE
            }
        velocidad = 0

        // A speed that cannot be converted leaves velocidad at 0, which drawMarker treats as
        // stopped.
        try {
            velocidad = movil.velocidad.toInt()
        } catch (e: Exception) {
        }
        name = movil.nombre
        // define estado
        estado = defineState(selected)

        // on set data, process rumbo and let it ready to use always,
        // if the user want icon without arrow, we just don't draw ir later.
        procesarRumbo(estado)

        // Debug trace of the inputs behind the chosen state.
        Log.d(
            "MovilDrawable",
            movil.nombre + " - " + ageGps + " - " + ageAlarma + " - " + tiempoGPS + " - " + tiempoVidaAlarma + " - vel:" + movil.velocidad + " - rmb " + movil.rumbo + " - state: " + estado
        )
        drawMarker()
    }

    //Método para establecer Data al CustomMarker
    fun setData(
        markerConfig: AwccPosicionGPS,
        context: Context,
        history: Boolean,
        tiempoGPS: Int,
        tiempoVidaAlarma: Int,
        selected: Boolean,
        bandIconType: Int,
        name: String,
        course: Float,
        isBigIcon: Boolean
    ) {
        this.tiempoGPS = tiempoGPS
        this.tiempoVidaAlarma = tiempoVidaAlarma
        this.markerConfig = markerConfig
        markerContext = context
        this.bandIconType = bandIconType
        this.history = history
        this.course = course
        // isBigIcon makes setIconParams enlarge the pin and the arrow.
        seekBarSelected = isBigIcon
        selItem = selected
        // Marks the detail path, so manageName hides the name label instead of showing it.
        isFromDetail = true
        val now = Date().time
        // ageAlarma
        ageAlarma =
            if (markerConfig.fechaHoraUltimaAlarma != null) {
                (now - markerConfig.dateFechaHoraUltimaAlarma.time) / ONE_MINUTE
            } else {
                now / ONE_MINUTE
            }
        // ageGPS
        ageGps =
            if (markerConfig.fechaHoraGPS != null) {
                (now - markerConfig.dateFechaHoraGPS.time) / ONE_MINUTE
            } else {
                now / ONE_MINUTE
            }
        // define estado
        estado = defineState(selected)

        velocidad = 0
        try {
            velocidad = markerConfig.velocidad.toInt()
        } catch (e: Exception) {
        }
        this.name = name
        // on set data, process rumbo and let it ready to use always,
        // if the user want icon without arrow, we just don't draw ir later.
        procesarRumbo(estado)
        drawMarker()
    }

    /**
     * Only ageAlarma < tiempoVidaAlarma counts as a live alarm, and equality counts as expired.
     * Selection turns a live alarm into RED and no live alarm into ACTIVE. Example with
     * tiempoVidaAlarma 30: age 10 gives RED if selected and ALERT if not, while age 45 gives
     * ACTIVE if selected and DEFAULT if not.
     */
    private fun defineState(selected: Boolean): Int {
        if (selected) { // is ACTIVE or  IN ALARM
            return if (ageAlarma < tiempoVidaAlarma) {
                ESTADO_RED // IN ALARM
            } else {
                ESTADO_ACTIVE // ACTIVE
            }
        } else { // is normal or in  ALERT
            if (ageAlarma < tiempoVidaAlarma) { // in Alerta
                return ESTADO_ALERT
            }
        }
        return ESTADO_DEFAULT
    }


    private fun procesarRumbo(estado: Int) {
        // Rotación del icono
        val matrix = Matrix()
        // When movil is null, as on the AwccPosicionGPS path with a fresh view, the !! throws
        // NullPointerException and the heading comes from markerConfig instead. Any other failure
        // sets 0.
        try {
            rumbo = movil!!.rumbo.toInt()
        } catch (e: NullPointerException) {
            rumbo = try {
                markerConfig!!.rumbo.toInt()
            } catch (e2: Exception) {
                0
            }
        } catch (e: Exception) {
            rumbo = 0
        }
        var sourceResourceFlecha = R.drawable.map_arrow_2
        // bandIconType 1 and 2 use fixed start and end icons with no rotation. Otherwise a
        // positive heading rotates the arrow by that many degrees, and the RED or ACTIVE state
        // swaps in the black arrow.
        when (bandIconType) {
            1 -> sourceResourceFlecha = R.drawable.icon_salida
            2 -> sourceResourceFlecha = R.drawable.icon_llegada
            else -> if (rumbo > 0) {
                matrix.postRotate(rumbo.toFloat())
                if (estado == ESTADO_RED || estado == ESTADO_ACTIVE) {
                    sourceResourceFlecha = R.drawable.map_arrow_black_2
                }
            }
        }
        val bmArrow =
            BitmapFactory.decodeResource(RenvaTroApplication.getAppContext().resources,
                sourceResourceFlecha)
        // A mutable ARGB_8888 copy is rotated with the matrix into bm; when no rotation was added,
        // the matrix is the identity.
        val newArrow = bmArrow.copy(Bitmap.Config.ARGB_8888, true)
        bm = Bitmap.createBitmap(newArrow, 0, 0, newArrow.width, newArrow.height, matrix, true)
    }


    private fun drawMarker() {

        // Checks run in order and the first match wins: stale GPS (ageGps above tiempoGPS, skipped
        // for history), then zero speed, then a positive heading, then the rest. ALERT and RED
        // always show alarm icons, and selection only swaps in the _sel variant. Example:
        // tiempoGPS 5, ageGps 7, history false, DEFAULT and unselected gives icon_old.
        if (ageGps > tiempoGPS && !history) {
            if (estado == ESTADO_DEFAULT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_old_sel)
                } else {
                    drawBubble(R.drawable.icon_old)
                }
            } else if (estado == ESTADO_ALERT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            } else if (estado == ESTADO_ACTIVE) {
                if (selItem) {
                    drawBubble(R.drawable.icon_old_sel)
                } else {
                    drawBubble(R.drawable.icon_old)
                }
            } else if (estado == ESTADO_RED) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            }
        } else if (velocidad == 0) {
            if (estado == ESTADO_DEFAULT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_stopped_sel)
                } else {
                    drawBubble(R.drawable.icon_stopped)
                }
            } else if (estado == ESTADO_ALERT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            } else if (estado == ESTADO_ACTIVE) {
                if (selItem) {
                    drawBubble(R.drawable.icon_stopped_sel)
                } else {
                    drawBubble(R.drawable.icon_stopped)
                }
            } else if (estado == ESTADO_RED) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            }
        } else if (rumbo > 0) {
            if (estado == ESTADO_DEFAULT) {
                if (selItem) {
                    drawBubbleMovement(R.drawable.ic_moving_selected_new)
                } else {
                    drawBubbleMovement(R.drawable.ic_moving_new)
                }
            } else if (estado == ESTADO_ALERT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            } else if (estado == ESTADO_ACTIVE) {
                if (selItem) {
                    drawBubble(R.drawable.icon_old_sel)
                } else {
                    drawBubble(R.drawable.icon_old)
                }
            } else if (estado == ESTADO_RED) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            }
        } else {
            if (estado == ESTADO_DEFAULT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_old_sel)
                } else {
                    drawBubble(R.drawable.icon_old)
                }
            } else if (estado == ESTADO_ALERT) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            } else if (estado == ESTADO_ACTIVE) {
                if (selItem) {
                    drawBubble(R.drawable.icon_old_sel)
                } else {
                    drawBubble(R.drawable.icon_old)
                }
            } else if (estado == ESTADO_RED) {
                if (selItem) {
                    drawBubble(R.drawable.icon_alarm_sel)
                } else {
                    drawBubble(R.drawable.icon_alarm)
                }
            }
        }
    }

    /**
     * Used for every pin except the moving DEFAULT one; it does not change the visibility of
     * ivCourse.
     */
    private fun drawBubble(roundBitmapId: Int) {
        manageName()
        binding.ivPinIcon.setImageResource(roundBitmapId)
        setIconParams()
    }

    /**
     * Shows ivCourse and rotates it by course degrees. A course of 0 or less hides it, so a
     * missing course string yields no arrow. Selected pins also get a fixed bottom margin on the
     * arrow.
     */
    private fun drawBubbleMovement(roundBitmapId: Int) {
        manageName()
        binding.ivPinIcon.setImageResource(roundBitmapId)
        binding.ivCourse.visible()
        setIconParams(true)
        if (course > 0) {
            binding.ivCourse.rotation = course
            if (selItem) {
                val params = binding.ivCourse.layoutParams as MarginLayoutParams
                // The raw value is set in pixels and is not converted with px.
                params.bottomMargin = 6
                binding.ivCourse.layoutParams = params
            }
        } else {
            binding.ivCourse.gone()
        }
    }

    /**
     * Movil-based markers show the name. Detail markers make it invisible, so the label still
     * takes its layout space.
     */
    private fun manageName() {
        if (!isFromDetail) {
            binding.tvName.visible()
            binding.tvName.text = name
        } else {
            binding.tvName.invisible()
        }
    }

    /**
     * Acts only when seekBarSelected is set. It resizes the pin to SEEKBAR_SELECTED_ICON_SIZE and,
     * for moving markers, the arrow to SEEKBAR_SELECTED_ARROW_SIZE, both through px. Reassigning
     * layoutParams makes the views relayout. Otherwise the sizes come from the layout.
     */
    private fun setIconParams(showArrow: Boolean = false) {
        if (seekBarSelected) {
            var lp = binding.ivPinIcon.layoutParams
            lp.width = SEEKBAR_SELECTED_ICON_SIZE.px
            lp.height = SEEKBAR_SELECTED_ICON_SIZE.px
            binding.ivPinIcon.layoutParams = lp

            if (showArrow) {
                lp = binding.ivCourse.layoutParams
                lp.width = SEEKBAR_SELECTED_ARROW_SIZE.px
                lp.height = SEEKBAR_SELECTED_ARROW_SIZE.px
                binding.ivCourse.layoutParams = lp
            }
        }
    }

    companion object {
        const val SEEKBAR_SELECTED_ICON_SIZE = 74
        const val SEEKBAR_SELECTED_ARROW_SIZE = 20

        /**
         * Builds a throwaway view, so no state carries over between markers. setBackground(null)
         * leaves only the view's own drawing, and makeIcon measures and draws it into the returned
         * Bitmap.
         */
        fun getMarkerIcon(
            context: Context,
            movil: Movil,
            tiempoGPS: Int,
            tiempoVidaAlarma: Int,
            selected: Boolean,
            course: String?
        ): Bitmap {
            val customMarker = MovilesCustomMarker(context)
            customMarker.setData(movil,
                tiempoGPS,
                tiempoVidaAlarma,
                selected,
                formatCourse(course))
            val iconGen = IconGenerator(context)
            iconGen.setBackground(null)
            iconGen.setContentView(customMarker)
            return iconGen.makeIcon()
        }

        /**
         * Detail variant: isBigIcon defaults to false, so the normal size is used unless the
         * caller asks otherwise.
         */
        fun getMarkerIcon(
            markerConfig: AwccPosicionGPS,
            context: Context,
            history: Boolean,
            tiempoGPS: Int,
            tiempoVidaAlarma: Int,
            selected: Boolean,
            bandIconType: Int,
            name: String,
            course: String?,
            isBigIcon: Boolean = false
        ): Bitmap {
            val customMarker = MovilesCustomMarker(context)
            customMarker.setData(markerConfig,
                context,
                history,
                tiempoGPS,
                tiempoVidaAlarma,
                selected,
                bandIconType,
                name,
                formatCourse(course),
                isBigIcon)
            val iconGen = IconGenerator(context)
            iconGen.setBackground(null)
            iconGen.setContentView(customMarker)
            return iconGen.makeIcon()
        }

        /**
         * Null or empty gives 0f, which hides the course arrow; other text is parsed with toFloat,
         * e.g. "90" gives 90f.
         */
        private fun formatCourse(course: String?): Float {
            return if (course == null || course.isEmpty()) 0f else course.toFloat()
        }
    }
}
