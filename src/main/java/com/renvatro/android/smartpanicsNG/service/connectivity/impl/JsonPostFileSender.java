package com.renvatro.android.smartpanicsNG.service.connectivity.impl;

import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.PacketSender;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads the file of each FilePacket to the queue's path on the current server:
 * POST {AppServerData ip}:{port}{path} (e.g. /rest/upload/new?search=renvatroMiscFile&amp;path=...)
 * as multipart/form-data with one part "file" (file name = the local file's name, content type =
 * the packet's MIME type), Authorization = the token given to the sender plus _t/_n/_h.
 * The server answers a JSON array describing the stored file(s); callers check that it parses as
 * an array. Upload progress goes to onSendProgress.
 */
public class JsonPostFileSender extends PacketSender {

    private final String token;

    public JsonPostFileSender(String relativePath, String token) {
        super(relativePath);
        this.token = token;
    }

    @Override
    public String send(Packet packet, ProgressListener progressListener) throws IOException {
        if (!(packet instanceof FilePacket))
            throw new IOException("Only file packets can be uploaded");
        FilePacket filePacket = (FilePacket) packet;
        File file = new File(filePacket.getFile());
        if (!file.exists())
            throw new IOException("File not found: " + file);
        String url = absoluteUrl();
        RequestBody fileBody = new ProgressRequestBody(
                RequestBody.create(MediaType.parse(filePacket.getMimeType()), file), progressListener);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        return execute(builder, "POST", url, token);
    }

    /**
     * Reports the share of bytes written, in whole percents, each time it changes.
     */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null && total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
