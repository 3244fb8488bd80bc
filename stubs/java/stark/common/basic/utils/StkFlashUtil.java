// Stand-in for the maker's stark framework (not available): switches the camera torch.
package stark.common.basic.utils;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

public class StkFlashUtil {

    private static String sTorchCameraId;

    /**
     * Turns the torch of the first camera with a flash on or off. Any thread; errors (no flash,
     * camera in use) are only logged.
     */
    public static void setFlashlightStatus(boolean on) {
        try {
            CameraManager manager = (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
            if (sTorchCameraId == null) {
                for (String id : manager.getCameraIdList()) {
                    if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                        sTorchCameraId = id;
                        break;
                    }
                }
            }
            if (sTorchCameraId != null) {
                manager.setTorchMode(sTorchCameraId, on);
            }
        } catch (Throwable e) {
            Log.w("StkFlashUtil", "torch not switched", e);
        }
    }
}
