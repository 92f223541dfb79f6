package eu.cyrerix.cyrerix;

/**
 * Holds a native blend shape handle and the weight that counts as full effect.
 */
public class ARBlendShape
{

    private long mNativeMem;
    private float mFullWeight;

    public ARBlendShape(long nativeMem, float fullWeight)
    {
        super();

        mNativeMem = nativeMem;
        mFullWeight = fullWeight;
    }


    /**
     * Gets the influence of the blendshape used when it has full effect.
     *
     * @return The full influence
     */
    public float getFullWeight()
    {
        return mFullWeight;
    }

}
