package response.data;

/**
 * Adds an int auftnr and a String key to DataBaseResponse; auftnr reads 0 until set.
 */
public class DataAuftragBewertung extends DataBaseResponse {
  private int auftnr;
  private String key;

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
