/*
 * Wraps the list of WelcomeItem entries found under the JSON key "pages".
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;

import java.util.List;

public class WelcomeData {
	
  @Json(name = "pages")
  private List<WelcomeItem> mWelcomeItemList;


  public List getWelcomeItemList() {
    return mWelcomeItemList;
  }

}
