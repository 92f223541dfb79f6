package eu.cyrerix.cyrerix;

/**
 * Wraps a native animation channel that drives the transform of one node.
 */
public class ARAnimationChannel
{
    private long mNativeMem = 0;

    private ARNode mNode = null;


    public ARAnimationChannel(ARNode node, long nativeMem)
    {
        mNode = node;

        mNativeMem = nativeMem;
    }

    /**
     * Updates the animation channel.
     *
     * @param time
     *      The time of the current frame
     *
     * @return  The result of the native update.
     */

    public boolean updateTransform(int time)
    {

        // The node is passed in each call because the native side updates its transform directly.
        boolean complete = updateTransformN(mNode, time);

        return complete;
    }

    private native boolean updateTransformN(ARNode node, int t);
}
