/*
 * Forwards watermark setup, matrix updates and drawing to native code, passing an orientation code
 * for the display rotation, the AR view's width and height, and the current time in milliseconds
 * as a double. Setup and matrix updates reach the ARRenderer singleton's activity, so it must
 * exist before they are called.
 */
package eu.cyrerix.cyrerix;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

class ARWatermark extends ARImageNode
{	
	static void initialiseWatermark()
	{
		nInitialiseWatermark(getDeviceOrientation(), ARRenderer.getInstance().getActivity().getARView().getWidth(), ARRenderer.getInstance().getActivity().getARView().getHeight(), (double)System.currentTimeMillis());
	}
	
	static void updateWatermarkMatricies()
	{
		nUpdateWatermarkMatricies(getDeviceOrientation());
	}
	
	static void renderWatermark()
	{
		nRenderWatermark((double)System.currentTimeMillis());
	}
	
	// Maps the display rotation to the orientation code used by the native watermark
	private static int getDeviceOrientation()
	{
        // Stays 0 if the rotation matches none of the four cases.
        int deviceOrientation = 0;
        
        WindowManager windowManager = (WindowManager) ARRenderer.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE);
        
        switch(windowManager.getDefaultDisplay().getRotation()){
            // Codes do not follow rotation order: 0° gives 1, 180° gives 2, 270° gives 3, 90°
            // gives 4.
            case Surface.ROTATION_0:
                deviceOrientation = 1;
                break;
            case Surface.ROTATION_90:
                deviceOrientation = 4;
                break;
            case Surface.ROTATION_180:
                deviceOrientation = 2;
                break;
            case Surface.ROTATION_270:
                deviceOrientation = 3;
                break;
        }
        
        return deviceOrientation;
	}
	
	private static native void nInitialiseWatermark(int orientation, int viewWidth, int viewHeight, double currentTime);
	
	private static native void nUpdateWatermarkMatricies(int orientation);
	
	private static native void nRenderWatermark(double currentTime);
}
