/*
 * Describes one entry of the array held by DataHalteplaetze: a Zentrale number, its own number,
 * two coordinates, a name, street and phone, and an entfernung value. Unlike the Data classes it
 * does not extend DataBaseResponse, so it carries no status or errmsg.
 */
package response.data;

public class Halteplatz {

    int zentrale;
    /**
     * nummer and entfernung are long while zentrale is int; every numeric field reads 0 until set.
     */
    long nummer;
    double nord_breite;
    double ost_laenge;
    String name;
    String strasse;
    String telefon;
    long entfernung;

    public long getEntfernung() {
        return entfernung;
    }

    public String getName() {
        return name;
    }

    public double getNord_breite() {
        return nord_breite;
    }

    public long getNummer() {
        return nummer;
    }

    public double getOst_laenge() {
        return ost_laenge;
    }

    public String getStrasse() {
        return strasse;
    }

    public String getTelefon() {
        return telefon;
    }

    public int getZentrale() {
        return zentrale;
    }

    public void setEntfernung(long entfernung) {
        this.entfernung = entfernung;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNord_breite(double nord_breite) {
        this.nord_breite = nord_breite;
    }

    public void setNummer(long nummer) {
        this.nummer = nummer;
    }

    public void setOst_laenge(double ost_laenge) {
        this.ost_laenge = ost_laenge;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public void setZentrale(int zentrale) {
        this.zentrale = zentrale;
    }
}
