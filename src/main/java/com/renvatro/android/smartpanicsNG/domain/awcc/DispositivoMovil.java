package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * The device record of a vehicle or pet (/Rest/DispositivoMovil/{id}). The whole record is kept as
 * the server sent it, so that it can be sent back (PUT) with only its photo ("photo") changed.
 */
@JsonAdapter(DispositivoMovil.Adapter.class)
public class DispositivoMovil {

    private final JsonObject record;

    private DispositivoMovil(JsonObject record) {
        this.record = record;
    }

    public void setPhoto(String photo) {
        record.addProperty("photo", photo);
    }

    /**
     * The record as JSON text, ready to be sent back.
     */
    public String getJson() {
        return record.toString();
    }

    static class Adapter implements JsonDeserializer<DispositivoMovil>, JsonSerializer<DispositivoMovil> {
        @Override
        public DispositivoMovil deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (!json.isJsonObject()) {
                throw new JsonParseException("DispositivoMovil: not an object");
            }
            return new DispositivoMovil(json.getAsJsonObject());
        }

        @Override
        public JsonElement serialize(DispositivoMovil src, Type typeOfSrc, JsonSerializationContext context) {
            return src.record;
        }
    }
}
