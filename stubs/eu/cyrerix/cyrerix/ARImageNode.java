// Stand-in for eu.cyrerix.cyrerix.ARImageNode (AR renderer SDK), written from its callers
// (ARWatermark extends it): a scene node that shows an image; nothing is drawn here.
package eu.cyrerix.cyrerix;

public class ARImageNode extends ARNode {
}
