/*
 * Status snapshot of one task and its taxi. It holds times, text, names and two sets of
 * coordinates, and every getter and setter copies the value with no checks. toString prints only a
 * fixed subset of the fields, for short log output. The Date fields are stored and returned by
 * reference.
 */
package response.data;

import java.util.Date;

public class AuftragStatusItem {
  /**
   * Both amtl_kennzeichen and license_plate are stored, and nothing here keeps them in line with
   * each other.
   */
  private String amtl_kennzeichen;
  private Date auft_status_time;
  private String cancel_text;
  private String fahrer_name;
  private String fahrerbild_url;
  private String license_plate;
  /**
   * nord_breite and ost_laenge are primitive doubles and read 0.0 when unset. So an unset position
   * cannot be told apart from a real zero coordinate, unlike the boxed taxi_ and task_
   * coordinates, which read null.
   */
  private double nord_breite;
  private double ost_laenge;
  private String status_text;
  /**
   * Boxed Double, so null marks a missing task position; unboxing it into a double without a check
   * throws NullPointerException.
   */
  private Double task_latitude;
  private Double task_longitude;
  /**
   * The only long field; the other counters and ids are ints.
   */
  private long task_number;
  private int task_status;
  private int task_vs_status;
  private int taxi;
  private String taxi_info;
  /**
   * taxi_latitude/taxi_longitude and taxi_nord_breite/taxi_ost_laenge are separate pairs, and
   * setting one pair does not fill in the other.
   */
  private Double taxi_latitude;
  private Double taxi_longitude;
  private Double taxi_nord_breite;
  private Double taxi_ost_laenge;
  private Date taxi_pos_time;
  private Date taxi_status_time;

  /**
   * Prints eight fields: taxi, task_number, task_status, task_vs_status, auft_status_time,
   * ost_laenge, nord_breite and fahrerbild_url. For taxi 12, task 500 and an unset URL it begins
   * "AuftragStatusItem{taxi=12, task_number=500," and ends "fahrerbild_url='null'}". The texts,
   * the names and every taxi_ and task_ coordinate are left out.
   */
  @Override
  public String toString() {
    return "AuftragStatusItem{" +
        "taxi=" + taxi +
        ", task_number=" + task_number +
        ", task_status=" + task_status +
        ", task_vs_status=" + task_vs_status +
        ", auft_status_time=" + auft_status_time +
        ", ost_laenge=" + ost_laenge +
        ", nord_breite=" + nord_breite +
        ", fahrerbild_url='" + fahrerbild_url + '\'' +
        '}';
  }

  public String getAmtl_kennzeichen() {
    return amtl_kennzeichen;
  }

  public Date getAuft_status_time() {
    return auft_status_time;
  }

  public String getCancel_text() {
    return cancel_text;
  }

  public String getFahrer_name() {
    return fahrer_name;
  }

  public String getFahrerbild_url() {
    return fahrerbild_url;
  }

  public String getLicense_plate() {
    return license_plate;
  }

  public double getNord_breite() {
    return nord_breite;
  }

  public double getOst_laenge() {
    return ost_laenge;
  }

  public String getStatus_text() {
    return status_text;
  }

  public Double getTask_latitude() {
    return task_latitude;
  }

  public Double getTask_longitude() {
    return task_longitude;
  }

  public long getTask_number() {
    return task_number;
  }

  public int getTask_status() {
    return task_status;
  }

  public int getTask_vs_status() {
    return task_vs_status;
  }

  public int getTaxi() {
    return taxi;
  }

  public String getTaxi_info() {
    return taxi_info;
  }

  public Double getTaxi_latitude() {
    return taxi_latitude;
  }

  public Double getTaxi_longitude() {
    return taxi_longitude;
  }

  public Double getTaxi_nord_breite() {
    return taxi_nord_breite;
  }

  public Double getTaxi_ost_laenge() {
    return taxi_ost_laenge;
  }

  public Date getTaxi_pos_time() {
    return taxi_pos_time;
  }

  public Date getTaxi_status_time() {
    return taxi_status_time;
  }

  public void setAmtl_kennzeichen(String amtl_kennzeichen) {
    this.amtl_kennzeichen = amtl_kennzeichen;
  }

  public void setAuft_status_time(Date auft_status_time) {
    this.auft_status_time = auft_status_time;
  }

  public void setCancel_text(String cancel_text) {
    this.cancel_text = cancel_text;
  }

  public void setFahrer_name(String fahrer_name) {
    this.fahrer_name = fahrer_name;
  }

  public void setFahrerbild_url(String fahrerbild_url) {
    this.fahrerbild_url = fahrerbild_url;
  }

  public void setLicense_plate(String license_plate) {
    this.license_plate = license_plate;
  }

  public void setNord_breite(double nord_breite) {
    this.nord_breite = nord_breite;
  }

  public void setOst_laenge(double ost_laenge) {
    this.ost_laenge = ost_laenge;
  }

  public void setStatus_text(String status_text) {
    this.status_text = status_text;
  }

  public void setTask_latitude(Double task_latitude) {
    this.task_latitude = task_latitude;
  }

  public void setTask_longitude(Double task_longitude) {
    this.task_longitude = task_longitude;
  }

  public void setTask_number(long task_number) {
    this.task_number = task_number;
  }

  public void setTask_status(int task_status) {
    this.task_status = task_status;
  }

  public void setTask_vs_status(int task_vs_status) {
    this.task_vs_status = task_vs_status;
  }

  public void setTaxi(int taxi) {
    this.taxi = taxi;
  }

  public void setTaxi_info(String taxi_info) {
    this.taxi_info = taxi_info;
  }

  public void setTaxi_latitude(Double taxi_latitude) {
    this.taxi_latitude = taxi_latitude;
  }

  public void setTaxi_longitude(Double taxi_longitude) {
    this.taxi_longitude = taxi_longitude;
  }

  public void setTaxi_nord_breite(Double taxi_nord_breite) {
    this.taxi_nord_breite = taxi_nord_breite;
  }

  public void setTaxi_ost_laenge(Double taxi_ost_laenge) {
    this.taxi_ost_laenge = taxi_ost_laenge;
  }

  public void setTaxi_pos_time(Date taxi_pos_time) {
    this.taxi_pos_time = taxi_pos_time;
  }

  public void setTaxi_status_time(Date taxi_status_time) {
    this.taxi_status_time = taxi_status_time;
  }
}
