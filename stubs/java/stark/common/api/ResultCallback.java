// Stand-in for the maker's content server client (not available): how a request's reply is handed back.
package stark.common.api;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {

    /** Called on the main thread; on failure success is false and data null. */
    void onResult(boolean success, String msg, @Nullable T data);
}
