package com.renvatro.android.smartpanicsNG.features.inbox.usecase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.features.inbox.entity.MessageEntity;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Saves a message's state (status "1" read, "2" archived, with its date):
 * PUT {server}/rest/message/&lt;id&gt;?_dc=ms (user token), body the MessageEntity JSON; emits the
 * answer object (an empty answer gives an empty object).
 */
public class UpdateMessageStateUseCase extends RxUseCase<JsonObject> {

    private MessageEntity messageEntity;

    public UpdateMessageStateUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setMessageEntity(MessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // Captured now: the same instance is executed again for other messages before this one
        // answers.
        MessageEntity message = messageEntity;
        String body = GSON.toJson(message);
        return userService().put(AppParams.REST_MESSAGES_READ + message.getId() + Util.getTimeStampParam(true),
                        jsonBody(body))
                .map(response -> response.trim().isEmpty()
                        ? new JsonObject() : JsonParser.parseString(response).getAsJsonObject());
    }
}
