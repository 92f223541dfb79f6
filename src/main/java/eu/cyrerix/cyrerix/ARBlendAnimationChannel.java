package eu.cyrerix.cyrerix;

/**
 * Links a native animation curve to a blend shape channel, copying the sampled influence across
 * each frame.
 */
public class ARBlendAnimationChannel
{
    private ARBlendShapeChannel mShapeChannel = null;
    private long mNativeMem = 0;

    /**
     * Creates the channel.
     *
     * @param shapeChannel
     *      The channel to operate on
     */

    public ARBlendAnimationChannel(ARBlendShapeChannel shapeChannel ,long nativeMem)
    {
        super();

        mNativeMem = nativeMem;
        mShapeChannel = shapeChannel;
    }

    /**
     * Updates blendshape channel
     *
     * @param time
     *      Time of the current frame
     */

    public void update(int time)
    {
        // Influence is sampled natively at this time before being pushed to the channel.
        float influence = getInfluenceN(time);

        mShapeChannel.setInfluence(influence);
    }

    private native float getInfluenceN(int t);
}
