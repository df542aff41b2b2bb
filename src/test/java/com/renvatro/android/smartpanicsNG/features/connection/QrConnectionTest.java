/*
 * Drives registration from a QR code in three ways: the camera scanner fed a synthetic preview
 * frame, an ACTION_VIEW link handed to the splash screen, and direct parsing through LoginParams.
 * Both end-to-end tests build their code from code(), which points at the local stub server's
 * port. That lets the data screen's login reach that server, and lets the test check the server
 * address and login response the application keeps afterwards. In the scanner test, the scanner's
 * result has to be handed back to the first connection screen by hand before the data screen
 * opens.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.LoginParams;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.qr.QrScannerActivity;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.flowinit.TermsActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

/** Registering by a QR code: scanned by the camera, or opened as a link, then the data screen logs in. */
@RunWith(AppTestRunner.class)
public class QrConnectionTest {

    /**
     * After the prefix, the segments are scheme and host, port, name, phone, account id and group
     * id, as codeIsReadPartByPart asserts. The port is read from the running stub server on each
     * call.
     */
    private static String code() {
        return "smartpanics/http://127.0.0.1:" + AppTestRunner.server().port() + "/Ana Gómez/+5491160000001/100/1";
    }

    @Test
    public void scannedCodeFillsTheDataScreenWhichLogsInByQr() throws Exception {
        AppHost.grantPermissions();
        Activity first = AppHost.start(ConnectionFirstStepActivity.class, new Intent());
        AppHost.tap(first, R.id.buttonReadQR);
        Activity scanner = AppHost.next(first, 5000);
        assertEquals(QrScannerActivity.class, scanner.getClass());

        // The preview surface comes up and the camera sees the code.
        SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric creates no real surface, so each registered callback is told by hand that
        // the surface exists. The camera read on the next line is expected to have been opened in
        // response.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The private camera field is read by reflection. If no callback opened a camera it is
        // null, and the next line throws.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        // The frame is built at the camera's own preview size, so the buffer length and row stride
        // match what the scanner decodes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Delivers the synthetic NV21 frame to the preview callback the scanner registered on this
        // camera.
        Shadows.shadowOf(camera).invokePreviewCallback(frame(code(), size.width, size.height));
        // Runs the looper for up to 10 s until the scanner finishes itself after a successful
        // decode.
        assertTrue(AppHost.runUntil(scanner, 10000, scanner::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultCode());
        // Robolectric does not route results between screens, so the scanner's result intent is
        // passed to the first screen's result handler, which then opens the data screen.
        Shadows.shadowOf(first).receiveResult(scanner.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultIntent());

        Activity data = AppHost.next(first, 5000);
        assertEquals(ConnectionFirstStepShowDataActivity.class, data.getClass());
        // The name and phone shown come from the fourth and fifth segments of the code.
        assertEquals("Ana Gómez", ((TextView) data.findViewById(R.id.textName)).getText().toString());
        assertEquals("+5491160000001", ((TextView) data.findViewById(R.id.textPhone)).getText().toString());
        AppHost.tap(data, R.id.buttonTest);
        assertEquals(TermsActivity.class, AppHost.next(data, 15000).getClass());
        // The stored ip keeps the scheme with the host, while the port is compared as the stub
        // server's number.
        assertEquals("http://127.0.0.1", RenvaTroApplication.getAppServerData().getIp());
        assertEquals(AppTestRunner.server().port(), RenvaTroApplication.getAppServerData().getPort());
        assertEquals("Ana Gómez", RenvaTroApplication.getmAppLoginResponse().getSmartPanic().getNombre());
    }

    @Test
    public void linkWithACodeOpensTheDataScreenWithTheServerAndLogsIn() {
        AppHost.grantPermissions();
        // With the language already marked as set, the splash skips the first-run language screen
        // and can go straight to the data screen.
        FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
        // The whole code is percent-encoded into one query parameter, so its slashes, colon, space
        // and accented letter survive the URI parse.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smartpanics://login?code=" + Uri.encode(code())));
        Activity splash = AppHost.start(SplashActivity.class, link);
        Activity data = AppHost.next(splash, 15000);
        assertEquals(ConnectionFirstStepShowDataActivity.class, data.getClass());
        // The account and group ids, the sixth and seventh segments, reach the data screen as
        // intent extras.
        assertEquals("100", data.getIntent().getStringExtra("accountId"));
        assertEquals("1", data.getIntent().getStringExtra("grupoId"));
        assertEquals("http://127.0.0.1", RenvaTroApplication.getAppServerData().getIp());
        AppHost.tap(data, R.id.buttonTest);
        assertEquals(TermsActivity.class, AppHost.next(data, 15000).getClass());
    }

    @Test
    public void codeIsReadPartByPart() {
        LoginParams full = LoginParams.parseCode(code());
        assertEquals(Arrays.asList("http", "127.0.0.1", String.valueOf(AppTestRunner.server().port()), "Ana Gómez", "+5491160000001", "100", "1"),
                Arrays.asList(full.getProtocol(), full.getIp(), full.getPort(), full.getName(), full.getPhone(), full.getAccountId(), full.getGroupId()));
        // Without a port the scheme's own; missing parts are empty.
        LoginParams https = LoginParams.parseCode("sp/https://center.example/Ana");
        // Here the prefix is "sp" instead of the full one. With no port, phone or account, the
        // port falls back to 443 for https and the missing parts come back as empty strings, not
        // null.
        assertEquals(Arrays.asList("https", "center.example", "443", "Ana", "", ""),
                Arrays.asList(https.getProtocol(), https.getIp(), https.getPort(), https.getName(), https.getPhone(), https.getAccountId()));
        // Plain http without a port falls back to 80.
        assertEquals("80", LoginParams.parseCode("sp/http://center.example").getPort());
        // Text with no scheme parses without throwing and gives an empty ip.
        assertEquals("", LoginParams.parseCode("not a code").getIp());
        assertTrue(LoginParams.isValidQr(code()));
        // Validity is stricter than parsing: the parseable https code with only a name fails, as
        // does an ftp scheme and a port above 65535.
        assertFalse(LoginParams.isValidQr("sp/https://center.example/Ana"));
        assertFalse(LoginParams.isValidQr("sp/ftp://center.example:21/Ana/1"));
        assertFalse(LoginParams.isValidQr("sp/http://center.example:99999/Ana/1"));
    }

    /** A camera preview frame (NV21) showing the code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The QR is square, so its side is the shorter preview dimension, centred along the longer
        // one. For example, a 640×480 preview gets a 480-pixel code at left 80, top 0.
        int side = Math.min(width, height);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 is a full luma plane of width*height bytes followed by interleaved chroma at a
        // quarter of that per channel, hence 3/2. A 640×480 frame needs 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Luma starts all white, so only the dark modules have to be written below.
        Arrays.fill(nv21, (byte) 0xFF);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luma plane is written, at row top+y times width plus column left+x.
                if (m.get(x, y)) nv21[(top + y) * width + left + x] = 0;
            }
        }
        // Chroma set to 0x80 is neutral, so the frame is pure greyscale.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        return nv21;
    }
}
