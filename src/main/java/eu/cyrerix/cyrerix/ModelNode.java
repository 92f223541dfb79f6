/*
 * Holds one model hierarchy node: a 16-float transform, ID, name, and child node IDs and mesh IDs
 * appended by addChild and addMesh.
 */
package eu.cyrerix.cyrerix;

import java.util.ArrayList;
import java.util.List;

public class ModelNode 
{
	public float[] transform = new float[16];
	public List<Integer> childrenList = new ArrayList<Integer>();
	public int nodeID;
	public String name;
	public int numberOfChildren;
	public int numberOfMeshes;
	public List<Integer> meshList = new ArrayList<Integer>();
	
	public void addChild(int nodeID)
	{
		childrenList.add(nodeID);
	}
	
	public void addMesh(int meshID)
	{
		meshList.add(meshID);
	}
}
