// Stand-in for eu.cyrerix.cyrerix.ARNode (AR renderer SDK), written from its callers: a named
// node of the AR scene.
package eu.cyrerix.cyrerix;

public class ARNode {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
