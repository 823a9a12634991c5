/*
 * Holds an array of Zentrale entries and three int settings, plus the inherited status and errmsg;
 * the array stays null until set.
 */
package response.data;

public class DataZentralen  extends DataBaseResponse {

    private Zentrale[] zentralen;
    /**
     * hp_vorhanden is an int, not a boolean, so any value the reply carries is stored unchanged;
     * like the other ints it reads 0 when absent.
     */
    private int        hp_vorhanden;
    //number of declaration of agreement the user has to agree with
    private int        declaration_of_agreement;
    //wme(0)/wmde(1)
    private int        developer;


    public int getDeclaration_of_agreement() {
        return declaration_of_agreement;
    }

    public int getDeveloper() {
        return developer;
    }

    public int getHp_vorhanden() {
        return hp_vorhanden;
    }

    public Zentrale[] getZentralen() {
        return zentralen;
    }

    public void setDeclaration_of_agreement(int declaration_of_agreement) {
        this.declaration_of_agreement = declaration_of_agreement;
    }

    public void setDeveloper(int developer) {
        this.developer = developer;
    }

    public void setHp_vorhanden(int hp_vorhanden) {
        this.hp_vorhanden = hp_vorhanden;
    }

    public void setZentralen(Zentrale[] zentralen) {
        this.zentralen = zentralen;
    }
}
