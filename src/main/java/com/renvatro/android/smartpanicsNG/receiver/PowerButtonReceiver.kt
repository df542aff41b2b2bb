/*
 * Counts the broadcasts that reach this receiver and raises an SOS alarm when four arrive within
 * five seconds of the first one. The tally lives in the "POWER_BUTTON" shared preferences as
 * "count" and "lastEvent", so it carries over from one receiver instance to the next. Each receipt
 * is ignored unless SOS-on-power-button is enabled, the home panic button is visible and no call
 * is active. On a trigger the state is reset, a log line is written and the phone vibrates. Then
 * the alarm service is started, or only a background flag is stored.
 */
package com.renvatro.android.smartpanicsNG.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.util.Log

import com.renvatro.android.smartpanicsNG.application.AppLifecycleCallback
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService
import com.renvatro.android.smartpanicsNG.service.impl.AlarmBackgroundService
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.Constants
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util

import java.util.Date

class PowerButtonReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = "PowerButtonReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Log.d(TAG, "Received ")

        // Both settings must be on. A sosOnPowerButton of 0 or a btnHomePanicoVisible other than 1
        // drops the event without touching the stored tally.
        if (RenvaTroApplication.getAppGlobalData().sosOnPowerButton == 0 || RenvaTroApplication.getAppConfigData().btnHomePanicoVisible != 1) {
            return
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE) {
            return
        }

        val date = Date()

        // lastEvent is written only when a window opens, so this measures from the first press.
        // Example: receipts at 0, 1, 2 and 3 s give counts 1, 2 and 3, then the trigger fires. A
        // fourth receipt at 6 s instead restarts the window at count 1.
        val diffDate = date.time - powerVolumeEvent.time

        if (diffDate < 5000) {
            val count = powerEventCount
            Log.d(TAG, "Count: " + (count + 1))
            Log.d(TAG, "Diff date: " + (date.time - powerVolumeEvent.time))

            if (count == 0) {
                savePowerVolumeEvent(date)
                savePowerEventCount(count + 1)
            } else if (count >= 3) {
                savePowerEventCount(0)
                // Resetting lastEvent to the epoch makes the next receipt fall outside the 5000 ms
                // window, so counting restarts at 1.
                savePowerVolumeEvent(Date(0))

                writeLog()
                vibrate(context)

                // The alarm starts directly only when the app is in the foreground or the device
                // runs below API 28. Otherwise just the module flag is set.
                if (AppLifecycleCallback.appIsInTop || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    startSosAlarm()
                } else {
                    ModulesSharedPreferenceRepository.setAlarmModuleInBackground(true)
                }

            } else {
                savePowerEventCount(count + 1)
            }
        } else {
            val count = 1
            Log.d(TAG, "Count: " + count)
            savePowerEventCount(count)
            savePowerVolumeEvent(date)

        }

    }

    private fun vibrate(context: Context){
        val vibe = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibe.vibrate(longArrayOf(0, 300,100, 500, 100), -1) //Only perform this pattern one time (-1 means "do not repeat")

    }
    private fun writeLog() {
        val logDate = ToolBox.getLogDateString()
        val log = ReadWriteLog()
        // The log date string must be at least 14 characters; substring throws
        // StringIndexOutOfBoundsException otherwise.
        val DateL = logDate.substring(0, 8)
        val TimeL = logDate.substring(8, 14)
        val LogText = "User started SOS with Power button"

        log.writeOnLog(LogText, DateL, TimeL, "", "", "")
    }

    private fun startSosAlarm () {
        // Skipping the start while AlarmBackgroundService runs keeps a repeated trigger from
        // launching a second alarm. A fresh packet queue is created for every start.
        val serviceRunning = RenvaTroApplication.getAppContext().checkServiceRunning(AlarmBackgroundService::class.java)

        if (!serviceRunning) {
            RenvaTroApplication.getAppContext().startAlarmBackgroundService(Constants.SOS,
                    RenvaTroApplication.getAppConfigData().sosAlarmCode,
                    RenvaTroApplication.getAppConfigData().sosCancelAlarmCode,
                    SendPacketService.getInstance()
                            .createQueue(JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true))),
                    RenvaTroApplication.getAppContext().packetid)
        }
    }
    private fun savePowerVolumeEvent(date: Date) {
        val prefs = RenvaTroApplication.getAppContext().getSharedPreferences(
                "POWER_BUTTON", Context.MODE_PRIVATE)

        val editor = prefs.edit()
        editor.putLong("lastEvent", date.time)
        // commit writes synchronously, so the next onReceive already reads the new value.
        editor.commit()
    }

    private fun savePowerEventCount(count: Int) {
        val prefs = RenvaTroApplication.getAppContext().getSharedPreferences(
                "POWER_BUTTON", Context
                .MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("count", count)
        editor.commit()
    }

    private val powerEventCount: Int
        get() {
            val sharedPreferences = RenvaTroApplication.getAppContext()
                    .getSharedPreferences("POWER_BUTTON", Context.MODE_PRIVATE)
            return sharedPreferences.getInt("count", 0)
        }

    private val powerVolumeEvent: Date
        get() {
            val sharedPreferences = RenvaTroApplication.getAppContext()
                    .getSharedPreferences("POWER_BUTTON", Context.MODE_PRIVATE)
            return Date(sharedPreferences.getLong("lastEvent", 0))
        }
}
