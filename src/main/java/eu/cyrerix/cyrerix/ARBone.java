/*
 * Holds a bone's node link and its offset matrix as 16 floats; getOffsetMatrix builds a Matrix4f
 * from them once, then returns that cached instance.
 */
package eu.cyrerix.cyrerix;

import com.jme3.math.Matrix4f;

public class ARBone
{

    private Matrix4f mOffsetMatrix = null;
    private ARNode mNode = null;
    private float offsetMatrix[] = new float[16];
    private int nodeID;

    public Matrix4f getOffsetMatrix()
    {
        if (mOffsetMatrix == null)
            mOffsetMatrix = new Matrix4f(offsetMatrix);
        return mOffsetMatrix;
    }

    public int getNodeID()
    {
        return nodeID;
    }

    public ARNode getNode()
    {
        return mNode;
    }

    public void setNode(ARNode node)
    {
        mNode = node;
    }
}
