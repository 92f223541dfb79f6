// Stand-in for eu.cyrerix.cyrerix.ARBlendShapeChannel (AR renderer SDK), written from its
// callers (ARBlendAnimationChannel): the current influence of a blend shape.
package eu.cyrerix.cyrerix;

public class ARBlendShapeChannel {

    private float influence;

    public void setInfluence(float influence) {
        this.influence = influence;
    }
}
