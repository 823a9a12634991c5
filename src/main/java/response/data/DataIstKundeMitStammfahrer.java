/*
 * Holds a set of flags and int thresholds about a customer and Stammfahrer settings, on top of the
 * inherited status and errmsg. Every value is primitive, so any flag or number the reply leaves
 * out reads as false or 0.
 */
package response.data;

public class DataIstKundeMitStammfahrer extends DataBaseResponse {

    /**
     * Booleans default to false, so an unset neukunde cannot be told apart from an explicit false.
     */
    private boolean neukunde;
    private boolean fahrer_weiblich;
    private boolean stammfahrer_moeglich;
    private int stammfahrer_minimum_sterne;
    private boolean stammfahrer_aktiv;

    //only filled if stammfahrer_moeglich == true
    private int sperre_fahrer_bis_sterne;
    /**
     * Like sperre_fahrer_bis_sterne, this int reads 0 when not filled, which looks the same as a
     * sent 0; check stammfahrer_moeglich before relying on either value.
     */
    private int sperre_taxi_bis_sterne;

    public int getSperre_fahrer_bis_sterne() {
        return sperre_fahrer_bis_sterne;
    }

    public int getSperre_taxi_bis_sterne() {
        return sperre_taxi_bis_sterne;
    }

    public int getStammfahrer_minimum_sterne() {
        return stammfahrer_minimum_sterne;
    }

    public boolean isFahrer_weiblich() {
        return fahrer_weiblich;
    }

    public boolean isNeukunde() {
        return neukunde;
    }

    public boolean isStammfahrer_aktiv() {
        return stammfahrer_aktiv;
    }

    public boolean isStammfahrer_moeglich() {
        return stammfahrer_moeglich;
    }

    public void setFahrer_weiblich(boolean fahrer_weiblich) {
        this.fahrer_weiblich = fahrer_weiblich;
    }

    public void setNeukunde(boolean neukunde) {
        this.neukunde = neukunde;
    }

    public void setSperre_fahrer_bis_sterne(int sperre_fahrer_bis_sterne) {
        this.sperre_fahrer_bis_sterne = sperre_fahrer_bis_sterne;
    }

    public void setSperre_taxi_bis_sterne(int sperre_taxi_bis_sterne) {
        this.sperre_taxi_bis_sterne = sperre_taxi_bis_sterne;
    }

    public void setStammfahrer_aktiv(boolean stammfahrer_aktiv) {
        this.stammfahrer_aktiv = stammfahrer_aktiv;
    }

    public void setStammfahrer_minimum_sterne(int stammfahrer_minimum_sterne) {
        this.stammfahrer_minimum_sterne = stammfahrer_minimum_sterne;
    }

    public void setStammfahrer_moeglich(boolean stammfahrer_moeglich) {
        this.stammfahrer_moeglich = stammfahrer_moeglich;
    }
}
