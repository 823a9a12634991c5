/*
 * Holds a price reply: a festpreis flag, a grundpreis, a preis, a preis_app with preis_app_von and
 * preis_app_bis, and the name and number of a Zentrale, plus the inherited status and errmsg.
 */
package response.data;

public class DataPreis extends DataBaseResponse {
    boolean festpreis;
    double grundpreis;
    double preis;
    double preis_app;
    /**
     * All prices are primitive doubles, so a missing value reads 0.0 and cannot be told apart from
     * a real zero; nothing here checks how preis_app_von and preis_app_bis relate to each other.
     */
    double preis_app_bis;
    double preis_app_von;
    String zentrale_name;
    int zentrale_nr;

    public boolean getFestpreis() {
        return festpreis;
    }

    public double getGrundpreis() {
        return grundpreis;
    }

    public double getPreis() {
        return preis;
    }

    public double getPreis_app() {
        return preis_app;
    }

    public double getPreis_app_bis() {
        return preis_app_bis;
    }

    public double getPreis_app_von() {
        return preis_app_von;
    }

    public String getZentrale_name() {
        return zentrale_name;
    }

    public int getZentrale_nr() {
        return zentrale_nr;
    }

    public void setFestpreis(boolean festpreis) {
        this.festpreis = festpreis;
    }

    public void setGrundpreis(double grundpreis) {
        this.grundpreis = grundpreis;
    }

    public void setPreis(double preis) {
        this.preis = preis;
    }

    public void setPreis_app(double preis_app) {
        this.preis_app = preis_app;
    }

    public void setPreis_app_bis(double preis_app_bis) {
        this.preis_app_bis = preis_app_bis;
    }

    public void setPreis_app_von(double preis_app_von) {
        this.preis_app_von = preis_app_von;
    }

    public void setZentrale_name(String zentrale_name) {
        this.zentrale_name = zentrale_name;
    }

    public void setZentrale_nr(int zentrale_nr) {
        this.zentrale_nr = zentrale_nr;
    }
}
