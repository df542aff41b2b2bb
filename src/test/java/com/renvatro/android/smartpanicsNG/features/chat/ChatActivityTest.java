package com.renvatro.android.smartpanicsNG.features.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.service.impl.ChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;


/** The chat screen: rooms from the server, a room's history, a message sent and one received through the hub. */
@RunWith(AppTestRunner.class)
public class ChatActivityTest {

    @Test
    public void roomShowsItsHistorySendsToTheHubAndShowsTheOperatorsAnswer() throws Exception {
        AppHost.enter("Ana Gómez", "+5491160000001");
        Activity chat = AppHost.start(ChatActivity.class, new Intent());
        // the list started the chat service: the system creates it, and binds the room to it
        ChatService service = (ChatService) AppHost.startServices().stream()
                .filter(s -> s instanceof ChatService).findFirst().orElseThrow(AssertionError::new);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatService.class), service.onBind(null));

        assertTrue(AppHost.runUntil(chat, 10000, () -> AppHost.texts(chat).contains("Consulta Ana")
                && AppHost.texts(chat).contains("Alarma del martes")));
        AppHost.tapText(chat, "Consulta Ana");
        assertTrue(AppHost.screen(chat), AppHost.runUntil(chat, 10000,
                () -> AppHost.texts(chat).contains("Hola Ana, ¿en qué podemos ayudarla?")));

        AppHost.type(chat, R.id.editMessage, "Necesito ayuda");
        AppHost.tap(chat, R.id.btnSend);
        assertTrue(AppHost.runUntil(chat, 10000, () -> AppHost.serverRows("chat_messages").stream().anyMatch(
                m -> "room-ana-1".equals(m.get("chs_idKey").getAsString()) && "Necesito ayuda".equals(m.get("cms_message").getAsString()))));

        operatorSays("room-ana-1", "Ya la llamamos");
        assertTrue(AppHost.screen(chat), AppHost.runUntil(chat, 10000, () -> AppHost.texts(chat).contains("Ya la llamamos")));
        // the answer stays in the notification shade
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(325));
    }

    /** The center's operator writes in the room (the hub passes it to the room's clients). */
    private static void operatorSays(String room, String text) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("room", room);
        body.addProperty("text", text);
        AppHost.centerCall("POST", "/sgChat/ChatHub/send", body.toString(), "OAuth_Token=YOUR_OAUTH_TOKEN");
    }
}
