/*
 * Builds the request for this phone's inbox and turns the answer into a list of messages.
 * buildUseCaseObservable reads the IMEI from the application's global data and puts it into a JSON
 * filter next to a newest-first sort. Both are encoded into the query and sent through
 * userService(). The rows that come back are read by Gson as MessageEntity, and any archived row
 * that still arrives is removed before the list is emitted.
 */
package com.renvatro.android.smartpanicsNG.features.inbox.usecase;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.features.inbox.entity.MessageEntity;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Inbox of this phone, archived messages left out.
 * <p>
 * GET {server}/rest/search/message?filter=[{"property":"Imei","value":"&lt;imei&gt;"},
 * {"property":"status:NOT","value":"2"}]&amp;sort=[{"property":"dateCreated","direction":"DESC"}]&amp;_dc=ms
 * (user token) → {"rows":[message...]} read as MessageEntity.
 */
public class GetInboxMessagesUseCase extends RxUseCase<List<MessageEntity>> {

    public GetInboxMessagesUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    @Override
    protected Observable<List<MessageEntity>> buildUseCaseObservable() {
        String imei = RenvaTroApplication.getAppGlobalData().getImei();
        // Filter and sort are plain JSON text; Uri.encode then escapes their quotes, brackets and
        // commas so they travel as query values.
        String filter = "[{\"property\":\"Imei\",\"value\":\"" + imei + "\"},"
                + "{\"property\":\"status:NOT\",\"value\":\"2\"}]";
        String sort = "[{\"property\":\"dateCreated\",\"direction\":\"DESC\"}]";
        // The encoded filter goes straight after AppParams.REST_MESSAGES, followed by "&sort=",
        // the encoded sort and the timestamp parameter from Util.getTimeStampParam(false).
        String path = AppParams.REST_MESSAGES + Uri.encode(filter) + "&sort=" + Uri.encode(sort)
                + Util.getTimeStampParam(false);
        return userService().get(path).map(response -> {
            List<MessageEntity> messages = GSON.fromJson(rows(response),
                    new TypeToken<ArrayList<MessageEntity>>() {}.getType());
            // When Gson reads no list, an empty list is emitted instead, so subscribers never
            // receive null.
            if (messages == null)
                messages = new ArrayList<>();
            // Archived messages never show, even from a server that ignores the filter.
            Iterator<MessageEntity> iterator = messages.iterator();
            while (iterator.hasNext()) {
                // Compared by equals on the constant, so a message with a null status is kept, not
                // removed.
                if ("2".equals(iterator.next().getStatus()))
                    iterator.remove();
            }
            return messages;
        });
    }
}
