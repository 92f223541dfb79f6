/*
 * The constructor calls initN, which lets native code set mNativeMem.
 */
package eu.cyrerix.cyrerix;

public class NativeBuffer
{

	public NativeBuffer ()
	{
		initN ();
	}

	private native void initN();
	
	@Override
	public void finalize()
	{
		
	}
	
	// Set by native code
	private long mNativeMem;
	
}
