/*
 * Holds one entry with a name, a number kept as a String, and three int fields aktiv, darf_param
 * and param; it carries no status or errmsg.
 */
package response.data;

public class Kuerzel {

    String name;
    String nr;
    /**
     * aktiv and darf_param are ints rather than booleans, so any value is stored unchanged.
     */
    int aktiv;
    int darf_param;
    int param;

    public int getAktiv() {
        return aktiv;
    }

    public int getDarf_param() {
        return darf_param;
    }

    public String getName() {
        return name;
    }

    public String getNr() {
        return nr;
    }

    public int getParam() {
        return param;
    }

    public void setAktiv(int aktiv) {
        this.aktiv = aktiv;
    }

    public void setDarf_param(int darf_param) {
        this.darf_param = darf_param;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
