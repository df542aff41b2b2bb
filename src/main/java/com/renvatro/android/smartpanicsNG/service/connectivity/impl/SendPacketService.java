package com.renvatro.android.smartpanicsNG.service.connectivity.impl;

import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.PacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Delivers packets to the server through queues. Each queue has one sender (its path and kind
 * of request) and sends its packets one at a time, in the order given, off the main thread.
 * A failed send is tried again (packet retries, waiting 2 s, 4 s, 6 s ... between attempts).
 * The packet's listener hears the outcome on the main thread: onSendComplete with the answer, or
 * onSendFailed and then, if the packet allows SMS (setSendSmsOnFail, default true), the SMS
 * backup is on (RenvaTroApplication.isSMSBackupEnabled() == 1) and the center has a number
 * (AppConfigData callTel), onSmsSend with the packet's SMS text split in SMS parts.
 */
public class SendPacketService {

    private static final String TAG = "@-SendPacketService";
    private static final long RETRY_DELAY_MS = 2000;

    private static SendPacketService instance;

    private final AtomicLong nextQueueId = new AtomicLong(1);
    private final ConcurrentHashMap<Long, PacketQueue> queues = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SendPacketService getInstance() {
        if (instance == null)
            instance = new SendPacketService();
        return instance;
    }

    public long createQueue(PacketSender sender) {
        long id = nextQueueId.getAndIncrement();
        queues.put(id, new PacketQueue(id, sender));
        return id;
    }

    public void sendPacket(Packet packet, long queueId) {
        PacketQueue queue = queues.get(queueId);
        if (queue == null) {
            Log.e(TAG, "Unknown queue " + queueId);
            notifyFailed(packet, queueId);
            return;
        }
        queue.add(packet);
    }

    /**
     * Drops the packets still waiting in the queue; the one being sent finishes but its outcome
     * is not reported.
     */
    public void cancelAllPackets(long queueId) {
        PacketQueue queue = queues.get(queueId);
        if (queue != null)
            queue.cancelAll();
    }

    private class PacketQueue {
        private final long id;
        private final PacketSender sender;
        private final ArrayDeque<Packet> pending = new ArrayDeque<>();
        private boolean running;
        private int generation;

        PacketQueue(long id, PacketSender sender) {
            this.id = id;
            this.sender = sender;
        }

        synchronized void add(Packet packet) {
            pending.add(packet);
            if (!running) {
                running = true;
                executor.execute(this::drain);
            }
        }

        synchronized void cancelAll() {
            pending.clear();
            generation++;
        }

        private void drain() {
            while (true) {
                Packet packet;
                int currentGeneration;
                synchronized (this) {
                    packet = pending.poll();
                    if (packet == null) {
                        running = false;
                        return;
                    }
                    currentGeneration = generation;
                }
                deliver(packet, currentGeneration);
            }
        }

        private synchronized boolean isCancelled(int packetGeneration) {
            return packetGeneration != generation;
        }

        private void deliver(Packet packet, int packetGeneration) {
            int attempts = 1 + packet.getRetries();
            for (int attempt = 1; attempt <= attempts; attempt++) {
                if (isCancelled(packetGeneration))
                    return;
                try {
                    String response = sender.send(packet, percent -> {
                        if (!isCancelled(packetGeneration))
                            notifyProgress(packet, percent);
                    });
                    if (!isCancelled(packetGeneration))
                        notifyComplete(packet, id, response);
                    return;
                } catch (Exception e) {
                    Log.d(TAG, "Packet " + packet.getId() + " attempt " + attempt + "/" + attempts
                            + " failed: " + e.getMessage());
                }
                if (attempt < attempts) {
                    try {
                        Thread.sleep(RETRY_DELAY_MS * attempt);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            if (!isCancelled(packetGeneration))
                notifyFailed(packet, id);
        }
    }

    private void notifyProgress(Packet packet, int percent) {
        final SendPacketServiceListener listener = packet.getListener();
        if (listener != null)
            mainHandler.post(() -> listener.onSendProgress(percent));
    }

    private void notifyComplete(Packet packet, long queueId, String response) {
        final SendPacketServiceListener listener = packet.getListener();
        if (listener != null)
            mainHandler.post(() -> listener.onSendComplete(packet.getId(), queueId, response == null ? "" : response));
    }

    private void notifyFailed(Packet packet, long queueId) {
        final SendPacketServiceListener listener = packet.getListener();
        mainHandler.post(() -> {
            // An event or upload that could not go out is kept for SendPendingEventService, which
            // sends it later with its own date (re-sends, heartbeats and tracking turn this off).
            if (packet.isSendSmsOnFail() && (packet instanceof EventPacket || packet instanceof FilePacket))
                RenvaTroApplication.getAppContext().addPendingEventToSend(packet);
            if (listener == null)
                return;
            listener.onSendFailed(packet.getId(), queueId);
            if (packet.isSendSmsOnFail()) {
                String number = smsNumber();
                if (number != null)
                    listener.onSmsSend(smsParts(packet.getDataForSms()), number);
            }
        });
    }

    /**
     * The center's number when the SMS backup is on, else null.
     */
    private static String smsNumber() {
        try {
            if (RenvaTroApplication.getAppContext().isSMSBackupEnabled() != 1)
                return null;
            String number = RenvaTroApplication.getAppConfigData().getCallTel();
            return number == null || number.trim().isEmpty() ? null : number.trim();
        } catch (Exception e) {
            return null;
        }
    }

    static List<String> smsParts(String text) {
        String message = text == null ? "" : text;
        try {
            ArrayList<String> parts = SmsManager.getDefault().divideMessage(message);
            if (parts != null && !parts.isEmpty())
                return parts;
        } catch (Exception e) {
            // No telephony: split by hand below.
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < message.length(); i += 153)
            parts.add(message.substring(i, Math.min(message.length(), i + 153)));
        if (parts.isEmpty())
            parts.add(message);
        return parts;
    }
}
