/*
 * Holds the data of the logged-in customer: name and address parts, customer and phone details,
 * coordinates, and the kostenst_nr, kostentr_nr, kostentr and rechart values, each with a plain
 * getter and setter. It does not extend DataBaseResponse and carries no status or errmsg.
 */
package response.data;

public class Kunde {
    //logged-in customer

    String name;
    String strasse;
    /**
     * The house number is split: hnr holds the number as an int, while ha is a String; hnr reads 0
     * when unset.
     */
    int hnr;
    //abweichende Hausnummer
    String ha;
    //Ort
    String o;
    /**
     * p is a String with no further handling here; like o it is null until set.
     */
    String p;
    /**
     * bnr, kdnr, snr, kostenst_nr, kostentr_nr and rechart are primitive ints, so an absent value
     * reads 0 and cannot be told apart from a real 0.
     */
    int bnr;
    //sms
    boolean sms;
    int kdnr;
    //strassennummer
    int snr;
    //Koordinaten
    double x;
    /**
     * x and y are doubles that read 0.0 until set; the getters return them as stored, with no
     * conversion.
     */
    double y;
    //telefon im Profil
    String telefon;

    int kostenst_nr;
    int kostentr_nr;
    /**
     * kostentr is stored as a String next to the int kostentr_nr; the two are set independently.
     */
    String kostentr;
    int rechart;

    public int getBnr() {
        return bnr;
    }

    public String getHa() {
        return ha;
    }

    public int getHnr() {
        return hnr;
    }

    public int getKdnr() {
        return kdnr;
    }

    public int getKostenst_nr() {
        return kostenst_nr;
    }

    public String getKostentr() {
        return kostentr;
    }

    public int getKostentr_nr() {
        return kostentr_nr;
    }

    public String getName() {
        return name;
    }

    public String getO() {
        return o;
    }

    public String getP() {
        return p;
    }

    public int getRechart() {
        return rechart;
    }

    public int getSnr() {
        return snr;
    }

    public String getStrasse() {
        return strasse;
    }

    public String getTelefon() {
        return telefon;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean isSms() {
        return sms;
    }

    public void setBnr(int bnr) {
        this.bnr = bnr;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }

    public void setHnr(int hnr) {
        this.hnr = hnr;
    }

    public void setKdnr(int kdnr) {
        this.kdnr = kdnr;
    }

    public void setKostenst_nr(int kostenst_nr) {
        this.kostenst_nr = kostenst_nr;
    }

    public void setKostentr(String kostentr) {
        this.kostentr = kostentr;
    }

    public void setKostentr_nr(int kostentr_nr) {
        this.kostentr_nr = kostentr_nr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setRechart(int rechart) {
        this.rechart = rechart;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
