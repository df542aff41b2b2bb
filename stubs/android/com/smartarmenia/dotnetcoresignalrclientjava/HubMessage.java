/*
 * Stand-in for the SignalR client's HubMessage (com.smartarmenia.dotnetcoresignalrclientjava): a target (event name)
 * and its arguments as Gson JsonElements (a string argument prints with its quotes).
 */
package com.smartarmenia.dotnetcoresignalrclientjava;

import com.google.gson.JsonElement;

public class HubMessage {

    private final String target;
    private final JsonElement[] arguments;

    public HubMessage(String target, JsonElement[] arguments) {
        this.target = target;
        this.arguments = arguments;
    }

    public String getTarget() {
        return target;
    }

    public JsonElement[] getArguments() {
        return arguments;
    }
}
