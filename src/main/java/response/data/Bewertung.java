/*
 * Holds an int wert, which reads 0 until set, and a free-text String zusatz.
 */
package response.data;

public class Bewertung {
  int wert;
  String zusatz;

  public int getWert() {
    return wert;
  }

  public String getZusatz() {
    return zusatz;
  }

  public void setWert(int wert) {
    this.wert = wert;
  }

  public void setZusatz(String zusatz) {
    this.zusatz = zusatz;
  }
}
