/*
 * An anonymous Response whose success and failure return itself keeps the test on header parsing
 * alone. The test reads message before any headers are set, then sets X-Api-Message and Total and
 * reads message, total and page back.
 */
package cc.eltanix.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How every model call reads the back-end's message and paging headers. */
@RunWith(RobolectricTestRunner.class)
public class ResponseTest {

    private static Response<Object> response() {
        return new Response<Object>() {
            @Override
            public Response success() { return this; }

            @Override
            public Response failure() { return this; }
        };
    }

    @Test
    public void messageIsBase64OfUrlEncodedTextAndDefaultsToSuccess() throws Exception {
        // URL-encoding first, then Base64 without line breaks, so message() has to undo both
        // steps.
        String sent = Base64.encodeToString(URLEncoder.encode("验证码错误", "UTF-8").getBytes("UTF-8"), Base64.NO_WRAP);
        Response<Object> r = response();
        assertEquals("success", r.message());
        r.setHeaders(new Header[]{new BasicHeader("X-Api-Message", sent), new BasicHeader("Total", "12")});
        assertEquals("验证码错误", r.message());
        assertEquals(12, r.total());
        // No paging header was sent, so page reads 0.
        assertEquals(0, r.page());
    }
}
