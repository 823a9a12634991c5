/*
 * One row of a list of Auftrag entries, mostly plain fields with getters and setters. The only
 * derived state is the is_storniert flag, which setVstatus raises when it receives a value from 16
 * to 19. Nested addresses and Kuerzel entries arrive as arrays, and times arrive as
 * java.util.Date. Arrays and Dates are stored and returned by reference, so a change a caller
 * makes to one also shows in this object.
 */
package response.data;

import java.util.Date;

public class AuftragListeItem {
  /**
   * Fields are package-private, so code in response.data can assign them directly. Writing vstatus
   * that way skips setVstatus, and is_storniert then does not follow the new value.
   */
  String annehmer;
  Date anzeit;
  /**
   * Both arrays are null until set, and a set array can still be empty, so callers must check for
   * both cases.
   */
  Kuerzel[] arrKuerzel;
  Arradr[] arradr;
  int auftr_kz;
  Date ausfzeit;
  String besteller;
  /**
   * Most can_* permissions are ints, but can_fakt is a boolean; the int ones carry whatever number
   * was set, with no limit to 0 or 1.
   */
  int can_cancel;
  int can_dispatch;
  int can_edit;
  int can_fahrabre;
  boolean can_fakt;
  int can_finish;
  int can_manuell;
  int darst;
  String disponent;
  String halteplatz;
  String hpnr;
  double hpx;
  double hpy;
  boolean is_fakt;
  String kdname;
  int kdnr;
  String kostentr;
  int nr;
  int status;
  String stdf;
  int task_status;
  String taxi_amtli_kz;
  double taxi_x;
  double taxi_y;
  String telefon;
  String vanzeige;
  Date vb_zeit;
  int vstatus;
  int vtaxi;
  Date vzeit;
  /**
   * The only boxed number among the fields, so it can be null where every other number reads 0
   * until set.
   */
  Integer wartezeit_minuten;
  double x;
  double y;
  /**
   * Derived flag: it starts false and changes only inside setVstatus.
   */
  boolean is_storniert = false;

  /**
   * vstatus still holds its default 0 here, and 0 is outside 16..19, so this call leaves
   * is_storniert false. A new item therefore counts as not storniert until a setter says
   * otherwise.
   */
  public AuftragListeItem() {
    setVstatus(vstatus);
  }

  public String getAnnehmer() {
    return annehmer;
  }

  public Date getAnzeit() {
    return anzeit;
  }

  public Kuerzel[] getArrKuerzel() {
    return arrKuerzel;
  }

  public Arradr[] getArradr() {
    return arradr;
  }

  public int getAuftr_kz() {
    return auftr_kz;
  }

  public Date getAusfzeit() {
    return ausfzeit;
  }

  public String getBesteller() {
    return besteller;
  }


  public int getCan_cancel() {
    return can_cancel;
  }

  public int getCan_dispatch() {
    return can_dispatch;
  }

  public int getCan_edit() {
    return can_edit;
  }

  public int getCan_fahrabre() {
    return can_fahrabre;
  }

  public boolean isCan_fakt() {
    return can_fakt;
  }

  public int getCan_finish() {
    return can_finish;
  }

  public int getCan_manuell() {
    return can_manuell;
  }

  public int getDarst() {
    return darst;
  }

  public String getDisponent() {
    return disponent;
  }

  public String getHalteplatz() {
    return halteplatz;
  }

  public String getHpnr() {
    return hpnr;
  }

  public double getHpx() {
    return hpx;
  }

  public double getHpy() {
    return hpy;
  }

  /**
   * Reports the flag that setVstatus keeps; it is never computed from vstatus at the time of the
   * call.
   */
  public boolean isStorniert() {
    return is_storniert;
  }

  /**
   * Returns is_fakt, which is stored apart from can_fakt; neither flag is derived from the other.
   */
  public boolean is_fakt() {
    return is_fakt;
  }

  public String getKdname() {
    return kdname;
  }

  public int getKdnr() {
    return kdnr;
  }

  public String getKostentr() {
    return kostentr;
  }

  public int getNr() {
    return nr;
  }

  public int getStatus() {
    return status;
  }

  public String getStdf() {
    return stdf;
  }

  public int getTask_status() {
    return task_status;
  }

  public String getTaxi_amtli_kz() {
    return taxi_amtli_kz;
  }

  public double getTaxi_x() {
    return taxi_x;
  }

