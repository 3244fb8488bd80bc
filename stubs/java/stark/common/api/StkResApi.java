// Stand-in for the maker's content server client (not available): serves the tag lists from the
// data file tag_resources.json beside this class instead of the network. The last path segment of
// the URL picks the list; the page (from 1; a lower one reads as 1) and page size of the parameter
// map pick the slice. An unknown list is a failed reply; a page past the end is an empty one.
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

public class StkResApi extends StkApi {

    private static final String DATA_FILE = "tag_resources.json";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JsonObject data;

    public static void getTagResourceList(@Nullable Object owner, String url, Map<String, Object> params,
                                          ResultCallback<List<StkResBean>> callback) {
        reply(url, params, new TypeToken<List<StkResBean>>() {}.getType(), callback);
    }

    public static void getChildTagList(@Nullable Object owner, String url, Map<String, Object> params,
                                       ResultCallback<List<StkTagResBean>> callback) {
        reply(url, params, new TypeToken<List<StkTagResBean>>() {}.getType(), callback);
    }

    private static <T> void reply(String url, Map<String, Object> params, Type type, ResultCallback<List<T>> callback) {
        JsonArray all = load().getAsJsonArray(url.substring(url.lastIndexOf('/') + 1));
        if (all == null) {
            MAIN.post(() -> callback.onResult(false, "no such list: " + url, null));
            return;
        }
        int page = Math.max(1, ((Number) params.get(PARAM_PAGE)).intValue());
        int size = ((Number) params.get(PARAM_PAGE_SIZE)).intValue();
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        List<T> list = new Gson().fromJson(slice, type);
        MAIN.post(() -> callback.onResult(true, "", list));
    }

    @NonNull
    private static synchronized JsonObject load() {
        if (data == null) {
            try (InputStream in = StkResApi.class.getResourceAsStream(DATA_FILE)) {
                data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + DATA_FILE, e);
            }
        }
        return data;
    }
}
