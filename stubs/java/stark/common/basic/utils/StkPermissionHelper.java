// Stand-in for the maker's stark framework (not available): runtime permission requests, handed to utilcodex PermissionUtils.
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

public class StkPermissionHelper {

    /** The maker's pseudo permission for reading audio files. */
    private static final String ACCESS_AUDIO = "stark.permission.ACCESS_AUDIO";

    public static Builder permission(String... permissions) {
        String[] mapped = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            mapped[i] = ACCESS_AUDIO.equals(permissions[i]) ? getAudioPermission() : permissions[i];
        }
        return new Builder(mapped);
    }

    public static boolean hasGrantMediaAudioPermission() {
        return PermissionUtils.isGranted(getAudioPermission());
    }

    private static String getAudioPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static class Builder {
        private final String[] mPermissions;
        private String mDesc;
        private ACallback mCallback;

        private Builder(String[] permissions) {
            mPermissions = permissions;
        }

        /** Kept only; this stand-in shows no explanation before asking. */
        public Builder reqPermissionDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Builder callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        /**
         * PermissionUtils finds the top activity itself; when all are granted already, onGranted
         * runs at once.
         */
        public void request() {
            PermissionUtils.permission(mPermissions).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (mCallback != null) {
                        mCallback.onGranted();
                    }
                }

                @Override
                public void onDenied() {
                    if (mCallback != null) {
                        mCallback.onDenied();
                    }
                }
            }).request();
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        public void onDenied() {
        }
    }
}
