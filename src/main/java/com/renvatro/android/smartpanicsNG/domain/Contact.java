package com.renvatro.android.smartpanicsNG.domain;

/**
 * A contact that receives the backup alarm SMS: its name and phone number.
 */
public class Contact {

    private final String name;
    private final String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number == null ? "" : number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
