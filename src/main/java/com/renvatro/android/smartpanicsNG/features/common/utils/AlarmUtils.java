/*
 * Builds the SMS text of an alarm and the list of numbers it goes to. createAlarm joins the app
 * name, the alarm label, the account name and phone when known, and a maps link with the given
 * coordinates. getContacts takes the numbers stored in the saved login response for the alarm's
 * home button. When the button gives no number, it falls back to the configured call number.
 */
package com.renvatro.android.smartpanicsNG.features.common.utils;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Contact;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS backup of an alarm: its text and the numbers it goes to.
 */
public class AlarmUtils {

    /**
     * The alarm SMS, e.g. "SmartPanics SOS - Ana (1155550000): https://maps.google.com/?q=-34.6,-58.4".
     */
    public static String createAlarm(String latitude, String longitude, String alarm, Context context) {
        String name = RenvaTroApplication.getAppConfigData().getAccountName();
        String phone = RenvaTroApplication.getAppServerData().getPhone();
        StringBuilder sms = new StringBuilder();
        sms.append(context.getString(R.string.app_name)).append(' ').append(alarm);
        // The phone is only added after a name, so with no account name the text goes straight
        // from the alarm label to the link even when a phone is set.
        if (name != null && !name.isEmpty()) {
            sms.append(" - ").append(name);
            if (phone != null && !phone.isEmpty())
                sms.append(" (").append(phone).append(')');
        }
        sms.append(": https://maps.google.com/?q=").append(latitude).append(',').append(longitude);
        return sms.toString();
    }

    /**
     * Numbers configured for the alarm's home button (login response btnHome*Telefono, several
     * separated by ',' or ';'); when the button has none, the monitoring center's number
     * (config callTel). Empty when neither is set.
     */
    public static List<Contact> getContacts(String alarm) {
        List<Contact> contacts = new ArrayList<>();
        String numbers = null;
        LoginResponse loginResponse = ParametersSharedPreferenceRepository.getLoginResponse();
        if (loginResponse != null) {
            // SOS and SOS_TIMER share the panic button's numbers; any other alarm leaves numbers
            // null and goes straight to the fallback.
            if (Constants.SOS.equals(alarm) || Constants.SOS_TIMER.equals(alarm))
                numbers = loginResponse.getBtnHomePanicoTelefono();
            else if (Constants.FIRE.equals(alarm))
                numbers = loginResponse.getBtnHomeFuegoTelefono();
            else if (Constants.ASSISTANCE.equals(alarm))
                numbers = loginResponse.getBtnHomeAsistenciaTelefono();
        }
        if (numbers != null) {
            // Splits on commas and semicolons and trims each part, e.g. "111; 222,,333" gives
            // three contacts; blank parts are dropped.
            for (String number : numbers.split("[,;]")) {
                if (!number.trim().isEmpty())
                    contacts.add(new Contact(alarm, number.trim()));
            }
        }
        // The fallback also applies when the button's field held only separators or blanks.
        if (contacts.isEmpty()) {
            String callTel = RenvaTroApplication.getAppConfigData().getCallTel();
            if (callTel != null && !callTel.trim().isEmpty())
                contacts.add(new Contact(alarm, callTel.trim()));
        }
        return contacts;
    }
}
