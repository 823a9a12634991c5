/*
 * Holds a String key and an int auftnr; auftnr reads 0 and key null until set.
 */
package response.data;

public class Auftrag {
  private String key;
  private int auftnr;

  public int getAuftnr() {
    return auftnr;
  }

  public String getKey() {
    return key;
  }

  public void setAuftnr(int auftnr) {
    this.auftnr = auftnr;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
