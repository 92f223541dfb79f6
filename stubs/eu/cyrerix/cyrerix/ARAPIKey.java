// Stand-in for eu.cyrerix.cyrerix.ARAPIKey (AR renderer SDK), written from its callers: keeps
// the SDK key the app sets. The stand-in renderer tracks nothing, so no key unlocks anything.
package eu.cyrerix.cyrerix;

public class ARAPIKey {

    private static ARAPIKey instance;
    private String apiKey;

    public static synchronized ARAPIKey getInstance() {
        if (instance == null) {
            instance = new ARAPIKey();
        }
        return instance;
    }

    public void setAPIKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
