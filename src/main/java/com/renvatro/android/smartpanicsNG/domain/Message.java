package com.renvatro.android.smartpanicsNG.domain;

/**
 * EventBus event posted when a new inbox message arrives by push.
 */
public class Message {
}
