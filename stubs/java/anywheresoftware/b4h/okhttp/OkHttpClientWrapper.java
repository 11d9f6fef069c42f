package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the B4A OkHttp library, handing on to okhttp3. Execute runs the request in the
 * background and raises eventName_ResponseSuccess(Response, TaskId) or
 * eventName_ResponseError(Response, Reason, StatusCode, TaskId) on the main thread.
 */
public class OkHttpClientWrapper {
    private static final OkHttpClient client = new OkHttpClient();
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void Execute(final BA ba, OkHttpRequest request, final int taskId) {
        OkHttpClient c = client.newBuilder().callTimeout(request.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(request.timeout, TimeUnit.MILLISECONDS).build();
        c.newCall(request.builder.build()).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_responseerror", false,
                        new Object[] {new OkHttpResponse(), String.valueOf(e), -1, taskId});
            }

            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponse r = new OkHttpResponse();
                r.response = response;
                if (response.isSuccessful())
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_responsesuccess", false, new Object[] {r, taskId});
                else
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_responseerror", false,
                            new Object[] {r, response.body().string(), response.code(), taskId});
            }
        });
    }

    public static class OkHttpRequest {
        Request.Builder builder;
        int timeout = 30000;

        public void InitializeGet(String url) {
            builder = new Request.Builder().url(url);
        }

        public void InitializePost2(String url, byte[] data) {
            builder = new Request.Builder().url(url).post(RequestBody.create(data, null));
        }

        public void SetContentType(String contentType) {
            builder.header("Content-Type", contentType);
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }

    public static class OkHttpResponse {
        Response response;

        /** Copies the body to the stream in the background, then raises eventName_StreamFinish(Success, TaskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean close, final int taskId) {
            final String sub = eventName.toLowerCase(BA.cul) + "_streamfinish";
            new Thread(() -> {
                boolean ok = true;
                try (InputStream in = response.body().byteStream()) {
                    anywheresoftware.b4a.objects.streams.File.Copy2(in, out);
                    if (close)
                        out.close();
                } catch (IOException e) {
                    ba.setLastException(e);
                    ok = false;
                }
                ba.raiseEventFromDifferentThread(null, null, 0, sub, false, new Object[] {ok, taskId});
            }).start();
        }
    }
}