  public double getTaxi_y() {
    return taxi_y;
  }

  public String getTelefon() {
    return telefon;
  }

  public String getVanzeige() {
    return vanzeige;
  }

  public Date getVb_zeit() {
    return vb_zeit;
  }

  public int getVstatus() {
    return vstatus;
  }

  public int getVtaxi() {
    return vtaxi;
  }

  public Date getVzeit() {
    return vzeit;
  }

  public Integer getWartezeit_minuten() {
    return wartezeit_minuten;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void setAnnehmer(String annehmer) {
    this.annehmer = annehmer;
  }

  public void setAnzeit(Date anzeit) {
    this.anzeit = anzeit;
  }

  public void setArrKuerzel(Kuerzel[] arrKuerzel) {
    this.arrKuerzel = arrKuerzel;
  }

  public void setArradr(Arradr[] arradr) {
    this.arradr = arradr;
  }

  public void setAuftr_kz(int auftr_kz) {
    this.auftr_kz = auftr_kz;
  }

  public void setAusfzeit(Date ausfzeit) {
    this.ausfzeit = ausfzeit;
  }

  public void setBesteller(String besteller) {
    this.besteller = besteller;
  }

  public void setCan_cancel(int can_cancel) {
    this.can_cancel = can_cancel;
  }

  public void setCan_dispatch(int can_dispatch) {
    this.can_dispatch = can_dispatch;
  }

  public void setCan_edit(int can_edit) {
    this.can_edit = can_edit;
  }

  public void setCan_fahrabre(int can_fahrabre) {
    this.can_fahrabre = can_fahrabre;
  }

  public void setCan_fakt(boolean can_fakt) {
    this.can_fakt = can_fakt;
  }

  public void setCan_finish(int can_finish) {
    this.can_finish = can_finish;
  }

  public void setCan_manuell(int can_manuell) {
    this.can_manuell = can_manuell;
  }

  public void setDarst(int darst) {
    this.darst = darst;
  }

  public void setDisponent(String disponent) {
    this.disponent = disponent;
  }

  public void setHalteplatz(String halteplatz) {
    this.halteplatz = halteplatz;
  }

  public void setHpnr(String hpnr) {
    this.hpnr = hpnr;
  }

  public void setHpx(double hpx) {
    this.hpx = hpx;
  }

  public void setHpy(double hpy) {
    this.hpy = hpy;
  }

  public void setIs_fakt(boolean is_fakt) {
    this.is_fakt = is_fakt;
  }

  public void setKdname(String kdname) {
    this.kdname = kdname;
  }

  public void setKdnr(int kdnr) {
    this.kdnr = kdnr;
  }

  public void setKostentr(String kostentr) {
    this.kostentr = kostentr;
  }

  public void setNr(int nr) {
    this.nr = nr;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setStdf(String stdf) {
    this.stdf = stdf;
  }

  public void setTask_status(int task_status) {
    this.task_status = task_status;
  }

  public void setTaxi_amtli_kz(String taxi_amtli_kz) {
    this.taxi_amtli_kz = taxi_amtli_kz;
  }

  public void setTaxi_x(double taxi_x) {
    this.taxi_x = taxi_x;
  }

  public void setTaxi_y(double taxi_y) {
    this.taxi_y = taxi_y;
  }

  public void setTelefon(String telefon) {
    this.telefon = telefon;
  }

  public void setVanzeige(String vanzeige) {
    this.vanzeige = vanzeige;
  }

  public void setVb_zeit(Date vb_zeit) {
    this.vb_zeit = vb_zeit;
  }

  /**
   * Sets the flag only for 16, 17, 18 or 19, bounds included, and never clears it. For example,
   * setVstatus(17) followed by setVstatus(5) leaves vstatus 5 while isStorniert() still returns
   * true.
   */
  public void setVstatus(int vstatus) {
    this.vstatus = vstatus;
    if ((vstatus >= 16) && (vstatus <= 19)) is_storniert = true;
  }

  public void setVtaxi(int vtaxi) {
    this.vtaxi = vtaxi;
  }

  public void setVzeit(Date vzeit) {
    this.vzeit = vzeit;
  }

  public void setWartezeit_minuten(Integer wartezeit_minuten) {
    this.wartezeit_minuten = wartezeit_minuten;
  }

  public void setX(double x) {
    this.x = x;
  }

  public void setY(double y) {
    this.y = y;
  }
}
