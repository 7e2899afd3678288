/*
 * Runs requests through RequestTask with request code 1 and a Screen callback that logs each role
 * it receives. The helper keeps pumping the main looper until HIDE is logged, and then the test
 * compares the exact order of calls and the model or error delivered. Backend is started before
 * each test and stopped after it, and AppStore is initialised on the Robolectric application so
 * that sendRequestAsync has a store to work with. The four cases cover a normal answer, a session
 * the backend does not know, an unreachable backend, and an exception thrown from sendRequest
 * itself.
 */
package cn.com.lanlenor.nfc.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.CheckUpdateRequest;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.Request;
import cn.com.lanlenor.nfc.model.Response;
import cn.com.lanlenor.nfc.model.VoucherRequest;
import cn.com.lanlenor.nfc.model.VoucherResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.service2.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Backend;

/**
 * A screen's request through the real RequestTask, RequestManager, MessageCodec and libtag to the
 * stand-in backend: the callback order and which result role is reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTaskTest {

    @Before
    public void setUp() throws Exception {
        // Started again for every test. The stopped-backend test stops it early, so tearDown then
        // calls stop a second time.
        Backend.start(0);
        AppStore.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Records the roles in the order they run, like a screen would show them. */
    static class Screen implements RequestCallback {
        /**
         * The assertions compare this list as a whole, so a missing, repeated or reordered role
         * fails the test.
         */
        final List<String> calls = new ArrayList<String>();
        final Request request;
        final Class<?> modelClass;
        IModel model;
        Exception error;
        /**
         * Recorded so the first test can check that sendRequest did not run on the main looper's
         * thread.
         */
        Thread sendThread;

        Screen(Request request, Class<?> modelClass) {
            this.request = request;
            this.modelClass = modelClass;
        }

        @Override
        public void sendRequest(int requestCode) {
            sendThread = Thread.currentThread();
            calls.add("SEND");
            // Passing this Screen as the callback sends the outcome back to its own
            // handleResponse, handleModel or handleError.
            AppStore.getInstance().sendRequestAsync(request, requestCode, modelClass, this);
        }

        @Override
        public void showProgress(int requestCode) {
            calls.add("SHOW");
        }

        @Override
        public void hideProgress(int requestCode) {
            calls.add("HIDE");
        }

        @Override
        public void handleResponse(IModel model, int requestCode) {
            this.model = model;
            calls.add("OK");
        }

        @Override
        public void handleModel(IModel model, int requestCode) {
            this.model = model;
            calls.add("SESSION-EXPIRED");
        }

        @Override
        public void handleError(Exception e, int requestCode) {
            error = e;
            calls.add("ERR");
        }
    }

    /**
     * Waits up to 20 seconds for HIDE, idling the main looper on each pass. After that it sleeps
     * 100 ms and idles once more, so any callback posted late would also land in calls and break
     * the exact list comparison.
     */
    private static void run(RequestCallback screen, List<String> calls) throws InterruptedException {
        RequestTask task = new RequestTask(1);
        task.setCallback(screen);
        task.execute();
        long end = System.currentTimeMillis() + 20000;
        while (!calls.contains("HIDE") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The response echoes this fun code, which the first test checks as "KHDGX".
     */
    private static CheckUpdateRequest checkUpdate() {
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.setFunCode("KHDGX");
        request.setClientVer("1.0");
        return request;
    }

    @Test
    public void answerOfTheBackendReachesHandleResponse() throws Exception {
        Screen screen = new Screen(checkUpdate(), CheckUpdateResponse.class);
        run(screen, screen.calls);

        // SHOW comes before SEND, so progress is shown before the request is built. HIDE comes
        // last, after the result role.
        assertEquals(Arrays.asList("SHOW", "SEND", "OK", "HIDE"), screen.calls);
        assertNotSame(Looper.getMainLooper().getThread(), screen.sendThread);
        CheckUpdateResponse response = (CheckUpdateResponse) screen.model;
        assertEquals("KHDGX", response.getFunCode());
        assertEquals("0000", response.getRetCode());
    }

    @Test
    public void expiredSessionReachesHandleModel() throws Exception {
        // VoucherRequest declares sessionId a second time over Request's one.
        VoucherRequest request = new VoucherRequest();
        request.setFunCode("KCQCX");
        // The value is assigned to VoucherRequest's own field; per the comment above, this field
        // hides the one declared in Request.
        request.sessionId = "a session the backend never handed out";
        Screen screen = new Screen(request, VoucherResponse.class);
        run(screen, screen.calls);

        assertEquals(Arrays.asList("SHOW", "SEND", "SESSION-EXPIRED", "HIDE"), screen.calls);
        // handleModel receives the model itself, and its retCode has to be exactly
        // RequestManager.SESSION_EXPIRED.
        assertEquals(RequestManager.SESSION_EXPIRED, ((Response) screen.model).getRetCode());
    }

    @Test
    public void stoppedBackendReachesHandleError() throws Exception {
        // Both properties are read before Backend.stop and written back after it, so the request
        // still carries the running backend's key and URL but reaches no server.
        // System.setProperty throws NullPointerException on a null value, so the test breaks here
        // if either property was never set.
        String key = System.getProperty("nfc.tag.key");
        String url = System.getProperty("nfc.server.url");
        Backend.stop();
        System.setProperty("nfc.tag.key", key);
        System.setProperty("nfc.server.url", url);
        try {
            Screen screen = new Screen(checkUpdate(), CheckUpdateResponse.class);
            run(screen, screen.calls);

            assertEquals(Arrays.asList("SHOW", "SEND", "ERR", "HIDE"), screen.calls);
            // The error has to be a RequestException whose code is ERROR_NETWORK; any other
            // exception type fails the cast.
            assertEquals(RequestManager.ERROR_NETWORK, ((RequestException) screen.error).getErrorCode());
        } finally {
            // Clearing both properties keeps later tests from seeing the URL of a stopped server.
            System.clearProperty("nfc.tag.key");
            System.clearProperty("nfc.server.url");
        }
    }

    @Test
    public void exceptionWhileBuildingTheRequestReachesHandleError() throws Exception {
        // A screen whose request cannot be built (e.g. no stored user) throws inside sendRequest.
        Screen screen = new Screen(null, CheckUpdateResponse.class) {
            @Override
            public void sendRequest(int requestCode) {
                calls.add("SEND");
                // RequestTask is expected to catch this, pass it to handleError, and still call
                // hideProgress afterwards.
                throw new NullPointerException("no user");
            }
        };
        run(screen, screen.calls);

        assertEquals(Arrays.asList("SHOW", "SEND", "ERR", "HIDE"), screen.calls);
        assertTrue(screen.error instanceof NullPointerException);
    }
}
